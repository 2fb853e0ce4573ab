/*
 * Binds one guide page, made of an image and an optional button, to a GuideModel and a
 * GuideClickHandler. setPresenter sets bit 0x1 and setGuide sets bit 0x2, and each requests a
 * rebind. invalidateAll, called by the constructor, sets bit 0x4. executeBindings takes and clears
 * the bits under the object lock. For mask 0x5 it rebuilds the button's click listener. For mask
 * 0x6 it sets the button's visibility from the guide's showButton flag and the image from its
 * imageResourceId.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorsavel.R;
import com.dorsavel.mvvm.launch.handler.GuideClickHandler;
import com.dorsavel.mvvm.model.form.GuideModel;
import com.dorsavel.util.ImageLoader;

public class PageGuideBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final IncludedLayouts includes = null;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds = null;
    public final Button button;
    private final FrameLayout container;
    public final ImageView image;
    // runtime
    @SuppressWarnings("UnusedDeclaration")
    private long dirtyFlags = -1;
    /**
     * Reused across passes; only the handler inside it changes when a new presenter is set.
     */
    private GuideClickListener clickListener;
    private GuideModel guide;
    @SuppressWarnings("UnusedDeclaration")
    private GuideClickHandler presenter;

    public PageGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped: slot 0 is the FrameLayout, slot 1 the image and slot 2 the
        // button. The image's and the button's tags are cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.button = (Button) bindings[2];
        this.button.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1, so only the click listener is rebuilt, since 0x1 & 0x6 is 0.
     */
    public void setPresenter(GuideClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, so visibility and image are rebound while the listener is kept, since 0x2 &
     * 0x5 is 0.
     */
    public void setGuide(GuideModel guide) {
        this.guide = guide;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Holds the guide's boolean as 1 or 0, and stays 0 when guide is null, which hides the
        // button.
        int guideShowButton = 0;
        int buttonVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GuideClickHandler presenter = this.presenter;
        GuideClickListener buttonListener = null;
        GuideModel guide = this.guide;

        // Stays 0 when guide is null, and that 0 is what ImageLoader then receives.
        int guideImageResourceId = 0;
        // With a null presenter buttonListener stays null, and the button's earlier listener is
        // removed below.
        if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
            if (this.clickListener == null) {
                buttonListener = new GuideClickListener();
                this.clickListener = buttonListener;
            } else {
                buttonListener = this.clickListener;
            }
            buttonListener = buttonListener.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (guide != null) {
                guideImageResourceId = guide.imageResourceId;
                guideShowButton = guide.showButton ? 1 : 0;
            }


            if ((dirtyFlags & 0x6L) != 0) {
                if (guideShowButton != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // For example, showButton true gives 1 and View.VISIBLE, while false or a null guide
            // gives 0 and View.GONE, which also takes the button out of the layout.
            if (guideShowButton != 0) {
                buttonVisibility = View.VISIBLE;
            } else {
                buttonVisibility = View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setOnClickListener(buttonListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility and image are written together whenever bit 0x2 or 0x4 is set, so they
            // always come from the same guide.
            this.button.setVisibility(buttonVisibility);
            ImageLoader.setImageResource(this.image, guideImageResourceId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Overwrites the flags with 0x4, which is inside both 0x5 and 0x6, so the next pass rebinds
     * the listener, visibility and image.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static PageGuideBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PageGuideBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PageGuideBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_guide, root, attachToRoot,
            bindingComponent);
    }

    /**
     * Throws a RuntimeException showing the actual tag unless the view carries this layout's tag
     * string.
     */
    public static PageGuideBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_page_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageGuideBinding(bindingComponent, view);
    }

    public static class GuideClickListener implements View.OnClickListener {
        private GuideClickHandler presenter;

        /**
         * Returns null for a null handler, so the caller can pass the result straight to
         * setOnClickListener.
         */
        public GuideClickListener setPresenter(GuideClickHandler presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards button clicks to the handler's onClick with the clicked view.
            presenter.onClick(view);
        }
    }
}
