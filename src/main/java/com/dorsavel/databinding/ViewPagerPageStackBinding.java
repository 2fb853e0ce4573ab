/*
 * Holds the views of a page-stack layout that has no binding variables: a LinearLayout root, a
 * navigation-bar view and an AnimationViewPager, the last two looked up by id. The constructor
 * maps the three views and calls invalidateAll. executeBindings only clears the dirty flag because
 * no values are bound. Callers reach the views through the public fields, after bind checks the
 * root's layout tag.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.talrolor.stack.impl.ViewPagerPageStackNaviBarView;
import cn.prirarel.viewpager.AnimationViewPager;

import com.dorsavel.R;

public class ViewPagerPageStackBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    private final LinearLayout root;
    public final ViewPagerPageStackNaviBarView naviBar;
    public final AnimationViewPager viewPager;

    /**
     * Only bit 0x1 is used; invalidateAll sets it and executeBindings clears it, replacing the -1
     * start value.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // The two child views are found by id and placed at slots 1 and 2, with the root at slot
        // 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.naviBarView, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public ViewPagerPageStackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two views placed by sViewsWithIds; neither child needs
        // its tag cleared because nothing is bound to it.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.naviBar = (ViewPagerPageStackNaviBarView) bindings[1];
        this.viewPager = (AnimationViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ViewPagerPageStackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_activity_viewpager_page_stack_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPagerPageStackBinding(bindingComponent, view);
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

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
        // invalidateAll is called again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // Sets the only flag this class uses, so the next pass runs and clears it.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
