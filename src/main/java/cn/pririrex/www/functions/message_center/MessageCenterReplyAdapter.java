/*
 * Binds rows of replies to the user, both article and circle types, to one layout. After the base
 * binding it marks unread rows, loads the sender's avatar with Glide, and shows the nickname and
 * the source. It moves the time into tvTimeTwo, and execReply shows the first reply entry under a
 * "我 : " prefix.
 */
package cn.pririrex.www.functions.message_center;

import android.view.View;

import cn.pririrex.www.entities.messagecenter.MessageCenterReplyItemInfo;
import cn.pririrex.www.entities.messagecenter.MessageItemInfo;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.utils.Common;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class MessageCenterReplyAdapter extends MessageCenterBaseAdapter<MessageCenterReplyItemInfo> {

    public MessageCenterReplyAdapter(List<MessageCenterReplyItemInfo> data) {
        super(data);

        addItemType(ARTICLE_REPLY, R.layout.item_message_center_reply);
        addItemType(CIRCLE_REPLY, R.layout.item_message_center_reply);
    }

    @Override
    protected void executeItemView(AQuery aq, BaseViewHolder helper, MessageCenterReplyItemInfo item) {
        super.executeItemView(aq, helper, item);
        // Rows whose position is below the unread count from MessageCenterManager get a red dot;
        // e.g. a count of 3 marks positions 0, 1 and 2.
        if (helper.getAdapterPosition() < MessageCenterManager.getInstance()
                .getUnreadMessageCount()){
            aq.id(R.id.redPoint).visibility(View.VISIBLE);
        }else{
            aq.id(R.id.redPoint).visibility(View.GONE);
        }
        Glide.with(helper.itemView.getContext()).load(item.getAvatar()).asBitmap().placeholder(R.drawable.avatar_place_holder).into(aq.id(
                R.id.ivAvatar).getImageView());
        aq.id(R.id.tvUserName).text(item.getNickname());
        // The base call already made tvTimeTwo visible through executeTime; tvTime is hidden so
        // only one time shows.
        aq.id(R.id.tvTime).visibility(View.GONE);
        // from == 1 labels the row as coming from articles and any other value as coming from
        // circles, matching the base click handler, which opens a page only for 1.
        aq.id(R.id.from).text(item.getFrom()==1?"来自：资讯":"来自：圈子");
    }


    @Override
    protected void execReply(MessageCenterReplyItemInfo messageItemInfo, AQuery aQuery, int type, int userNameColor,
                             int textColor, int textSize) {
        if (messageItemInfo.getReplies().size() > 0) {
            // The prefix "我 : " is four characters, so it takes the user name colour and the
            // content after it takes the text colour and size.
            String username = "我 : ";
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
        aq
                .id(R.id.tvTimeTwo).visibility(View.VISIBLE).text(Common.getTimeFormatText(date));

    }

    @Override
    public boolean isReply() {
        return true;
    }

}
