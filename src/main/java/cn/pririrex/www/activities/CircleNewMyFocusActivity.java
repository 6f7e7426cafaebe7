/*
 * Reuses the fans list screen with its own title and the follow endpoints for the first and later
 * pages, and answers false to showFocusButton.
 */
package cn.pririrex.www.activities;

import cn.pririrex.www.entities.APIParams;

/**
 * The people the logged-in user follows, paged like the fans.
 */
public class CircleNewMyFocusActivity extends CircleNewMyFansActivity {

    @Override
    protected String getTitleText() {
        return "我的关注";
    }

    @Override
    protected String getFirstPath() {
        return APIParams.ATTENTION_FIRST;
    }

    @Override
    protected String getNextPath() {
        return APIParams.ATTENTION_NEXT;
    }

    @Override
    protected boolean showFocusButton() {
        return false;
    }
}
