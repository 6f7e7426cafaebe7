/*
 * One page of replies, adding the item list to the inherited residue count.
 */
package cn.pririrex.www.entities.messagecenter;

import java.util.List;

/**
 * 回复我的一页
 */
public class MessageCenterReplyInfo extends MessageCenterBaseInfo {
    private List<MessageCenterReplyItemInfo> list;

    public List<MessageCenterReplyItemInfo> getList() {
        return list;
    }
}
