/*
 * Derives the row type from getFrom(): 1 gives 1, and any other value, 0 included, gives 2.
 */
package cn.pririrex.www.entities.messagecenter;

/**
 * 回复我的：资讯里的为类型 1，圈子里的为类型 2
 */
public class MessageCenterReplyItemInfo extends MessageItemInfo {

    @Override
    public int getItemType() {
        return getFrom() == 1 ? 1 : 2;
    }
}
