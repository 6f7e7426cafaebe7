/*
 * Read-only page of post comments, shaped like the post page but holding comment rows; no setters
 * exist.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 帖子评论的一页，residue 是后面还剩的条数
 */
public class CirclePostCommentInfos {
    private int residue;
    private List<CirclePostItemCommentInfo> list;

    public int getResidue() {
        return residue;
    }

    public List<CirclePostItemCommentInfo> getList() {
        return list;
    }
}
