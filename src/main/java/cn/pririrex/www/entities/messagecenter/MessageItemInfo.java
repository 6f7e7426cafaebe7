/*
 * Holds the data shared by message-center comments and replies; subclasses only turn from into a
 * row type. Article, Replies and the chat field's type have to be Serializable as well, since Java
 * serialization throws NotSerializableException for any field that is not.
 */
package cn.pririrex.www.entities.messagecenter;

import cn.pririrex.www.entities.CircleMessageInfos;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心的一条评论/回复。from 为 1 来自资讯（article 是原文），否则来自圈子（chat 是原帖）。
 * 会作为 Intent 的 extra 传给帖子详情页，所以可序列化
 */
public abstract class MessageItemInfo implements MultiItemEntity, Serializable {
    private String _id;
    private String content;
    private String nickname;
    private String avatar;
    private String commentId;
    private String postId;
    /**
     * Only the value 1 is tested by the subclasses, so 0, the value when it is absent, is treated
     * as a circle item.
     */
    private int from;
    //毫秒
    private long submitTime;
    private Article article;
    private CircleMessageInfos.CircleMessageItemInfo chat;
    /**
     * Null when the response has no replies, so callers check before iterating.
     */
    private List<Replies> replies;

    public String get_id() {
        return _id;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getPostId() {
        return postId;
    }

    public int getFrom() {
        return from;
    }

    /**
     * A millisecond value, so it can go straight into new Date(submitTime) without scaling.
     */
    public long getSubmitTime() {
        return submitTime;
    }

    public Article getArticle() {
        return article;
    }

    /**
     * A circle message type kept in this object, so it travels with the Intent extra.
     */
    public CircleMessageInfos.CircleMessageItemInfo getChat() {
        return chat;
    }

    public List<Replies> getReplies() {
        return replies;
    }

    /**
     * 评论所在的资讯
     */
    public static class Article implements Serializable {
        /**
         * Title and address of the source article, kept as plain strings.
         */
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 评论下的回复
     */
    public static class Replies implements Serializable {
        /**
         * Each reply keeps only the author's nickname and the text.
         */
        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
