/*
 * Binds an OptionItemModel to a layout of three images and two text views. The item's content and
 * title go to the texts, its index goes to the center image through ImageLoader, and its enabled
 * and selected flags set the visibility of the right and left images. setItem and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the instance lock and updates every view when either bit is set.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.util.ImageLoader;

public class ImageTextViewCompositeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the views array for views that are located by id rather than by
     * binding tag; here only the background layout, in slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidate, and executeBindings checks both through
     * the 0x3 mask. The initial -1 is overwritten with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final ImageView imageCenter;
    public final RelativeLayout layoutLeft;
    public final RelativeLayout backgroundLayout;
    public final KuaixinTextView textTop;
    private OptionItemModel item;
    public final KuaixinTextView textBottom;

    static {
        sViewsWithIds.put(R.id.relativeLayoutBackground, 6);
    }

    public ImageTextViewCompositeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: slot 0 is the root layout, slot 6 is the background found by id, and the
        // rest are the tagged images and texts.
        final Object[] views = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.imageLeft = (ImageView) views[5];
        this.imageLeft.setTag(null);
        this.imageRight = (ImageView) views[3];
        this.imageRight.setTag(null);
        this.imageCenter = (ImageView) views[1];
        this.imageCenter.setTag(null);
        this.layoutLeft = (RelativeLayout) views[0];
        this.backgroundLayout = (RelativeLayout) views[6];
        this.textTop = (KuaixinTextView) views[4];
        this.textTop.setTag(null);
        this.textBottom = (KuaixinTextView) views[2];
        this.textBottom.setTag(null);
        setRootTag(view);
        // Leaves the flags at 0x2 with a rebind pending, so the first pass fills every view even
        // if setItem is never called.
        invalidateAll();
    }

    public static ImageTextViewCompositeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImageTextViewCompositeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ImageTextViewCompositeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.image_textview_composite, root, attachToRoot, bindingComponent);
    }

    public static ImageTextViewCompositeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here with a RuntimeException that shows the
        // tag it found.
        if (!"layout/image_textview_composite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageTextViewCompositeBinding(bindingComponent, view);
    }

    /**
     * Sets bit 0x1, notifies property id 8, and schedules a deferred pass instead of updating the
     * views at once; null is accepted.
     */
    public void setItem(OptionItemModel item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Reading and zeroing under one lock means a setter that runs during a pass leaves its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIndex = 0;
        boolean itemEnabled = false;
        String itemContent = null;
        boolean itemSelected = false;
        int itemEnabledviewGONEviewVISIBLE = 0;
        OptionItemModel item = this.item;
        String itemTitle = null;
        int itemSelectedviewGONEviewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the defaults stay: index 0, null texts, and both flags false,
                // which makes both side images GONE.
                if (item != null) {
                    // read item.index
                    itemIndex = item.index;
                    // read item.content
                    itemContent = item.content;
                    // read item.enabled
                    itemEnabled = item.enabled;
                    // read item.title
                    itemTitle = item.title;
                    // read item.selected
                    itemSelected = item.selected;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemEnabled) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }


                // read item.enabled ? @android:integer/viewVISIBLE : @android:integer/viewGONE
                itemEnabledviewGONEviewVISIBLE = itemEnabled ? View.VISIBLE : View.GONE;
                // read item.selected ? @android:integer/viewVISIBLE : @android:integer/viewGONE
                itemSelectedviewGONEviewVISIBLE = itemSelected ? View.VISIBLE : View.GONE;
        }
        // Example: enabled true and selected false give imageRight View.VISIBLE (0) and imageLeft
        // View.GONE (8).
        if ((dirtyFlags & 0x3L) != 0) {

                // The left image shows only when selected, the right only when enabled.
                this.imageLeft.setVisibility(itemSelectedviewGONEviewVISIBLE);
                this.imageRight.setVisibility(itemEnabledviewGONEviewVISIBLE);
                ImageLoader.setImageResource(this.imageCenter,itemIndex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTop, itemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textBottom, itemTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Assigns rather than ORs, dropping a pending 0x1; nothing is lost because 0x2 passes the same
     * 0x3 mask.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public OptionItemModel getItem() {
        return item;
    }
}
