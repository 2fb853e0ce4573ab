/*
 * Fills the cash-loan error page from three inputs. A CashLoanErrorPresenter receives taps, an
 * ApplyInfo decides which sections are visible, and a CashModifyScopeInfo supplies the proposal
 * amount, repayment and terms texts. Each setter ORs in its own dirty bit under the lock and
 * requests a rebind, while invalidateAll() sets a separate full-refresh bit. executeBindings()
 * takes and clears the bits, then runs each section when its own bit or the refresh bit is set, so
 * one changed input touches only its own views. The three click listeners are created on first use
 * and reused after that, each swapping the presenter it calls.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.loan.presenter.CashLoanErrorPresenter;
import com.dorsavel.mvvm.model.ApplyInfo;
import com.dorsavel.mvvm.model.CashModifyScopeInfo;

/**
 * Dirty bits: 0x1 means the presenter changed, 0x2 applyInfo, 0x4 the scope info and 0x8 a full
 * refresh. Bits 0x10 to 0x80 are set only inside executeBindings() to record which visibility
 * branch was taken.
 */
public class CashLoanErrorPageBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout turnDownAmountLayout;
    private final TextArrowComposite turnDownAmountItem;
    private final TextView proposalAmountText;
    private final TextView proposalAmountRepayText;
    private final TextView termsText;
    private final TextArrowComposite picNotClearItem;
    private final KuaixinButton firstActionButton;
    private final KuaixinButton secondActionButton;
    public final ScrollView scrollView;
    // variables
    private CashLoanErrorPresenter viewModel;
    private ApplyInfo applyInfo;
    private CashModifyScopeInfo cashModifyScopeInfo;
    private PicNotClearClickListener picNotClearListener;
    private SyncClickListener syncListener;
    private CancelClickListener cancelListener;
    // status bit map
    private long dirtyFlags = -1;
    public CashLoanErrorPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps the nine tagged views by binding index, with the root scroll view at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.turnDownAmountLayout = (LinearLayout) bindings[1];
        this.turnDownAmountLayout.setTag(null);
        this.turnDownAmountItem = (TextArrowComposite) bindings[2];
        this.turnDownAmountItem.setTag(null);
        this.proposalAmountText = (TextView) bindings[3];
        this.proposalAmountText.setTag(null);
        this.proposalAmountRepayText = (TextView) bindings[4];
        this.proposalAmountRepayText.setTag(null);
        this.termsText = (TextView) bindings[5];
        this.termsText.setTag(null);
        this.picNotClearItem = (TextArrowComposite) bindings[6];
        this.picNotClearItem.setTag(null);
        this.firstActionButton = (KuaixinButton) bindings[7];
        this.firstActionButton.setTag(null);
        this.secondActionButton = (KuaixinButton) bindings[8];
        this.secondActionButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    public static CashLoanErrorPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CashLoanErrorPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CashLoanErrorPageBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_cash_loan_error, root, attachToRoot, bindingComponent);
    }
    public static CashLoanErrorPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_page_cash_loan_error_0".equals(view.getTag())) {
            return new CashLoanErrorPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Sets only 0x8 and discards any pending input bits. Every section still runs, because each
     * mask (0x9, 0xa, 0xc and 0x8) includes 0x8.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    public void setViewModel(CashLoanErrorPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    /**
     * A null ApplyInfo is accepted. Both visibility flags then stay false, and the turn-down and
     * picture sections are hidden with GONE.
     */
    public void setApplyInfo(ApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    /**
     * A null value clears all three texts on the next pass, because their locals stay null.
     */
    public void setCashModifyScopeInfo(CashModifyScopeInfo cashModifyScopeInfo) {
        this.cashModifyScopeInfo = cashModifyScopeInfo;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean applyInfoTurnDownAmount = false;
        CashLoanErrorPresenter viewModel = this.viewModel;
        ApplyInfo applyInfo = this.applyInfo;
        boolean applyInfoIsPictureNotClear = false;
        CashModifyScopeInfo cashModifyScopeInfo = this.cashModifyScopeInfo;
        int applyInfoTurnDownAmountAndroidDatabindingViewVISIBLEViewGONE = 0;
        int applyInfoIsPictureNotClearAndroidDatabindingViewVISIBLEViewGONE = 0;
        java.lang.String cashModifyScopeInfoProposalAmt = null;
        PicNotClearClickListener viewModelOnAddPicsClickAndroidDatabindingViewOnClickListenerPicNotClearClickListenernull = null;
        SyncClickListener viewModelOnSyncClickAndroidDatabindingViewOnClickListenerSyncClickListenernull = null;
        java.lang.String cashModifyScopeInfoTerms = null;
        java.lang.String cashModifyScopeInfoProposalAmtRepay = null;
        CancelClickListener viewModelOnCancelClickAndroidDatabindingViewOnClickListenerCancelClickListenernull = null;
        // 0x9 means a presenter change or a full refresh. Example: setApplyInfo() alone gives
        // flags 0x2, so 0x9 & 0x2 is zero and the existing listeners are left in place.
        if ((dirtyFlags & 0x9L) != 0) {
            if (viewModel != null) {
                // read viewModel::onAddPicsClick
                viewModelOnAddPicsClickAndroidDatabindingViewOnClickListenerPicNotClearClickListenernull = (((picNotClearListener == null) ? (picNotClearListener = new PicNotClearClickListener()) : picNotClearListener).setViewModel(viewModel));
                // read viewModel::onSyncClick
                viewModelOnSyncClickAndroidDatabindingViewOnClickListenerSyncClickListenernull = (((syncListener == null) ? (syncListener = new SyncClickListener()) : syncListener).setViewModel(viewModel));
                // read viewModel::onCancelClick
                viewModelOnCancelClickAndroidDatabindingViewOnClickListenerCancelClickListenernull = (((cancelListener == null) ? (cancelListener = new CancelClickListener()) : cancelListener).setViewModel(viewModel));
            }
        }
        // 0xa means an applyInfo change or a full refresh. With no ApplyInfo, both flags keep
        // their false defaults.
        if ((dirtyFlags & 0xaL) != 0) {
            if (applyInfo != null) {
                // read applyInfo.isTurnDownAmount()
                applyInfoTurnDownAmount = applyInfo.isTurnDownAmount();
                // read applyInfo.isPictureNotClear()
                applyInfoIsPictureNotClear = applyInfo.isPictureNotClear();
            }
            // The branch bits land only in the local flags: 0x80 or 0x40 for the turn-down flag
            // here, and 0x20 or 0x10 for the picture flag just below.
            if ((dirtyFlags & 0xaL) != 0) {
                if(applyInfoTurnDownAmount) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(applyInfoIsPictureNotClear) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read applyInfo.isTurnDownAmount() ? View.VISIBLE : View.GONE
            applyInfoTurnDownAmountAndroidDatabindingViewVISIBLEViewGONE = ((applyInfoTurnDownAmount) ? (View.VISIBLE) : (View.GONE));
            // read applyInfo.isPictureNotClear() ? View.VISIBLE : View.GONE
            applyInfoIsPictureNotClearAndroidDatabindingViewVISIBLEViewGONE = ((applyInfoIsPictureNotClear) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xc means a scope-info change or a full refresh. The two amounts are read as fields and
        // the terms through getTerms().
        if ((dirtyFlags & 0xcL) != 0) {
            if (cashModifyScopeInfo != null) {
                // read cashModifyScopeInfo.proposalAmt
                cashModifyScopeInfoProposalAmt = cashModifyScopeInfo.proposalAmt;
                // read cashModifyScopeInfo.getTerms()
                cashModifyScopeInfoTerms = cashModifyScopeInfo.getTerms();
                // read cashModifyScopeInfo.proposalAmtRepay
                cashModifyScopeInfoProposalAmtRepay = cashModifyScopeInfo.proposalAmtRepay;
            }
        }
        // GONE takes hidden sections out of the layout, so the remaining content closes up.
        if ((dirtyFlags & 0xaL) != 0) {
            this.turnDownAmountLayout.setVisibility(applyInfoTurnDownAmountAndroidDatabindingViewVISIBLEViewGONE);
            this.picNotClearItem.setVisibility(applyInfoIsPictureNotClearAndroidDatabindingViewVISIBLEViewGONE);
        }
        // The static labels and arrow flags depend on no variable, so they are set only on a full
        // refresh. The turn-down item is marked optional without a hint, and the picture item is
        // marked not optional.
        if ((dirtyFlags & 0x8L) != 0) {
            TextArrowBinder.setArrowText(this.turnDownAmountItem, this.turnDownAmountItem.getResources().getString(R.string.turn_down_amount));
            TextArrowBinder.setArrowOptionalFlag(this.turnDownAmountItem, true);
            TextArrowBinder.setArrowHintFlag(this.turnDownAmountItem, false);
            TextArrowBinder.setArrowText(this.picNotClearItem, this.picNotClearItem.getResources().getString(R.string.pic_not_clear));
            TextArrowBinder.setArrowOptionalFlag(this.picNotClearItem, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.proposalAmountText, cashModifyScopeInfoProposalAmt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.proposalAmountRepayText, cashModifyScopeInfoProposalAmtRepay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.termsText, cashModifyScopeInfoTerms);
        }
        // Bound last. A null presenter leaves all three locals null, which removes any click
        // listeners set earlier.
        if ((dirtyFlags & 0x9L) != 0) {
            this.picNotClearItem.setOnClickListener(viewModelOnAddPicsClickAndroidDatabindingViewOnClickListenerPicNotClearClickListenernull);
            this.firstActionButton.setOnClickListener(viewModelOnSyncClickAndroidDatabindingViewOnClickListenerSyncClickListenernull);
            this.secondActionButton.setOnClickListener(viewModelOnCancelClickAndroidDatabindingViewOnClickListenerCancelClickListenernull);
        }
    }
    // Listener Stub Implementations
    public static class PicNotClearClickListener implements android.view.View.OnClickListener{
        private CashLoanErrorPresenter viewModel;
        /**
         * Returns null for a null presenter, so the caller can hand the result straight to
         * setOnClickListener().
         */
        public PicNotClearClickListener setViewModel(CashLoanErrorPresenter value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on the non-null presenter that executeBindings() checked before attaching this listener.
            this.viewModel.onAddPicsClick(arg0);
        }
    }
    public static class SyncClickListener implements android.view.View.OnClickListener{
        private CashLoanErrorPresenter viewModel;
        public SyncClickListener setViewModel(CashLoanErrorPresenter value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to onSyncClick under the same non-null presenter precondition
            // as the picture listener.
            this.viewModel.onSyncClick(arg0);
        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private CashLoanErrorPresenter viewModel;
        public CancelClickListener setViewModel(CashLoanErrorPresenter value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to onCancelClick under the same precondition.
            this.viewModel.onCancelClick(arg0);
        }
    }
}
