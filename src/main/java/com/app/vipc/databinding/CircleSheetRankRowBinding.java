/*
 * Binds one five-cell table row: a horizontal layout holding five text cells, each filled from its
 * own string and coloured by two flags. Every setter stores its value, sets one bit in a shared
 * dirty mask and asks for a rebind; a later executeBindings pass takes and clears that mask under
 * the object lock, then touches only the cells whose inputs changed. A null string is shown as
 * "--". The first cell's colour follows text1Red, while textRed colours cells two to five
 * together. Static inflate and bind methods build the row from its layout, and bind rejects a view
 * whose tag does not match that layout.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.vipc.R;

public class CircleSheetRankRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id-only views, every view is reached through its binding
        // index alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout mboundView0;
    /**
     * Cell order matters: mboundView1 takes text1 and the text1Red colour, while mboundView2 to
     * mboundView5 take text2 to text5 and share the textRed colour.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    // variables
    private String mText1;
    /**
     * The two flags only pick between two colours; they never change the text.
     */
    private boolean mText1Red;
    private String mText2;
    private String mText3;
    private String mText4;
    private String mText5;
    private boolean mTextRed;

    /**
     * The third argument to the super call is the number of observable fields watched, and it is
     * zero here, which is why onFieldChange has nothing to handle.
     */
    public CircleSheetRankRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 6 is the count of bound views; indices 0 to 5 must match the casts below, or a
        // ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so every cell gets its text and colour even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is the full-rebind bit and is part of every mask in executeBindings, so
                // replacing the mask instead of OR-ing into it loses nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, because this row has no child bindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an unknown id so a caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 63 :
                setText1((String) variable);
                break;
            case 64 :
                // The Boolean cast is unboxed on the call, so passing null for either flag throws
                // a NullPointerException, and any other type throws a ClassCastException.
                setText1Red((Boolean) variable);
                break;
            case 65 :
                setText2((String) variable);
                break;
            case 66 :
                setText3((String) variable);
                break;
            case 67 :
                setText4((String) variable);
                break;
            case 68 :
                setText5((String) variable);
                break;
            case 69 :
                setTextRed((Boolean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter writes its field before it marks its bit. That way, any pass that sees the bit
     * also sees the new value.
     */
    public void setText2(String Text2) {
        this.mText2 = Text2;
        synchronized(this) {
            // Bit ownership: 0x1 text2, 0x2 text3, 0x4 text1, 0x8 text4, 0x10 text1Red, 0x20
            // text5, 0x40 textRed; any new variable needs an unused bit and must be added to the
            // matching masks below.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        // Only schedules a pass; several setters called in a row are applied together in one
        // executeBindings call.
        super.requestRebind();
    }
    public String getText2() {
        return mText2;
    }
    public void setText3(String Text3) {
        this.mText3 = Text3;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public String getText3() {
        return mText3;
    }
    public void setText1(String Text1) {
        this.mText1 = Text1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public String getText1() {
        return mText1;
    }
    public void setText4(String Text4) {
        this.mText4 = Text4;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public String getText4() {
        return mText4;
    }
    public void setText1Red(boolean Text1Red) {
        this.mText1Red = Text1Red;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public boolean getText1Red() {
        return mText1Red;
    }
    public void setText5(String Text5) {
        this.mText5 = Text5;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public String getText5() {
        return mText5;
    }
    public void setTextRed(boolean TextRed) {
        this.mTextRed = TextRed;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public boolean getTextRed() {
        return mTextRed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change can ever mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A setter that runs after this point
            // sets its bit again, and its change is applied in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a value set during this pass may show up
        // now and again on the next pass.
        java.lang.String text2 = mText2;
        java.lang.String text3 = mText3;
        java.lang.String text1 = mText1;
        boolean text2Null = false;
        java.lang.String textViewText22 = null;
        boolean text3Null = false;
        java.lang.String textViewText52 = null;
        boolean text1Null = false;
        boolean text4Null = false;
        java.lang.String text4 = mText4;
        boolean text1Red = mText1Red;
        boolean text5Null = false;
        java.lang.String textViewText32 = null;
        java.lang.String textViewText12 = null;
        int textViewTextColor1 = 0;
        java.lang.String text5 = mText5;
        int textViewTextColor2 = 0;
        boolean textRed = mTextRed;
        java.lang.String textViewText4 = null;

        // Each mask pairs one setter bit with 0x80. For example, 0x81 is true after setText2 or
        // after invalidateAll, and false after setText3 alone.
        if ((dirtyFlags & 0x81L) != 0) {
            if (text2 == null) {
                text2Null = true;
            }

            if ((dirtyFlags & 0x81L) != 0) {
                if (text2Null) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if (text3 == null) {
                text3Null = true;
            }

            if ((dirtyFlags & 0x82L) != 0) {
                if (text3Null) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            if (text1 == null) {
                text1Null = true;
            }

            if ((dirtyFlags & 0x84L) != 0) {
                if (text1Null) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if (text4 == null) {
                text4Null = true;
            }

            if ((dirtyFlags & 0x88L) != 0) {
                if (text4Null) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        if ((dirtyFlags & 0x90L) != 0) {

                // The colour is recomputed only when text1Red changed or a full rebind is pending,
                // so text changes leave the current colour alone.
                if ((dirtyFlags & 0x90L) != 0) {
                    if (text1Red) {
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // red when highlighted, grey otherwise
                textViewTextColor1 = ((text1Red) ? 0xffff5050 : 0xff999999);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            if (text5 == null) {
                text5Null = true;
            }

            if ((dirtyFlags & 0xa0L) != 0) {
                if (text5Null) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                if ((dirtyFlags & 0xc0L) != 0) {
                    if (textRed) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // The same red-or-grey choice is made for the shared colour of cells two to five.
                textViewTextColor2 = ((textRed) ? 0xffff5050 : 0xff999999);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Null becomes the placeholder "--". Any non-null value, including an empty string, is
            // shown as it is.
            textViewText12 = (text1Null) ? "--" : text1;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            textViewText52 = (text5Null) ? "--" : text5;
        }
        if ((dirtyFlags & 0x82L) != 0) {
            textViewText32 = (text3Null) ? "--" : text3;
        }
        if ((dirtyFlags & 0x81L) != 0) {
            textViewText22 = (text2Null) ? "--" : text2;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            textViewText4 = (text4Null) ? "--" : text4;
        }
        // Views are written only for changed inputs. For example, after setText1(null) alone the
        // mask is 0x4, so mboundView1 shows "--" and every other cell and both colours stay as
        // they were.
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, textViewText12);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.mboundView1.setTextColor(textViewTextColor1);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, textViewText22);
        }
        // One change to textRed recolours four cells together; there is no way to colour them
        // separately.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView2.setTextColor(textViewTextColor2);
            this.mboundView3.setTextColor(textViewTextColor2);
            this.mboundView4.setTextColor(textViewTextColor2);
            this.mboundView5.setTextColor(textViewTextColor2);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, textViewText32);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, textViewText4);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, textViewText52);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component; the overload below passes it to DataBindingUtil with
     * this row's layout.
     */
    public static CircleSheetRankRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CircleSheetRankRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CircleSheetRankRowBinding)DataBindingUtil.<CircleSheetRankRowBinding>inflate(inflater, R.layout.circle_sheet_rank_row, root, attachToRoot, bindingComponent);
    }
    public static CircleSheetRankRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CircleSheetRankRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added to one.
        return bind(inflater.inflate(R.layout.circle_sheet_rank_row, null, false), bindingComponent);
    }
    public static CircleSheetRankRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CircleSheetRankRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is the marker the data binding inflater puts on this layout's root. A view from
        // any other layout fails here before any cast is tried.
        if (!"layout/circle_sheet_rank_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CircleSheetRankRowBinding(bindingComponent, view);
    }
}
