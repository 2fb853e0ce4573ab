/*
 * Shows a loan summary made of four label/value rows, a list backed by a LoanGoodAdapter and a
 * loan button that forwards clicks to a ProductLoanInfoPresenter. Each setter stores its value,
 * ORs one dirty bit into mDirtyFlags and requests a rebind. executeBindings() takes and clears the
 * flags and updates each group whose mask (9, 10, 12 or 8) shares a bit. Bit 8 is set only by
 * invalidateAll(), which the constructor calls, and it is in every mask, so the first pass binds
 * every view.
 */
package com.dorsavel.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.TextTextRightComposite;
import com.dorsavel.core.view.composite.adapter.TextTextRightBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.LoanDisplayInfo;
import com.dorsavel.mvvm.productloan.adapter.LoanGoodAdapter;
import com.dorsavel.mvvm.productloan.attachment.ProductLoanInfoPresenter;

/**
 * Row values come from LoanDisplayInfo getters: amountRow gets getLoanAmount, firstAmountRow
 * getDownPay, repaymentRow getMthRepayAmt and totalRow getInstallNum. The first three have their
 * right flag set to true and totalRow to false.
 */
public class ViewProductLoanInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so none of the seven views is located by id; all of them come from their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final KuaixinButton loanButton;
    public final ListView listView;
    private final TextTextRightComposite amountRow;
    private final TextTextRightComposite firstAmountRow;
    private final TextTextRightComposite repaymentRow;
    private final TextTextRightComposite totalRow;
    private ProductLoanInfoPresenter mPresenter;
    public final ScrollView scrollView;
    private LoanGoodAdapter mAdapter;
    private LoanDisplayInfo mViewModel;
    // Dirty bits: 1 presenter, 2 adapter, 4 view model, 8 fixed texts
    private long mDirtyFlags;
    /**
     * One listener per binding, created on the first pass with a presenter and re-pointed after
     * that.
     */
    private LoanClickListener mClickListener;

    /**
     * Forwards loanButton clicks to onNextClick. setPresenter returns null for a null presenter
     * and itself otherwise, so its result can go straight to setOnClickListener.
     */
    public static class LoanClickListener implements View.OnClickListener {
        private ProductLoanInfoPresenter mPresenter;

        public LoanClickListener setPresenter(ProductLoanInfoPresenter value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mPresenter.onNextClick(arg0);
        }
    }

    public ViewProductLoanInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The constructor calls invalidateAll() afterwards, which replaces this -1 with 8; every
        // mask includes 8, so the first pass binds everything.
        this.mDirtyFlags = -1;
        // Collects 7 views into slots 0 to 6. The casts below assume that slot layout.
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.loanButton = (KuaixinButton) bindings[6];
        this.loanButton.setTag(null);
        this.listView = (ListView) bindings[1];
        this.listView.setTag(null);
        this.amountRow = (TextTextRightComposite) bindings[2];
        this.amountRow.setTag(null);
        this.firstAmountRow = (TextTextRightComposite) bindings[3];
        this.firstAmountRow.setTag(null);
        this.repaymentRow = (TextTextRightComposite) bindings[4];
        this.repaymentRow.setTag(null);
        this.totalRow = (TextTextRightComposite) bindings[5];
        this.totalRow.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        setRootTag(view);
        invalidateAll();
    }

    public static ViewProductLoanInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewProductLoanInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewProductLoanInfoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_product_loan_info, root, attachToRoot, bindingComponent);
    }

    public static ViewProductLoanInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_product_loan_info_0".equals(view.getTag())) {
            return new ViewProductLoanInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Bit 4 is only in mask 12, so a new LoanDisplayInfo refreshes the four values but not the
     * labels, the list or the button.
     */
    public void setLoanDisplayInfo(LoanDisplayInfo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 2 is only in mask 10, so the next pass sets this adapter, possibly null, on listView.
     */
    public void setListAdapter(LoanGoodAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 1 is only in mask 9, which reattaches the loan button's listener.
     */
    public void setPresenter(ProductLoanInfoPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Always false. Changes inside LoanDisplayInfo show only after setLoanDisplayInfo or invalidateAll.
     */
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
        String mthRepayAmt = null;
        String downPay = null;
        String loanAmount = null;
        LoanClickListener loanClickListener = null;
        String installNum = null;
        // Copies and clears the flags in one locked step, so a setter running during the pass
        // triggers a later pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductLoanInfoPresenter presenter = this.mPresenter;
        LoanGoodAdapter listAdapter = this.mAdapter;
        LoanDisplayInfo viewModel = this.mViewModel;
        // Example: flags 1 with a non-null presenter gives 9 & 1 = 1, so the cached listener is
        // fetched or created and given the presenter. 12 & 1 and 10 & 1 are 0, so nothing else
        // changes.
        if ((9 & dirtyFlags) != 0 && presenter != null) {
            LoanClickListener presenterOnNextClickAndroidViewViewOnClickListener;
            if (this.mClickListener == null) {
                presenterOnNextClickAndroidViewViewOnClickListener = new LoanClickListener();
                this.mClickListener = presenterOnNextClickAndroidViewViewOnClickListener;
            } else {
                presenterOnNextClickAndroidViewViewOnClickListener = this.mClickListener;
            }
            loanClickListener = presenterOnNextClickAndroidViewViewOnClickListener.setPresenter(presenter);
        }
        // A null view model leaves all four strings null, so the block below clears each row's
        // right text.
        if ((12 & dirtyFlags) != 0 && viewModel != null) {
            mthRepayAmt = viewModel.getMthRepayAmt();
            downPay = viewModel.getDownPay();
            loanAmount = viewModel.getLoanAmount();
            installNum = viewModel.getInstallNum();
        }
        // With a null presenter, loanClickListener stays null and the button's click listener is
        // removed.
        if ((9 & dirtyFlags) != 0) {
            this.loanButton.setOnClickListener(loanClickListener);
        }
        if ((10 & dirtyFlags) != 0) {
            this.listView.setAdapter(listAdapter);
        }
        // Only bit 8 reaches here, so labels and right flags are set on the first pass and after
        // invalidateAll(), never by a setter.
        if ((8 & dirtyFlags) != 0) {
            TextTextRightBinder.setLeftText(this.amountRow, this.amountRow.getResources().getString(R.string.product_loan_amount));
            TextTextRightBinder.setRightFlag(this.amountRow, true);
            TextTextRightBinder.setLeftText(this.firstAmountRow, this.firstAmountRow.getResources().getString(R.string.product_first_amount));
            TextTextRightBinder.setRightFlag(this.firstAmountRow, true);
            TextTextRightBinder.setLeftText(this.repaymentRow, this.repaymentRow.getResources().getString(R.string.product_repayment));
            TextTextRightBinder.setRightFlag(this.repaymentRow, true);
            TextTextRightBinder.setLeftText(this.totalRow, this.totalRow.getResources().getString(R.string.product_total));
            TextTextRightBinder.setRightFlag(this.totalRow, false);
        }
        if ((dirtyFlags & 12) != 0) {
            TextTextRightBinder.setRightText(this.amountRow, loanAmount);
            TextTextRightBinder.setRightText(this.firstAmountRow, downPay);
            TextTextRightBinder.setRightText(this.repaymentRow, mthRepayAmt);
            TextTextRightBinder.setRightText(this.totalRow, installNum);
        }
    }

    /**
     * True from any setter or invalidateAll() call until executeBindings() clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites instead of ORing. 8 is in every mask, so no pending update is lost.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}
