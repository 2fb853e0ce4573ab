/*
 * Uses dirty bits to decide which parts of the success page to refresh. setPageModel sets 0x1 and
 * setActionHandler sets 0x2, and each requests a rebind. executeBindings copies and clears the
 * bits, rewrites both texts when mask 0x5 matches and rebuilds the click listener when mask 0x6
 * matches. invalidateAll sets 0x4, which is in both masks, and the constructor calls it so the
 * first pass covers both texts and the listener.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.other.FragmentActionHandler;

/**
 * Binds view_page_success: message and button text come from an OptionItemModel, and a button
 * click is routed to FragmentActionHandler.onHomeTabClick.
 */
public class SuccessBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private OptionItemModel pageModel;
    private FragmentActionHandler actionHandler;
    private final LinearLayout root;
    public final KuaixinButton actionButton;
    private final KuaixinTextView messageText;
    /**
     * Created on the first bind that has a handler and reused afterwards. Later binds only replace
     * the handler it forwards to.
     */
    private SuccessClickHandler clickListener;
    // Pending-rebind bits; executeBindings() applies and clears them
    private long dirtyFlags = -1;

    public SuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root is at 0, the message text at 1 and the button at 2. The two tagged
        // views have their tags cleared once found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.actionButton = (KuaixinButton) bindings[2];
        this.actionButton.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.messageText = (KuaixinTextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SuccessBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SuccessBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (SuccessBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_success, root, attachToParent,
                bindingComponent);
    }

    public static SuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view from another layout is rejected before the constructor casts its slots.
        if (!"layout/view_page_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuccessBinding(bindingComponent, view);
    }

    /**
     * Bit 0x1 reaches only the text updates, because the listener mask 0x6 does not include it.
     */
    public void setPageModel(OptionItemModel pageModel) {
        this.pageModel = pageModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setActionHandler(FragmentActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(5);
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
        // The bits are copied and cleared under the lock, so a setter called during binding leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OptionItemModel pageModel = this.pageModel;
        String pageModelActionText = null;
        FragmentActionHandler actionHandler = this.actionHandler;
        String pageModelMessageText = null;
        SuccessClickHandler actionHandlerOnHomeTabClickAndroidViewViewOnClickListener = null;

        // For example, after setActionHandler alone the flags are 0x2: both texts are left alone
        // and only the listener is rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {


            if (pageModel != null) {
                // The model's content becomes the button label and its title becomes the message.
                // With a null model, both are passed to setText as null.
                pageModelActionText = pageModel.content;
                pageModelMessageText = pageModel.title;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // A null handler leaves the listener null, so the setOnClickListener(null) call below
            // removes any earlier one.
            if (actionHandler != null) {
                actionHandlerOnHomeTabClickAndroidViewViewOnClickListener = (clickListener == null ? (clickListener = new SuccessClickHandler()) : clickListener).bindActionHandler(actionHandler);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, pageModelActionText);
            TextViewBindingAdapter.setText(this.messageText, pageModelMessageText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.actionButton.setOnClickListener(actionHandlerOnHomeTabClickAndroidViewViewOnClickListener);
        }
    }
    // Listeners
    public static class SuccessClickHandler implements android.view.View.OnClickListener {
        private FragmentActionHandler actionHandler;

        public SuccessClickHandler bindActionHandler(FragmentActionHandler value) {
            this.actionHandler = value;
            // A null handler returns null, so the result can be passed straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onHomeTabClick on the most recently bound handler.
            actionHandler.onHomeTabClick(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits is enough, because 0x4 alone triggers both masks in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
