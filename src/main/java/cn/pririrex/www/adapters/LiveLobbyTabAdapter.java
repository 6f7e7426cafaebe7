/*
 * Feeds a sticky-header RecyclerView of live matches, where item type 1 rows show a match and
 * types 2 and 3 show a date header. The constructor, addPrevData and addNextData first stamp each
 * match's mark flag, either from the bookmark tab tag or from preferences, and then recompute
 * todayPos. Static data-binding adapters turn each match's state, type, scores and times into
 * text, colours, visibility and images for the row layout. Marking and unmarking change the flag
 * at once and post NotifyDataSetChange, then call the bookmark endpoint. On success they write or
 * remove the preference keyed by getKey; on failure they roll the flag back. refreshData merges
 * polled scores and states into rows that already exist.
 */
package cn.pririrex.www.adapters;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.BookmarkInfo;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.StickyHeadEntity;
import cn.pririrex.www.event.BookMatchChanged;
import cn.pririrex.www.event.NotificationSwitchSettingEvent;
import cn.pririrex.www.event.NotifyDataSetChange;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.functions.liveroom.LiveRoomDigitLotteryActivity;
import cn.pririrex.www.holders.RecyclerViewHolder;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.app.vipc.databinding.ItemLiveLobbyMatchBinding;
import com.app.vipc.databinding.LayoutLiveLobbyHeaderBinding;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.oubowu.stickyitemdecoration.FullSpanUtil;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * live lobby stickyheader adapters
 */
public class LiveLobbyTabAdapter
        extends RecyclerViewAdapter<LiveMatchInfo, StickyHeadEntity<LiveMatchInfo>, ItemLiveLobbyMatchBinding,
        LayoutLiveLobbyHeaderBinding> {

    //  now day pos
    private int todayPos;

    /**
     * Returns the index in mData last chosen by findPos. If no data row was ever running or
     * finished, it keeps its default of 0, which may be a header row.
     */
    public int getTodayPos() {
        return todayPos;
    }

    /**
     * setMark and findPos both read mData, so they must run after super(data) has stored the list.
     */
    public LiveLobbyTabAdapter(List<StickyHeadEntity<LiveMatchInfo>> data) {
        super(data);
        setMark(mData);
        findPos();
    }

    /**
     * Calls the base adapter first, then hands the view to FullSpanUtil with the value 2.
     * onViewAttachedToWindow passes the same value to the holder-level hook, so the two calls stay
     * in step.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //  full span
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 2);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //  full span
        FullSpanUtil.onViewAttachedToWindow(holder, this, 2);
    }

    /**
     * set mark state
     *
     * @param list
     */
    private void setMark(List<StickyHeadEntity<LiveMatchInfo>> list) {
        // Observable.from emits synchronously on the calling thread with no scheduler, so every
        // entity in the list is marked before this method returns.
        Observable.from(list)
                .subscribe((StickyHeadEntity<LiveMatchInfo> stickyHeadEntity) -> {
                    applyMarkState(stickyHeadEntity);
                });

    }

    /**
     * apply mark state
     *
     * @param stickyHeadEntity
     */
    static void applyMarkState(StickyHeadEntity<LiveMatchInfo> stickyHeadEntity) {

        // Headers with no data, and matches without a model or id, are skipped and keep whatever
        // mark they had.
        LiveMatchInfo matchInfo = stickyHeadEntity.getData();

        if (matchInfo != null && matchInfo.getModel() != null && matchInfo.getModel().getMatchId() != null) {
            // A bookmark-tab row is always marked. Any other row is marked only when the
            // preference stored under getKey equals the match id, which is the value markMatch
            // writes on success. For id 123 and type football, the key is 123football and a stored
            // 123 marks the row.
            matchInfo.getModel().setMark(
                    matchInfo.getTabTag().equalsIgnoreCase("bookmark") ?
                            true : PreferencesUtils.getString
                            (MyApplication.context, getKey
                                    (matchInfo), "").equalsIgnoreCase(matchInfo.getModel().getMatchId
                                    ()));
        }
    }

    /**
     * update mark state
     *
     * @param matchInfo
     */
    public void updateBookMark(LiveMatchInfo matchInfo) {

        // A null argument does nothing. The new flag is read from matchInfo itself, so the caller
        // must set it first. If two rows share the key, the redraw runs twice; with no matching
        // rows nothing is redrawn.
        if (matchInfo != null) {
            // Items are filtered and updated on the main thread. Every item
            // with the same key takes the new mark state and triggers a full redraw.
            Observable.from(mData)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter((StickyHeadEntity<LiveMatchInfo> stickyHeadEntity) -> {
                        return isSameMatch(matchInfo, stickyHeadEntity);
                    })
                    .subscribe(new SubscriberImpl<StickyHeadEntity<LiveMatchInfo>>() {
                        @Override
                        public void onNext(StickyHeadEntity<LiveMatchInfo> stickyHeadEntity) {
                            stickyHeadEntity.getData().getModel().setMark(matchInfo.getModel().isMark());
                            notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * is same match
     *
     * @param matchInfo
     * @param stickyHeadEntity
     * @return
     */
    static Boolean isSameMatch(LiveMatchInfo matchInfo, StickyHeadEntity<LiveMatchInfo>
            stickyHeadEntity) {
        // Two entities are the same match when their id-plus-type keys are equal ignoring case. An
        // entity without data or model yields an empty key.
        return getKey(matchInfo).equalsIgnoreCase(getKey(stickyHeadEntity.getData()));
    }

    @NonNull
    public static String getKey(LiveMatchInfo matchInfo) {
        // The id is joined with the type, so id 123 with type basketball gives 123basketball, and
        // the same id under different types stays apart. The method never returns null. A null id
        // inside a present model becomes the text null followed by the type, through string
        // concatenation.
        return matchInfo != null && matchInfo.getModel() != null ?
                matchInfo.getModel().getMatchId() + matchInfo.getType
                        () : "";
    }

    /**
     * find now day pos
     */
    private void findPos() {

        // A one-element array lets the anonymous subscriber set the flag, since locals captured by
        // inner classes must be effectively final.
        boolean[] isExist = {false};

        //  find started game
        Observable.from(mData)
                //  get data item
                .filter((StickyHeadEntity<LiveMatchInfo>
                                 stickyHeadEntity) -> {
                    return isDataItem(stickyHeadEntity);
                })
                //  matchState > 0
                .filter(new Func1<StickyHeadEntity<LiveMatchInfo>, Boolean>() {
                    @Override
                    public Boolean call(StickyHeadEntity<LiveMatchInfo>
                                                stickyHeadEntity) {
                        LiveMatchInfo matchInfo = stickyHeadEntity.getData();
                        // Only data rows reach this filter, so getData and getModel are expected
                        // to be present; any state above zero qualifies.
                        return matchInfo.getModel().getMatchState() > 0;
                    }
                })
                //  extract one
                .subscribe(new SubscriberImpl<StickyHeadEntity<LiveMatchInfo>>() {
                    @Override
                    public void onNext(StickyHeadEntity<LiveMatchInfo> stickyHeadEntity) {
                        // indexOf searches the whole mData, headers included. For example, a
                        // running match after one header and two finished rows gives 3.
                        todayPos = mData.indexOf(stickyHeadEntity);
                        // Because the emission is synchronous, unsubscribing inside onNext stops
                        // the walk after the first qualifying row, so the earliest running match
                        // wins.
                        unsubscribe();
                        isExist[0] = true;
                    }
                });

        //  find ended game
        if (!isExist[0]) {
            // Runs only when no running match exists. There is no take or last operator, so every
            // finished row overwrites todayPos and the last one in list order wins. If no row is
            // finished either, todayPos keeps its previous value.
            Observable.from(mData)
                    //  get data item
                    .filter(stickyHeadEntity -> {
                        return isDataItem(stickyHeadEntity);
                    })
                    //  matchState == -1
                    .filter(new Func1<StickyHeadEntity<LiveMatchInfo>, Boolean>() {
                        @Override
                        public Boolean call(StickyHeadEntity<LiveMatchInfo>
                                                    stickyHeadEntity) {
                            LiveMatchInfo matchInfo = stickyHeadEntity.getData();
                            return matchInfo.getModel().getMatchState() == -1;
                        }
                    })
                    //  take the last one
                    .subscribe(new SubscriberImpl<StickyHeadEntity<LiveMatchInfo>>() {
                        @Override
                        public void onNext(StickyHeadEntity<LiveMatchInfo> stickyHeadEntity) {
                            todayPos = mData.indexOf(stickyHeadEntity);
                        }
                    });
        }
    }

    /**
     * is data item
     *
     * @param stickyHeadEntity
     * @return
     */
    static Boolean isDataItem(StickyHeadEntity stickyHeadEntity) {
        // Type 1 is the row type that getItemLayoutId maps to the match layout, so header types 2
        // and 3 are excluded.
        return stickyHeadEntity.getItemType() == 1;
    }

    /**
     * add prev day's live list
     *
     * @param list
     */
    public void addPrevData(List<StickyHeadEntity<LiveMatchInfo>> list) {
        // Inserting at index 0 shifts every existing index by the size of the new list, so
        // todayPos must be recomputed afterwards. Marks are applied to the new entities before
        // they enter mData.
        setMark(list);
        addAllData(0, list);
        findPos();
    }

    /**
     * add next day's live list
     *
     * @param list
     */
    public void addNextData(List<StickyHeadEntity<LiveMatchInfo>> list) {
        // Appends at the end. findPos still runs because the new rows may hold the first running
        // match, or a later finished one that becomes the last.
        setMark(list);
        addMoreData(list);
        findPos();
    }

    /**
     * is data item for refresh
     *
     * @param stickyHeadEntity
     * @return
     */
    static Boolean isDataItemForRefresh(StickyHeadEntity stickyHeadEntity) {
        // Uses the same test as isDataItem, so only type 1 rows take part in refreshData.
        return stickyHeadEntity.getItemType() == 1;
    }

    /**
     * refresh scores and states of the existing items
     *
     * @param newM
     */
    public void refreshData(List<LiveMatchInfo> newM) {

        // Each data row is compared with every polled match, so the work grows as rows times
        // polled items. Polled matches with no existing row are ignored, and no rows are added or
        // removed.
        Observable.from(mData)
                .filter(stickyHeadEntity -> {
                    return isDataItemForRefresh(stickyHeadEntity);
                })
                .subscribe(new SubscriberImpl<StickyHeadEntity<LiveMatchInfo>>() {
                    @Override
                    public void onNext(StickyHeadEntity<LiveMatchInfo> oldM) {
                        Observable.from(newM)
                                .subscribe(new SubscriberImpl<LiveMatchInfo>() {
                                    @Override
                                    public void onNext(LiveMatchInfo newModel) {

                                        LiveMatchInfo oldModel = (LiveMatchInfo) oldM.getData();

                                        // Keys are compared with equals here, so case matters,
                                        // unlike isSameMatch. On a key match, scores, display
                                        // state and time are copied even when unchanged.
                                        if (getKey(newModel).equals
                                                (getKey(oldModel))) {
                                            oldModel.getModel().setHomeScore(newModel.getModel().getHomeScore());
                                            oldModel.getModel().setGuestScore(newModel.getModel().getGuestScore());
                                            oldModel.getModel().setDisplayState(newModel.getModel().getDisplayState());
                                            oldModel.getModel().setTime(newModel.getModel().getTime());

                                            // findPos runs only when the state actually changes.
                                            // For example, a row moving from 0 to a positive state
                                            // can become the new todayPos. findPos may run several
                                            // times within one refresh.
                                            if (oldModel.getModel().getMatchState() != newModel.getModel().getMatchState()) {
                                                oldModel.getModel().setMatchState(newModel.getModel().getMatchState());
                                                findPos();
                                            }
                                        }
                                    }
                                });
                    }
                });

        // One full redraw follows all the merges, even when nothing matched.
        notifyDataSetChanged();
    }

    /**
     * start live
     *
     * @param matchInfo
     */
    private static void startLiveRoom(LiveMatchInfo matchInfo) {
        Intent intent = null;
        // A String switch throws NullPointerException for a null type. Lottery types ticai and
        // fucai open the digit-lottery room; any other type opens the general room.
        switch (matchInfo.getType()) {
            case "ticai":
            case "fucai":
                intent = new Intent(MyApplication.context, LiveRoomDigitLotteryActivity
                        .class);
                break;
            default:
                intent = new Intent(MyApplication.context, LiveRoomActivity.class);
                break;
        }

        // The extras are read when the room is started, so they carry the mark flag current at tap
        // time, not at bind time.
        intent.putExtra("matchId", matchInfo.getModel().getMatchId());
        intent.putExtra("type", matchInfo.getType());
        intent.putExtra("mark", matchInfo.getModel().isMark());
        // The flag lets startActivity work from a context that is not an activity, which Android
        // otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }

    @BindingAdapter("bind:liveMatch")
    public static void setLiveStatus(TextView textView, LiveMatchInfo matchInfo) {

        // Text, drawables, colour, background and the open-room click are set on every bind
        // because row views are recycled. The switch then changes only what differs from these
        // defaults.
        if (matchInfo != null && matchInfo.getModel() != null) {

            textView.setText(matchInfo.getModel().getDisplayState());
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(MyApplication.context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_live_status_white_bg);

            Common.setRxClicks(textView, (Object) -> {
                startLiveRoom(matchInfo);
            });

            // Any state not listed, positive ones included, falls to default and gets the red
            // background with the white text set above.
            switch (matchInfo.getModel().getMatchState()) {
                case -2:
                case -3:
                case -4:
                case -5:
                case -14:
                case -13:
                case -12:
                case -11:
                case -10:
                    textView.setTextColor(MyApplication.context.getResources().getColor(R
                            .color.textNewRed));
                    break;
                // State -1 replaces the display state with a fixed text and shows it in black.
                case -1: //结束
                    textView.setText("已结束");
                    textView.setTextColor(MyApplication.context.getResources().getColor(R
                            .color.black));
                    break;
                case 0:   //未开始
                    // The handler is chosen from the mark flag at bind time. The flag must change
                    // and the row must be bound again before a tap switches from marking to
                    // unmarking.
                    if (matchInfo.getModel().isMark())
                        Common.setRxClicks(textView, (Object) -> {
                            unmarkFor(matchInfo, Object);
                        });
                    else
                        Common.setRxClicks(textView, (Object) -> {
                            markOrSettingFor(matchInfo, Object);
                        });
                    break;
                default:
                    textView.setBackgroundResource(R.drawable.shape_live_status_red_bg);
                    break;
            }
        }


    }

    /**
     * mark or show setting
     *
     * @param matchInfo
     * @param o
     */
    static void markOrSettingFor(LiveMatchInfo matchInfo, Object o) {
        // When notifications are off, nothing is marked; instead the event is posted for whatever
        // subscribes to NotificationSwitchSettingEvent.
        if (!Common.isNotifyEnabled())
            EventBus.getDefault().post(new NotificationSwitchSettingEvent());
        else
            markMatch(matchInfo);
    }

    /**
     * unmark
     *
     * @param matchInfo
     * @param o
     */
    static void unmarkFor(LiveMatchInfo matchInfo, Object o) {
        unMarkMatch(matchInfo);
    }

    /**
     * mark match
     *
     * @param matchInfo
     */
    public static void markMatch(LiveMatchInfo matchInfo) {
        //  state
        String state = "false";
        // The body carries the device IMEI and remove set to false. unMarkMatch sends the same
        // call with remove set to true, so one endpoint handles both directions.
        JsonObject body = new JsonObject();
        body.addProperty("imei", Common.getIMEI(MyApplication.context));
        body.addProperty("remove", state);

        //  changed mark state
        matchInfo.getModel().setMark(true);
        //  send event to fresh UI
        EventBus.getDefault().post(new NotifyDataSetChange());

        // The request runs after the flag has already been set and the UI refresh posted. Results
        // are observed on the main thread because the callbacks write preferences, post events and
        // show a toast.
        VipcDataClient
                .getInstance()
                .getLive()
                .postBookMarkMatch(matchInfo.getType(), matchInfo.getModel().getMatchId(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BookmarkInfo>() {
                    @Override
                    public void onNext(BookmarkInfo bookmarkInfo) {
                        // Only ok equal to 1 counts as success; any other value rolls back the
                        // same way an error does.
                        switch (bookmarkInfo.getOk()) {
                            //  state is success
                            case 1:
                                //  remove == false, save the mark locally
                                PreferencesUtils.putString
                                        (MyApplication.context,
                                                getKey
                                                        (matchInfo), matchInfo
                                                        .getModel().getMatchId());
                                //  send event to show mark success
                                BookMatchChanged newMatchChanged = new BookMatchChanged();
                                // The event carries the same matchInfo instance, whose flag is
                                // already true, so updateBookMark can copy that flag into every
                                // row with an equal key.
                                newMatchChanged.setMatchInfo(matchInfo);
                                EventBus.getDefault().post(newMatchChanged);
                                break;
                            default:
                                setMatchUnMark();
                                break;
                        }
                    }

                    /**
                     * restore unmark state
                     */
                    private void setMatchUnMark() {
                        // Restores the flag, redraws through the same event and shows a failure
                        // toast. The preference is never written on this path.
                        matchInfo.getModel().setMark(false);
                        //  send event to fresh UI
                        EventBus.getDefault().post(new NotifyDataSetChange());
                        ToastUtils.show(MyApplication.context, "预约失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the rollback.
                        super.onError(e);
                        setMatchUnMark();
                    }
                });
    }

    /**
     * unmark match
     *
     * @param matchInfo
     */
    public static void unMarkMatch(LiveMatchInfo matchInfo) {
        // Mirrors markMatch: the flag is cleared and the UI refreshed before the request is sent
        // with remove set to true.
        String state = "true";
        JsonObject body = new JsonObject();
        body.addProperty("imei", Common.getIMEI(MyApplication.context));
        body.addProperty("remove", state);

        //  changed mark state
        matchInfo.getModel().setMark(false);
        //  send event to fresh UI
        EventBus.getDefault().post(new NotifyDataSetChange());

        VipcDataClient
                .getInstance()
                .getLive()
                .postBookMarkMatch(matchInfo.getType(), matchInfo.getModel().getMatchId(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BookmarkInfo>() {
                    @Override
                    public void onNext(BookmarkInfo bookmarkInfo) {
                        switch (bookmarkInfo.getOk()) {
                            case 1:
                                //  remove == true, remove local data
                                PreferencesUtils.remove(MyApplication.context, getKey(matchInfo));
                                //  send event to show unmark success
                                BookMatchChanged newMatchChanged = new BookMatchChanged();
                                newMatchChanged.setMatchInfo(matchInfo);
                                EventBus.getDefault().post(newMatchChanged);
                                break;
                            default:
                                setMatchMark();
                                break;
                        }
                    }

                    /**
                     * set mark to true
                     */
                    private void setMatchMark() {
                        // The rollback sets the flag back to true. The preference was not touched,
                        // so it still agrees with the flag.
                        matchInfo.getModel().setMark(true);
                        //  send event to fresh UI
                        EventBus.getDefault().post(new NotifyDataSetChange());
                        ToastUtils.show(MyApplication.context, "取消失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setMatchMark();
                    }
                });
    }

    /**
     * set mark state
     *
     * @param ivMark
     */
    private static void setMark(ImageView ivMark) {
        // Overloads setMark(List) by parameter type; this version only swaps the icon.
        ivMark.setImageResource(R.drawable.yuyue);
    }

    /**
     * set unmark state
     *
     * @param ivMark
     */
    private static void setUnMark(ImageView ivMark) {
        ivMark.setImageResource(R.drawable.yuyue2);
    }

    @BindingAdapter("bind:liveTime")
    public static void setLiveTime(TextView textView, LiveMatchInfo matchInfo) {

        // Starts from the time text in grey. The listed negative states keep that text as it is.
        if (matchInfo != null && matchInfo.getModel() != null) {

            textView.setText(matchInfo.getModel().getTime());
            textView.setTextColor(MyApplication.context.getResources().getColor(R.color.textGrey));

            switch (matchInfo.getModel().getMatchState()) {
                //  time
                case -2:
                case -3:
                case -4:
                case -5:
                case -14:
                case -13:
                case -12:
                case -11:
                case -10:
                    break;
                //  sub time
                case 0:
                    // State 0 makes the view visible and swaps the time for a slice of the match
                    // time, but only when that value is long enough.
                    textView.setVisibility(View.VISIBLE);
                    getSubMatchTime(textView, matchInfo);
                    break;
                //  end game
                case -1: //结束
                    //  get sub time
                    getSubMatchTime(textView, matchInfo);

                    //  football
                    Observable.just(matchInfo.getType())
                            .filter(type -> {
                                // Observable.just with a filter works as an if. The subscriber
                                // runs only for football and replaces the text with a prefix
                                // followed by the half scores, so 1 and 0 give the prefix then
                                // 1:0.
                                return isFootball(type);
                            })
                            .subscribe(new SubscriberImpl<String>() {
                                @Override
                                public void onNext(String s) {
                                    textView.setText("半 " + matchInfo.getModel()
                                            .getHomeHalfScore() + ":" + matchInfo.getModel()
                                            .getGuestHalfScore());
                                }
                            });

                    //  basketball
                    Observable.just(matchInfo.getType())
                            .filter(type -> {
                                return isBasketball(type);
                            })
                            .subscribe(new SubscriberImpl<String>() {
                                @Override
                                public void onNext(String s) {
                                    // For basketball, the text becomes a prefix followed by
                                    // homeScore plus guestScore, evaluated inside the parentheses
                                    // before being joined to the prefix.
                                    textView.setText("总分:" + (matchInfo.getModel().getHomeScore
                                            () + matchInfo.getModel().getGuestScore()));
                                }
                            });
                    // Inside this branch the state is always -1, so lottery types end up hidden
                    // and every other type visible.
                    if (!"fucai".equalsIgnoreCase(matchInfo.getType()) && !"ticai"
                            .equalsIgnoreCase(matchInfo.getType()))
                        textView.setVisibility(View.VISIBLE);
                    else if (matchInfo.getModel().getMatchState() == -1)
                        textView.setVisibility(View.GONE);
                    else
                        textView.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Any other state, positive ones included, keeps the time text and sets grey
                    // again.
                    textView.setTextColor(MyApplication.context.getResources().getColor(R
                            .color.textGrey));
                    break;
            }
        }
    }

    /**
     * is football
     *
     * @param type
     * @return
     */
    static Boolean isFootball(String type) {
        // Null-tolerant, because the literal is the receiver of equalsIgnoreCase; the same holds
        // for isBasketball.
        return "football".equalsIgnoreCase(type);
    }

    /**
     * is basketball
     *
     * @param type
     * @return
     */
    static Boolean isBasketball(String type) {
        return "basketball".equalsIgnoreCase(type);
    }

    @BindingAdapter({"bind:matchState", "bind:state", "bind:hasHighlights"})
    public static void setMatchState(TextView textView, int matchState, String state, boolean
            hasHighlights) {
        // The view is shown only when the state is non-zero and the match has no highlights. The
        // state text is red for positive states and grey for negative ones.
        if (matchState != 0) {
            if (!hasHighlights) {
                textView.setVisibility(View.VISIBLE);
                if (matchState > 0) {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color
                            .textNewRed));
                } else {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color
                            .textGrey));
                }
                textView.setText(state);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else
            textView.setVisibility(View.GONE);
    }

    /**
     * get sub time
     *
     * @param textView
     * @param matchInfo
     */
    private static void getSubMatchTime(TextView textView, LiveMatchInfo matchInfo) {
        // Needs at least 16 characters and shows characters 10 through 15. A 19-character time
        // yields six characters starting at index 10. A shorter or null time leaves the text as it
        // was.
        if (matchInfo.getModel().getMatchTime() != null && matchInfo.getModel().getMatchTime()
                .length() >= 16) {
            textView.setText(matchInfo.getModel().getMatchTime().substring(10, 16));
        }
    }

    @BindingAdapter({"bind:liveBf", "bind:hint"})
    public static void setBf(TextView textView, LiveMatchInfo matchInfo, String hint) {

        if (matchInfo != null && matchInfo.getModel() != null) {

            // Lottery rows show the display name whatever their state. A null type throws from the
            // String switch.
            switch (matchInfo.getType()) {
                case "ticai":
                case "fucai":
                    textView.setText(matchInfo.getModel().getDisplayName());
                    break;
                default:
                    switch (matchInfo.getModel().getMatchState()) {
                        case -2:
                        case -3:
                        case -4:
                        case -5:
                        case -14:
                        case -13:
                        case -12:
                        case -11:
                        case -10:
                        // The listed negative states and state 0 show the hint instead of a score.
                        case 0:
                            textView.setText(hint);
                            break;
                        default:
                            // isHome decides the order: home score first when true, guest first
                            // otherwise. For example, a non-CBA basketball match with home 100 and
                            // guest 98 shows 98 : 100.
                            textView.setText(!isHome(matchInfo) ? matchInfo.getModel()
                                    .getGuestScore() + " : " + matchInfo.getModel()
                                    .getHomeScore() : matchInfo.getModel().getHomeScore
                                    () + " : " + matchInfo.getModel()
                                    .getGuestScore());
                            break;
                    }
                    break;
            }
        }


    }


    public static boolean isHome(LiveMatchInfo matchInfo) {

        // A null match or model gives false.
        boolean isHome = false;

        if (matchInfo != null && matchInfo.getModel() != null) {


            isHome = true;
            //  ticai, fucai home is true only when home and guest are set
            if ("ticai".equalsIgnoreCase(matchInfo.getType()) || "fucai".equalsIgnoreCase
                    (matchInfo.getType())) {
                // An empty home or guest name makes the result false, so a lottery row counts as
                // home only when both names are present.
                if (StringUtils.isEmpty(matchInfo.getModel().getHome())
                        || StringUtils.isEmpty(matchInfo.getModel().getGuest()))
                    isHome = false;
            } else {
                //  basketball other than CBA is false
                isHome = !("basketball"
                        .equalsIgnoreCase(matchInfo.getType()) && !"CBA"
                        .equalsIgnoreCase(matchInfo.getModel().getLeague()));
            }
        }

        return isHome;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 maps to the match row, and types 2 and 3 map to the header. Any other view type
        // leaves 0.
        int layout = 0;
        switch (viewType) {
            case 1:
                layout = R.layout.item_live_lobby_match;
                break;
            case 2:
            case 3:
                layout = R.layout.layout_live_lobby_header;
                break;

        }
        return layout;
    }

    @Override
    public void bindData(RecyclerViewHolder<ItemLiveLobbyMatchBinding,
            LayoutLiveLobbyHeaderBinding> holder, int itemViewType, int position,
                         StickyHeadEntity<LiveMatchInfo> item) {
        switch (itemViewType) {
            case 1:
                // setInfo feeds the binding adapters above, which read state, scores, times and
                // the mark flag from this match.
                holder.itemDataBinding.setInfo(item.getData());

                // Only rows in state 0 make the right area clickable for booking. Whether a tap
                // marks or unmarks is fixed by the flag at bind time.
                if (item.getData().getModel().getMatchState() == 0) {
                    holder.itemDataBinding.rightRoot.setClickable(true);

                    if (item.getData().getModel().isMark()) {
                        holder.itemDataBinding.rightRoot.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unMarkMatch(item.getData());
                            }
                        });
                    } else {
                        holder.itemDataBinding.rightRoot.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike markOrSettingFor, this path opens the settings dialog
                                // directly with the view's context instead of posting an event.
                                if (!Common.isNotifyEnabled())
                                    CircleCommonMethod.settingDialog(v.getContext());
                                else
                                    markMatch(item.getData());

                            }
                        });
                    }

                } else {
                    // Clearing both the listener and clickability matters because holders are
                    // recycled. Without this step, a started match could keep the booking listener
                    // of an earlier row.
                    holder.itemDataBinding.rightRoot.setOnClickListener(null);
                    holder.itemDataBinding.rightRoot.setClickable(false);
                }

                // Pushes the bound values onto the views now, rather than on the next frame, so
                // the recycled row shows this item at once.
                holder.itemDataBinding.executePendingBindings();

                // A tap anywhere on the row opens the live room for this item's match.
                Common.setRxClicks(holder.itemDataBinding.getRoot(), (Object o) -> {
                    startLiveRoomForItem(item, o);
                });

                break;
            case 3:
                // Type 3 headers get grey text and then share the type 2 code. Type 2 itself sets
                // no colour here.
                holder.headerDataBinding.tvHeader.setTextColor(MyApplication.context
                        .getResources().getColor(R.color.textGrey));
                //  falls through to the header binding
            case 2:
                // A header with data appends its date description to the sticky name, separated by
                // a space.
                if (item.getData() != null) {
                    holder.headerDataBinding.tvHeader.setText(item.getStickyHeadName() + " " +
                            item.getData().getDateDesc());
                } else {
                    holder.headerDataBinding.tvHeader.setText(item.getStickyHeadName());
                }

                // The date icon's visibility is set on both paths, so a recycled header never
                // keeps the previous row's state.
                if (item.isHideDataIcon())
                    holder.headerDataBinding.dateIcon.setVisibility(View.GONE);
                else
                    holder.headerDataBinding.dateIcon.setVisibility(View.VISIBLE);

                holder.headerDataBinding.executePendingBindings();
                break;
        }
    }

    /**
     * start live room
     *
     * @param item
     * @param o
     */
    static void startLiveRoomForItem(StickyHeadEntity<LiveMatchInfo> item, Object o) {
        startLiveRoom(item.getData());
    }

    @BindingAdapter({"bind:score", "bind:type"})
    public static void setScore(TextView textView, LiveMatchInfo matchInfo, int type) {

        // Any exception, such as a null model, is only printed, and the text stays as it
        // was.
        try {
            String score = "";

            // Scores are filled only when the state is -1 or positive. Otherwise, and for types
            // other than football and basketball, the text becomes empty.
            if (matchInfo.getModel().getMatchState() == -1 || matchInfo.getModel().getMatchState() > 0)
                switch (matchInfo.getType()) {
                    case "football":
                        switch (type) {
                            case 1:
                                score = matchInfo.getModel().getHomeScore() + "";
                                break;
                            case 2:
                                score = matchInfo.getModel().getGuestScore() + "";
                                break;
                        }
                        break;
                    case "basketball":
                        // contains is case-sensitive, so any league text holding CBA keeps
                        // home-then-guest order. Other basketball leagues swap the order, so with
                        // home 100 and guest 98, type 1 shows 98.
                        if (matchInfo.getModel().getLeague() != null && matchInfo.getModel().getLeague().contains("CBA")) {
                            switch (type) {
                                case 1:
                                    score = matchInfo.getModel().getHomeScore() + "";
                                    break;
                                case 2:
                                    score = matchInfo.getModel().getGuestScore() + "";
                                    break;
                            }
                        } else {
                            switch (type) {
                                case 1:
                                    score = matchInfo.getModel().getGuestScore() + "";
                                    break;
                                case 2:
                                    score = matchInfo.getModel().getHomeScore() + "";
                                    break;
                            }
                        }
                        break;
                }

            // Red marks a running match; finished and not-started rows are shown in black.
            if (matchInfo.getModel().getMatchState() > 0) {
                textView.setTextColor(textView.getContext().getResources().getColor(R.color
                        .textNewRed));
            } else {
                textView.setTextColor(textView.getContext().getResources().getColor(R.color
                        .textBlack));
            }

            textView.setText(score);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @BindingAdapter({"bind:image", "bind:place_holder", "bind:needPlaceHolder"})
    public static void imageLoader(ImageView imageView, String URL, Drawable drawable, LiveMatchInfo
            matchInfo) {

        // The third binding attribute carries the match, and a null match throws on getType. The
        // drawable serves as both placeholder and error image, and the URL first passes through
        // Common.AnalyseImageURL.
        if ("ticai".equalsIgnoreCase(matchInfo.getType()) || "fucai"
                .equalsIgnoreCase(matchInfo.getType())) {
            // Lottery rows load the image only when both home and guest are non-null. Otherwise
            // resource 0 clears any image left by a recycled row.
            if (matchInfo.getModel().getGuest() != null && matchInfo.getModel
                    ().getHome() != null)
                Glide.with(imageView.getContext()).load(Common.AnalyseImageURL(URL)).asBitmap().error(drawable)
                        .placeholder(drawable)
                        .into(imageView);
            else
                imageView.setImageResource(0);
        } else {
            Glide.with(imageView.getContext()).load(Common.AnalyseImageURL(URL)).asBitmap().error(drawable)
                    .placeholder(drawable).into(imageView);
        }
    }

    @BindingAdapter("bind:markMatch")
    public static void markMatch(ImageView imageView, LiveMatchInfo matchInfo) {

        // Overloads markMatch by parameter types. The icon shows only in state 0, picking the
        // marked or unmarked image by the flag, and is hidden otherwise.
        if (matchInfo.getModel().getMatchState() == 0) {
            imageView.setVisibility(View.VISIBLE);

            if (matchInfo.getModel().isMark()) {
                setMark(imageView);
            } else {
                setUnMark(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
