/*
 * Same recommendation page, but keeps only matches whose state is nonzero.
 */
package cn.pririrex.www.fragments;

/**
 * 单场推荐，竞彩篮球，已开赛的比赛。
 */
public class BasketballRecommendStartFragment extends BasketballRecommendFragment {

    @Override
    protected boolean isStarted() {
        return true;
    }
}
