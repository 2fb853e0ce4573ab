/*
 * Binds one month group of a bill list, made of a title text and a nested list view.
 * setMonthBill() and setBillAdapter() each store a variable and mark their own dirty bit, and
 * requestRebind() schedules executeBindings(). That method copies the flags under the lock and
 * updates only the views whose masks match the copy. Because the title and the adapter use
 * separate masks, setting one variable leaves the other view untouched.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.listview.KuaixinExpandedListView;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.bill.adapter.BillDetailItemAdapter;
import com.dorsavel.mvvm.model.MonthBill;

public class ParentListItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final KuaixinExpandedListView billListView;
    public final KuaixinTextView monthTitle;
    // variables
    private MonthBill mMonthBill;
    private BillDetailItemAdapter mBillAdapter;

    public ParentListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, all found by layout tag because viewsWithIds is null: 0 is the root layout,
        // 1 the month title and 2 the bill list view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.billListView = (KuaixinExpandedListView) bindings[2];
        // Clears the mapping tag so the view's tag is free after setup.
        this.billListView.setTag(null);
        this.monthTitle = (KuaixinTextView) bindings[1];
        this.monthTitle.setTag(null);
        setRootTag(root);
        // Overrides the -1 set by the field initializer before the first pass.
        invalidateAll();
    }

    // bit 0: adapter, bit 1: month bill, bit 2: everything
    private long mDirtyFlags = -1L;

    


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
	}

    public static ParentListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ParentListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ParentListItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_parent_list_item, root, attachToRoot, bindingComponent);
    }
    public static ParentListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other tag, including null,
        // throws.
        if (!"layout/view_parent_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParentListItemBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 2, which both masks in executeBindings() include, so the first pass binds the title
            // and the adapter.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, 
        Object object,
        int fieldId) {
        // Always false: super was given zero tracked fields, so no field change can arrive.
        return false;
	}

    /**
     * Stores the bill without the lock, marks bit 1, notifies property callbacks and schedules a
     * rebind. A null bill is accepted and binds the title to null text.
     */
    public void setMonthBill(com.dorsavel.mvvm.model.MonthBill MonthBill) {
        this.mMonthBill = MonthBill;
        synchronized(this) {
            // Bit 1 is checked by mask 0x6 in executeBindings(). That mask refreshes only the title.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Follows the same sequence for the adapter. A null adapter is passed straight to setAdapter
     * on the next pass.
     */
    public void setBillAdapter(com.dorsavel.mvvm.bill.adapter.BillDetailItemAdapter BillAdapter) {
        this.mBillAdapter = BillAdapter;
        synchronized(this) {
            // Bit 0 is checked by mask 0x5 in executeBindings(). That mask refreshes only the list adapter.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under one lock, so a setter that runs during the pass
            // sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String monthBillMonth = null;
        BillDetailItemAdapter BillAdapter = mBillAdapter;
        MonthBill MonthBill = mMonthBill;


        if ((dirtyFlags & 0x6L) != 0) {

                // A null bill gives a null month, and that null is still applied to the title.
                if (MonthBill != null) {
                    // read MonthBill.month
                    monthBillMonth = MonthBill.month;
                }


        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // This runs for bit 0 or bit 2. For example, a copy of 1 (adapter only) gives 1 & 0x5
            // = 1 here and 1 & 0x6 = 0 below, so the title keeps its text.
            this.billListView.setAdapter(BillAdapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The month field is applied as read, with no formatting.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthTitle, monthBillMonth);
        }
    }
}
