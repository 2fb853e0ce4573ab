/*
 * Binds one monthly-bill child row from a MonthBillDetail. Its date, loanNo, paid phase and span
 * amount go to four text views, and its isPaid and isLast flags set the visibility of two marker
 * images. setMonthBill sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings reads the
 * model once when either bit is set, then pushes every value in one batch. The base class is given
 * no observable fields, so the row refreshes only through the setter or invalidateAll.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.MonthBillDetail;

public class ViewItemMonthBillChildBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private MonthBillDetail monthBill;
    private final FrameLayout container;
    public final KuaixinTextView dateView;
    private final KuaixinTextView toPayAmpView;
    private final KuaixinTextView paidMarkerDate;
    private final KuaixinTextView unPaidAmountView;
    private final ImageView lastMarker;
    private final ImageView paidMarker;
    /**
     * Starts at -1 until invalidateAll in the constructor sets it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemMonthBillChildBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root FrameLayout, which keeps its tag, and the rest are the text
        // views and markers at the positions cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        paidMarkerDate = (KuaixinTextView) bindings[1];
        paidMarkerDate.setTag(null);
        // toPayAmpView receives monthBill.loanNo in executeBindings, and unPaidAmountView receives
        // the span amount.
        toPayAmpView = (KuaixinTextView) bindings[3];
        toPayAmpView.setTag(null);
        unPaidAmountView = (KuaixinTextView) bindings[4];
        unPaidAmountView.setTag(null);
        lastMarker = (ImageView) bindings[5];
        lastMarker.setTag(null);
        paidMarker = (ImageView) bindings[6];
        paidMarker.setTag(null);
        this.dateView = (KuaixinTextView) bindings[2];
        dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setMonthBill(MonthBillDetail monthBill) {
        this.monthBill = monthBill;
        synchronized(this) {
            // 0x1 passes the 0x3 mask, so every view in the row is refreshed; with a single
            // variable there is no finer split.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter racing this pass schedules a new pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String monthBillDate = null;
        String monthBillLoanNo = null;
        boolean monthBillIsPaid = false;
        int monthBillIsPaidViewVISIBLEViewGONE = 0;
        com.dorsavel.mvvm.model.MonthBillDetail monthBill = this.monthBill;
        boolean monthBillIsLast = false;
        String monthBillPaidPhase = null;
        int monthBillIsLastViewGONEViewVISIBLE = 0;
        CharSequence monthBillSpanAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no bill, isPaid and isLast stay false: the paid marker is hidden, the last
            // marker is shown and the texts are set to null.
            if (monthBill != null) {
                // read monthBill.date
                monthBillDate = monthBill.getDate();
                // read monthBill.loanNo
                monthBillLoanNo = monthBill.loanNo;
                // read monthBill.isPaid
                monthBillIsPaid = monthBill.isPaid;
                // read monthBill.paidPhase
                monthBillPaidPhase = monthBill.getPaidPhase();
                // read monthBill.isLast
                monthBillIsLast = monthBill.isLast;
                // Held as a CharSequence rather than a String, so it reaches setText without a
                // toString conversion.
                monthBillSpanAmount = monthBill.getSpanAmount();

            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These branch bits are recorded only in the local copy; the field was already
                // cleared above.
                dirtyFlags |= monthBillIsPaid ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= monthBillIsLast ? 0x20L : 0x10L;
            }
// read monthBill.isPaid ? View.VISIBLE : View.GONE

            monthBillIsPaidViewVISIBLEViewGONE = monthBillIsPaid ? android.view.View.VISIBLE : android.view.View.GONE;
// read monthBill.isLast ? View.GONE : View.VISIBLE

            monthBillIsLastViewGONEViewVISIBLE = monthBillIsLast ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.paidMarkerDate, monthBillPaidPhase);
            TextViewBindingAdapter.setText(this.toPayAmpView, monthBillLoanNo);
            TextViewBindingAdapter.setText(this.unPaidAmountView, monthBillSpanAmount);
            // The flags work in opposite directions: isLast true hides lastMarker, while isPaid
            // true shows paidMarker.
            this.lastMarker.setVisibility(monthBillIsLastViewGONEViewVISIBLE);
            this.paidMarker.setVisibility(monthBillIsPaidViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.dateView, monthBillDate);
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
            // 0x2 alone passes the 0x3 mask, forcing a full refresh even when no bill is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public static ViewItemMonthBillChildBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewItemMonthBillChildBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.view_item_month_bill_child, root, attachToRoot,
                bindingComponent);
    }
    public static ViewItemMonthBillChildBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from view_item_month_bill_child, including a view
        // with a null tag.
        if (!"layout/view_item_month_bill_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new ViewItemMonthBillChildBinding(bindingComponent, view);
    }
}
