/*
 * Builds a vertical list of draw results from one JSON object. handleData merges the digit and
 * sport code arrays into one array indexed by row position, then adds a ResultDetailHeader for
 * each code present in the JSON. Subclasses supply the layout, the code arrays with their
 * positions and, optionally, an activity to open for a code. handleData needs the view created
 * first, since it looks up R.id.resultList; setRefreshing works only once BaseFragment's
 * mSwipeRefreshLayout exists.
 */
package cn.pririrex.www.functions.home.lotteryresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.pririrex.www.fragments.BaseFragment;
import cn.pririrex.www.utils.JSONUtils;
import cn.pririrex.www.views.ResultDetailHeader;

import com.app.vipc.R;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 开奖大厅的一个标签页。大厅数据里每个彩种代码对应该彩种最近一期的开奖（name、issue、numbers、time、
 * sale、pool……），这里按 getDigitPosArray/getSportPosArray 给的位置把 getDigitArray/getSportArray
 * 里的彩种排成一列 ResultDetailHeader：数字彩显示号码球，竞技彩显示每场的 3/1/0。数据里没有的彩种不显示。
 * 布局要有 R.id.swipe_refresh_layout（下拉刷新）和放结果的 LinearLayout R.id.resultList。
 */
public abstract class LotteryResultBaseFragment extends BaseFragment {

    protected abstract int getLayoutId();

    /**
     * Entry i is the row of getDigitArray()[i]. The two position arrays together must use distinct
     * values below the total code count; a repeat lets the later code overwrite a row, and a value
     * too large throws.
     */
    protected abstract int[] getDigitPosArray();

    protected abstract String[] getDigitArray();

    protected abstract int[] getSportPosArray();

    protected abstract String[] getSportArray();

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(getLayoutId());
    }

    public void setRefreshing(boolean refreshing) {
        // Skipped when the swipe layout is not there.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * 点某个彩种的结果时打开的页面，null 为不能点。
     */
    protected Class<?> getResultActivity(String code) {
        return null;
    }

    public void handleData(JSONObject object) {
        LinearLayout list = (LinearLayout) findViewById(R.id.resultList);
        // Cleared first, so each call replaces the previous rows.
        list.removeAllViews();
        String[] codes = new String[getDigitArray().length + getSportArray().length];
        // ResultDetailHeader 的类型：1 数字彩，2 竞技彩
        int[] types = new int[codes.length];
        for (int i = 0; i < getDigitArray().length; i++) {
            // In the nationwide tab, "ssq" goes to row 0 with type 1; later "sfc" goes to row 7
            // with type 2.
            codes[getDigitPosArray()[i]] = getDigitArray()[i];
            types[getDigitPosArray()[i]] = 1;
        }
        for (int i = 0; i < getSportArray().length; i++) {
            codes[getSportPosArray()[i]] = getSportArray()[i];
            types[getSportPosArray()[i]] = 2;
        }
        // Groups thousands, so 1234567 becomes "1,234,567".
        DecimalFormat format = new DecimalFormat(",###");
        for (int pos = 0; pos < codes.length; pos++) {
            // A null object skips every row and leaves the list empty.
            JSONObject draw = object == null ? null : object.optJSONObject(codes[pos]);
            if (draw == null) {
                continue;
            }
            ResultDetailHeader header = new ResultDetailHeader(getContext(), types[pos]);
            // The code itself is the title when the draw has no "name".
            header.setData(draw, JSONUtils.getString(draw, "name", codes[pos]), format);
            // Kept final for the click listener; rows whose class is null get no listener.
            final Class<?> cls = getResultActivity(codes[pos]);
            if (cls != null) {
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(v.getContext(), cls));
                    }
                });
            }
            list.addView(header);
        }
    }
}
