/*
 * Binds the launch page layout and exposes its splash container, guide container, guide pager and
 * page indicator as fields. It declares no variables, so executeBindings only clears the dirty
 * flags. The constructor maps the views by id, tags the root and calls invalidateAll, which
 * schedules that pass.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.prirarel.viewpager.ViewPagerCompat;

import com.dorsavel.R;
import com.dorsavel.core.view.DotPageIndicator;

public class LaunchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to a slot index, and mapBindings stores the matching view at that index.
     * The root frame takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splashContainer, 1);
        sViewsWithIds.put(R.id.guideContainer, 2);
        sViewsWithIds.put(R.id.guide_main_viewpager, 3);
        sViewsWithIds.put(R.id.guide_main_indicator, 4);
    }

    public final RelativeLayout guideContainer;
    public final DotPageIndicator guideIndicator;
    public final ViewPagerCompat guideViewPager;
    public final FrameLayout rootFrame;
    public final RelativeLayout splashContainer;

    /**
     * The initial -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public LaunchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Five slots cover the root plus the four id-mapped views. These views are found by id,
        // not by layout tag, so their tags are left alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        guideContainer = (RelativeLayout) bindings[2];
        guideIndicator = (DotPageIndicator) bindings[4];
        guideViewPager = (ViewPagerCompat) bindings[3];
        rootFrame = (FrameLayout) bindings[0];
        splashContainer = (RelativeLayout) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    public static LaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LaunchBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_launch, root, attachToRoot, bindingComponent);
    }
    /**
     * Only a root carrying this layout's tag is accepted; any other view throws RuntimeException.
     */
    public static LaunchBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_page_launch_0".equals(view.getTag())) {
            return new LaunchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int propertyId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole pass. Afterwards hasPendingBindings reports false until
        // invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
            // Apart from the initial -1, 0x1 is the only bit this class ever sets.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
