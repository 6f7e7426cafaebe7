/*
 * Reuses MatchLiveFragment's loading and filtering for basketball recommendations. It asks the
 * recommend endpoint instead of the live one, keeps only matches not yet started, and opens a web
 * page instead of the live room.
 */
package cn.pririrex.www.fragments;

import android.content.Intent;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.MatchLiveBaseInfo;

import data.VipcDataClient;

import java.util.List;

import retrofit2.Call;

/**
 * 单场推荐，竞彩篮球，未开始的比赛。The day comes from the screen (GetMatchRecommendData).
 */
public class BasketballRecommendFragment extends MatchLiveFragment {

    @Override
    protected String getFirstDate() {
        // Null means no day loads until a GetMatchRecommendData event supplies one; while date is
        // null, getFirstPageData stops refreshing and returns.
        return null;
    }

    @Override
    protected String getSport() {
        return "basketball";
    }

    @Override
    protected boolean isStarted() {
        return false;
    }

    @Override
    protected Call<List<MatchLiveBaseInfo>> getCall(String date) {
        return VipcDataClient.getInstance().getDF().getBasketballRecommend(date);
    }

    /**
     * Opens the match's single-match recommendation page.
     */
    @Override
    protected void onMatchClicked(MatchLiveBaseInfo info) {
        startActivity(new Intent(getActivity(), BrowserWebviewActivity.class)
                .putExtra("webview_params", APIParams.BASKETBALL_SINGLE + info.getMatchId()));
    }
}
