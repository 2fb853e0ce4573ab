/*
 * Binds three variables to the cash-loan apply-detail form: a LoanDetailPresenter that receives
 * submit clicks, a PeriodProdAdapter for the grid, and a PricingModel whose text values fill five
 * views. Each setter sets its own dirty bit (handler 0x1, adapter 0x2, detail model 0x4) and
 * requests a rebind, while invalidateAll sets 0x8. executeBindings takes and clears the bits under
 * the lock and updates only the views whose variable bit or the full-rebind bit is set. It applies
 * the fixed switch and arrow labels only on a full rebind. The seek bar and the two switches are
 * public so the caller can drive them directly.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsavel.R;
import com.dorsavel.core.KuaixinNormalGridView;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.composite.TextSwitchComposite;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.cashloan.adapter.PeriodProdAdapter;
import com.dorsavel.mvvm.cashloan.form.LoanDetailPresenter;
import com.dorsavel.mvvm.model.form.PricingModel;

public class CashLoanApplyDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * Only the seek bar is looked up by id, at slot 10; the other views are found through their
     * binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    public final KuaixinButton submitButton;
    public final TextView amount;
    public final TextSwitchComposite insuranceSwitch;
    private final ScrollView scrollView;
    private final TextArrowComposite amountArrow;
    private final KuaixinTextView dateText;
    private final TextView nameText;
    private final TextView phoneText;
    private final KuaixinNormalGridView grid;
    public final SeekBar seekBar;
    public final TextSwitchComposite suiXinSwitch;
    // variables
    private LoanDetailPresenter handler;
    private PeriodProdAdapter adapter;
    private PricingModel detailModel;
    // listeners
    private SubmitClickListener clickListener;

    /**
     * Bits are 0x1 handler, 0x2 adapter, 0x4 detail model and 0x8 full rebind; invalidateAll in
     * the constructor replaces the -1 start value.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seekbar, 10);
    }

    public CashLoanApplyDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 11 slots hold the scroll view root at 0, the tagged views at 1 to 9 and the seek bar
        // at 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.submitButton = (KuaixinButton) bindings[9];
        this.submitButton.setTag(null);
        this.amount = (TextView) bindings[6];
        this.amount.setTag(null);
        this.insuranceSwitch = (TextSwitchComposite) bindings[8];
        this.insuranceSwitch.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.amountArrow = (TextArrowComposite) bindings[1];
        this.amountArrow.setTag(null);
        this.dateText = (KuaixinTextView) bindings[2];
        this.dateText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[4];
        this.phoneText.setTag(null);
        this.grid = (KuaixinNormalGridView) bindings[5];
        this.grid.setTag(null);
        // The seek bar keeps its tag and receives no bound values; executeBindings never touches
        // it.
        this.seekBar = (SeekBar) bindings[10];
        this.suiXinSwitch = (TextSwitchComposite) bindings[7];
        this.suiXinSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CashLoanApplyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CashLoanApplyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CashLoanApplyDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_cash_loan_apply_detail, root, attachToRoot, bindingComponent);
    }

    public static CashLoanApplyDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_cash_loan_apply_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CashLoanApplyDetailBinding(bindingComponent, view);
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

    public void setAdapter(PeriodProdAdapter adapter) {

        this.adapter = adapter;
        synchronized(this) {
            // Setting only the adapter leaves flags of 0x2, so the next pass sets the grid's
            // adapter and leaves the submit listener and the texts as they are.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHandler(LoanDetailPresenter handler) {

        this.handler = handler;
        synchronized(this) {
            // All three setters update the flags under the lock that executeBindings uses to read
            // and clear them, so a change made during a pass survives to the next one.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDetailModel(PricingModel detailModel) {

        this.detailModel = detailModel;
        synchronized(this) {
            // For example, flags of 0x4 pass only the 0xc mask, so the next pass refreshes the
            // five model texts and nothing else.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Getters exist for the adapter and the detail model; the handler has no getter in this class.
     */
    public PeriodProdAdapter getAdapter() {
        return adapter;
    }
    public PricingModel getDetailModel() {
        return detailModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String detailModelCashAmountText0 = null;
        java.lang.String detailModelAmountText = null;
        java.lang.String detailModelTermText = null;
        java.lang.String detailModelMaxAmountText = null;
        SubmitClickListener handlerOnSubmitClickAndroidViewViewOnClickListener = null;
        java.lang.CharSequence detailModelCalcResultText = null;

        LoanDetailPresenter handler = this.handler;
        PeriodProdAdapter adapter = this.adapter;
        PricingModel detailModel = this.detailModel;

        // 0x9 matches a handler change (0x1) or a full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                // read handler != null ? handler.submitLoan : null
                if (handler != null) {
                    // The single cached listener is reused across passes and re-pointed at the
                    // current handler; with a non-null handler setHandler returns it, never null.
                    handlerOnSubmitClickAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new SubmitClickListener()) : clickListener;
                    handlerOnSubmitClickAndroidViewViewOnClickListener = handlerOnSubmitClickAndroidViewViewOnClickListener.setHandler(handler);
                }
        }
        // 0xc matches a detail-model change (0x4) or a full rebind (0x8); for example, 0x4 & 0xc =
        // 0x4, so the texts are read.
        if ((dirtyFlags & 0xcL) != 0) {



                if (detailModel != null) {
                    // read detailModel.cashAmountText
                    detailModelCashAmountText0 = detailModel.cashAmountText();
                    // read detailModel.amountText
                    detailModelAmountText = detailModel.amountText();
                    // read detailModel.termText()
                    detailModelTermText = detailModel.termText();
                    // read detailModel.maxAmountText()
                    detailModelMaxAmountText = detailModel.maxAmountText();
                    // calcResultText is a CharSequence, unlike the four String values above, and
                    // it is written to the amount view.
                    detailModelCalcResultText = detailModel.calcResultText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

                // With no handler this passes null, which removes the submit button's click
                // handler.
                this.submitButton.setOnClickListener(handlerOnSubmitClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.amount, detailModelCalcResultText);
                // The maximum amount text becomes the arrow composite's subtitle through
                // TextArrowBinder.
                com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowSubtitle(this.amountArrow, detailModelMaxAmountText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, detailModelTermText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, detailModelCashAmountText0);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, detailModelAmountText);
        }
        // These labels depend on no variable, so only a full rebind applies them; for example,
        // setDetailModel alone gives 0x4 & 0x8 = 0 and skips them.
        if ((dirtyFlags & 0x8L) != 0) {



                // The label strings are looked up through each view's own Resources at bind time.
                com.dorsavel.core.view.composite.adapter.TextSwitchBinder.setSwitchText(this.insuranceSwitch, this.insuranceSwitch.getResources().getString(R.string.insurance));
                com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowText(this.amountArrow, this.amountArrow.getResources().getString(R.string.cash_apply_amount));
                com.dorsavel.core.view.composite.adapter.TextArrowBinder.setArrowHintFlag(this.amountArrow, false);
                com.dorsavel.core.view.composite.adapter.TextSwitchBinder.setSwitchText(this.suiXinSwitch, this.suiXinSwitch.getResources().getString(R.string.sui_xin));
                com.dorsavel.core.view.composite.adapter.TextSwitchBinder.setSwitchFlag(this.suiXinSwitch, true);
        }
        // 0xa matches an adapter change (0x2) or a full rebind (0x8); a null adapter is passed to
        // the grid when none was set.
        if ((dirtyFlags & 0xaL) != 0) {

                this.grid.setAdapter(adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, so pending variable bits are dropped; 0x8
            // on its own passes every mask (0x9, 0xc, 0x8, 0xa), so all views are rebound anyway.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }
    /**
     * setHandler stores the presenter and returns this, or null for a null presenter so that the
     * submit button ends up with no listener.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.mvvm.cashloan.form.LoanDetailPresenter value;
        public SubmitClickListener setHandler(com.dorsavel.mvvm.cashloan.form.LoanDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The stored presenter is used without a null check, so this relies on setHandler
            // having received a non-null value.
            this.value.submitLoan(arg0);
        }
    }
}
