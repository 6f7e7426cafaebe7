/*
 * Renders live-room chat rows as a "name: text" line whose colours and text depend on the row's
 * item view type. The constructor maps type codes to layouts, and the bet layout is supplied
 * through getBetLayout. convert runs the base convert first, then builds a SpannableString from
 * the item's n as name, picks text from c's m, t or title fields, and uses the f flag to choose
 * the name colour. Image rows also call setImage, types 104 and 105 call execBet, and type 102
 * turns the text into a tappable span that calls sdkDataClicked.
 */
package cn.pririrex.www.functions.liveroom.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.entities.ChatRoomMessageInfo;
import cn.pririrex.www.functions.liveroom.LiveChatBaseAdapter;

import com.app.vipc.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatMessageAdapter extends LiveChatBaseAdapter<ChatRoomMessageInfo> {
    public final static int ADMIN = 201;
    public final static int IMAGE = 202;
    public final static int IMAGE_GIF = 203;
    public ChatMessageAdapter(List<ChatRoomMessageInfo> data, Context context) {
        super(data, context);
        // Types 100, ADMIN, 102 and 101 share the text layout. The two image types each have their
        // own layout.
        addItemType(100,R.layout.item_chat_text);
        addItemType(ADMIN,R.layout.item_chat_text);
        addItemType(102,R.layout.item_chat_text);
        addItemType(IMAGE,R.layout.item_chat_image);
        addItemType(IMAGE_GIF,R.layout.item_chat_image_gif);
        addItemType(101,R.layout.item_chat_text);

    }
    @Override
    protected int getBetLayout() {
        return R.layout.item_chat_bet;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatRoomMessageInfo item) {
        super.convert(helper, item);
        if(item!=null){
            // A null name becomes "", so the prefix ": " still has length 2 and the span offsets
            // stay valid.
            String userName = item.getN()==null?"":item.getN();
            // Type 101 ignores the message and shows a fixed text in red. Only the name colour
            // depends on f.
            if(101==helper.getItemViewType()){
                SpannableString ss = new SpannableString(userName+": "+"[不支持的消息类型，请更新客户端]");
                if(!item.getF()){
                    // userName.length()+2 covers the name plus ": ". For "Tom" the range is [0,5),
                    // covering "Tom: ", and the content span starts at 5.
                    ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textGrey)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textNewRed)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textNewRed)),userName.length()+2,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.content, ss);
            }else if(106!=helper.getItemViewType()&&107!=helper.getItemViewType()){
                // Message text comes from c.m and is empty when c or m is null.
                String content = "";
                if(item.getC()!=null){
                    if(item.getC().getM()!=null){
                        content=item.getC().getM();
                    }
                }

                SpannableString ss = new SpannableString(userName+": "+content);
                switch (helper.getItemViewType()){
                    case 100:
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textGrey)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textBlack)),userName.length()+2,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case ADMIN:
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.NewRedTheme)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textBlack)),userName.length()+2,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case IMAGE:
                    case IMAGE_GIF:
                        // Image rows discard c.m and rebuild the string from c.t, so the spans
                        // below use the new length.
                        content = "";
                        if(item.getC()!=null){
                            if(item.getC().getT()!=null){
                                content = item.getC().getT();
                            }
                        }

                        ss = new SpannableString(userName+": "+content);
                        if(item.getF()){
                            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.NewRedTheme)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else{
                            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textGrey)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textBlack)),userName.length()+2,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        setImage(helper,item);
                        break;
                    // Types 104 and 105 show c.title with the name always in the theme red, then
                    // hand the row to execBet.
                    case 104:
                    case 105:
                        String title = "";
                        if(item.getC()!=null){
                            if(item.getC().getTitle()!=null){
                                title=item.getC().getTitle();
                            }
                        }
                        ss = new SpannableString(userName+": "+title);
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.NewRedTheme)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textBlack)),userName.length()+2,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        execBet(helper, item);
                        break;
                    case 102:
                        if(item.getF()){
                            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.NewRedTheme)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else{
                            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textGrey)),0,userName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        final ChatRoomMessageInfo finalItem = item;
                        // The whole content part is clickable, drawn in blue without an underline,
                        // and passes the item to sdkDataClicked.
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                sdkDataClicked(finalItem);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(context.getResources().getColor(R.color.BgBlue4));
                                ds.setUnderlineText(false);
                            }
                        },userName.length()+2,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView)helper.getView(R.id.content)).setMovementMethod(LinkMovementMethod.getInstance());


                        break;
                }
                // Type codes not matched in the switch still get the plain "name: content" text
                // with no colour spans.
                helper.setText(R.id.content, ss);
            }

        }
    }
}
