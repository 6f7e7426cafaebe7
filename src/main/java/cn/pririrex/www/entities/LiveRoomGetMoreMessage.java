/*
 * Adds the page list to the inherited ok and m, so ok can be checked before list is read.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 直播socket分页加载的返回，list为新的在前
 */
public class LiveRoomGetMoreMessage extends LiveMessageBaseInfo {

    private List<LiveRoomMessageInfo> list;

    public List<LiveRoomMessageInfo> getList() {
        return list;
    }
}
