/*
 * Chat-room screen built on the shared live-chat fragment, adding a two-sided vote bar and a
 * message-type filter. initVoteViews inflates the vote widgets from a ViewStub. initVoteData then
 * seeds the counts and stores rid and needReverse, which both click listeners read to pick the
 * JSON field ("g" or "h") for a tap. Each tap bumps a local count, redraws the bar through
 * countProgressBar and, once rid is set, passes the JSON to liveChatListener.vote. Incoming
 * messages go through newChatMessage, which checks them against chatType; executeMessageTypeChange
 * rebuilds the whole list when the type changes.
 */
package cn.pririrex.www.functions.liveroom.chat;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pririrex.www.entities.ChatRoomMessageInfo;
import cn.pririrex.www.entities.FirstVisitLiveDataInfo;
import cn.pririrex.www.functions.liveroom.LiveChatBaseFragment;
import cn.pririrex.www.functions.liveroom.LiveMessageSelectionView;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomFragment extends LiveChatBaseFragment<ChatRoomMessageInfo,ChatMessageAdapter>{

    //投票
    private  TextView left;
    private TextView right;
    private ProgressBar mProgressBar;
    private int leftCount = 0;
    private int rightCount = 0;
    /**
     * Room id sent with each vote. While it is null, taps still update the on-screen counts but
     * send nothing.
     */
    private String rid;
    /**
     * When true, the left side maps to field "g" and the right side to "h"; when false, the
     * mapping is swapped. It is set together with rid in initVoteData.
     */
    private boolean needReverse;

    /**
     * Always true here, so initVoteViews always inflates the stub and initVoteData never skips on
     * this check.
     */
    protected boolean needInitVoteView() {
        return true;
    }

    /**
     * Expected to run once: inflate removes the stub from the view tree. Each side's text and
     * image share one listener, so tapping either one casts the same vote.
     */
    private void iniVoteView(){
        ViewStub viewStub = (ViewStub) findViewById(R.id.voteRoot);
        viewStub.inflate();
        left = (TextView) findViewById(R.id.voteForLeft);
        right = (TextView) findViewById(R.id.voteForRight);
        ImageView leftImage = (ImageView) findViewById(R.id.leftImage);
        ImageView rightImage = (ImageView) findViewById(R.id.rightImage);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        left.setOnClickListener(leftListener);
        leftImage.setOnClickListener(leftListener);
        right.setOnClickListener(rightListener);
        rightImage.setOnClickListener(rightListener);
    }

    public void initVoteViews() {
        if(needInitVoteView()){
            iniVoteView();
        }
    }

    private View.OnClickListener leftListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The count and bar update before any JSON is built, so the screen reflects the
                // tap even while rid is null.
                leftCount ++;
                left.setText(leftCount+"");
                countProgressBar();
                if(rid != null){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("rid",rid);
                        // With needReverse, the left side is "g", which matches initVoteData
                        // reading getG() into leftCount in that case.
                        if(needReverse){
                            jsonObject.put("g","1");
                        }else{
                            jsonObject.put("h","1");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    liveChatListener.vote(jsonObject);
                }
            }
        };

    private View.OnClickListener rightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            rightCount ++;
            right.setText(rightCount+"");
            countProgressBar();
            if(rid != null){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("rid",rid);
                    if(needReverse){
                        jsonObject.put("h","1");
                    }else{
                        jsonObject.put("g","1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                liveChatListener.vote(jsonObject);
            }
        }
    };

    /**
     * Computes the left share as a whole percentage, rounded down: leftCount 3 and rightCount 1
     * give 300/4 = 75. When both counts are zero the division is skipped and the bar shows 0.
     */
    private void countProgressBar(){
        int num = 0 ;
        if(leftCount >0 || rightCount>0){
            num = (leftCount * 100)/(leftCount + rightCount);
        }
        if(mProgressBar != null){
            mProgressBar.setProgress(num);
        }
    }

    @Override
    protected ChatMessageAdapter getAdapter(List<ChatRoomMessageInfo> list) {
        return new ChatMessageAdapter(list,getActivity());
    }

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected String roomNotOpenHint() {
        return "聊天室未开放";
    }

    @Override
    protected ChatRoomMessageInfo getInfoInstance() {
        return new ChatRoomMessageInfo();
    }

    @Override
    public String getLeftLogo() {
        return leftLogo;
    }

    @Override
    public void setLeftLogo(String leftLogo) {
        super.setLeftLogo(leftLogo);
        Glide.with(getActivity())
                .load(Common.AnalyseImageURL(leftLogo))
                .asBitmap().placeholder(R.drawable.news_image_place_holder)
                .into((ImageView) findViewById(R.id.leftImage));
    }

    @Override
    public String getRightLogo() {
        return rightLogo;
    }

    @Override
    public void setRightLogo(String rightLogo) {
        super.setRightLogo(rightLogo);
        Glide.with(getActivity())
                .load(Common.AnalyseImageURL(rightLogo))
                .asBitmap().placeholder(R.drawable.news_image_place_holder)
                .into((ImageView) findViewById(R.id.rightImage));
    }

    /**
     * Loads the server tallies into the bar. needReverse decides which tally belongs to which side
     * and which colours are used. Reversed puts G on the left, with the blue bar drawable over a
     * red background; otherwise H goes on the left, with the red drawable over a blue background.
     */
    public void initVoteData(FirstVisitLiveDataInfo.RoomEntity roomEntity,boolean needReverse){
        // Proceeds only when the view under voteRoot is no longer a ViewStub. Earlier calls are
        // ignored entirely and store nothing, not even rid.
        if(!(aQuery.id(R.id.voteRoot).getView() instanceof ViewStub)){
            if(needInitVoteView()){
                rid = roomEntity.getId();
                this.needReverse = needReverse;
                if(needReverse){
                    leftCount =  roomEntity.getVote().getG();
                    rightCount = roomEntity.getVote().getH();
                    aQuery.id(R.id.progressBarRoot)
                            .backgroundColor(getResources().getColor(R.color.NewRedTheme));
                    aQuery.id(R.id.progressBar).getProgressBar().setProgressDrawable(
                            getResources().getDrawable(R.drawable.vote_progress_bar_blue));
                }else{
                    leftCount = roomEntity.getVote().getH();
                    rightCount = roomEntity.getVote().getG();
                    aQuery.id(R.id.progressBarRoot)
                            .backgroundColor(getResources().getColor(R.color.BgBlue4));
                    aQuery.id(R.id.progressBar).getProgressBar().setProgressDrawable(
                            getResources().getDrawable(R.drawable.vote_progress_bar_red));
                }
                if(left != null)  left.setText(leftCount+"");
                if(right != null) right.setText(rightCount+"");
                countProgressBar();
            }
        }
    }

    private LiveMessageSelectionView.OnMessageTypeSelectedListener messageTypeSelectedListener;

    /**
     * Shows the type selector and hands it whatever listener setMessageTypeSelectedListener
     * stored, so that setter needs to be called first.
     */
    public  void initMessageTypeMenu(){
        LiveMessageSelectionView messageSelectionView = (LiveMessageSelectionView) findViewById(R.id.liveMessageSelectionView);
        messageSelectionView.setVisibility(View.VISIBLE);
        messageSelectionView.setOnMessageTypeSelectedListener(messageTypeSelectedListener);
    }

    public void setMessageTypeSelectedListener(LiveMessageSelectionView.OnMessageTypeSelectedListener messageTypeSelectedListener) {
        this.messageTypeSelectedListener = messageTypeSelectedListener;
    }

    /**
     * Replaces the adapter's contents on the UI thread. Type 3 keeps only messages whose getF() is
     * true; any other type shows the full list. An exception is printed and swallowed after
     * clearData, which can leave the list empty.
     */
    public  void executeMessageTypeChange(final List<ChatRoomMessageInfo> allMessageList, final int type){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    stopLoading();
                    adapter.clearData();
                    if(type == 3){
                        List<ChatRoomMessageInfo> list = new ArrayList<>();
                        for(ChatRoomMessageInfo chatRoomMessageInfo:allMessageList){
                            if(chatRoomMessageInfo.getF()){
                                list.add(chatRoomMessageInfo);
                            }
                        }
                        adapter.addData(list);
                    }else {
                        adapter.addData(allMessageList);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Currently selected message type. It starts at 1 and decides which incoming messages
     * newChatMessage passes on.
     */
    private int chatType = 1;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * A message is shown when its type equals chatType. In the filtered view (chatType 3), a
     * type-1 message is also shown if getF() is true, matching executeMessageTypeChange. For
     * example, chatType 3 with type 1 and F false is dropped.
     */
    public void newChatMessage(ChatRoomMessageInfo info,int type){
        if(chatType == type){
            newMessage(info);
        }else if(chatType == 3 && type == 1 && info.getF()){
            newMessage(info);
        }
    }

}
