/*
 * Answers three lookups for the data-binding runtime: a root view's tag to a layout id
 * (getLayoutId), a layout id plus its root view to a binding object (getDataBinder), and a BR
 * variable id to its field name (convertBrIdToString). The first two work as a pair, because the
 * id getLayoutId returns is the key getDataBinder switches on, and a 0 from getLayoutId leads
 * getDataBinder to null. The only state is the name table in InnerBrLookup. It is filled once by
 * reflection over BR the first time convertBrIdToString reads it, since a nested class is
 * initialized on first use of its static field.
 */
package android.databinding;

import android.view.View;

import com.app.vipc.BR;
import com.app.vipc.R;
import com.app.vipc.databinding.ActivityCircleNewHomePageBinding;
import com.app.vipc.databinding.ActivityCirclePostItemDetailBinding;
import com.app.vipc.databinding.ActivityLiveRoomBinding;
import com.app.vipc.databinding.ActivityLiveRoomDigitBinding;
import com.app.vipc.databinding.ActivityLotteryResultLayoutBinding;
import com.app.vipc.databinding.BtnRedBinding;
import com.app.vipc.databinding.CirclePlanFooterBinding;
import com.app.vipc.databinding.CirclePlanHeaderBinding;
import com.app.vipc.databinding.CirclePostItemLayoutBinding;
import com.app.vipc.databinding.CircleSheetRankRowBinding;
import com.app.vipc.databinding.CircleSheetSportRankBinding;
import com.app.vipc.databinding.CommentActionBarBinding;
import com.app.vipc.databinding.FragmentAccountManageBinding;
import com.app.vipc.databinding.FragmentLiveLobbyBinding;
import com.app.vipc.databinding.FragmentLoginEditBinding;
import com.app.vipc.databinding.FragmentRadioGroupBinding;
import com.app.vipc.databinding.FragmentRecyclerViewFloatActionBinding;
import com.app.vipc.databinding.FragmentWebViewBinding;
import com.app.vipc.databinding.ImageTvBinding;
import com.app.vipc.databinding.Images9LayoutBinding;
import com.app.vipc.databinding.ImageviewCirclePostBinding;
import com.app.vipc.databinding.Item3dZxShBinding;
import com.app.vipc.databinding.ItemLiveLobbyMatchBinding;
import com.app.vipc.databinding.ItemLotteryResultBinding;
import com.app.vipc.databinding.LayoutImagesBinding;
import com.app.vipc.databinding.LayoutLiveLobbyHeaderBinding;
import com.app.vipc.databinding.LayoutLiveLobbyItemBinding;
import com.app.vipc.databinding.LayoutMySubscriptItemBinding;
import com.app.vipc.databinding.LayoutNewPlanTitleBinding;
import com.app.vipc.databinding.LayoutSearchItemHistoryBinding;
import com.app.vipc.databinding.LayoutSearchItemHotBinding;
import com.app.vipc.databinding.LayoutSettingItemBinding;
import com.app.vipc.databinding.LayoutSubscriptCheckbox2Binding;
import com.app.vipc.databinding.LayoutSubscriptHeaderBinding;
import com.app.vipc.databinding.LayoutSubscriptItemBinding;
import com.app.vipc.databinding.LayoutSubscriptTitleBinding;
import com.app.vipc.databinding.Lottery3dBallBinding;
import com.app.vipc.databinding.Lottery3dBallZxBinding;
import com.app.vipc.databinding.LotteryBallBinding;
import com.app.vipc.databinding.MainFragmentBinding;
import com.app.vipc.databinding.TabIndicatorLayoutBinding;
import com.app.vipc.databinding.ViewCommentBarBinding;
import com.app.vipc.databinding.Viewstub3dForListZxBinding;
import com.app.vipc.databinding.Viewstub3dItemZxBinding;
import com.app.vipc.databinding.Viewstub3dUnitZxBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Hand-written stand-in for the class the data-binding compiler generates: DataBindingUtil and
 * ViewDataBinding ask it which binding class belongs to a layout. A new binding layout adds one
 * case to getDataBinder and one to getLayoutId. Layouts not listed here are not binding layouts
 * (getDataBinder returns null, getLayoutId returns 0), so DataBindingUtil.inflate returns null
 * for them.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Holds no state; each method works only from its arguments and from BR.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by layout id and lets that class's static bind build the binding
     * over the given root view, passing bindingComponent through. The cases have to match
     * getLayoutId entry for entry, since a tag mapped there but missing here gives an id that
     * binds to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be constant expressions, so this switch compiles only while the
        // R.layout fields are compile-time constants.
        switch (layoutId) {
            // For example, a root inflated from activity_circle_new_home_page is bound by
            // ActivityCircleNewHomePageBinding, and each case below follows the same pattern.
            case R.layout.activity_circle_new_home_page:
                return ActivityCircleNewHomePageBinding.bind(view, bindingComponent);
            case R.layout.activity_circle_post_item_detail:
                return ActivityCirclePostItemDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_live_room:
                return ActivityLiveRoomBinding.bind(view, bindingComponent);
            case R.layout.activity_live_room_digit:
                return ActivityLiveRoomDigitBinding.bind(view, bindingComponent);
            case R.layout.activity_lottery_result_layout:
                return ActivityLotteryResultLayoutBinding.bind(view, bindingComponent);
            case R.layout.btn_red:
                return BtnRedBinding.bind(view, bindingComponent);
            case R.layout.circle_plan_footer:
                return CirclePlanFooterBinding.bind(view, bindingComponent);
            case R.layout.circle_plan_header:
                return CirclePlanHeaderBinding.bind(view, bindingComponent);
            case R.layout.circle_post_item_layout:
                return CirclePostItemLayoutBinding.bind(view, bindingComponent);
            case R.layout.circle_sheet_rank_row:
                return CircleSheetRankRowBinding.bind(view, bindingComponent);
            case R.layout.circle_sheet_sport_rank:
                return CircleSheetSportRankBinding.bind(view, bindingComponent);
            case R.layout.comment_action_bar:
                return CommentActionBarBinding.bind(view, bindingComponent);
            case R.layout.fragment_account_manage:
                return FragmentAccountManageBinding.bind(view, bindingComponent);
            case R.layout.fragment_live_lobby:
                return FragmentLiveLobbyBinding.bind(view, bindingComponent);
            case R.layout.fragment_login_edit:
                return FragmentLoginEditBinding.bind(view, bindingComponent);
            case R.layout.fragment_radio_group:
                return FragmentRadioGroupBinding.bind(view, bindingComponent);
            case R.layout.fragment_recycler_view_float_action:
                return FragmentRecyclerViewFloatActionBinding.bind(view, bindingComponent);
            case R.layout.fragment_web_view:
                return FragmentWebViewBinding.bind(view, bindingComponent);
            case R.layout.image_tv:
                return ImageTvBinding.bind(view, bindingComponent);
            case R.layout.images_9_layout:
                return Images9LayoutBinding.bind(view, bindingComponent);
            case R.layout.imageview_circle_post:
                return ImageviewCirclePostBinding.bind(view, bindingComponent);
            case R.layout.item_3d_zx_sh:
                return Item3dZxShBinding.bind(view, bindingComponent);
            case R.layout.item_live_lobby_match:
                return ItemLiveLobbyMatchBinding.bind(view, bindingComponent);
            case R.layout.item_lottery_result:
                return ItemLotteryResultBinding.bind(view, bindingComponent);
            case R.layout.layout_images:
                return LayoutImagesBinding.bind(view, bindingComponent);
            case R.layout.layout_live_lobby_header:
                return LayoutLiveLobbyHeaderBinding.bind(view, bindingComponent);
            case R.layout.layout_live_lobby_item:
                return LayoutLiveLobbyItemBinding.bind(view, bindingComponent);
            case R.layout.layout_my_subscript_item:
                return LayoutMySubscriptItemBinding.bind(view, bindingComponent);
            case R.layout.layout_new_plan_title:
                return LayoutNewPlanTitleBinding.bind(view, bindingComponent);
            case R.layout.layout_search_item_history:
                return LayoutSearchItemHistoryBinding.bind(view, bindingComponent);
            case R.layout.layout_search_item_hot:
                return LayoutSearchItemHotBinding.bind(view, bindingComponent);
            case R.layout.layout_setting_item:
                return LayoutSettingItemBinding.bind(view, bindingComponent);
            case R.layout.layout_subscript_checkbox2:
                return LayoutSubscriptCheckbox2Binding.bind(view, bindingComponent);
            case R.layout.layout_subscript_header:
                return LayoutSubscriptHeaderBinding.bind(view, bindingComponent);
            case R.layout.layout_subscript_item:
                return LayoutSubscriptItemBinding.bind(view, bindingComponent);
            case R.layout.layout_subscript_title:
                return LayoutSubscriptTitleBinding.bind(view, bindingComponent);
            case R.layout.lottery_3d_ball:
                return Lottery3dBallBinding.bind(view, bindingComponent);
            case R.layout.lottery_3d_ball_zx:
                return Lottery3dBallZxBinding.bind(view, bindingComponent);
            case R.layout.lottery_ball:
                return LotteryBallBinding.bind(view, bindingComponent);
            case R.layout.main_fragment:
                return MainFragmentBinding.bind(view, bindingComponent);
            case R.layout.tab_indicator_layout:
                return TabIndicatorLayoutBinding.bind(view, bindingComponent);
            case R.layout.view_comment_bar:
                return ViewCommentBarBinding.bind(view, bindingComponent);
            case R.layout.viewstub_3d_for_list_zx:
                return Viewstub3dForListZxBinding.bind(view, bindingComponent);
            case R.layout.viewstub_3d_item_zx:
                return Viewstub3dItemZxBinding.bind(view, bindingComponent);
            case R.layout.viewstub_3d_unit_zx:
                return Viewstub3dUnitZxBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, including the 0 that getLayoutId returns for an
        // unknown tag.
        return null;
    }

    /**
     * For layouts whose root is a merge tag, bound from the root's children. No binding layout of
     * the app is one yet.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // With no cases, every id, whatever the number of views, falls through to the null below.
        switch (layoutId) {
        }
        return null;
    }

    /**
     * Maps a root tag ("layout/<layout name>_0") to its layout id, 0 for a tag of no binding
     * layout.
     */
    int getLayoutId(String tag) {
        // A String switch compares with equals after a hashCode match, so the tag must match
        // exactly, "_0" suffix included; a null tag throws NullPointerException here rather than
        // returning 0.
        switch (tag) {
            // For example, "layout/btn_red_0" returns R.layout.btn_red, which getDataBinder then
            // binds through BtnRedBinding.
            case "layout/activity_circle_new_home_page_0":
                return R.layout.activity_circle_new_home_page;
            case "layout/activity_circle_post_item_detail_0":
                return R.layout.activity_circle_post_item_detail;
            case "layout/activity_live_room_0":
                return R.layout.activity_live_room;
            case "layout/activity_live_room_digit_0":
                return R.layout.activity_live_room_digit;
            case "layout/activity_lottery_result_layout_0":
                return R.layout.activity_lottery_result_layout;
            case "layout/btn_red_0":
                return R.layout.btn_red;
            case "layout/circle_plan_footer_0":
                return R.layout.circle_plan_footer;
            case "layout/circle_plan_header_0":
                return R.layout.circle_plan_header;
            case "layout/circle_post_item_layout_0":
                return R.layout.circle_post_item_layout;
            case "layout/circle_sheet_rank_row_0":
                return R.layout.circle_sheet_rank_row;
            case "layout/circle_sheet_sport_rank_0":
                return R.layout.circle_sheet_sport_rank;
            case "layout/comment_action_bar_0":
                return R.layout.comment_action_bar;
            case "layout/fragment_account_manage_0":
                return R.layout.fragment_account_manage;
            case "layout/fragment_live_lobby_0":
                return R.layout.fragment_live_lobby;
            case "layout/fragment_login_edit_0":
                return R.layout.fragment_login_edit;
            case "layout/fragment_radio_group_0":
                return R.layout.fragment_radio_group;
            case "layout/fragment_recycler_view_float_action_0":
                return R.layout.fragment_recycler_view_float_action;
            case "layout/fragment_web_view_0":
                return R.layout.fragment_web_view;
            case "layout/image_tv_0":
                return R.layout.image_tv;
            case "layout/images_9_layout_0":
                return R.layout.images_9_layout;
            case "layout/imageview_circle_post_0":
                return R.layout.imageview_circle_post;
            case "layout/item_3d_zx_sh_0":
                return R.layout.item_3d_zx_sh;
            case "layout/item_live_lobby_match_0":
                return R.layout.item_live_lobby_match;
            case "layout/item_lottery_result_0":
                return R.layout.item_lottery_result;
            case "layout/layout_images_0":
                return R.layout.layout_images;
            case "layout/layout_live_lobby_header_0":
                return R.layout.layout_live_lobby_header;
            case "layout/layout_live_lobby_item_0":
                return R.layout.layout_live_lobby_item;
            case "layout/layout_my_subscript_item_0":
                return R.layout.layout_my_subscript_item;
            case "layout/layout_new_plan_title_0":
                return R.layout.layout_new_plan_title;
            case "layout/layout_search_item_history_0":
                return R.layout.layout_search_item_history;
            case "layout/layout_search_item_hot_0":
                return R.layout.layout_search_item_hot;
            case "layout/layout_setting_item_0":
                return R.layout.layout_setting_item;
            case "layout/layout_subscript_checkbox2_0":
                return R.layout.layout_subscript_checkbox2;
            case "layout/layout_subscript_header_0":
                return R.layout.layout_subscript_header;
            case "layout/layout_subscript_item_0":
                return R.layout.layout_subscript_item;
            case "layout/layout_subscript_title_0":
                return R.layout.layout_subscript_title;
            case "layout/lottery_3d_ball_0":
                return R.layout.lottery_3d_ball;
            case "layout/lottery_3d_ball_zx_0":
                return R.layout.lottery_3d_ball_zx;
            case "layout/lottery_ball_0":
                return R.layout.lottery_ball;
            case "layout/main_fragment_0":
                return R.layout.main_fragment;
            case "layout/tab_indicator_layout_0":
                return R.layout.tab_indicator_layout;
            case "layout/view_comment_bar_0":
                return R.layout.view_comment_bar;
            case "layout/viewstub_3d_for_list_zx_0":
                return R.layout.viewstub_3d_for_list_zx;
            case "layout/viewstub_3d_item_zx_0":
                return R.layout.viewstub_3d_item_zx;
            case "layout/viewstub_3d_unit_zx_0":
                return R.layout.viewstub_3d_unit_zx;
        }
        // Android never assigns 0 as a resource id, so callers can read 0 as "not a binding
        // layout".
        return 0;
    }

    /**
     * The name of a BR variable id, null for an id BR does not have.
     */
    String convertBrIdToString(int id) {
        // Rejects ids outside the table before indexing. With BR ids 0 to 5 the table has 6 slots,
        // so 6 or -1 return null here.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // An in-range id that no BR field carries lands on an empty slot and also returns null.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * BR's names indexed by their ids, read from BR's constants so they cannot fall out of step
     * when BR changes.
     */
    private static class InnerBrLookup {
        /**
         * Slot i holds the name of the BR field whose value is i, and slots no field claims stay
         * null. If two fields share a value, the one getFields lists later wins, and getFields
         * promises no order.
         */
        static final String[] sKeys;

        static {
            // The first pass only sizes the table, because the array needs its length before any
            // name can be stored; that is why there are two loops over the same fields. For
            // example, ids 0, 1 and 4 give size 5, leaving slots 2 and 3 null.
            int size = 0;
            // getFields returns only public fields, inherited ones included, and every static int
            // among them is taken as an id.
            for (Field field : BR.class.getFields()) {
                if (isId(field)) {
                    size = Math.max(size, getId(field) + 1);
                }
            }
            sKeys = new String[size];
            for (Field field : BR.class.getFields()) {
                if (isId(field)) {
                    // The second pass indexes by field value; every such value is below the size
                    // the first pass computed from the same fields.
                    sKeys[getId(field)] = field.getName();
                }
            }
        }

        /**
         * Being static and of type int is the whole test. Finality is not checked, so a non-final
         * static int on BR would be read as an id too.
         */
        private static boolean isId(Field field) {
            return Modifier.isStatic(field.getModifiers()) && field.getType() == int.class;
        }

        private static int getId(Field field) {
            try {
                // The null receiver is ignored because the field is static, so no BR instance is
                // needed.
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                // BR's fields are public, so this cannot happen.
                throw new IllegalStateException(e);
            }
        }
    }
}
