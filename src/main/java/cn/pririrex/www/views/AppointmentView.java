/*
 * A clickable layout that books or unbooks a match through a server call and switches between a
 * "booked" and an "unbooked" look. init reads styleable attributes, inflates the given layout into
 * this view, and installs a click listener that routes to unMarkMatch, a notification-settings
 * dialog, or markMatch, depending on appointmentHasMade and the notification setting. Both network
 * paths first flip the model's mark flag and post NotifyDataSetChange. On a reply with ok equal to
 * 1 they update the stored preference, post BookMatchChanged and switch the look; any other reply
 * or an error restores the flag and shows a toast. setMatchInfo has to supply the match before a
 * click reaches either path.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.BookmarkInfo;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.event.BookMatchChanged;
import cn.pririrex.www.event.NotifyDataSetChange;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

public class AppointmentView extends RelativeLayout {


    private ImageView imageView;
    private TextView textView;
    /**
     * Tracks which look is shown; set only by appointmentMade and apppointmentCancel and read by
     * the click listener.
     */
    private boolean appointmentHasMade = false;
    /**
     * These three ids come from attributes; 0 means the attribute was absent, which skips
     * inflation or that child lookup.
     */
    private int mAppointmentLayout;
    private int mAppointmentTextId;
    private int mAppointmentImageId;
    private String mAppointmentText;
    private String mAppointmentMadeText;
    private int mAppointmentImage;
    private int mAppointmentMadeImage;
    private int mAppointmentLayoutBg;
    private int mAppointmentLayoutMadeBg;
    /**
     * Stored by setMatchInfo and dereferenced by both click paths, so it must be set before the
     * view is clicked.
     */
    private LiveMatchInfo matchInfo;

    public AppointmentView(Context context) {
        super(context);
        init(context,null,0);
    }

    public AppointmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public AppointmentView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs,defStyleAttr);
    }

    private void init(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by fixed position in the AppointmentView styleable array; absent
        // resource ids default to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppointmentView);
        mAppointmentLayout = typedArray.getResourceId(4,0);
        mAppointmentTextId = typedArray.getResourceId(5,0);
        mAppointmentImageId = typedArray.getResourceId(6,0);
        mAppointmentText = typedArray.getString(1);
        mAppointmentMadeText = typedArray.getString(0);
        mAppointmentImage = typedArray.getResourceId(3,0);
        mAppointmentMadeImage = typedArray.getResourceId(2,0);
        mAppointmentLayoutBg = typedArray.getResourceId(7,0);
        mAppointmentLayoutMadeBg = typedArray.getResourceId(8,0);

        // Without a layout attribute nothing is inflated and no click listener is installed.
        if (mAppointmentLayout != 0){
            View view = LayoutInflater.from(context).inflate(mAppointmentLayout, this, true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An existing booking can always be removed, but a new one is attempted only
                    // when notifications are enabled; otherwise the settings dialog opens instead.
                    if (appointmentHasMade){
                        unMarkMatch(matchInfo);
                    }else if (!Common.isNotifyEnabled()){
                        CircleCommonMethod.settingDialog(context);
                    }else {
                        markMatch(matchInfo);
                    }
                }
            });

            if (mAppointmentTextId != 0){
                textView = (TextView) view.findViewById(mAppointmentTextId);
            }

            if (mAppointmentImageId != 0){
                imageView = (ImageView) view.findViewById(mAppointmentImageId);
            }

            // Starts in the unbooked look; setMatchInfo later aligns it with the model.
            apppointmentCancel();
        }

        // Recycled only after every attribute has been read, since a recycled TypedArray can no
        // longer be used.
        typedArray.recycle();
    }

    private void unMarkMatch(final LiveMatchInfo matchInfo) {
        // Same endpoint as markMatch; the remove flag set to "true" is what makes this call an
        // unbook.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("imei", Common.getIMEI(MyApplication.context));
        jsonObject.addProperty("remove", "true");
        // Optimistic update: the model and any listening lists change before the reply, while this
        // view's own look changes only on success.
        matchInfo.getModel().setMark(false);
        EventBus.getDefault().post(new NotifyDataSetChange());
        VipcDataClient.getInstance().getLive()
                .postBookMarkMatch(matchInfo.getType(), matchInfo.getModel().getMatchId(), jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BookmarkInfo>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setMatchMark();
                    }

                    @Override
                    public void onNext(BookmarkInfo bookmarkInfo) {
                        // Only ok equal to 1 counts as success; any other value is handled like an
                        // error.
                        switch (bookmarkInfo.getOk()) {
                            case 1:
                                // Removes the entry that markMatch stored under the same getKey
                                // key.
                                PreferencesUtils.remove(MyApplication.context, getKey(matchInfo));
                                BookMatchChanged bookMatchChanged = new BookMatchChanged();
                                bookMatchChanged.setMatchInfo(matchInfo);
                                EventBus.getDefault().post(bookMatchChanged);
                                apppointmentCancel();
                                break;
                            default:
                                setMatchMark();
                                break;
                        }
                    }

                    // Rolls the model flag back to true and refreshes lists; the view's look is
                    // left alone because it never changed on this path.
                    private void setMatchMark() {
                        matchInfo.getModel().setMark(true);
                        EventBus.getDefault().post(new NotifyDataSetChange());
                        ToastUtils.show(MyApplication.context, "取消失败");
                    }
                });
    }

    private void markMatch(final LiveMatchInfo matchInfo) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("imei", Common.getIMEI(MyApplication.context));
        jsonObject.addProperty("remove", "false");
        matchInfo.getModel().setMark(true);
        EventBus.getDefault().post(new NotifyDataSetChange());
        VipcDataClient.getInstance().getLive()
                .postBookMarkMatch(matchInfo.getType(), matchInfo.getModel().getMatchId(), jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BookmarkInfo>(){
                    @Override
                    public void onNext(BookmarkInfo bookmarkInfo) {
                        switch (bookmarkInfo.getOk()){
                            case 1:
                                // Stores the matchId under the getKey key so the booking can later
                                // be found in preferences.
                                PreferencesUtils.putString(MyApplication.context, getKey(matchInfo),
                                        matchInfo.getModel().getMatchId());
                                BookMatchChanged bookMatchChanged = new BookMatchChanged();
                                bookMatchChanged.setMatchInfo(matchInfo);
                                EventBus.getDefault().post(bookMatchChanged);
                                appointmentMade();
                                break;
                            default:
                                setMatchUnMark();
                                break;
                        }
                    }

                    // Mirrors setMatchMark: rolls the flag back to false, refreshes lists and
                    // shows the failure toast.
                    private void setMatchUnMark() {
                        matchInfo.getModel().setMark(false);
                        EventBus.getDefault().post(new NotifyDataSetChange());
                        ToastUtils.show(MyApplication.context,"预约失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setMatchUnMark();
                    }

                });
    }

    @NonNull
    private String getKey(LiveMatchInfo matchInfo) {
        if (matchInfo != null && matchInfo.getModel() != null){
            return matchInfo.getModel().getMatchId() + matchInfo.getType();
        }
        return "";
    }


    private void apppointmentCancel(){
        appointmentHasMade = false;
        // Backgrounds are applied only for positive ids, so an unset attribute leaves whatever
        // background is already there.
        if (mAppointmentLayoutBg > 0){
            setBackgroundResource(mAppointmentLayoutBg);
        }

        if (textView != null && mAppointmentText != null){
            // The colour is set together with the text: grey here and white in appointmentMade.
            textView.setTextColor(getResources().getColor(R.color.textGrey));
            textView.setText(mAppointmentText);
        }

        if (imageView != null && mAppointmentImage > 0){
            imageView.setImageResource(mAppointmentImage);
        }


    }

    /**
     * Counterpart of apppointmentCancel: it sets the flag to true and applies the booked
     * background, text, colour and image, each only if configured.
     */
    private void appointmentMade(){
        appointmentHasMade = true;

        if (mAppointmentLayoutMadeBg > 0){
            setBackgroundResource(mAppointmentLayoutMadeBg);
        }

        if (textView != null && mAppointmentMadeText != null){
            textView.setTextColor(getResources().getColor(R.color.White));
            textView.setText(mAppointmentMadeText);
        }

        if (imageView != null && mAppointmentMadeImage > 0){
            imageView.setImageResource(mAppointmentMadeImage);
        }

    }

    /**
     * Syncs the look with the model's mark flag without any network call; getModel() must not
     * return null here.
     */
    public void setMatchInfo(LiveMatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        if (matchInfo.getModel().isMark()){
            appointmentMade();
        }
        else {
            apppointmentCancel();
        }
    }
}
