/*
 * Shows a CategoryDetail's name in a grid cell and sends taps on the cell to a
 * HelpItemClickHandler's openFaqList. Each setter stores its value, ORs its own bit into
 * dirtyFlags under the lock, notifies observers and requests a rebind. executeBindings() snapshots
 * and clears the flags, then updates only the views whose mask is hit. Clicks pass through one
 * HelpItemClickListener, which is built on first need, holds the current presenter and is reused
 * on later passes.
 */
package com.dorsavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds a CategoryDetail name and a click presenter onto a two-view grid item. Bit 0x1 marks the
 * presenter, 0x2 the detail, and 0x4 is the full-rebind bit set by invalidateAll().
 */
public class HelpGridItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.dorsavel.core.view.textview.KuaixinTextView nameText;
    private final android.widget.LinearLayout itemLayout;
    private com.dorsavel.mvvm.help.presenter.HelpItemClickHandler presenter;
    private com.dorsavel.mvvm.model.CategoryDetail categoryDetail;
    private com.dorsavel.databinding.HelpGridItemBinding.HelpItemClickListener clickHandler;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows this to 0x4 alone.
     */
    private long dirtyFlags = -1;

    public HelpGridItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots come back: slot 0 is the item layout that receives the click listener, and
        // slot 1 is the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.nameText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[1];
        // mapBindings locates bound views through their tags, so once the view is kept in a field
        // its tag is cleared.
        this.nameText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public static HelpGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HelpGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout resource, and the cast relies
        // on that class being this one.
        return (HelpGridItemBinding) android.databinding.DataBindingUtil
                .inflate(inflater, com.dorsavel.R.layout.view_item_grid_help, root, attachToRoot, bindingComponent);
    }

    public static HelpGridItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one without a tag, throws here instead of being
        // wrapped.
        if (!"layout/view_item_grid_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HelpGridItemBinding(bindingComponent, view);
    }

    public void setPresenter(com.dorsavel.mvvm.help.presenter.HelpItemClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Only the presenter bit is set, so 0x1 & 0x6 == 0 and the next pass re-attaches the
            // click listener but leaves the name text alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setCategoryDetail(com.dorsavel.mvvm.model.CategoryDetail CategoryDetail) {
        this.categoryDetail = CategoryDetail;
        synchronized (this) {
            // Setting only 0x2 gives 0x2 & 0x5 == 0 and 0x2 & 0x6 == 2, so the next pass rewrites
            // the name but keeps the current click listener.
            dirtyFlags |= 0x2L;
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
        // The constructor registers no observable fields (it passes 0), so no field change ever
        // has to be handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: if a setter runs while the views are being
            // written, its bit is set again and another pass follows.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.help.presenter.HelpItemClickHandler PresenterNull = presenter;
        java.lang.String categoryDetailName = null;
        com.dorsavel.mvvm.model.CategoryDetail CategoryDetailNull = categoryDetail;
        com.dorsavel.databinding.HelpGridItemBinding.HelpItemClickListener PresenterNullLayoutSetOnCl = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // With no presenter the local listener stays null, and setting it on the item layout
            // below removes any earlier click listener.
            if (PresenterNull != null) {
                // Created once and kept, so later passes only swap the presenter inside the same
                // listener object.
                if (clickHandler == null) {
                    clickHandler = new com.dorsavel.databinding.HelpGridItemBinding.HelpItemClickListener();
                }
                PresenterNullLayoutSetOnCl = clickHandler.setPresenter(PresenterNull);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // A null detail leaves the name null, which clears the text view.
            if (CategoryDetailNull != null) {
                // read categoryDetail.name
                categoryDetailName = CategoryDetailNull.name;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.itemLayout.setOnClickListener(PresenterNullLayoutSetOnCl);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryDetailName);
        }
    }

    // Listener Stub Implementations
    public static class HelpItemClickListener implements android.view.View.OnClickListener {
        private com.dorsavel.mvvm.help.presenter.HelpItemClickHandler presenter;

        public com.dorsavel.databinding.HelpGridItemBinding.HelpItemClickListener setPresenter(com.dorsavel.mvvm.help.presenter.HelpItemClickHandler presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the result go straight to
            // setOnClickListener, so clicks are switched off instead of reaching a null presenter.
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after storing a non-null presenter, and
            // the tapped view is passed on.
            this.presenter.openFaqList(arg0);
        }
    }

    /**
     * Sets only 0x4. Both 0x4 & 0x5 and 0x4 & 0x6 are non-zero, so the next executeBindings() rebinds
     * everything.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a setter or from invalidateAll(), means a rebind has not
            // run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public com.dorsavel.mvvm.model.CategoryDetail getCategoryDetail() {
        // Holds whatever setCategoryDetail last received, or null if it was never called.
        return categoryDetail;
    }
}
