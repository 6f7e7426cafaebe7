/*
 * Write-only request body: the two setters fill it and serialization reads the fields directly.
 */
package cn.pririrex.www.entities;

/**
 * 发帖子评论的请求体，replyId 为空是直接评论帖子
 */
public class CircleSendCommentInfo {
    private String content;
    private String replyId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
