/*
 * Only a namespace for the nested message row type; the outer class itself holds no fields.
 */
package cn.pririrex.www.entities;

/**
 * 消息中心里的圈子消息
 */
public class CircleMessageInfos {

    /**
     * 消息指向的帖子，只带 postId；详情页再按 postType 取完整帖子
     */
    public static class CircleMessageItemInfo extends CircleBasePostItemInfo {
        /**
         * 1 聊天帖，其他是方案
         */
        private int postType;
        private String postId;
        private boolean postWasDeleted;

        public int getPostType() {
            return postType;
        }

        /**
         * postType and postId have setters, so code can build or retarget a message row by hand,
         * while postWasDeleted has only a getter and can only come from deserialization.
         */
        public void setPostType(int postType) {
            this.postType = postType;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public boolean isPostWasDeleted() {
            return postWasDeleted;
        }
    }
}
