/*
 * Binds the loan detail page to an ApplyInfo record and an FddSignPresenter. The constructor maps
 * ten views and schedules a full rebind. setApplyInfo and setLoanViewModel each mark their own
 * dirty bit and request a rebind. executeBindings then fills six text views and the details
 * layout's visibility from the record. It also wires the apply button's click to the presenter
 * through one reused listener. The dirty bits are touched only inside synchronized(this) blocks.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.loan.presenter.FddSignPresenter;
import com.dorsavel.mvvm.model.ApplyInfo;

public class LoanDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the loaned layout is found by id, in slot 9; every other view is found by its layout
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLatyoutloaned, 9);
    }

    /**
     * Mapped for callers only; executeBindings never writes to it.
     */
    public final LinearLayout loanedLayout;
    private final ScrollView scrollView;
    private final LinearLayout detailsLayout;
    private final KuaixinTextView applyButton;
    public final KuaixinTextView contractNoText;
    public final KuaixinTextView loanDateText;
    public final KuaixinTextView productText;
    public final KuaixinTextView amountText;
    public final KuaixinTextView termText;
    public final KuaixinTextView repayAmountText;

    // reused click listener for the apply button
    private LoanDetailClickListener loanDetailClickListener;

    /**
     * Bit 0x1 marks loanViewModel changed, 0x2 applyInfo changed, and 0x4 a full rebind. The
     * initial -1 holds every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public LoanDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Ten slots cover indexes 0 to 9, and slot 9 is the id-mapped loaned layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        loanedLayout = (LinearLayout) bindings[9];
        // The scroll view is the root and keeps its tag for setRootTag, so unlike the views below
        // its tag is not cleared.
        scrollView = (ScrollView) bindings[0];
        detailsLayout = (LinearLayout) bindings[7];
        // Clearing the binding tag frees each view's tag once mapBindings has located it.
        this.detailsLayout.setTag(null);
        applyButton = (KuaixinTextView) bindings[8];
        this.applyButton.setTag(null);
        contractNoText = (KuaixinTextView) bindings[4];
        this.contractNoText.setTag(null);
        loanDateText = (KuaixinTextView) bindings[6];
        this.loanDateText.setTag(null);
        productText = (KuaixinTextView) bindings[5];
        this.productText.setTag(null);
        amountText = (KuaixinTextView) bindings[1];
        this.amountText.setTag(null);
        termText = (KuaixinTextView) bindings[2];
        this.termText.setTag(null);
        repayAmountText = (KuaixinTextView) bindings[3];
        this.repayAmountText.setTag(null);

        setRootTag(root);
        // Sets the flags to 0x4, which passes both the 0x5 and 0x6 tests. The first pass therefore
        // sets every text, the visibility and the listener.
        invalidateAll();
    }

    public static LoanDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoanDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanDetailBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_loan_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Throws RuntimeException when the view's tag is not this layout's root tag.
     */
    public static LoanDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_page_loan_detail_0".equals(view.getTag())) {
            return new LoanDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private FddSignPresenter loanViewModel;

    /**
     * Sets bit 0x1, so the next pass refreshes only the apply button's listener. A null presenter
     * removes that listener.
     */
    public void setLoanViewModel(FddSignPresenter loanViewModel) {
        this.loanViewModel = loanViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    private ApplyInfo applyInfo;

    /**
     * Sets bit 0x2, so the next pass redraws the texts and the details visibility but leaves the
     * listener alone.
     */
    public void setApplyInfo(ApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int propertyId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a bit set by a setter during this pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FddSignPresenter loanViewModel = this.loanViewModel;
        SpannableString applyInfoGetFormatMthRepayAmt1 = null;
        ApplyInfo applyInfo = this.applyInfo;
        LoanDetailClickListener loanViewModelOpenLoansAppAndroidViewViewOnClickListener = null;
        String applyInfoGetFormatContractNo4 = null;
        String applyInfoGetFormatLoanDate5 = null;
        String applyInfoGetProductContent6 = null;
        SpannableString applyInfoGetFormatAmount2 = null;
        String applyInfoBillTerm3 = null;
        int isLoaned7AndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean isLoaned = false;

        // 0x5 means the presenter changed or a full rebind is pending.
        if ((dirtyFlags & 0x5L) != 0) {


            if (loanViewModel != null) {
                // The single listener is created on first need and retargeted by setValue on later
                // passes.
                loanViewModelOpenLoansAppAndroidViewViewOnClickListener = (loanDetailClickListener == null ? (loanDetailClickListener = new LoanDetailClickListener()) : loanDetailClickListener).setValue(loanViewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



            // A null record leaves every text null and isLoaned false, which hides the details
            // layout.
            if (applyInfo != null) {
                // read applyInfo.formatMthRepayAmt
                applyInfoGetFormatMthRepayAmt1 = applyInfo.getFormatMthRepayAmt();
                // read applyInfo.formatContractNo
                applyInfoGetFormatContractNo4 = applyInfo.getFormatContractNo();
                // read applyInfo.formatLoanDate
                applyInfoGetFormatLoanDate5 = applyInfo.getFormatLoanDate();
                // read applyInfo.getProductContent()
                applyInfoGetProductContent6 = applyInfo.getProductContent();
                // read applyInfo.formatAmount
                applyInfoGetFormatAmount2 = applyInfo.getFormatAmount();
                // read applyInfo.billTerm
                applyInfoBillTerm3 = applyInfo.billTerm;
                // read applyInfo.isRepaying()
                isLoaned = applyInfo.isRepaying();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isLoaned) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read applyInfo.isRepaying() ? View.VISIBLE : View.GONE
            isLoaned7AndroidViewViewVISIBLEAndroidViewViewGONE = isLoaned ? View.VISIBLE : View.GONE;
        }

        // Example: applyInfo.isRepaying() true makes detailsLayout VISIBLE, while false or a null
        // record makes it GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.detailsLayout.setVisibility(isLoaned7AndroidViewViewVISIBLEAndroidViewViewGONE);
            // The library's setText returns early when the new text matches what the view shows,
            // so rebinding the same record leaves these views untouched.
            TextViewBindingAdapter.setText(this.contractNoText, applyInfoGetFormatContractNo4);
            TextViewBindingAdapter.setText(this.loanDateText, applyInfoGetFormatLoanDate5);
            TextViewBindingAdapter.setText(this.productText, applyInfoGetProductContent6);
            TextViewBindingAdapter.setText(this.amountText, applyInfoGetFormatAmount2);
            TextViewBindingAdapter.setText(this.termText, applyInfoBillTerm3);
            TextViewBindingAdapter.setText(this.repayAmountText, applyInfoGetFormatMthRepayAmt1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener here clears the apply button's click handler.
            this.applyButton.setOnClickListener(loanViewModelOpenLoansAppAndroidViewViewOnClickListener);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Returns the last record passed to setApplyInfo, or null before any call.
     */
    public ApplyInfo getApplyInfo() {
        return applyInfo;
    }
    /**
     * Routes clicks on the apply button to the current presenter.
     */
    public static class LoanDetailClickListener implements View.OnClickListener {
        private FddSignPresenter value;

        public LoanDetailClickListener setValue(FddSignPresenter value) {
            this.value = value;
            // Returning null for a null presenter means executeBindings installs no listener, so
            // onClick is not reached with a null value that way.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onFddClick.
            this.value.onFddClick(arg0);
        }
    }
}
