/*
 * Same football list, but isStarted returns true.
 */
package cn.pririrex.www.fragments;

/**
 * 单场推荐，竞彩足球，已开赛的比赛。
 */
public class SoccerRecommendStartFragment extends SoccerRecommendFragment {

    @Override
    protected boolean isStarted() {
        return true;
    }
}
