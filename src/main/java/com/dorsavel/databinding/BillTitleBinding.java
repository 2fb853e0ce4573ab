/*
 * Binds a CurrentMonthBill to the three text views of the view_bill_title layout. The constructor
 * maps the inflated views and calls invalidateAll, so the first pass runs even before a model is
 * set. setModel stores the model, marks bit 0x1 dirty and requests a rebind. executeBindings takes
 * and clears the dirty bits under the lock, reads total, paid and left from the model, and writes
 * each to its view; a null model gives all three views null text.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.CurrentMonthBill;

public class BillTitleBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables are null: the layout has no included layouts and no views looked up by id, so
     * every view is found by mapBindings through its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    public final LinearLayout root;
    public final KuaixinTextView paid;
    public final KuaixinTextView left;
    public final KuaixinTextView total;
    // variables
    private CurrentMonthBill model;

    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full rebind was requested; the -1 start
     * value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BillTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a 4-slot array where slot 0 is the root layout and slots 1 to 3 are
        // the tagged text views; the casts fail if the layout's view types differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.paid = (KuaixinTextView) bindings[1];
        // The tags used to locate the views are cleared once the views are mapped.
        this.paid.setTag(null);
        this.left = (KuaixinTextView) bindings[2];
        this.left.setTag(null);
        this.total = (KuaixinTextView) bindings[3];
        this.total.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static BillTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BillTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (BillTitleBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_bill_title, root, attachToRoot, bindingComponent);
    }

    public static BillTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other view, including one with
        // no tag, throws.
        if (!"layout/view_bill_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BillTitleBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default : return false;
        }
    }

    public void setModel(CurrentMonthBill model) {

        this.model = model;
        // The flag update holds the same lock that executeBindings uses to read and clear the
        // flags, so a set that lands after that read keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence modelTotal = null;
        java.lang.CharSequence modelPaid = null;
        java.lang.CharSequence modelLeft = null;

        CurrentMonthBill model = this.model;

        // 0x3 matches a model change (0x1) or a full rebind (0x2); for example, after setModel the
        // flags are 0x1, and 0x1 & 0x3 = 0x1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.total
                    modelTotal = model.getTotal();
                    // read model.paid
                    modelPaid = model.getPaid();
                    // read model.left
                    modelLeft = model.getLeft();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // The three views are always written together under the same mask; with a null
                // model each receives null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.paid, modelPaid);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.left, modelLeft);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.total, modelTotal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a setModel or invalidateAll call has not yet been applied by
            // executeBindings.
            return dirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, which drops a pending 0x1; 0x2 alone still
            // passes the 0x3 mask, so the model is read anyway.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
