/*
 * Binds the unverified ID card page, whose one job is forwarding the verify button's clicks to a
 * FragmentActionHandler. setVerifyViewModel stores the handler, marks bit 0x1 and requests a
 * rebind, while invalidateAll marks 0x2. executeBindings runs its single group whenever either bit
 * is set (mask 0x3). The listener object is created once and rebound to whichever handler is
 * current.
 */
package com.dorsavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.other.FragmentActionHandler;

public class IdcardNotVerifyPageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final KuaixinButton verifyButton;
    private final LinearLayout rootLayout;
    // variables
    private FragmentActionHandler verifyViewModel;
    // listeners
    private VerifyClickListener verifyClickListener;
    /**
     * Starts with all bits set so the binding reports pending work before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public IdcardNotVerifyPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root layout at 0 and the verify button at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.verifyButton = ((KuaixinButton) bindings[1]);
        this.verifyButton.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Example: if this runs before the constructor's pending pass, the flags become 0x2 | 0x1 =
     * 0x3, and one pass attaches the listener.
     */
    public void setVerifyViewModel(FragmentActionHandler VerifyViewModel) {
        this.verifyViewModel = VerifyViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This bit and 0x1 trigger the same work, since executeBindings tests both with mask
            // 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static IdcardNotVerifyPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static IdcardNotVerifyPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (IdcardNotVerifyPageBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_idcard_not_verify, root, attachToRoot, bindingComponent);
    }

    public static IdcardNotVerifyPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view whose tag is not this layout's root tag; a null tag also fails.
        if (!"layout/view_page_idcard_not_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IdcardNotVerifyPageBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter call during this pass marks work
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FragmentActionHandler verifyViewModel = this.verifyViewModel;
        VerifyClickListener verifyViewModelOnPrimaryClick = null;

        // Both blocks use mask 0x3, so any pending bit rebinds the listener and reattaches it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (verifyViewModel != null) {
                // read verifyViewModel::onPrimaryClick
                if (this.verifyClickListener == null) {
                    this.verifyClickListener = new VerifyClickListener();
                }
                verifyViewModelOnPrimaryClick = this.verifyClickListener.bindViewModel(verifyViewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes null when no handler is set, which removes any earlier listener from the
            // button.
            this.verifyButton.setOnClickListener(verifyViewModelOnPrimaryClick);
        }
    }

    public static class VerifyClickListener implements android.view.View.OnClickListener {
        private FragmentActionHandler viewModel;

        /**
         * Returns null for a null handler, so the caller clears the button's listener instead of
         * attaching one that would fail.
         */
        public VerifyClickListener bindViewModel(FragmentActionHandler viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a listener bound to a non-null handler, as bindViewModel
            // ensures.
            this.viewModel.onPrimaryClick(arg0);
        }
    }
}
