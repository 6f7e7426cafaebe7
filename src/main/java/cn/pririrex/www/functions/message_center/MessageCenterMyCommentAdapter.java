/*
 * Binds rows of the user's own comments, both article and circle types, to one layout. It relies
 * on the base adapter for content, quote and click handling, and fills in the header label, the
 * first reply under the comment, and a formatted time.
 */
package cn.pririrex.www.functions.message_center;

import android.view.View;

import cn.pririrex.www.entities.messagecenter.MessageCenterMyCommentItemInfo;
import cn.pririrex.www.entities.messagecenter.MessageItemInfo;
import cn.pririrex.www.utils.Common;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class MessageCenterMyCommentAdapter extends MessageCenterBaseAdapter<MessageCenterMyCommentItemInfo> {

    public MessageCenterMyCommentAdapter(List<MessageCenterMyCommentItemInfo> data) {
        super(data);
        addItemType(ARTICLE_MY, R.layout.item_message_center_my_comment);
        addItemType(CIRCLE_MY, R.layout.item_message_center_my_comment);
    }

    @Override
    protected void executeItemView(AQuery aq, BaseViewHolder helper, MessageCenterMyCommentItemInfo item) {
        super.executeItemView(aq, helper, item);

    }


    @Override
    protected void execReply(MessageCenterMyCommentItemInfo messageItemInfo, AQuery aQuery, int type, int userNameColor,
                             int textColor, int textSize) {
        // With at least one reply, the header reads "我的回复" and the first reply shows as "nickname
        // : content"; e.g. nickname "ab" gives the prefix "ab : " of length 5, which takes the
        // user name colour. Without replies the header reads "我的评论" and the reply line is hidden.
        if (messageItemInfo.getReplies().size() > 0) {
            aQuery
                    .id(R.id.tvUserName)
                    .textColor(aQuery.getContext().getResources().getColor(R.color.textGrey))
                    .text("我的回复");
            String username = ((MessageItemInfo.Replies) messageItemInfo.getReplies().get(0)).getNickname() + " : ";
            aQuery
                    .id(R.id.reply)
                    .visibility(View.VISIBLE)
                    .text(
                            generateSpannableString(username + ((MessageItemInfo.Replies) messageItemInfo.getReplies().get(0)).getContent(),
                                    aQuery.getContext(), username.length(), userNameColor, textColor, textSize));
        } else {
            aQuery
                    .id(R.id.tvUserName)
                    .textColor(aQuery.getContext().getResources().getColor(R.color.textGrey))
                    .text("我的评论");
            aQuery.id(R.id.reply).visibility(View.GONE);
        }
    }

    @Override
    public void executeTime(AQuery aq, Date date) {
        // Writes into tvTime, unlike the reply adapter, which uses tvTimeTwo.
        aq
                .id(R.id.tvTime)
                .text(Common.getTimeFormatText(date));
    }

    @Override
    public boolean isReply() {
        // False tells the post detail screen that the tap came from the my-comment list.
        return false;
    }
}
