/*
 * Binds the cash loan ID photo layout to an ImageUploadHelper and an optional ApplyInfo. Each
 * setter stores its value, sets its dirty bit under the lock and requests a rebind.
 * executeBindings then takes and clears the bits and updates only what they touch. Changing the
 * helper re-points the shared click listeners of the three capture slots and the submit button.
 * Changing the apply info, or a full invalidate, redoes the button text.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinCashLoanHeaderView;
import com.dorsavel.core.view.composite.ImageCaptureComposite;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.cashloan.form.ImageUploadHelper;
import com.dorsavel.mvvm.model.ApplyInfo;

/**
 * Binds the cash loan ID photo page: three capture slots (front, back, on-site) and the upload
 * button, all forwarded to ImageUploadHelper. Without apply info the button submits a new
 * application, so its text is immediate_submit; with apply info it is confirm_.
 */
public class CashLoanAddPicsBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header and the tip text are found by id; the fragment fills them itself.
        sViewsWithIds.put(R.id.headerView, 5);
        sViewsWithIds.put(R.id.userName, 6);
    }

    public final ScrollView scrollRoot;
    public final ImageCaptureComposite frontImage;
    public final ImageCaptureComposite backImage;
    public final ImageCaptureComposite handImage;
    private final KuaixinButton submitButton;
    public final KuaixinCashLoanHeaderView headerView;
    public final KuaixinTextView userName;
    // Bit 0x1: applyInfo, 0x2: cashLoanActions, 0x4: everything invalidated.
    private long mDirtyFlags = -1;
    /**
     * Only null versus non-null matters here, since it chooses the button text.
     */
    private ApplyInfo applyInfo;
    private ImageUploadHelper cashLoanActions;
    /**
     * Both listener objects are created on the first pass that has a helper and are reused
     * afterwards; later passes only swap the helper they call.
     */
    private CaptureClickListener captureListener;
    private UploadClickListener uploadListener;

    public CashLoanAddPicsBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the capture slots keep their ids, since ImageUploadHelper tells
        // them apart by view id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.scrollRoot = (ScrollView) bindings[0];
        // Clearing the tags that mapBindings used to find the bound views leaves them free for
        // other uses.
        this.scrollRoot.setTag(null);
        this.frontImage = (ImageCaptureComposite) bindings[1];
        this.frontImage.setTag(null);
        this.backImage = (ImageCaptureComposite) bindings[2];
        this.backImage.setTag(null);
        this.handImage = (ImageCaptureComposite) bindings[3];
        this.handImage.setTag(null);
        this.submitButton = (KuaixinButton) bindings[4];
        this.submitButton.setTag(null);
        this.headerView = (KuaixinCashLoanHeaderView) bindings[5];
        this.userName = (KuaixinTextView) bindings[6];
        setRootTag(root);
        // The first pass sets the button text even if no setter is ever called, and it leaves the
        // clicks unset until a helper arrives.
        invalidateAll();
    }

    public static CashLoanAddPicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CashLoanAddPicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CashLoanAddPicsBinding) DataBindingUtil.inflate(inflater, R.layout.view_cashloan_add_pics, root, attachToRoot, bindingComponent);
    }

    public static CashLoanAddPicsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_cashloan_add_pics carries this tag.
        if (!"layout/view_cashloan_add_pics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CashLoanAddPicsBinding(bindingComponent, view);
    }

    public void setApplyInfo(ApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
        synchronized (this) {
            // The field is written before the lock is taken, while the flag is set inside it, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setCashLoanActions(ImageUploadHelper cashLoanActions) {
        this.cashLoanActions = cashLoanActions;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared together under the lock, so a setter call made during
            // this pass marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageUploadHelper cashLoanActions = this.cashLoanActions;
        CaptureClickListener captureClick = null;
        UploadClickListener uploadClick = null;
        String submitText = null;
        // A null helper leaves both listeners null, which removes the clicks below.
        if ((dirtyFlags & 0x6L) != 0 && cashLoanActions != null) {
            // The listener is created only once, then reused on every later pass.
            if (captureListener == null) {
                captureListener = new CaptureClickListener();
            }
            captureClick = captureListener.setValue(cashLoanActions);
            if (uploadListener == null) {
                uploadListener = new UploadClickListener();
            }
            uploadClick = uploadListener.setValue(cashLoanActions);
        }
        // Mask 0x5 covers applyInfo and the full invalidate. For example, a call to
        // setCashLoanActions alone sets 0x2 and leaves the button text untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            submitText = applyInfo == null
                    ? submitButton.getResources().getString(R.string.immediate_submit)
                    : submitButton.getResources().getString(R.string.confirm_);
        }
        // Mask 0x6 covers the helper and the full invalidate. With a null helper, every view here
        // gets a null listener.
        if ((dirtyFlags & 0x6L) != 0) {
            frontImage.setOnClickListener(captureClick);
            backImage.setOnClickListener(captureClick);
            handImage.setOnClickListener(captureClick);
            submitButton.setOnClickListener(uploadClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(submitButton, submitText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 0x4 falls inside both masks 0x5 and 0x6, so this one bit reruns
            // every step of the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * All three capture slots share this listener; onCaptureClick tells them apart by view id.
     */
    public static class CaptureClickListener implements View.OnClickListener {
        private ImageUploadHelper value;

        public CaptureClickListener setValue(ImageUploadHelper value) {
            this.value = value;
            // Returning null for a null helper lets executeBindings clear the views' click
            // listeners instead of attaching one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings attaches this listener only after setValue has returned it, which
            // happens only for a non-null helper.
            this.value.onCaptureClick(arg0);
        }
    }

    public static class UploadClickListener implements View.OnClickListener {
        private ImageUploadHelper value;

        public UploadClickListener setValue(ImageUploadHelper value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The submit button gets this listener only when the helper is non-null, so the click
            // always has a helper to call.
            this.value.onUploadClick(arg0);
        }
    }
}
