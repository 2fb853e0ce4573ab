/*
 * Fills a loan list row from an ApplyInfo: product type, status text and background, contract
 * number, loan date, term, formatted amount, an icon, left and right labels, and an action area
 * that showRightButton() shows or removes. A single LoanItemClickHandler sends taps on the row,
 * the content area and the action area to the presenter's onItemClick. Setters mark their bit and
 * request a rebind. executeBindings() snapshots and clears dirtyFlags, reads all ApplyInfo getters
 * in one batch when mask 0x6 is hit, then writes every content view together, while the click
 * listeners depend only on mask 0x5.
 */
package com.dorsavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.ApplyInfo;
import com.dorsavel.util.ImageLoader;

/**
 * Binds an ApplyInfo and a presenter LoanItemClickHandler onto a loan list row. Bit 0x1 is the presenter, 0x2
 * the ApplyInfo, and 0x4 the full rebind from invalidateAll(). Mask 0x5 drives the click listeners, and mask
 * 0x6 drives the content.
 */
public class LoanItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view that has an id but no binding expression to an extra slot in the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 13 comes after the bound views in slots 0 to 12, which is why mapBindings is asked
        // for 14 slots.
        sViewsWithIds.put(R.id.linearLayoutLookupDetail, 13);
    }
    public final android.widget.LinearLayout rootLayout;
    public final KuaixinTextView amountText;
    public final LinearLayout actionLayout;
    public final KuaixinTextView contractNoText;
    public final LinearLayout contentLayout;
    public final LinearLayout detailLayout;
    public final android.widget.ImageView iconImage;
    public final KuaixinTextView loanDateText;
    public final KuaixinTextView loanTermsText;
    public final android.widget.LinearLayout statusLayout;
    public final KuaixinTextView statusText;
    private final KuaixinTextView leftText;
    private final KuaixinTextView rightText;
    public final KuaixinTextView productTypeText;
    private com.dorsavel.mvvm.loan.presenter.LoanItemClickHandler presenter;
    private ApplyInfo applyInfo;
    private LoanItemBinding.LoanItemClickHandler clickHandler;
    /**
     * -1 sets every bit. The constructor's invalidateAll() narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public LoanItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 12 hold views with bound expressions, found through their tags, and slot 13
        // holds detailLayout, found through its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[9];
        this.contentLayout.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[3];
        this.statusLayout.setTag(null);
        // detailLayout was found by its id rather than by a tag, so it has no tag to clear, and
        // executeBindings never writes to it.
        this.detailLayout = (android.widget.LinearLayout) bindings[13];
        this.leftText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[10];
        // Each tagged view has its lookup tag cleared once it is stored in a field.
        this.leftText.setTag(null);
        this.rightText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[12];
        this.rightText.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[11];
        this.actionLayout.setTag(null);
        this.amountText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[8];
        this.amountText.setTag(null);
        this.contractNoText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[5];
        this.contractNoText.setTag(null);
        this.loanDateText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[6];
        this.loanDateText.setTag(null);
        this.loanTermsText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[7];
        this.loanTermsText.setTag(null);
        this.statusText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[4];
        this.statusText.setTag(null);
        this.productTypeText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[2];
        this.productTypeText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public static LoanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LoanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout, and the cast relies on that
        // class being this one.
        return (LoanItemBinding) android.databinding.DataBindingUtil
                .inflate(inflater, R.layout.view_item_list_loan, root, attachToRoot, bindingComponent);
    }

    public static LoanItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from the loan row layout by throwing instead of
        // binding it.
        if (!"layout/view_item_list_loan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanItemBinding(bindingComponent, view);
    }

    public void setPresenter(com.dorsavel.mvvm.loan.presenter.LoanItemClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Only 0x1 is set, so 0x1 & 0x6 == 0 and the next pass re-attaches the listeners
            // without reading the ApplyInfo again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setApplyInfo(ApplyInfo ApplyInfo) {
        this.applyInfo = ApplyInfo;
        synchronized (this) {
            // 0x2 & 0x5 == 0, so a new ApplyInfo rewrites every content view but leaves the three
            // click listeners as they are.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so this never handles a
        // change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under one lock, so a setter called during the pass
            // sets its bit again and causes another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.loan.presenter.LoanItemClickHandler PresenterNull = presenter;
        java.lang.String applyInfoProductType = null;
        // Starts as 0, which is View.VISIBLE, but reaches the view only after it is recomputed
        // under mask 0x6: true gives VISIBLE, and false gives GONE, which also gives up the space
        // the area used.
        int finishBtnLayoutAndroidVisibili = 0;
        LoanItemBinding.LoanItemClickHandler PresenterNullDetailLayoutSetOnCl = null;
        java.lang.String applyInfoRightText = null;
        java.lang.String applyInfoFormatContractNo = null;
        android.text.SpannableString applyInfoFormatAmount = null;
        java.lang.String applyInfoFormatLoanDate = null;
        java.lang.String applyInfoLeftText = null;
        int applyInfoStatusBackground = 0;
        boolean applyInfoShowRightButton = false;
        ApplyInfo ApplyInfoNull = applyInfo;
        java.lang.String applyInfoStatus = null;
        java.lang.String applyInfoLoanTerms = null;
        int applyInfoImageType = 0;

        if ((dirtyFlags & 0x5L) != 0) {


            // With no presenter the local stays null, so the three setOnClickListener calls below
            // clear any earlier listener.
            if (PresenterNull != null) {
                // Created once and kept, so later passes only change the presenter inside the same
                // listener object.
                if (clickHandler == null) {
                    clickHandler = new LoanItemBinding.LoanItemClickHandler();
                }
                PresenterNullDetailLayoutSetOnCl = clickHandler.setPresenter(PresenterNull);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // If the ApplyInfo is null, every value keeps its default: null texts, 0 for the image
            // type and the background, and false for showRightButton, which hides the action area
            // with GONE.
            if (ApplyInfoNull != null) {
                // read applyInfo.getProductType()
                applyInfoProductType = ApplyInfoNull.getProductType();
                // read applyInfo.getStatusBackground()
                applyInfoStatusBackground = ApplyInfoNull.getStatusBackground();
                // read applyInfo.getRightText()
                applyInfoRightText = ApplyInfoNull.getRightText();
                // read applyInfo.getFormatContractNo()
                applyInfoFormatContractNo = ApplyInfoNull.getFormatContractNo();
                // read applyInfo.getImageType()
                applyInfoImageType = ApplyInfoNull.getImageType();
                // read applyInfo.showRightButton()
                applyInfoShowRightButton = ApplyInfoNull.showRightButton();
                // read applyInfo.getFormatAmount()
                applyInfoFormatAmount = ApplyInfoNull.getFormatAmount();
                // read applyInfo.getLeftText()
                applyInfoLeftText = ApplyInfoNull.getLeftText();
                // read applyInfo.getFormatLoanDate()
                applyInfoFormatLoanDate = ApplyInfoNull.getFormatLoanDate();
                // read applyInfo.getLoanTerms()
                applyInfoLoanTerms = ApplyInfoNull.getLoanTerms();
                // read applyInfo.getStatus()
                applyInfoStatus = ApplyInfoNull.getStatus();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (applyInfoShowRightButton) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read applyInfo.showRightButton() ? View.VISIBLE : View.GONE
            finishBtnLayoutAndroidVisibili = ((applyInfoShowRightButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The same listener is set on three nested views, so a tap on any of them calls
            // onItemClick with the view that was actually tapped.
            this.rootLayout.setOnClickListener(PresenterNullDetailLayoutSetOnCl);
            this.contentLayout.setOnClickListener(PresenterNullDetailLayoutSetOnCl);
            this.actionLayout.setOnClickListener(PresenterNullDetailLayoutSetOnCl);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The icon and the status background go through the app's ImageLoader helpers with the
            // int values read from getImageType() and getStatusBackground().
            ImageLoader.setImageResource(this.iconImage, applyInfoImageType);
            ImageLoader.setViewBackground(this.statusLayout, applyInfoStatusBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, applyInfoLeftText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, applyInfoRightText);
            // Visibility is written in the same pass as the texts, so switching an ApplyInfo from
            // showing the button to hiding it removes the action area and updates the labels
            // together.
            this.actionLayout.setVisibility(finishBtnLayoutAndroidVisibili);
            // getFormatAmount() returns a SpannableString and setText accepts any CharSequence, so
            // the spans reach the view unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, applyInfoFormatAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contractNoText, applyInfoFormatContractNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanDateText, applyInfoFormatLoanDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanTermsText, applyInfoLoanTerms);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, applyInfoStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productTypeText, applyInfoProductType);
        }
    }

    // Listener Stub Implementations
    public static class LoanItemClickHandler implements android.view.View.OnClickListener {
        private com.dorsavel.mvvm.loan.presenter.LoanItemClickHandler presenter;

        public LoanItemBinding.LoanItemClickHandler setPresenter(com.dorsavel.mvvm.loan.presenter.LoanItemClickHandler presenter) {
            this.presenter = presenter;
            // Null in gives null out, so the caller's setOnClickListener switches clicks off
            // instead of keeping a listener with no presenter.
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only when a non-null presenter has been
            // stored here.
            this.presenter.onItemClick(arg0);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a marked rebind has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public ApplyInfo getApplyInfo() {
        // Returns the ApplyInfo last passed to setApplyInfo, or null if none was set.
        return applyInfo;
    }
}
