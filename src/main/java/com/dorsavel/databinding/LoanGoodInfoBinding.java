/*
 * Shows four label/value rows of a LoanGood (product type, brand, marques and amount), each a
 * TextTextRightComposite set through TextTextRightBinder. Two update paths share mDirtyFlags. Bit
 * 0x2, set by invalidateAll and present in the all-ones start value, writes the fixed left labels
 * and right flags. Bit 0x1, from setLoanGood, rewrites only the four right-hand values.
 * executeBindings takes and clears the flags under the lock, reads the model once, then applies
 * the label block before the value block.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.mvvm.model.LoanGood;

public class LoanGoodInfoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; every mapped view comes from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    private final com.dorsavel.core.view.composite.TextTextRightComposite amountView;
    private final com.dorsavel.core.view.composite.TextTextRightComposite brandView;
    private final android.widget.LinearLayout rootLayout;
    private final com.dorsavel.core.view.composite.TextTextRightComposite marquesView;
    private final com.dorsavel.core.view.composite.TextTextRightComposite productTypeView;
    // variables
    private LoanGood mLoanGood;

    public LoanGoodInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, so onFieldChange(int, Object, int) has no cases to dispatch.
        super(bindingComponent, root, 0);
        // The 5 slots are: 0 the root, 1 product type, 2 brand, 3 marques and 4 amount.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.amountView = (com.dorsavel.core.view.composite.TextTextRightComposite) bindings[4];
        this.amountView.setTag(null);
        this.brandView = (com.dorsavel.core.view.composite.TextTextRightComposite) bindings[2];
        this.brandView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.marquesView = (com.dorsavel.core.view.composite.TextTextRightComposite) bindings[3];
        this.marquesView.setTag(null);
        this.productTypeView = (com.dorsavel.core.view.composite.TextTextRightComposite) bindings[1];
        this.productTypeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that writes the fixed labels and right flags in executeBindings(). These
                // are set on the first bind and on each invalidateAll, never by setLoanGood alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Sets only 0x1, so the labels stay as they were and only the values change. A null model
     * blanks all four values. Later edits to the same object are not observed and need another
     * setLoanGood or invalidateAll.
     */
    public void setLoanGood(LoanGood LoanGood) {
        this.mLoanGood = LoanGood;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public static LoanGoodInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static LoanGoodInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanGoodInfoBinding)DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.loan_good_info, root, attachToRoot, bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static LoanGoodInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/loan_good_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanGoodInfoBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter call during the pass queues
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loanGoodPrice = null;
        LoanGood loanGood = this.mLoanGood;
        java.lang.String loanGoodBrand = null;
        java.lang.String loanGoodMarques = null;
        java.lang.String loanGoodGoodsType = null;

        // Mask 3 covers both bits, so the values are reread on a full refresh as well as on a new
        // model.
        if ((dirtyFlags & 3) != 0) {


                if (loanGood != null) {
                    // read loanGood.brand
                    loanGoodBrand = loanGood.brand;
                    // read loanGood.price
                    loanGoodPrice = loanGood.price;
                    // read loanGood.marques
                    loanGoodMarques = loanGood.marques;
                    // read loanGood.goodsType
                    loanGoodGoodsType = loanGood.goodsType;
                }
        }
        // Example: right after construction the flags are all ones, so both blocks run. A later
        // setLoanGood leaves only 0x1, and 0x1 & 2 is zero, so only the right texts change. Each
        // label string is read through that view's own Resources.
        if ((dirtyFlags & 2) != 0) {
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setLeftText(this.productTypeView, this.productTypeView.getResources().getString(R.string.product_type));
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setRightFlag(this.productTypeView, true);
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setLeftText(this.brandView, this.brandView.getResources().getString(R.string.product_brand));
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setRightFlag(this.brandView, true);
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setLeftText(this.marquesView, this.marquesView.getResources().getString(R.string.product_marques));
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setRightFlag(this.marquesView, true);
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setLeftText(this.amountView, this.amountView.getResources().getString(R.string.product_amount));
            // amountView alone gets false for its right flag; the other three rows get true.
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setRightFlag(this.amountView, false);
        }
        // Each value is passed even when null, so a null model or field clears that row's right
        // text.
        if ((dirtyFlags & 3) != 0) {
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setRightText(this.productTypeView, loanGoodGoodsType);
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setRightText(this.brandView, loanGoodBrand);
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setRightText(this.marquesView, loanGoodMarques);
            com.dorsavel.core.view.composite.adapter.TextTextRightBinder.setRightText(this.amountView, loanGoodPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loanGood
        flag 1 (0x2L): null
    flag mapping end*/
}
