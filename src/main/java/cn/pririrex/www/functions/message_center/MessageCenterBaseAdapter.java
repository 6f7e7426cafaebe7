/*
 * Binds message-center rows shared by the reply and my-comment lists. convert wraps each row in an
 * AQuery and runs executeItemView, which fills the content and a styled quote of the source
 * article or circle post with a click-through. It then hands the reply line and the time to the
 * subclass hooks execReply and executeTime. generateSpannableString colours a leading label apart
 * from the rest, and getLastId supplies the paging cursor the fragments send for the next page.
 */
package cn.pririrex.www.functions.message_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.pririrex.www.activities.ArticleWebviewActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.CirclePostItemDetailActivity;
import cn.pririrex.www.entities.messagecenter.MessageItemInfo;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class MessageCenterBaseAdapter<T extends MessageItemInfo> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * View types: 1 and 2 are registered by the reply adapter, 3 and 4 by the my-comment adapter;
     * each pair shares one layout.
     */
    public static final int ARTICLE_REPLY = 1;
    public static final int CIRCLE_REPLY = 2;
    public static final int ARTICLE_MY = 3;
    public static final int CIRCLE_MY = 4;

    public MessageCenterBaseAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        AQuery aq = new AQuery(helper.itemView);
        executeItemView(aq, helper, item);
    }

    protected void executeItemView(final AQuery aq, final BaseViewHolder helper, final T item) {
        helper.setText(R.id.tvContent, item.getContent());

        if (item.getArticle() != null) {
            // The label "#原文#" is four characters long, so span length 4 greys exactly that label
            // and the title after it is black at 15 sp.
            aq
                    .id(R.id.PostText)
                    .text(generateSpannableString("#原文#: " + item.getArticle().getTitle(), aq.getContext(), 4, R.color.textGrey, R.color.textBlack, 15));

            aq.id(helper.itemView)
                    .clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Only items with from == 1 open a page; others just lose their
                                // red dot. A URL containing "article" is opened by its last path
                                // segment, e.g. ".../article/123" passes "123" to
                                // ArticleWebviewActivity; any other URL goes whole to the browser
                                // view.
                                if (item.getFrom() == 1) {
                                    if (item.getArticle().getUrl().contains("article")) {
                                        String[] pathArr = item.getArticle().getUrl().split("/");
                                        String aricleId = pathArr[pathArr.length - 1];
                                        aq.getContext()
                                                .startActivity(
                                                        new Intent(aq.getContext(), ArticleWebviewActivity.class)
                                                                .putExtra("webview_params", aricleId));
                                    } else {
                                        aq.getContext()
                                                .startActivity(new Intent(aq.getContext(), BrowserWebviewActivity.class).putExtra(
                                                        "webview_params", item.getArticle().getUrl()));
                                    }
                                }
                                // Hides the unread marker once the row is tapped; any exception in
                                // the handler is only printed.
                                if (aq.id(R.id.redPoint).getImageView().getVisibility() == View.VISIBLE) {
                                    aq.id(R.id.redPoint).visibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // Runs after the article branch, so if an item has both, the post quote and the post click
        // handler replace the article ones.
        if (item.getChat() != null) {
            aq
                    .id(R.id.PostText)
                    .text(generateSpannableString("#原帖#: " + item.getChat().getContent(), aq.getContext(), 4, R.color.textGrey, R.color.textBlack, 15));
            aq.id(helper.itemView).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The chat object is changed in place, getting the post id and both types set
                    // to 1 before it is serialized, so the detail screen receives them; isReply
                    // tells it which list the tap came from.
                    item.getChat().setPostId(item.getPostId());
                    item.getChat().setType(1);
                    item.getChat().setPostType(1);
                    bundle.putSerializable("info", item.getChat());
                    bundle.putSerializable("messageInfo", item);
                    bundle.putBoolean("reply", isReply());
                    v.getContext().startActivity(
                            new Intent(v.getContext(), CirclePostItemDetailActivity.class).putExtras(bundle));
                }
            });
        }
        execReply(item, aq, helper.getItemViewType(), R.color.textBlue, R.color.textGrey, 12);

        // Formatting the submit time and parsing it back gives a Date cut to whole seconds; if
        // parsing fails, date stays null and executeTime receives null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            String format = sdf.format(item.getSubmitTime());
            date = sdf.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        executeTime(aq, date);
    }

    public abstract void executeTime(AQuery aq, Date date);

    protected abstract void execReply(T messageItemInfo, AQuery aQuery, int type, int userNameColor, int textColor,
                                      int textSize);

    /**
     * Colours [0, usernameLendth) with usernameColor and the rest with textColor, sizing the rest
     * in sp only when textSize is non-zero; text must be at least usernameLendth long or setSpan
     * throws.
     */
    protected SpannableString generateSpannableString(String text, Context context, int usernameLendth,
                                                      int usernameColor, int textColor, int textSize) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(usernameColor)), 0, usernameLendth,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(textColor)), usernameLendth,
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize != 0)
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), usernameLendth,
                    text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    public String getLastId(){
        String s;
        try {
            // An empty list makes get(-1) throw; that is caught, so the cursor becomes an empty
            // string.
            s = getData().get(getData().size() - 1).get_id();
        } catch (Exception e) {
            e.printStackTrace();
            s="";
        }
        return s;
    }

    /**
     * Passed to the post detail screen as "reply" when a circle row is tapped.
     */
    public abstract boolean isReply();
}
