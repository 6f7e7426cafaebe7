/*
 * Mutable comment row for the article comment list. Unlike most entities here it has setters, so
 * code can build one locally and update wonderful and supported in place. getItemType returns a
 * fixed 12, which lets a multi-type adapter from the BaseRecyclerViewAdapterHelper library pick
 * the comment layout. replies holds the quoted earlier comments as nested Reply objects.
 */
package cn.pririrex.www.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 文章的一条评论，评论页里的类型 12 行
 */
public class CommentInfo implements MultiItemEntity {
    private String _id;
    private String uid;
    private String topicId;
    private String avatar;
    private String nickname;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String submitTime;
    /**
     * android / ios / weixin / web / mars
     */
    private String source;
    private String content;
    /**
     * type has only a setter and nothing in this class reads it; the row type comes from
     * getItemType instead.
     */
    private int type;
    /**
     * 支持数
     */
    private int wonderful;
    /**
     * 自己是否已支持
     */
    private boolean supported;
    /**
     * 楼中楼：被回复的评论，最早的在前
     */
    private List<Reply> replies;

    /**
     * The constant 12 must stay equal to the type number the comment adapter maps to its comment
     * layout.
     */
    @Override
    public int getItemType() {
        return 12;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWonderful() {
        return wonderful;
    }

    /**
     * wonderful and supported are set separately, so keeping them in step is up to the caller; for
     * example, marking supported true should also raise wonderful, say from 5 to 6.
     */
    public void setWonderful(int wonderful) {
        this.wonderful = wonderful;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    /**
     * 楼中楼里的一层
     */
    public static class Reply {
        /**
         * _id has a setter but no getter, so code here can store a reply's id but never read it
         * back.
         */
        private String _id;
        private String nickname;
        private String content;

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
