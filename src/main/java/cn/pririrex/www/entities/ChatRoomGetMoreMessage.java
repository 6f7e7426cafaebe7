/*
 * A LiveMessageBaseInfo socket message that also carries a page of chat messages.
 */
package cn.pririrex.www.entities;

import java.util.List;

/**
 * 聊天室socket分页加载的返回，list为新的在前
 */
public class ChatRoomGetMoreMessage extends LiveMessageBaseInfo {

    private List<ChatRoomMessageInfo> list;

    public List<ChatRoomMessageInfo> getList() {
        return list;
    }
}
