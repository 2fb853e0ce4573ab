/*
 * Connects a CaptureIDCardViewModel to the ID-card capture screen: three display values (label,
 * tip text and type drawable) and click listeners on six views. setPresenter stores the presenter,
 * sets dirty bit 0x1 and requests a rebind; the constructor's invalidateAll sets 0x2 so the first
 * pass also runs. executeBindings snapshots and clears the bits, reads the display values, and for
 * each clickable view reuses one lazily created nested listener, re-pointing it at the current
 * presenter. Each listener's onClick passes the clicked view to one presenter method. With no
 * presenter, the texts and drawable are set to null and all six click listeners are removed.
 */
package com.dorsavel.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel;
import com.dorsavel.core.view.textview.KuaixinTextView;

public class CaptureIdCardBinding extends android.databinding.ViewDataBinding {

    /**
     * Only the surface view is looked up by id, placed at slot 10; all other views are found
     * through their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    public final ImageView captureButton;
    public final KuaixinTextView title;
    public final ImageView scanButton;
    public final ImageView flashButton;
    public final ImageView closeButton;
    public final KuaixinTextView switchButton;
    private final LinearLayout root;
    /**
     * photo and hint are written only by executeBindings, from the presenter's type drawable and
     * tip text.
     */
    private final ImageView photo;
    private final KuaixinTextView hint;
    public final SurfaceView previewView;
    public final KuaixinTextView backButton;
    // variables
    private CaptureIDCardViewModel presenter;
    // listeners
    private CloseClickListener closeListener;
    /**
     * One cached listener per clickable view; each is created the first time a non-null presenter
     * is bound and reused on every later pass.
     */
    private BackClickListener backListener;
    private SwitchClickListener switchListener;
    private FlashClickListener flashListener;
    private CaptureClickListener captureListener;
    private ScanClickListener scanListener;

    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full rebind; invalidateAll in the constructor
     * replaces the -1 start value.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 10);
    }

    public CaptureIdCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 11 slots hold the root at 0, the tagged views at 1 to 9, and the surface view at 10
        // as given by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.captureButton = (ImageView) bindings[1];
        // Unlike the other bound views, the capture button's tag is set to a fixed string instead
        // of being cleared, so code reading this view's tag sees that string.
        this.captureButton.setTag("backimage");
        this.title = (KuaixinTextView) bindings[3];
        this.title.setTag(null);
        this.scanButton = (ImageView) bindings[2];
        this.scanButton.setTag(null);
        this.flashButton = (ImageView) bindings[8];
        this.flashButton.setTag(null);
        this.closeButton = (ImageView) bindings[7];
        this.closeButton.setTag(null);
        this.switchButton = (KuaixinTextView) bindings[9];
        this.switchButton.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.photo = (ImageView) bindings[4];
        this.photo.setTag(null);
        this.hint = (KuaixinTextView) bindings[5];
        this.hint.setTag(null);
        // The preview surface gets no setTag call and no bound values; it is exposed for the
        // caller to use directly.
        this.previewView = (SurfaceView) bindings[10];
        this.backButton = (KuaixinTextView) bindings[6];
        this.backButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CaptureIdCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name is accepted; any other view throws.
        if (!"layout/view_activity_capture_id_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CaptureIdCardBinding(bindingComponent, view);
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

    public void setPresenter(CaptureIDCardViewModel presenter) {

        this.presenter = presenter;
        // Held under the same lock as the read-and-clear in executeBindings, so a change made
        // during a pass is not lost.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String presenterHint = null;
        Drawable presenterType = null;
        java.lang.String presenterLabel = null;
        BackClickListener presenterOnCancelClick = null;
        CloseClickListener presenterOnRetakeClick = null;
        ScanClickListener presenterOnFlashClick = null;
        SwitchClickListener presenterOnUploadClick = null;
        CaptureClickListener presenterOnBackClick = null;
        FlashClickListener presenterOnCaptureClick = null;

        CaptureIDCardViewModel presenter = this.presenter;

        // 0x3 matches a presenter change (0x1) or a full rebind (0x2); for example, flags of 0x2
        // from invalidateAll give 0x2 & 0x3 = 0x2, so everything is rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                // The display values are read only when a presenter is set; otherwise they stay
                // null and clear their views below.
                if (presenter != null) {
                    // read presenter.tipText
                    presenterHint = presenter.getTipText();
                    // read presenter.typeDrawable
                    presenterType = presenter.getTypeDrawable();
                    // read presenter.label
                    presenterLabel = presenter.getLabel();
                }

                // read presenter != null ? presenterOnCancelClick : null
                if (presenter != null) {
                    // The cached listener is created once and then reused; setPresenter re-points
                    // it and returns it, and since the presenter is non-null here the result is
                    // never null.
                    presenterOnCancelClick = (backListener == null) ? (backListener = new BackClickListener()) : backListener;
                    presenterOnCancelClick = presenterOnCancelClick.setPresenter(presenter);
                }

                // read presenter != null ? presenterOnRetakeClick : null
                if (presenter != null) {
                    presenterOnRetakeClick = (closeListener == null) ? (closeListener = new CloseClickListener()) : closeListener;
                    presenterOnRetakeClick = presenterOnRetakeClick.setPresenter(presenter);
                }

                // read presenter != null ? presenterOnFlashClick : null
                if (presenter != null) {
                    presenterOnFlashClick = (scanListener == null) ? (scanListener = new ScanClickListener()) : scanListener;
                    presenterOnFlashClick = presenterOnFlashClick.setPresenter(presenter);
                }

                // read presenter != null ? presenterOnUploadClick : null
                if (presenter != null) {
                    presenterOnUploadClick = (switchListener == null) ? (switchListener = new SwitchClickListener()) : switchListener;
                    presenterOnUploadClick = presenterOnUploadClick.setPresenter(presenter);
                }

                // read presenter != null ? presenterOnBackClick : null
                if (presenter != null) {
                    presenterOnBackClick = (captureListener == null) ? (captureListener = new CaptureClickListener()) : captureListener;
                    presenterOnBackClick = presenterOnBackClick.setPresenter(presenter);
                }

                // read presenter != null ? presenterOnCaptureClick : null
                if (presenter != null) {
                    presenterOnCaptureClick = (flashListener == null) ? (flashListener = new FlashClickListener()) : flashListener;
                    presenterOnCaptureClick = presenterOnCaptureClick.setPresenter(presenter);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // Each view gets the listener built above, or null when there is no presenter,
                // which removes any earlier click handler.
                this.captureButton.setOnClickListener(presenterOnBackClick);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, presenterLabel);
                this.scanButton.setOnClickListener(presenterOnFlashClick);
                this.flashButton.setOnClickListener(presenterOnCaptureClick);
                this.closeButton.setOnClickListener(presenterOnRetakeClick);
                this.switchButton.setOnClickListener(presenterOnUploadClick);
                // The type drawable is applied through ImageLoader.setImageDrawable; with no
                // presenter it receives null.
                com.dorsavel.util.ImageLoader.setImageDrawable(this.photo, presenterType);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.hint, presenterHint);
                this.backButton.setOnClickListener(presenterOnCancelClick);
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
            // The flags are assigned rather than ORed, so a pending 0x1 is dropped; 0x2 alone
            // still passes the 0x3 mask.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
    /**
     * CloseClickListener and its five siblings share one shape: setPresenter stores the presenter,
     * and onClick hands the clicked view to a single presenter method. onClick uses the stored
     * presenter without a null check, so it relies on setPresenter having received a non-null
     * value.
     */
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value;
        public CloseClickListener setPresenter(com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener, which clears the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetakeClick(arg0);
        }
    }
    /**
     * Same pattern as CloseClickListener; executeBindings attaches it to backButton.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value;
        public BackClickListener setPresenter(com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    /**
     * Same pattern as CloseClickListener; executeBindings attaches it to switchButton.
     */
    public static class SwitchClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value;
        public SwitchClickListener setPresenter(com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUploadClick(arg0);
        }
    }
    /**
     * Same pattern as CloseClickListener; executeBindings attaches it to flashButton.
     */
    public static class FlashClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value;
        public FlashClickListener setPresenter(com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCaptureClick(arg0);
        }
    }
    /**
     * Same pattern as CloseClickListener; executeBindings attaches it to captureButton.
     */
    public static class CaptureClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value;
        public CaptureClickListener setPresenter(com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0);
        }
    }
    /**
     * Same pattern as CloseClickListener; executeBindings attaches it to scanButton.
     */
    public static class ScanClickListener implements android.view.View.OnClickListener{
        private com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value;
        public ScanClickListener setPresenter(com.dorsavel.core.activity.camera.capture.CaptureIDCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFlashClick(arg0);
        }
    }
}
