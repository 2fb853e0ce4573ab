/*
 * Holds the views of a header layout, a root linear layout and a footer text view, but binds no
 * data, so a pass only clears the dirty flags. The constructor and invalidateAll set flag 1 and
 * request a rebind, and hasPendingBindings reports whether that pass has yet run.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;

public class RepayPlanHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1;
    public final KuaixinTextView textViewFooter;
    private final LinearLayout rootLayout;

    static {
        // The footer is found by its id and kept in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.textViewFooter, 1);
    }

    public RepayPlanHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] views = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        this.textViewFooter = (KuaixinTextView) views[1];
        setRootTag(view);
        invalidateAll();
    }

    public static RepayPlanHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's tag string.
        if (!"layout/view_repay_plan_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RepayPlanHeaderBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id because no observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
