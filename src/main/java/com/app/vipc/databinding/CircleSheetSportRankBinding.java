/*
 * Fills a two-row ranking table from a single sport statistics object. The table holds two copies
 * of the row layout: the first row gets fixed caption strings, and the second gets the statistics
 * turned into strings and is set to red. The parent keeps its own dirty mask, with a bit for rank
 * and a full-rebind bit. It pushes values into both child bindings through their setters and then
 * runs their bindings in the same pass. invalidateAll and hasPendingBindings both pass through to
 * the two child rows.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pririrex.www.entities.CircleSheetPlanInfo;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;

public class CircleSheetSportRankBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Three bound indices are used: the root layout at 0, and the two included rows placed
        // under it at indices 1 and 2, both from the same row layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"circle_sheet_rank_row", "circle_sheet_rank_row"},
                new int[]{1, 2},
                new int[]{R.layout.circle_sheet_rank_row, R.layout.circle_sheet_rank_row});
        sViewsWithIds = null;
    }

    // views
    private final CircleSheetRankRowBinding mboundView0;
    private final LinearLayout mboundView01;
    /**
     * mboundView0 is the caption row and mboundView02 is the data row, even though the names
     * suggest otherwise; mboundView01 is the root layout.
     */
    private final CircleSheetRankRowBinding mboundView02;
    // variables
    private CircleSheetPlanInfo.Sport mRank;

    public CircleSheetSportRankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // setContainedBinding ties each row's binding to this one, so the rows are refreshed along
        // with the parent.
        this.mboundView0 = (CircleSheetRankRowBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (CircleSheetRankRowBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 marks a new rank; this replaces the mask, and
                // each child row is then invalidated on its own.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either row counts, because child setters called from executeBindings
        // only mark the children dirty.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 51 :
                // A value that is not a CircleSheetPlanInfo.Sport throws a ClassCastException;
                // null is accepted.
                setRank((CircleSheetPlanInfo.Sport) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setRank(CircleSheetPlanInfo.Sport Rank) {
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public CircleSheetPlanInfo.Sport getRank() {
        return mRank;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes made inside the rank object after setRank
        // are not picked up until setRank is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rankComboJavaLangString = null;
        int rankCombo = 0;
        int rankCount = 0;
        java.lang.String rankCountJavaLangString = null;
        int rankBonusCount = 0;
        java.lang.String rankCountBonusJavaLangStringRankBonusCountJavaLangString = null;
        cn.pririrex.www.entities.CircleSheetPlanInfo.Sport rank = mRank;
        double rankRate = 0;
        int rankWeekRanking = 0;
        java.lang.String rankRateCnVipcWwwUtilsCommonDoubleToPercentRankRate = null;
        java.lang.String rankWeekRankingjavaLangIntegertoStringRank = null;
        java.lang.String rankMonthRankingJavaLangIntegertoStringRank = null;
        int rankMonthRanking = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null rank leaves every number at zero, so the data row shows zero-based
                // strings instead of the row's "--" placeholder. Every string below is therefore
                // non-null.
                if (rank != null) {
                    // read rank.combo
                    rankCombo = rank.getCombo();
                    // read rank.rate
                    rankRate = rank.getRate();
                    // read rank.weekRanking
                    rankWeekRanking = rank.getWeekRanking();
                    // read rank.count
                    rankCount = rank.getCount();
                    // read rank.bonusCount
                    rankBonusCount = rank.getBonusCount();
                    // read rank.monthRanking
                    rankMonthRanking = rank.getMonthRanking();
                }


                // read (rank.combo) + ("")
                rankComboJavaLangString = (rankCombo) + ("");
                // read cn.pririrex.www.utils.Common.doubleToPercent(rank.rate)
                rankRateCnVipcWwwUtilsCommonDoubleToPercentRankRate = Common.doubleToPercent(rankRate);
                // read String.valueOf(rank.weekRanking)
                rankWeekRankingjavaLangIntegertoStringRank = String.valueOf(rankWeekRanking);
                // read (rank.count) + ("中")
                rankCountJavaLangString = (rankCount) + ("中");
                // read String.valueOf(rank.monthRanking)
                rankMonthRankingJavaLangIntegertoStringRank = String.valueOf(rankMonthRanking);
                // read ((rank.count) + ("中")) + (rank.bonusCount)
                rankCountBonusJavaLangStringRankBonusCountJavaLangString = (rankCountJavaLangString) + (rankBonusCount);

        }
        // The captions are written only on a full rebind, which means at construction or after
        // invalidateAll, never on setRank alone.
        if ((dirtyFlags & 0x2L) != 0) {

                // header row with fixed captions
                this.mboundView0.setText1("本周排名");
                this.mboundView0.setText1Red(false);
                this.mboundView0.setText2("本月排名");
                this.mboundView0.setText3("周命中率");
                this.mboundView0.setText4("周战绩");
                this.mboundView0.setText5("连红");
                this.mboundView0.setTextRed(false);
                // The data row's red flags are also set only on a full rebind, which relies on
                // invalidateAll running before the first rank arrives.
                this.mboundView02.setText1Red(true);
                this.mboundView02.setTextRed(true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.mboundView02.setText1(rankWeekRankingjavaLangIntegertoStringRank);
                this.mboundView02.setText2(rankMonthRankingJavaLangIntegertoStringRank);
                this.mboundView02.setText3(rankRateCnVipcWwwUtilsCommonDoubleToPercentRankRate);
                // The count, the "中" suffix and the bonus count are joined directly, so a count of
                // 5 with a bonus count of 3 gives "5中3".
                this.mboundView02.setText4(rankCountBonusJavaLangStringRankBonusCountJavaLangString);
                this.mboundView02.setText5(rankComboJavaLangString);
        }
        // Runs the child passes at once, so the values just pushed into the rows reach their views
        // in this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Inflates through DataBindingUtil with the default binding component, and attaches to the
     * parent only if attachToRoot is true.
     */
    public static CircleSheetSportRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CircleSheetSportRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CircleSheetSportRankBinding)DataBindingUtil.<CircleSheetSportRankBinding>inflate(inflater, R.layout.circle_sheet_sport_rank, root, attachToRoot, bindingComponent);
    }
    public static CircleSheetSportRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CircleSheetSportRankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added to one.
        return bind(inflater.inflate(R.layout.circle_sheet_sport_rank, null, false), bindingComponent);
    }
    public static CircleSheetSportRankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CircleSheetSportRankBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; a view from any other layout is
        // rejected before the binding is built.
        if (!"layout/circle_sheet_sport_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleSheetSportRankBinding(bindingComponent, view);
    }
}
