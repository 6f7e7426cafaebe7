/*
 * Reuses the post row base class but reports one fixed row type, so these rows always render with
 * the user layout.
 */
package cn.pririrex.www.entities;

/**
 * 圈子用户：推荐关注的人（没登录或没有关注时显示）、粉丝和关注的人。uid、昵称、头像，作为关注按钮的
 * tag 交给 ClickHandlers
 */
public class CircleRecommendFocusInfo extends CircleBasePostItemInfo {
    /**
     * 用户行只有一种
     */
    public static final int USER = 0;

    /**
     * Overrides the inherited type with the constant, so a list of these shows only the USER
     * layout.
     */
    @Override
    public int getItemType() {
        return USER;
    }
}
