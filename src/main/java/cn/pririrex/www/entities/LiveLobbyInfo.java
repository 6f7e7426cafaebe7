/*
 * Read-only lobby page: items groups matches by day, and prev and next are date strings rather
 * than page numbers.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 直播大厅的一页数据，prev/next为前后一页的日期，null表示没有更多
 */
public class LiveLobbyInfo {

    private String prev;
    private String next;
    private List<LiveItemInfo> items;

    public String getPrev() {
        return prev;
    }

    public String getNext() {
        return next;
    }

    public List<LiveItemInfo> getItems() {
        return items;
    }
}
