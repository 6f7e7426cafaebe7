/*
 * Lists recommended apps. getData requests the app wall through VipcDataClient, parses the JSON
 * array with Gson and installs a fresh adapter on the recycler view. Each row loads an icon with
 * Glide and fills name and overview through AQuery. Its download button opens the app's file URL
 * with ACTION_VIEW, and tapping the empty view requests the data again.
 */
package cn.pririrex.www.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririrex.www.entities.AppRecommendInfo;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AppRecommendActivity extends BaseActivity {

    private UltimateRecyclerView ultimateRecyclerView;
    private List<AppRecommendInfo> appRecommendInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_article);
        getSupportActionBar().setTitle("应用推荐");
        init();

    }

    private void init() {
        // Starts empty, and each successful response replaces it with the parsed list.
        appRecommendInfoList = new ArrayList<AppRecommendInfo>();
        ultimateRecyclerView = (UltimateRecyclerView) findViewById(R.id.RecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        getData(true);
        // Tapping the empty view repeats the same request.
        ultimateRecyclerView.setEmptyViewOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getData(false);
            }
        });
    }

    private void getData(boolean isFrist) {
        VipcDataClient.getInstance().getMainData().getAppWall()
                .enqueue(new MyRetrofitCallback<JsonArray>() {
                    @Override
                    protected void responseSuccessful(Response<JsonArray> response) {
                        Gson gson = new Gson();
                        // The body is turned back into text and parsed into a typed list. The
                        // TypeToken carries the element type List<AppRecommendInfo>, which erasure
                        // would otherwise lose.
                        appRecommendInfoList = gson.fromJson(response.body().toString(), new TypeToken<List<AppRecommendInfo>>() {
                        }.getType());
                        // A new adapter is set on every response, replacing any earlier one rather
                        // than updating it.
                        AppRecommendAdapter appRecommendAdapter = new AppRecommendAdapter(appRecommendInfoList);
                        ultimateRecyclerView.setAdapter(appRecommendAdapter);
                    }
                });
    }

    class AppRecommendAdapter extends UltimateViewAdapter {

        /**
         * Holds the same list object the activity parsed, and its size gives the row count.
         */
        private List<AppRecommendInfo> mList;

        public AppRecommendAdapter(List<AppRecommendInfo> list) {
            mList = list;
        }


        @Override
        public int getAdapterItemCount() {
            return mList.size();
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_app_recommend, parent, false);
            return getViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position is copied into a final local so the click listener can use it, and the
            // entry is looked up again at click time.
            final int mPosition=position;
            // AQuery wraps the row view and each id() call selects a child, so the holder caches
            // no view references.
            AQuery aQuery = new AQuery(holder.itemView);
            Glide.with(aQuery.getContext())
                    .load(mList.get(position).getImage())
                    .placeholder(R.drawable.app_recommend_placeholder)
                    .into(aQuery.id(R.id.app_recommend_image).getImageView());

            aQuery.id(R.id.app_recommend_name).text(mList.get(position).getName());
            aQuery.id(R.id.app_recommend_overview).text(mList.get(position).getOverview());
            aQuery.id(R.id.app_recommend_downlaod_button).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = mList.get(mPosition).getFile();
                    // ACTION_VIEW lets the system pick a handler for the URL, and startActivity
                    // throws ActivityNotFoundException if none exists.
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            });
        }

        /**
         * All rows share header id 0, and the header callbacks create and bind nothing.
         */
        @Override
        public long generateHeaderId(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        public class ViewHolder extends UltimateRecyclerviewViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
