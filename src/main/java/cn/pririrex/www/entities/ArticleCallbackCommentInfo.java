/*
 * The single comment returned after a post succeeds: its id, content, author uid, nickname and
 * avatar, topicId, submit time, source and an integer type. Only getters exist, so nothing in the
 * class changes a field after it is filled.
 */
package cn.pririrex.www.entities;

/**
 * 发表文章评论成功后返回的这条评论
 */
public class ArticleCallbackCommentInfo {
    private String _id;
    private String content;
    private String nickname;
    private String avatar;
    private String uid;
    private String topicId;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String submitTime;
    /**
     * android / ios / weixin / web / mars
     */
    private String source;
    private int type;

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

    public String getUid() {
        return uid;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
