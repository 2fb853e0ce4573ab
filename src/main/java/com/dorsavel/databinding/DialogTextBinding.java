/*
 * Fills a text dialog from a DialogModel and wires its icon to a KuaiXinDialogClickListener's
 * onCloseClick. Each setter sets its own dirty bit and requests a rebind. executeBindings()
 * snapshots and clears the flags, then updates the icon listener when mask 0x5 matches and the
 * title and description when mask 0x6 matches. A title or description that StringUtil.isBlank
 * reports as blank is hidden with View.GONE. The one DialogClickListener is created on first use
 * and kept, so later passes only change which handler it calls.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsavel.R;
import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.mvvm.model.form.DialogModel;
import cn.braretro.util.StringUtil;

/**
 * Binds a DialogModel's title and description and a close handler onto the view_dialog_text views.
 * Dirty bits: 0x1 is the handler, 0x2 is the model, and 0x4 is the full rebind set by invalidateAll().
 */
public class DialogTextBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView icon;
    public final TextView descText;
    public final TextView titleText;
    private final FrameLayout rootFrame;
    private KuaiXinDialogClickListener handler;
    private DialogModel dialogModel;
    private DialogClickListener clickListener;
    /**
     * Starts with every bit set so no pass can skip a view. The constructor calls invalidateAll(), which
     * replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps four views: the root frame at 0, the icon at 1, the title at 2 and the description at
     * 3. Tags are cleared only on the three children.
     */
    public DialogTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static DialogTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogTextBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.view_dialog_text, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws unless the view carries this layout's marker tag, so a wrong view is never wrapped.
     */
    public static DialogTextBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_dialog_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTextBinding(bindingComponent, view);
    }

    /**
     * Marks only bit 0x1. On the next executeBindings() pass the icon listener is updated but the texts are not
     * touched, because 0x1 & 0x6 == 0.
     */
    public void setHandler(KuaiXinDialogClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Sets 0x2, which only mask 0x6 matches, so the title and description are rewritten while the
     * icon listener stays as it was.
     */
    public void setDialogModel(DialogModel dialogModel) {
        this.dialogModel = dialogModel;
        synchronized (this) {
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

    /**
     * Nothing is observed, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Worked case: if setHandler and setDialogModel both run before a pass, the flags are 0x3.
     * Both 0x3 & 0x5 and 0x3 & 0x6 are nonzero, so the listener and the texts update in the same
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a setter that runs during the pass
        // from losing its bit.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass uses one handler and one model.
        KuaiXinDialogClickListener handler = this.handler;
        DialogModel dialogModel = this.dialogModel;

        com.dorsavel.databinding.DialogTextBinding.DialogClickListener dialogIconClickListenerAndroidViewViewOnClickListener = null;
        boolean stringUtilitiesIsBlankDialogModelDesc = false;
        java.lang.String dialogModelDesc = null;
        java.lang.String dialogModelTitle = null;
        int dialogModelDescViewGONEViewVISIBLE = 0;
        int dialogModelTitleViewGONEViewVISIBLE = 0;
        boolean stringUtilitiesIsBlankDialogModelTitle = false;

        if ((dirtyFlags & 0x5L) != 0) {

            // With no handler the local listener stays null, and the icon's click listener is
            // cleared further down.
            if (handler != null) {
                // read handler::onCloseClick
                if (clickListener == null) {
                    // Created only on the first pass that has a handler, then reused through the
                    // cached field.
                    dialogIconClickListenerAndroidViewViewOnClickListener = new com.dorsavel.databinding.DialogTextBinding.DialogClickListener();
                    clickListener = dialogIconClickListenerAndroidViewViewOnClickListener;
                } else {
                    dialogIconClickListenerAndroidViewViewOnClickListener = clickListener;
                }
                // setValue returns the same listener for a non-null handler, and null otherwise.
                dialogIconClickListenerAndroidViewViewOnClickListener = dialogIconClickListenerAndroidViewViewOnClickListener.setValue(handler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null model, title and description stay null, and isBlank is then asked about
            // null values.
            if (dialogModel != null) {
                // read dialogModel.desc
                dialogModelDesc = dialogModel.desc;
                // read dialogModel.title
                dialogModelTitle = dialogModel.title;
            }


            if ((dirtyFlags & 0x6L) != 0) {
                // read StringUtil.isBlank(dialogModel.title)
                stringUtilitiesIsBlankDialogModelTitle = StringUtil.isBlank(dialogModelTitle);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (stringUtilitiesIsBlankDialogModelTitle) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // read StringUtil.isBlank(dialogModel.desc)
                stringUtilitiesIsBlankDialogModelDesc = StringUtil.isBlank(dialogModelDesc);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (stringUtilitiesIsBlankDialogModelDesc) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }


            // read StringUtil.isBlank(dialogModel.desc) ? View.GONE : View.VISIBLE
            dialogModelDescViewGONEViewVISIBLE = ((stringUtilitiesIsBlankDialogModelDesc) ? (View.GONE) : (View.VISIBLE));
            // read StringUtil.isBlank(dialogModel.title) ? View.GONE : View.VISIBLE
            dialogModelTitleViewGONEViewVISIBLE = ((stringUtilitiesIsBlankDialogModelTitle) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Receives null when no handler is set, which removes the icon's click listener.
            this.icon.setOnClickListener(dialogIconClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Text and visibility are both written on each matching pass, so a title that turns
            // blank is hidden and one that becomes non-blank is shown again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, dialogModelDesc);
            this.descText.setVisibility(dialogModelDescViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dialogModelTitle);
            this.titleText.setVisibility(dialogModelTitleViewGONEViewVISIBLE);
        }
    }

    /**
     * True until a pass has cleared every pending bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x4, which both masks match, so the next pass refreshes the
     * listener and both texts.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Forwards an icon click to the stored handler's onCloseClick. One instance is kept for the
     * life of the binding.
     */
    public static class DialogClickListener implements android.view.View.OnClickListener {
        private KuaiXinDialogClickListener value;

        /**
         * Returns null for a null handler, so setOnClickListener then clears the listener.
         * Otherwise it returns this.
         */
        public com.dorsavel.databinding.DialogTextBinding.DialogClickListener setValue(KuaiXinDialogClickListener value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0);
        }
    }
}
