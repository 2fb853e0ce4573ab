/*
 * Fills a bill row with a BillPhase's month and its amount converted to text. The constructor
 * finds the three views, clears their lookup tags and calls invalidateAll(), which marks a full
 * rebind and schedules it. executeBindings() then copies and clears dirtyFlags under the lock,
 * reads the phase once and writes both texts whenever mask 0x3 is hit. Marking and binding can
 * happen on different threads, so every access to dirtyFlags is synchronized on the binding.
 */
package com.dorsavel.databinding;

import android.view.View;

/**
 * Shows a BillPhase's month and amount. Bit 0x2 is the full-rebind bit from invalidateAll(), and mask 0x3 also
 * covers bit 0x1.
 */
public class BillItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.dorsavel.core.view.textview.KuaixinTextView amountText;
    public final com.dorsavel.core.view.textview.KuaixinTextView monthText;
    private final android.widget.LinearLayout rootLayout;
    private com.dorsavel.mvvm.model.BillPhase billPhase;
    /**
     * -1 sets every bit until the constructor's invalidateAll() replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public BillItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for three slots: slot 0 holds the root layout, slot 1 the month text and slot 2 the
        // amount text, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.amountText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[2];
        // mapBindings locates bound views through their tags, so once the view is held in a field
        // its tag is cleared.
        this.amountText.setTag(null);
        this.monthText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[1];
        this.monthText.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public static BillItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from the matching layout carries this tag, so any other view,
        // including one with no tag, throws instead of being bound.
        if (!"layout/view_item_list_bill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BillItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared under the lock, so a bit set while the views are
        // being written triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String billPhaseMonth = null;
        java.lang.String billAmountJavaLangStringBillPhaseAmount = null;
        // Starts at 0.0, so when billPhase is null the amount text becomes "" + 0.0 = "0.0" while
        // the month text is set to null.
        double billPhaseAmount = 0.0;
        com.dorsavel.mvvm.model.BillPhase billPhase = this.billPhase;

        if ((dirtyFlags & 0x3L) != 0) {


            if (billPhase != null) {
                // read billPhase.month
                billPhaseMonth = billPhase.month;
                // read billPhase.amount
                billPhaseAmount = billPhase.amount;
            }
            // read ("" + billPhase.amount)
            billAmountJavaLangStringBillPhaseAmount = "" + billPhaseAmount;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, billAmountJavaLangStringBillPhaseAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, billPhaseMonth);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means a rebind was marked and has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
