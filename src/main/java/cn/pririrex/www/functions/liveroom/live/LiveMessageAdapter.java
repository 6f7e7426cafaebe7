/*
 * Binds live-room messages to list rows by view type. The constructor maps each type code to a
 * layout, and convert switches on the holder's type to a per-type binder. Each branch writes the
 * host name and time, then fills the content view with its own colour and text. Link rows send
 * taps to sdkDataClicked from the base adapter.
 */
package cn.pririrex.www.functions.liveroom.live;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.entities.LiveRoomMessageInfo;
import cn.pririrex.www.functions.liveroom.LiveChatBaseAdapter;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveMessageAdapter extends LiveChatBaseAdapter<LiveRoomMessageInfo> {

    public static final int IMAGE = 301;
    public static final int HOST_SELECTED_LINK = 302;
    public static final int IMAGE_GIF = 303;


    /**
     * Plain text, link, host-link and unsupported rows (100, 102, 302, 101) share one text layout;
     * only the two image kinds get their own.
     */
    public LiveMessageAdapter(List<LiveRoomMessageInfo> data, Context context) {
        super(data, context);
        addItemType(100, R.layout.item_live_text);
        addItemType(IMAGE,R.layout.item_live_image);
        addItemType(IMAGE_GIF,R.layout.item_live_image_gif);
        addItemType(HOST_SELECTED_LINK,R.layout.item_live_text);
        addItemType(102,R.layout.item_live_text);
        addItemType(101,R.layout.item_live_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveRoomMessageInfo item) {
        // The base class binds its part first, and the switch then sets the per-type fields on
        // top.
        super.convert(helper, item);
        switch (helper.getItemViewType()){
            case IMAGE_GIF:
            case IMAGE:
                setImage(helper,item);
                break;
            case 100:
                execText(helper, item);
                break;

            case 102:
                execTextWithLink(helper, item);
                break;
            case HOST_SELECTED_LINK:
                execHostSelectedLink(helper, item);
                break;
            // Bet rows show the content title in black, then hand the rest to execBet.
            case 104:
            case 105:
                setHostAndTime(helper,item);
                helper.setTextColor(R.id.content,context.getResources().getColor(R.color.textBlack));
                helper.setText(R.id.content,item.getC().getTitle());
                execBet(helper,item);
                break;
            // Fallback row: fixed red text replaces the content.
            case 101:
                setHostAndTime(helper, item);
                helper.setTextColor(R.id.content,context.getResources().getColor(R.color.textNewRed));
                helper.setText(R.id.content,"[不支持的消息类型，请更新客户端]");
                break;
        }
    }

    private void setHostAndTime(BaseViewHolder baseViewHolder,LiveRoomMessageInfo info){
        baseViewHolder.setText(R.id.host,info.getN());
        baseViewHolder.setText(R.id.time,info.getD());
    }

    /**
     * The whole content view is clickable here, unlike execHostSelectedLink, where only the part
     * after the prefix reacts.
     */
    private void execTextWithLink(BaseViewHolder helper,final LiveRoomMessageInfo item){
        setHostAndTime(helper,item);
        helper.setTextColor(R.id.content,context.getResources().getColor(R.color.BgBlue4));
        helper.setText(R.id.content,item.getC().getM());
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdkDataClicked(item);
            }
        });
    }

    private void execText(BaseViewHolder helper,LiveRoomMessageInfo item){
        setHostAndTime(helper,item);
        helper.setTextColor(R.id.content,context.getResources().getColor(R.color.textBlack));
        String result = item.getC().getM();
        if (item.getUn() != null)
            result = "@" + item.getUn() + ":" + item.getC().getM();
        helper.setText(R.id.content, result);
    }

    @Override
    public void setImage(BaseViewHolder baseViewHolder, LiveRoomMessageInfo liveRoomMessageInfo) {
        super.setImage(baseViewHolder, liveRoomMessageInfo);
        setHostAndTime(baseViewHolder,liveRoomMessageInfo);
        baseViewHolder.setTextColor(R.id.content,context.getResources().getColor(R.color.textBlack));
        baseViewHolder.setText(R.id.content, liveRoomMessageInfo.getC().getT() == null?"":liveRoomMessageInfo.getC().getT());
    }

    @Override
    protected int getBetLayout() {
        return R.layout.item_live_bet;
    }

    private void execHostSelectedLink(BaseViewHolder helper,final LiveRoomMessageInfo item){
        setHostAndTime(helper,item);
        String user =  "@" + item.getUn() + ":";
        String text = item.getC().getM();
        final SpannableString result = new SpannableString(user + text);

        result.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.textBlack)),
                0,
                user.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        result.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                sdkDataClicked(item);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.BgBlue4));
                ds.setUnderlineText(false);
            }
        }, user.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The movement method set next is what delivers taps to the ClickableSpan; without it the
        // span is drawn but never receives clicks.
        helper.setText(R.id.content,result);
        ((TextView)helper.getView(R.id.content)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
