/*
 * Read-only profile summary. No setter exists, so after a follow or unfollow the interest flag and
 * fansCount stay as loaded until a new object replaces this one.
 */
package cn.pririrex.www.entities;

/**
 * 圈子用户资料
 */
public class CircleUserInfo {
    private String avatar;
    /**
     * 当前用户是否已关注他
     */
    private boolean interest;
    /**
     * 关注数
     */
    private int interestCount;
    /**
     * 粉丝数
     */
    private int fansCount;

    public String getAvatar() {
        return avatar;
    }

    public boolean isInterest() {
        return interest;
    }

    public int getInterestCount() {
        return interestCount;
    }

    public int getFansCount() {
        return fansCount;
    }
}
