/*
 * One page of the user's comments, adding the item list to the inherited residue.
 */
package cn.pririrex.www.entities.messagecenter;

import java.util.List;

/**
 * 我的评论一页
 */
public class MessageCenterCommentInfo extends MessageCenterBaseInfo {
    private List<MessageCenterMyCommentItemInfo> list;

    public List<MessageCenterMyCommentItemInfo> getList() {
        return list;
    }
}
