/*
 * Read-only comment row: every field is a String with only a getter, so a value the response
 * leaves out reads as null rather than as an empty string.
 */
package cn.pririrex.www.entities;

/**
 * 帖子的一条评论，点它回复时用 _id 作 replyId；replyNickname 是它回复的人（直接评论帖子时为空）
 */
public class CirclePostItemCommentInfo {
    private String _id;
    private String avatar;
    private String nickname;
    private String content;
    private String postTime;
    private String replyNickname;

    public String get_id() {
        return _id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getReplyNickname() {
        return replyNickname;
    }
}
