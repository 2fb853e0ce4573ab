/*
 * Shows one monthly bill entry: loan number, phase, remaining amount, date, days left, and an
 * overdue row with its amount that appears only for an overdue bill. setBillDetail() stores the
 * detail, sets bit 0x1 and requests a rebind. executeBindings() takes and clears the flags and, if
 * either bit in mask 0x3 is set, reads every value from the detail and writes all seven view
 * properties together. With only one group, any change redraws the whole row.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.MonthBillDetail;

/**
 * Binds one MonthBillDetail onto the view_item_current_month_bill views. Dirty bits: 0x1 is the
 * bill detail and 0x2 is the full rebind set by invalidateAll(). Mask 0x3 covers both.
 */
public class CurrentMonthBillItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final KuaixinTextView overdueAmountText;
    private final LinearLayout container;
    private final KuaixinTextView loanNoText;
    private final LinearLayout overdueRow;
    private final KuaixinTextView phaseText;
    private final KuaixinTextView leftAmountText;
    private final KuaixinTextView dateText;
    private final KuaixinTextView leftDaysText;
    private MonthBillDetail billDetail;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps eight views, each at a fixed index, with the root container at 0. The seven children
     * have their tags cleared, and overdueAmountText comes from index 4 even though it is assigned
     * last.
     */
    public CurrentMonthBillItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.loanNoText = (KuaixinTextView) bindings[1];
        this.loanNoText.setTag(null);
        this.overdueRow = (LinearLayout) bindings[2];
        this.overdueRow.setTag(null);
        this.phaseText = (KuaixinTextView) bindings[3];
        this.phaseText.setTag(null);
        this.leftAmountText = (KuaixinTextView) bindings[5];
        this.leftAmountText.setTag(null);
        this.dateText = (KuaixinTextView) bindings[6];
        this.dateText.setTag(null);
        this.leftDaysText = (KuaixinTextView) bindings[7];
        this.leftDaysText.setTag(null);
        this.overdueAmountText = (KuaixinTextView) bindings[4];
        this.overdueAmountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses DataBindingUtil's default component through the four-argument overload.
     */
    public static CurrentMonthBillItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CurrentMonthBillItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CurrentMonthBillItemBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.view_item_current_month_bill, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws if the view's tag is not this layout's marker string, so a view from another layout
     * is not wrapped.
     */
    public static CurrentMonthBillItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_item_current_month_bill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CurrentMonthBillItemBinding(bindingComponent, view);
    }

    /**
     * Bit 0x1 lies inside mask 0x3, so every call redraws the whole row. Changes made later to the
     * same detail object show only after this setter or invalidateAll() runs again, because
     * onFieldChange observes nothing.
     */
    public void setBillDetail(MonthBillDetail billDetail) {
        this.billDetail = billDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * No field is observed, so every field change is reported as needing no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Worked case: construction leaves the flags at 0x2. If setBillDetail runs before the first
     * pass, the flags become 0x3, and a single pass still draws the row from that detail.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the same lock the setters use, so a setter
        // racing with this pass keeps its bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence billDetailOverdueAmount = null;
        int billDetailIsOverdueRowVISIBLERowGONE1 = 0;
        java.lang.String billDetailPhase = null;
        java.lang.String billDetailDate = null;
        java.lang.String billDetailLeftDays = null;
        // Read once so every value in this pass comes from the same detail object.
        MonthBillDetail billDetail = this.billDetail;
        java.lang.CharSequence billDetailLeft = null;
        java.lang.String billDetailLoanNo = null;
        boolean billDetailIsOverdue = false;


        if ((dirtyFlags & 0x3L) != 0) {

            // With a null detail the defaults remain: null texts, and isOverdue false, which hides
            // the overdue row.
            if (billDetail != null) {
                // read billDetail.overdueAmount
                billDetailOverdueAmount = billDetail.getOverdueAmount();
                // read billDetail.leftDays
                billDetailLeftDays = billDetail.getLeftDays();
                // read billDetail.isOverdue
                billDetailIsOverdue = billDetail.isOverdue();
                // read billDetail.date
                billDetailDate = billDetail.getDate();
                // read billDetail.phase
                billDetailPhase = billDetail.getPhase();
                // read billDetail.loanNo
                billDetailLoanNo = billDetail.loanNo;
                // read billDetail.left
                billDetailLeft = billDetail.getLeft();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (billDetailIsOverdue) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read billDetail.isOverdue ? View.VISIBLE : View.GONE
            billDetailIsOverdueRowVISIBLERowGONE1 = ((billDetailIsOverdue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanNoText, billDetailLoanNo);
            // GONE rather than INVISIBLE, so a bill that is not overdue leaves no empty space
            // where the overdue row would be.
            this.overdueRow.setVisibility(billDetailIsOverdueRowVISIBLERowGONE1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phaseText, billDetailPhase);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftAmountText, billDetailLeft);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, billDetailDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftDaysText, billDetailLeftDays);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overdueAmountText, billDetailOverdueAmount);
        }
    }

    /**
     * True while any dirty bit is set, meaning a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2, which mask 0x3 matches, forcing a full redraw on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
