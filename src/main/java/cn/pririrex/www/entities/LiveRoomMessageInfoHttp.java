/*
 * Same messages as the socket page, but under items and without ok or m.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 直播消息的http分页接口返回
 */
public class LiveRoomMessageInfoHttp {

    private List<LiveRoomMessageInfo> items;

    public List<LiveRoomMessageInfo> getItems() {
        return items;
    }
}
