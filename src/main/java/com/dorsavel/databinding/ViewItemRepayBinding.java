/*
 * Binds one repayment row from a NamedAmount: its name and amount text fill two text views, and
 * its selected flag decides whether a status icon shows. The class has no inflate method; a
 * binding is made with bind on a view already inflated from view_item_repay. invalidateAll sets
 * bit 0x2, and executeBindings applies all values whenever a bit under the 0x3 mask is set.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.NamedAmount;

public class ViewItemRepayBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private NamedAmount repayItem;
    private final LinearLayout root;
    private final KuaixinTextView primaryView;
    private final KuaixinTextView secondaryView;
    private final ImageView statusIcon;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemRepayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 the root layout, 1 the primary text, 2 the secondary text, 3 the status
        // icon.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.primaryView = (KuaixinTextView) bindings[1];
        primaryView.setTag(null);
        this.secondaryView = (KuaixinTextView) bindings[2];
        secondaryView.setTag(null);
        this.statusIcon = (ImageView) bindings[3];
        statusIcon.setTag(null);
        // root here is the constructor's View parameter, which shadows the field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set during this pass triggers another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.model.NamedAmount repayItem = this.repayItem;
        boolean repayItemSelected = false;
        String repayItemName = null;
        String repayItemAmountText = null;
        int repayItemSelectedViewGONEViewVISIBLE = 0;

                if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves selected false, so the status icon shows and both texts are set
            // to null.
            if (repayItem != null) {
                // read repayItem.selected
                repayItemSelected = repayItem.selected;
                // read repayItem.name
                repayItemName = repayItem.getName();
                // read repayItem.amountText
                repayItemAmountText = repayItem.getAmountText();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These branch bits are recorded only in the local copy.
                dirtyFlags |= repayItemSelected ? 0x8L : 0x4L;
            }
// read repayItem.selected ? View.GONE : View.VISIBLE

            repayItemSelectedViewGONEViewVISIBLE = repayItemSelected ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.primaryView, repayItemName);
            TextViewBindingAdapter.setText(this.secondaryView, repayItemAmountText);
            // A selected item hides the status icon; an unselected one shows it.
            this.statusIcon.setVisibility(repayItemSelectedViewGONEViewVISIBLE);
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
            // 0x2 passes the 0x3 mask and forces a full refresh.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public static ViewItemRepayBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from view_item_repay, or one with no tag, makes bind throw.
        if (!"layout/view_item_repay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new ViewItemRepayBinding(bindingComponent, view);
    }
}
