/*
 * Binds one InputValueModel to a row of six views. An icon and a title show when the model has no
 * value. A rounded image shows, loaded from the model's value, when it has one. A subtitle and a
 * detail line are toggled by the editable and edited flags. setItem and invalidateAll set bits in
 * dirtyFlags and ask for a rebind; executeBindings later takes and clears those bits under the
 * lock, reads the model once, and pushes the enabled state, visibilities and image URL onto the
 * views.
 */
package com.dorsavel.databinding;

import android.view.View;

public class ImageCaptureBinding extends android.databinding.ViewDataBinding {

    /**
     * Null here means mapBindings has no included layouts and no id-only views to resolve for this
     * layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout container;
    private final android.widget.ImageView icon;
    private final com.dorsavel.core.view.textview.KuaixinTextView titleText;
    public final com.dorsavel.core.view.KuaixinRoundedRectImageView image;
    private final android.widget.TextView subtitle;
    private final android.widget.TextView detail;
    private com.dorsavel.mvvm.model.form.InputValueModel item;
    /**
     * Bit 0x1 marks a new item and 0x2 a full refresh; bits 0x4 to 0x200 only record which branch
     * of each condition executeBindings took. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public ImageCaptureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below rely on each view sitting in its own slot, 0 to 5, of this array; the
        // container at slot 0 keeps its tag while the other five have theirs cleared once
        // captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[4];
        this.subtitle.setTag(null);
        this.detail = (android.widget.TextView) bindings[5];
        this.detail.setTag(null);
        this.image = (com.dorsavel.core.view.KuaixinRoundedRectImageView) bindings[3];
        this.image.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the views get their defaults even before setItem
        // is called.
        invalidateAll();
    }

    public static ImageCaptureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The two-argument-shorter overload above passes the default DataBindingComponent; this one
     * inflates image_capture and casts the result.
     */
    public static ImageCaptureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ImageCaptureBinding) android.databinding.DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.image_capture, root, attachToRoot, bindingComponent);
    }

    /**
     * Only a view inflated from image_capture carries the tag layout/image_capture_0; any other
     * view, or one with no tag, gets a RuntimeException instead of a mismatched binding.
     */
    public static ImageCaptureBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/image_capture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageCaptureBinding(bindingComponent, view);
    }

    /**
     * The field is written before the lock and bit 0x1 is set after; notifyPropertyChanged(8)
     * informs property listeners, and requestRebind schedules executeBindings rather than updating
     * the views at once.
     */
    public void setItem(com.dorsavel.mvvm.model.form.InputValueModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public com.dorsavel.mvvm.model.form.InputValueModel getItem() {
        return this.item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * No observable is ever registered by this binding, so there is no field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing together under the lock means a setter running during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        boolean itemEnabled = false;
        boolean itemHasSubtitle = false;
        boolean itemHasImage = false;
        boolean itemHasDetailText = false;
        com.dorsavel.mvvm.model.form.InputValueModel item = this.item;
        int itemHasSubtitleViewVISIBLEViewGONE = 0;
        int itemHasImageViewVISIBLEViewGONE = 0;
        int itemHasImageViewGONEViewVISIBLE = 0;
        int itemHasDetailTextViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers both a new item and a full refresh; either one recomputes every value
        // below.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item every flag stays false and the URL null, so the icon and title
            // show, the image, subtitle and detail are GONE, and the container is disabled.
            if (item != null) {
                // read item.getValue()
                itemImageUrl = item.getValue();
                // read item.isEditable()
                itemHasSubtitle = item.isEditable();
                // read item.enabled
                itemEnabled = item.enabled;
                // read item.hasValue()
                itemHasImage = item.hasValue();
                // read item.isEdited()
                itemHasDetailText = item.isEdited();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (itemHasSubtitle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemHasImage) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemHasDetailText) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read item.isEditable() ? View.VISIBLE : View.GONE
            itemHasSubtitleViewVISIBLEViewGONE = ((itemHasSubtitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.hasValue() ? View.VISIBLE : View.GONE
            itemHasImageViewVISIBLEViewGONE = ((itemHasImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.hasValue() ? View.GONE : View.VISIBLE
            itemHasImageViewGONEViewVISIBLE = ((itemHasImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.isEdited() ? View.VISIBLE : View.GONE
            itemHasDetailTextViewVISIBLEViewGONE = ((itemHasDetailText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // hasValue drives two opposite visibilities: true gives the image VISIBLE with icon and
        // title GONE, false the reverse, so the image and the placeholder pair never show
        // together. The URL is handed to ImageLoader on each pass, even when hasValue is false.
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setEnabled(itemEnabled);
            this.icon.setVisibility(itemHasImageViewGONEViewVISIBLE);
            this.titleText.setVisibility(itemHasImageViewGONEViewVISIBLE);
            this.subtitle.setVisibility(itemHasSubtitleViewVISIBLEViewGONE);
            this.detail.setVisibility(itemHasDetailTextViewVISIBLEViewGONE);
            this.image.setVisibility(itemHasImageViewVISIBLEViewGONE);
            com.dorsavel.util.ImageLoader.loadImageWithFlag(this.image, itemImageUrl);
        }
    }

    /**
     * True while any bit remains, including before the first executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, replacing pending bits with 0x2, which still falls inside the 0x3
     * mask so every view is rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
