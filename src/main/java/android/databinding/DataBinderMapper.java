package android.databinding;

import android.view.View;

import com.app.vipc.BR;
import com.app.vipc.R;
import com.app.vipc.databinding.ActivityLotteryResultLayoutBinding;
import com.app.vipc.databinding.BtnRedBinding;
import com.app.vipc.databinding.CircleSheetRankRowBinding;
import com.app.vipc.databinding.CommentActionBarBinding;
import com.app.vipc.databinding.ImageTvBinding;
import com.app.vipc.databinding.LayoutNewPlanTitleBinding;
import com.app.vipc.databinding.LayoutSearchItemHistoryBinding;
import com.app.vipc.databinding.LayoutSearchItemHotBinding;
import com.app.vipc.databinding.LayoutSubscriptHeaderBinding;
import com.app.vipc.databinding.LayoutSubscriptTitleBinding;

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

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_lottery_result_layout:
                return ActivityLotteryResultLayoutBinding.bind(view, bindingComponent);
            case R.layout.btn_red:
                return BtnRedBinding.bind(view, bindingComponent);
            case R.layout.circle_sheet_rank_row:
                return CircleSheetRankRowBinding.bind(view, bindingComponent);
            case R.layout.comment_action_bar:
                return CommentActionBarBinding.bind(view, bindingComponent);
            case R.layout.image_tv:
                return ImageTvBinding.bind(view, bindingComponent);
            case R.layout.layout_new_plan_title:
                return LayoutNewPlanTitleBinding.bind(view, bindingComponent);
            case R.layout.layout_search_item_history:
                return LayoutSearchItemHistoryBinding.bind(view, bindingComponent);
            case R.layout.layout_search_item_hot:
                return LayoutSearchItemHotBinding.bind(view, bindingComponent);
            case R.layout.layout_subscript_header:
                return LayoutSubscriptHeaderBinding.bind(view, bindingComponent);
            case R.layout.layout_subscript_title:
                return LayoutSubscriptTitleBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * For layouts whose root is a merge tag, bound from the root's children. No binding layout of
     * the app is one yet.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        switch (layoutId) {
        }
        return null;
    }

    /**
     * Maps a root tag ("layout/<layout name>_0") to its layout id, 0 for a tag of no binding
     * layout.
     */
    int getLayoutId(String tag) {
        switch (tag) {
            case "layout/activity_lottery_result_layout_0":
                return R.layout.activity_lottery_result_layout;
            case "layout/btn_red_0":
                return R.layout.btn_red;
            case "layout/circle_sheet_rank_row_0":
                return R.layout.circle_sheet_rank_row;
            case "layout/comment_action_bar_0":
                return R.layout.comment_action_bar;
            case "layout/image_tv_0":
                return R.layout.image_tv;
            case "layout/layout_new_plan_title_0":
                return R.layout.layout_new_plan_title;
            case "layout/layout_search_item_history_0":
                return R.layout.layout_search_item_history;
            case "layout/layout_search_item_hot_0":
                return R.layout.layout_search_item_hot;
            case "layout/layout_subscript_header_0":
                return R.layout.layout_subscript_header;
            case "layout/layout_subscript_title_0":
                return R.layout.layout_subscript_title;
        }
        return 0;
    }

    /**
     * The name of a BR variable id, null for an id BR does not have.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * BR's names indexed by their ids, read from BR's constants so they cannot fall out of step
     * when BR changes.
     */
    private static class InnerBrLookup {
        static final String[] sKeys;

        static {
            int size = 0;
            for (Field field : BR.class.getFields()) {
                if (isId(field)) {
                    size = Math.max(size, getId(field) + 1);
                }
            }
            sKeys = new String[size];
            for (Field field : BR.class.getFields()) {
                if (isId(field)) {
                    sKeys[getId(field)] = field.getName();
                }
            }
        }

        private static boolean isId(Field field) {
            return Modifier.isStatic(field.getModifiers()) && field.getType() == int.class;
        }

        private static int getId(Field field) {
            try {
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                // BR's fields are public, so this cannot happen.
                throw new IllegalStateException(e);
            }
        }
    }
}
