/*
 * Holds the live room views after mapping them from the inflated layout into an 11-slot array, and
 * keeps one variable, info, whose model's display name is the only value this binding writes
 * itself. Setting info marks a dirty bit and asks for a rebind. executeBindings then takes and
 * clears the flags under the lock, writes the name if bit 0x2 or 0x4 is set, and finally runs the
 * included tab strip's own bindings. Every other view is exposed as a field for the caller to fill
 * directly.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveModelInfo;

import com.app.vipc.R;

/**
 * Binds activity_live_room_digit: the draw's name in the header comes from info; the countdown, the
 * end text, the tab strip (included, slot 2) and the pager are driven by the activity.
 */
public class ActivityLiveRoomDigitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, contains one include, tab_indicator_layout, whose binding lands in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"tab_indicator_layout"},
                new int[] {2}, new int[] {R.layout.tab_indicator_layout});
        // Views with ids take slots 3 to 10; slots 0 and 1 have none here and are found by their
        // binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.tvHour, 6);
        sViewsWithIds.put(R.id.tvMin, 7);
        sViewsWithIds.put(R.id.tvSecond, 8);
        sViewsWithIds.put(R.id.tvOver, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }

    // views
    public final LinearLayout header;
    public final TabIndicatorLayoutBinding indicator;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final Toolbar toolbar;
    public final TextView tvHour;
    public final TextView tvMin;
    public final TextView tvOver;
    public final TextView tvSecond;
    public final SurfaceView videoView;
    public final ViewPager viewPager;
    // variables
    private LiveMatchInfo mInfo;
    /**
     * Bit 0x1 the included tab strip, 0x2 info, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityLiveRoomDigitBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved; onFieldChange treats index 0 as the tab strip.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.header = (LinearLayout) bindings[5];
        this.indicator = (TabIndicatorLayoutBinding) bindings[2];
        setContainedBinding(this.indicator);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.tvHour = (TextView) bindings[6];
        this.tvMin = (TextView) bindings[7];
        this.tvOver = (TextView) bindings[9];
        this.tvSecond = (TextView) bindings[8];
        this.videoView = (SurfaceView) bindings[4];
        this.viewPager = (ViewPager) bindings[10];
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment suffices because bit 0x4 alone passes the 0x6 test in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        indicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own bits set, pending work can still sit in the tab strip.
        return indicator.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 24 is the only id this layout takes; any other returns false so the caller knows it
            // was not used.
            case 24 :
                setInfo((LiveMatchInfo) variable);
                return true;
        }
        return false;
    }

    public void setInfo(LiveMatchInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // OR keeps bits set by earlier calls until the next pass clears them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public LiveMatchInfo getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change made while binding sets bits for the next
            // pass rather than being lost.
            mDirtyFlags = 0;
        }
        LiveMatchInfo info = mInfo;
        LiveModelInfo infoModel = null;
        String infoModelDisplayName = null;
        // For example, with only bit 0x1 set, 0x1 & 0x6 = 0, so the header text is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null info or null model leaves the name null, which clears the header text.
            if (info != null) {
                infoModel = info.getModel();
            }
            if (infoModel != null) {
                infoModelDisplayName = infoModel.getDisplayName();
            }
            TextViewBindingAdapter.setText(this.mboundView1, infoModelDisplayName);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(indicator);
    }

    public static ActivityLiveRoomDigitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveRoomDigitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLiveRoomDigitBinding>inflate(inflater, R.layout.activity_live_room_digit, root, attachToRoot, bindingComponent);
    }
    public static ActivityLiveRoomDigitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveRoomDigitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_live_room_digit, null, false), bindingComponent);
    }
    public static ActivityLiveRoomDigitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveRoomDigitBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view makes binding fail with an
        // exception.
        if (!"layout/activity_live_room_digit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveRoomDigitBinding(bindingComponent, view);
    }
}
