/*
 * One HTTP page of chat messages; items stays null if absent.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 聊天室消息的http分页接口返回
 */
public class ChatRoomMessageInfoHttp {

    private List<ChatRoomMessageInfo> items;

    public List<ChatRoomMessageInfo> getItems() {
        return items;
    }
}
