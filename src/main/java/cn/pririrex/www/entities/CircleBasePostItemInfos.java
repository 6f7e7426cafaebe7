/*
 * Read-only page of circle posts: with no setters, list and residue can only be filled by
 * deserialization.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 圈子帖子的一页，residue 是后面还剩的条数
 */
public class CircleBasePostItemInfos {
    private int residue;
    private List<CircleBasePostItemInfo> list;

    public int getResidue() {
        return residue;
    }

    public List<CircleBasePostItemInfo> getList() {
        return list;
    }
}
