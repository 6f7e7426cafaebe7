/*
 * Read-only page of users that reuses CircleRecommendFocusInfo rows, so each entry shows with the
 * single user layout.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 一页圈子用户（粉丝、关注的人），residue 是后面还剩的人数
 */
public class CircleUsersInfo {
    private int residue;
    private List<CircleRecommendFocusInfo> list;

    public int getResidue() {
        return residue;
    }

    public List<CircleRecommendFocusInfo> getList() {
        return list;
    }
}
