/*
 * Wires a two-button selector layout. A DialogModel supplies the left and right button texts, and
 * a click handler receives container and button clicks through three nested forwarding adapters.
 * Dirty bits are 0x1 for the handler, 0x2 for the model and 0x4 for a full invalidate.
 * executeBindings takes and clears them under the lock, then applies listeners when 0x5 matches
 * and texts when 0x6 matches. Adapters are built on the first pass that has a handler and reused
 * afterwards, so a new handler only retargets them; container clicks reach onCloseClick.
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

public class SelectorDeleteBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private KuaiXinDialogClickListener handler;
    private DialogModel model;
    public final LinearLayout container;
    public final Button leftButton;
    public final Button rightButton;
    /**
     * Created lazily by executeBindings and kept between passes, one instance of each adapter type
     * per binding.
     */
    private OkClickListener mOkHandlerAdapter;
    private CloseClickListener mCloseHandlerAdapter;
    private CancelClickListener mCancelHandlerAdapter;
    public final LinearLayout rootLayout;
    public SelectorDeleteBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: root at 0, left button at 1, right button at 2, container at 3; all but the
        // root have their tags cleared once captured.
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

    public static SelectorDeleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SelectorDeleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SelectorDeleteBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_selector_delete, root, attachToRoot, bindingComponent);
    }

    public static SelectorDeleteBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's string makes bind throw a RuntimeException
        // that shows the tag found.
        if (!"layout/view_selector_delete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectorDeleteBinding(bindingComponent, view);
    }

    /**
     * Stores the handler, sets bit 0x1 and notifies property id 11; null is allowed and unhooks
     * all three click listeners on the next pass.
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
     * Example: setModel alone leaves the flags at 0x2; 0x2 & 0x6 is nonzero, so the texts refresh,
     * while 0x2 & 0x5 is 0, so the listeners stay as they were.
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
        // Reading and zeroing under one lock means a setter called mid-pass leaves its bit for the
        // following pass.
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

                // Each adapter is created only while its field is still null and is then given the
                // current handler; its setHandler returns itself because the handler here is
                // non-null.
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

                // A null model leaves both texts null, so both button labels are cleared.
                if (model != null) {
                    // read model.leftText
                    modelLeftText = model.leftText;
                    // read model.rightText
                    modelRightText = model.rightText;
                }
        }
        // Here okListener goes to the left button and cancelListener to the right. Keep
        // this order in step with the layout's button meaning.
        if ((dirtyFlags & 0x5L) != 0) {

                this.container.setOnClickListener(closeListener);
                this.leftButton.setOnClickListener(okListener);
                this.rightButton.setOnClickListener(cancelListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, modelLeftText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, modelRightText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 drops pending 0x1 and 0x2 bits, yet 0x4 sits in both masks, so the
            // next pass rebinds listeners and texts alike.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private KuaiXinDialogClickListener handler;

        /**
         * Returns null for a null value and this otherwise, letting the caller pass the result
         * straight to setOnClickListener.
         */
        public CloseClickListener setHandler(KuaiXinDialogClickListener value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged to onCloseClick.
            this.handler.onCloseClick(arg0); 
        }
    }
    public static class OkClickListener implements android.view.View.OnClickListener{
        private KuaiXinDialogClickListener handler;

        public OkClickListener setHandler(KuaiXinDialogClickListener value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the stored handler's onOkClick; the handler is non-null
            // whenever executeBindings installs this adapter.
            this.handler.onOkClick(arg0); 
        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private KuaiXinDialogClickListener handler;

        public CancelClickListener setHandler(KuaiXinDialogClickListener value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onCancelClick on the handler given in the last
            // setHandler call.
            this.handler.onCancelClick(arg0); 
        }
    }
}
