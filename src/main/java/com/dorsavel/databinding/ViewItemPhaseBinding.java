/*
 * Binds one period-option button from a PeriodProdInfo. ppValue becomes the button text, and
 * isSelect chooses between a solid or hollow orange background and white or orange text.
 * setPeriodProdInfo sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings reads the model
 * once either bit is set and then applies color, background and text together. The button is the
 * whole layout, so it is both the root and the only bound view.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.PeriodProdInfo;

public class ViewItemPhaseBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private PeriodProdInfo periodProdInfo;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final KuaixinButton button;

    public ViewItemPhaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the button is the layout root, and its tag is handled by setRootTag.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        button = (KuaixinButton) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public void setPeriodProdInfo(PeriodProdInfo periodProdInfo) {
        this.periodProdInfo = periodProdInfo;
        synchronized(this) {
            // 0x1 passes the 0x3 mask, so color, background and text are all reapplied.
            dirtyFlags |= 0x1L;
        }
        // BR id
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given no observable fields, so changes made to the model after it is
        // set redraw nothing until the setter or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a concurrent setter's bit is kept for a later
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.model.PeriodProdInfo periodProdInfo = this.periodProdInfo;
        boolean periodProdInfoIsSelect = false;
        String periodProdInfoPpValue = null;
        android.graphics.drawable.Drawable periodProdInfoIsSelectButtonAndroidDrawableShapeButtonSolidOrangeButtonAndroidDrawableShapeButtonHollowOrange = null;
        int periodProdInfoIsSelectButtonAndroidColorWhiteButtonAndroidColorOrangeText = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null info leaves isSelect false, which gives the unselected look.
            if (periodProdInfo != null) {
                // read periodProdInfo.isSelect
                periodProdInfoIsSelect = periodProdInfo.isSelect;
                // read periodProdInfo.ppValue
                periodProdInfoPpValue = periodProdInfo.ppValue;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // These branch bits are recorded only in the local copy of the flags.
                dirtyFlags |= periodProdInfoIsSelect ? 0x8L : 0x4L;
            }
                        if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= periodProdInfoIsSelect ? 0x20L : 0x10L;
            }
// read periodProdInfo.isSelect ? @drawable/shape_button_solid_orange : @drawable/shape_button_hollow_orange

            periodProdInfoIsSelectButtonAndroidDrawableShapeButtonSolidOrangeButtonAndroidDrawableShapeButtonHollowOrange = periodProdInfoIsSelect ? android.databinding.DynamicUtil.getDrawableFromResource(button, R.drawable.shape_button_solid_orange) : android.databinding.DynamicUtil.getDrawableFromResource(button, R.drawable.shape_button_hollow_orange);
// read periodProdInfo.isSelect ? @color/white : @color/orange_text

            periodProdInfoIsSelectButtonAndroidColorWhiteButtonAndroidColorOrangeText = periodProdInfoIsSelect ? android.databinding.DynamicUtil.getColorFromResource(button, R.color.white) : android.databinding.DynamicUtil.getColorFromResource(button, R.color.orange_text);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setTextColor(periodProdInfoIsSelectButtonAndroidColorWhiteButtonAndroidColorOrangeText);
            ViewBindingAdapter.setBackground(this.button, periodProdInfoIsSelectButtonAndroidDrawableShapeButtonSolidOrangeButtonAndroidDrawableShapeButtonHollowOrange);
            // String concatenation turns a null ppValue into the text null, so setText never
            // receives a null CharSequence here.
            TextViewBindingAdapter.setText(this.button, "" + periodProdInfoPpValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone passes the 0x3 mask and forces the full refresh.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public static ViewItemPhaseBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewItemPhaseBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_item_phase, root, attachToRoot,
                bindingComponent);
    }
    public static ViewItemPhaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the view_item_phase tag, including one with no tag, makes bind throw.
        if (!"layout/view_item_phase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new ViewItemPhaseBinding(bindingComponent, view);
    }
}
