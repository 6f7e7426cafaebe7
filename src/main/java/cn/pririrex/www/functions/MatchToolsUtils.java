/*
 * Tracks and toggles a user's booking ("mark") of a match, and picks placeholder team images. A
 * match counts as booked when local preferences hold its id under a key made from its id and type.
 * markMatch and unMarkMatch send the same bookmark request with a different "remove" flag. They
 * update the model and preferences from the server result, then broadcast a BookMatchChanged event
 * so listeners can redraw.
 */
package cn.pririrex.www.functions;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.BookmarkInfo;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.MatchInfoModel;
import cn.pririrex.www.event.BookMatchChanged;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

public class MatchToolsUtils {
    /**
     * Booked only if the value stored under the match's key equals its id, ignoring case; a
     * missing entry yields the "" default and so reads as not booked for any match with an id.
     */
    public static boolean getMark(MatchInfoModel match) {
        return PreferencesUtils.getString(MyApplication.context, getKey(match), "").equalsIgnoreCase(match.getMatchId());
    }

    /**
     * Key is id followed by type with no separator, e.g. id "123" and type "football" give
     * "123football"; a null match maps to "".
     */
    private static String getKey(MatchInfoModel match) {
        return match == null ? "" : match.getMatchId() + match.getType();
    }

    /**
     * Results are observed on the Android main thread, so the model changes, event posts and
     * toasts in the callbacks run there.
     */
    public static void markMatch(final MatchInfoModel matchInfo) {

        JsonObject json = new JsonObject();
        json.addProperty("imei", Common.getIMEI(MyApplication.context));
        json.addProperty("remove", "false");
        final LiveMatchInfo info = new LiveMatchInfo();
        info.setModel(matchInfo);
        info.setType(matchInfo.getType());
        VipcDataClient.getInstance().getLive().postBookMarkMatch(matchInfo.getType(), matchInfo.getMatchId(), json).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscriberImpl<BookmarkInfo>() {
                    @Override
                    public void onNext(BookmarkInfo r) {
                        // The model is set to booked before the result code is read; any code
                        // other than 1 reverts it in setMatchUnMark.
                        info.getModel().setMark(true);
                        switch (r.getOk()) {
                            case 1:
                                // Only a confirmed success (ok == 1) writes the preference that
                                // getMark reads.
                                PreferencesUtils.putString(MyApplication.context, getKey(matchInfo), matchInfo.getMatchId());
                                postEvent(info);
                                break;
                            default:
                                setMatchUnMark();
                                break;
                        }
                    }

                    // Reverts the model to unbooked, still posts the event so listeners drop any
                    // booked state, and shows a failure toast.
                    private void setMatchUnMark() {
                        info.getModel().setMark(false);
                        postEvent(info);
                        ToastUtils.show(MyApplication.context, "预约失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setMatchUnMark();
                    }
                });
    }

    /**
     * Mirror of markMatch with remove set to "true"; success deletes the preference entry, failure
     * restores the booked state.
     */
    public static void unMarkMatch(final MatchInfoModel matchInfo) {
        JsonObject json = new JsonObject();
        json.addProperty("imei", Common.getIMEI(MyApplication.context));
        json.addProperty("remove", "true");
        final LiveMatchInfo info = new LiveMatchInfo();
        info.setModel(matchInfo);
        info.setType(matchInfo.getType());
        VipcDataClient.getInstance().getLive().postBookMarkMatch(matchInfo.getType(), matchInfo.getMatchId(), json).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscriberImpl<BookmarkInfo>() {
                    @Override
                    public void onNext(BookmarkInfo r) {
                        info.getModel().setMark(false);
                        switch (r.getOk()) {
                            case 1:
                                PreferencesUtils.remove(MyApplication.context, getKey(matchInfo));
                                postEvent(info);
                                break;
                            default:
                                setMatchMark();
                                break;
                        }
                    }

                    private void setMatchMark() {
                        info.getModel().setMark(true);
                        postEvent(info);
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
     * Wraps the match in a BookMatchChanged and posts it on the default EventBus, which every
     * booking outcome above goes through.
     */
    private static void postEvent(LiveMatchInfo info) {
        BookMatchChanged changed = new BookMatchChanged();
        changed.setMatchInfo(info);
        EventBus.getDefault().post(changed);
    }

    /**
     * Case-insensitive: any football match, or any CBA league match regardless of type, returns
     * true.
     */
    public static boolean isHome(String type, String league) {
        return "football".equalsIgnoreCase(type) || "CBA".equalsIgnoreCase(league);
    }

    /**
     * Type is compared case-sensitively here, unlike isHome. Example: type "basketball", league
     * "NBA" is not home, so the left side gets the basketball away image; with league "CBA" it
     * gets the basketball home image.
     */
    public static int getMathPlaceHolderImageRes4Left(String type, String league) {
        return type.equals("football") ? R.drawable.soccer_home_club_placeholder : !isHome(type, league) ? R.drawable.basketball_away_club_placeholder : R.drawable.basketball_home_club_placeholder;
    }

    /**
     * Swaps the two basketball images relative to the left side, so "basketball"/"NBA" gives home
     * here and "basketball"/"CBA" gives away.
     */
    public static int getMathPlaceHolderImageRes4Right(String type, String league) {
        return type.equals("football") ? R.drawable.soccer_away_club_placeholder : !isHome(type, league) ? R.drawable.basketball_home_club_placeholder : R.drawable.basketball_away_club_placeholder;
    }
}
