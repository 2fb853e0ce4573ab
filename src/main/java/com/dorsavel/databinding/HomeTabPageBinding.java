/*
 * Binds the home tab page, whose layout holds a view pager and a tab indicator but no binding
 * expressions, so a pass only clears its dirty flag. The constructor finds both children by id and
 * calls invalidateAll, leaving one pending pass.
 */
package com.dorsavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.CanotSlideViewPager;
import com.dorsavel.core.view.composite.ImageTextIndicator;
import com.dorsavel.mvvm.home.handler.HomeTabPresenter;

public class HomeTabPageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Neither child has a binding expression, so both are located by id into slots 1 and 2 of
        // the mapped array; slot 0 holds the root frame.
        sViewsWithIds.put(R.id.homeTabViewPager, 1);
        sViewsWithIds.put(R.id.tabIndicator, 2);
    }

    // views
    public final CanotSlideViewPager homeTabViewPager;
    public final ImageTextIndicator tabIndicator;
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts with all bits set so the binding reports pending work before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public HomeTabPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root frame plus the two children found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.homeTabViewPager = ((CanotSlideViewPager) bindings[1]);
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        this.tabIndicator = ((ImageTextIndicator) bindings[2]);
        setRootTag(root);
        invalidateAll();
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

    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit this class uses; hasPendingBindings() then reports pending work until executeBindings() clears
            // it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static HomeTabPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HomeTabPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HomeTabPageBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_home_tab, root, attachToRoot, bindingComponent);
    }

    public static HomeTabPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails fast on any view whose tag is not this layout's root tag; a null tag fails too.
        if (!"layout/view_page_home_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeTabPageBinding(bindingComponent, view);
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

    public void setHomeTabViewModel(HomeTabPresenter HomeTabViewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
