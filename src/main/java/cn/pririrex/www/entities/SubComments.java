/*
 * Holds a reply list in a final field. The list is not copied, so changes made through the
 * caller's reference show here too.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 交给 FloorView 画的楼中楼
 */
public class SubComments {
    private final List<CommentInfo.Reply> replies;

    public SubComments(List<CommentInfo.Reply> replies) {
        this.replies = replies;
    }

    public List<CommentInfo.Reply> getReplies() {
        return replies;
    }
}
