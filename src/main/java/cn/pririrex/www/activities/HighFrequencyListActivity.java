/*
 * Loads one game's draws for one date and lists them, one row per draw. The response arrives as a
 * raw JSON array and Gson converts it into info objects. Those objects feed an ArrayAdapter whose
 * rows are laid out by getItemLayout and whose numbers are drawn by bindNumbers. Subclasses
 * override those two hooks to change only the look of a row.
 */
package cn.pririrex.www.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.pririrex.www.entities.HighFrequencyLotteryInfo;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.views.RedBallView;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import data.VipcDataClient;

import java.util.Arrays;

import retrofit2.Response;

/**
 * 高频彩一个彩种某一天的全部开奖，从开奖大厅的高频标签进入。extras：game 彩种代码，real_name
 * 彩种名（标题），date 日期 yyyy-MM-dd。
 */
public class HighFrequencyListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_frequency_list);
        getSupportActionBar().setTitle(getIntent().getStringExtra("real_name"));
        final ListView listView = (ListView) findViewById(R.id.listView);
        VipcDataClient.getInstance().getMainData()
                .getResultSport(getIntent().getStringExtra("game"), getIntent().getStringExtra("date"))
                .enqueue(new MyRetrofitCallback<JsonArray>() {
                    @Override
                    protected void responseSuccessful(Response<JsonArray> response) {
                        super.responseSuccessful(response);
                        // The array is turned back into text and parsed again into typed entries;
                        // the adapter is set only on success, so the list stays empty otherwise.
                        HighFrequencyLotteryInfo[] infos = new Gson().fromJson(response.body().toString(), HighFrequencyLotteryInfo[].class);
                        listView.setAdapter(new DrawAdapter(HighFrequencyListActivity.this, infos));
                    }
                });
    }

    /**
     * Row layout hook; the layout must contain the name, issue and time views the adapter fills,
     * plus whatever bindNumbers looks up.
     */
    protected int getItemLayout() {
        return R.layout.item_lobby_numbers_result;
    }

    /** 号码显示成一行号码球 */
    protected void bindNumbers(AQuery aQuery, HighFrequencyLotteryInfo info) {
        ((RedBallView) aQuery.id(R.id.rvRedballView).getView()).setNumberArray(Arrays.asList(info.getNumbers()), info.getGame(), true);
    }

    /** 一期一行：期号、开奖时间、号码 */
    private class DrawAdapter extends ArrayAdapter<HighFrequencyLotteryInfo> {

        DrawAdapter(Context context, HighFrequencyLotteryInfo[] infos) {
            // Resource id 0 is passed because getView below inflates each row itself and never
            // uses the base adapter's own view creation.
            super(context, 0, infos);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused as they come, so every field is set again on each call.
                convertView = LayoutInflater.from(getContext()).inflate(getItemLayout(), parent, false);
            }
            HighFrequencyLotteryInfo info = getItem(position);
            AQuery aQuery = new AQuery(convertView);
            aQuery.id(R.id.tvGamesName).text(info.getName());
            // The issue number is followed by the cycle string resource.
            aQuery.id(R.id.tvIssue).text(info.getIssue() + getString(R.string.cycle));
            aQuery.id(R.id.tvCycle).text(info.getTime());
            bindNumbers(aQuery, info);
            return convertView;
        }
    }
}
