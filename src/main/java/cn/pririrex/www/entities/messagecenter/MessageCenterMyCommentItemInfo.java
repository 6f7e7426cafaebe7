/*
 * Derives the row type from getFrom(): 1 gives 3, and any other value gives 4.
 */
package cn.pririrex.www.entities.messagecenter;

/**
 * 我的评论：资讯里的为类型 3，圈子里的为类型 4
 */
public class MessageCenterMyCommentItemInfo extends MessageItemInfo {

    @Override
    public int getItemType() {
        return getFrom() == 1 ? 3 : 4;
    }
}
