/*
 * Wires a two-button selector layout. A DialogModel supplies the left and right button texts, and
 * a click handler receives clicks through three nested forwarding adapters. setHandler sets bit
 * 0x1, setModel 0x2 and invalidateAll 0x4. executeBindings rewires the click listeners when mask
 * 0x5 matches and rewrites the texts when mask 0x6 matches. The adapters are created on first use
 * and kept in fields, so later passes only retarget them; clicks on the container go to
 * onCloseClick, the left button to onCancelClick and the right button to onOkClick.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.mvvm.model.form.DialogModel;

public class SelectorBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private KuaiXinDialogClickListener handler;
    private DialogModel model;
    public final LinearLayout container;
    public final Button leftButton;
    public final Button rightButton;
    /**
     * Cached adapters, created lazily in executeBindings and reused across passes; each forwards
     * to the handler it was last given.
     */
    private OkClickListener mOkHandlerAdapter;
    private CloseClickListener mCloseHandlerAdapter;
    private CancelClickListener mCancelHandlerAdapter;
    public final LinearLayout rootLayout;
    public SelectorBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slots: 0 the root, 1 the left button, 2 the right button, 3 the container.
        final Object[] views = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) views[3];
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.leftButton = (Button) views[1];
        this.leftButton.setTag(null);
        this.rightButton = (Button) views[2];
        this.rightButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static SelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SelectorBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_selector, root, attachToRoot, bindingComponent);
    }

    public static SelectorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not this layout's tag string,
        // including an untagged one.
        if (!"layout/view_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectorBinding(bindingComponent, view);
    }

    /**
     * Sets bit 0x1 and notifies property id 11; the views' listeners change only on the next pass.
     */
    public void setHandler(KuaiXinDialogClickListener handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Example: calling only setModel leaves the flags at 0x2, so the next pass rewrites the texts
     * but skips the listeners, because 0x2 & 0x5 is 0.
     */
    public void setModel(DialogModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OkClickListener okListener = null;
        CancelClickListener cancelListener = null;
        String modelLeftText = null;
        String modelRightText = null;
        KuaiXinDialogClickListener handler = this.handler;
        CloseClickListener closeListener = null;
        DialogModel model = this.model;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null handler the three locals stay null, so the pass below removes the
                // click listeners from the container and both buttons.
                if (handler != null) {
                    // read handler::onOkClick
                    okListener = (((mOkHandlerAdapter == null) ? (mOkHandlerAdapter = new OkClickListener()) : mOkHandlerAdapter).setHandler(handler));
                    // read handler::onCancelClick
                    cancelListener = (((mCancelHandlerAdapter == null) ? (mCancelHandlerAdapter = new CancelClickListener()) : mCancelHandlerAdapter).setHandler(handler));
                    // read handler::onCloseClick
                    closeListener = (((mCloseHandlerAdapter == null) ? (mCloseHandlerAdapter = new CloseClickListener()) : mCloseHandlerAdapter).setHandler(handler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves both texts null, which clears the buttons' labels.
                if (model != null) {
                    // read model.leftText
                    modelLeftText = model.leftText;
                    // read model.rightText
                    modelRightText = model.rightText;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.container.setOnClickListener(closeListener);
                this.leftButton.setOnClickListener(cancelListener);
                this.rightButton.setOnClickListener(okListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, modelLeftText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, modelRightText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x4, which lies in both masks, so listeners and texts
            // are all refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private KuaiXinDialogClickListener handler;

        /**
         * Stores the value and returns this, or null for a null value, so the result can go
         * straight to setOnClickListener.
         */
        public CloseClickListener setHandler(KuaiXinDialogClickListener value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on; executeBindings installs this adapter only after giving
            // it a non-null handler.
            this.handler.onCloseClick(arg0); 
        }
    }
    /**
     * Forwards right-button clicks to the handler's onOkClick.
     */
    public static class OkClickListener implements android.view.View.OnClickListener{
        private KuaiXinDialogClickListener handler;

        public OkClickListener setHandler(KuaiXinDialogClickListener value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.handler.onOkClick(arg0); 
        }
    }
    /**
     * Forwards left-button clicks to the handler's onCancelClick.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private KuaiXinDialogClickListener handler;

        public CancelClickListener setHandler(KuaiXinDialogClickListener value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.handler.onCancelClick(arg0); 
        }
    }
}
