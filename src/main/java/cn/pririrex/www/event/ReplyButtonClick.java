/*
 * Mutable event describing the comment whose reply button was pressed: its id, nickname, text and
 * whole CommentInfo. Each value is filled by its setter, since no constructor takes values, so any
 * field left unset stays null.
 */
package cn.pririrex.www.event;

import cn.pririrex.www.entities.CommentInfo;

/**
 * The reply button of a comment was clicked.
 */
public class ReplyButtonClick {
    private String commentId;
    private String content;
    private String nickName;
    private CommentInfo commentInfo;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
