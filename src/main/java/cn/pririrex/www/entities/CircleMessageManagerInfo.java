/*
 * Gson maps the unread counts and the nested totals onto this read-only object; any key the
 * response leaves out reads as 0, or null for the nested object.
 */
package cn.pririrex.www.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 用户未读消息数：新粉丝、新消息、关注的人的新帖，new 里是关注数、粉丝数、发帖数
 */
public class CircleMessageManagerInfo {
    private int newFans;
    private int messageCount;
    private int newInterestCount;
    /**
     * new is a Java keyword, so the field is named newX and SerializedName ties it back to the
     * JSON key new.
     */
    @SerializedName("new")
    private NewEntity newX;

    public int getNewFans() {
        return newFans;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getNewInterestCount() {
        return newInterestCount;
    }

    public NewEntity getNewX() {
        return newX;
    }

    public static class NewEntity {
        private int interestCount;
        private int fansCount;
        private int postCount;

        public int getInterestCount() {
            return interestCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getPostCount() {
            return postCount;
        }
    }
}
