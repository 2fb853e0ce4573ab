/*
 * Shows an OptionItemModel's title in a text view and passes its index to ImageLoader for the
 * single image. invalidateAll sets bit 0x2 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock and applies both values when either bit of mask 0x3 is set.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.util.ImageLoader;

public class ImageTextViewCompositeSmallBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1;
    private OptionItemModel item;
    public final ImageView image;
    public final KuaixinTextView text;
    public final RelativeLayout rootLayout;
    public final RelativeLayout backgroundLayout;
    static {
        // The background layout is located by its id and kept in slot 3; slots 0 to 2 hold the
        // root, the image and the text.
        sViewsWithIds.put(R.id.relativeLayoutBackground, 3);
    }

    public ImageTextViewCompositeSmallBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] views = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) views[1];
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) views[0];
        this.backgroundLayout = (RelativeLayout) views[3];
        this.text = (KuaixinTextView) views[2];
        this.text.setTag(null);
        setRootTag(view);
        // Leaves the flags at 0x2, so the first pass binds both views.
        invalidateAll();
    }

    public static ImageTextViewCompositeSmallBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag when the view did not come from this
        // layout.
        if (!"layout/image_textview_composite_small_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageTextViewCompositeSmallBinding(bindingComponent, view);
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
            // The snapshot and reset share one lock, so bits set during a pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIndex = 0;
        String itemTitle = null;
        OptionItemModel item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, index 0 reaches ImageLoader and the text is set to null.
                if (item != null) {
                    // read item.index
                    itemIndex = item.index;
                    // read item.title
                    itemTitle = item.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                ImageLoader.setImageResource(this.image,itemIndex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports true until executeBindings has cleared the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
