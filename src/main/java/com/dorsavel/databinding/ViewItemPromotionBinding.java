/*
 * Binds one promotion row from a BannerConfig. The name and description go to two text views, and
 * the image string is handed to ImageLoader together with the rounded image view. setBannerConfig
 * sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings applies all three values
 * whenever either bit is set. A null config pushes null into every view.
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
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinRoundedRectImageView;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.BannerConfig;
import com.dorsavel.util.ImageLoader;

public class ViewItemPromotionBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private BannerConfig bannerConfig;
    public final KuaixinTextView nameView;
    public final KuaixinTextView descriptionView;
    public final KuaixinRoundedRectImageView imageView;
    public final LinearLayout rootLayout;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemPromotionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 the root layout, 1 the image, 2 the name, 3 the description.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.nameView = (KuaixinTextView) bindings[2];
        nameView.setTag(null);
        this.descriptionView = (KuaixinTextView) bindings[3];
        descriptionView.setTag(null);
        this.imageView = (KuaixinRoundedRectImageView) bindings[1];
        imageView.setTag(null);
        // The root layout keeps its tag, which setRootTag then sets.
        this.rootLayout = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
        synchronized(this) {
            // 0x1 passes the 0x3 mask in executeBindings, so the name, description and image are
            // all reapplied.
            dirtyFlags |= 0x1L;
        }
        // BR id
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
        // With no observable fields registered, edits made to a BannerConfig after binding show
        // only after setBannerConfig or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a setter that runs during this pass from
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.model.BannerConfig bannerConfig = this.bannerConfig;
        String bannerConfigImage = null;
        String bannerConfigName = null;
        String bannerConfigDescription = null;

                if ((dirtyFlags & 0x3L) != 0) {

            // A null config leaves all three values null, and they are still applied below.
            if (bannerConfig != null) {
                // read bannerConfig.image
                bannerConfigImage = bannerConfig.image;
                // read bannerConfig.name
                bannerConfigName = bannerConfig.name;
                // read bannerConfig.description
                bannerConfigDescription = bannerConfig.description;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, bannerConfigName);
            TextViewBindingAdapter.setText(this.descriptionView, bannerConfigDescription);
            // The image is applied last, after both texts, and ImageLoader receives null when the
            // config or its image is null.
            ImageLoader.loadImage(this.imageView, bannerConfigImage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone is enough to pass the 0x3 mask and refresh the whole row.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public static ViewItemPromotionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewItemPromotionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_item_promotion, root, attachToRoot,
                bindingComponent);
    }
    public static ViewItemPromotionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not view_item_promotion's, including a view with a null
        // tag.
        if (!"layout/view_item_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new ViewItemPromotionBinding(bindingComponent, view);
    }
}
