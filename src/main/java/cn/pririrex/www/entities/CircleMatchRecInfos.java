/*
 * Read-only wrapper whose only content is the day's list of match rows.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 某天的赛事推荐
 */
public class CircleMatchRecInfos {
    private List<CircleMatchRecInfo> list;

    public List<CircleMatchRecInfo> getList() {
        return list;
    }
}
