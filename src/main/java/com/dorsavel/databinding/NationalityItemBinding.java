/*
 * Shows a NationalityData's name in a grid cell and sends taps on the cell to a
 * NationalityClickHandler's onNationalityClick. setPresenter and setNationality each store their
 * value, OR their bit into dirtyFlags under the lock, notify observers and request a rebind.
 * executeBindings() snapshots and clears the flags, then updates the click listener under mask 0x5
 * and the name under mask 0x6. A single NationalityItemClickHandler is created on first need and
 * reused, with only its presenter replaced on later passes.
 */
package com.dorsavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.mvvm.cashloan.form.NationalityClickHandler;
import com.dorsavel.mvvm.model.NationalityData;

/**
 * Binds a NationalityData name and a NationalityClickHandler onto a two-view grid item. Bit 0x1 is
 * the presenter, 0x2 the nationality, and 0x4 the full rebind from invalidateAll().
 */
public class NationalityItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.dorsavel.core.view.textview.KuaixinTextView nameText;
    private final android.widget.LinearLayout itemLayout;
    private NationalityClickHandler presenter;
    private NationalityData nationality;
    private NationalityItemBinding.NationalityItemClickHandler clickHandler;
    /**
     * Starts as -1, with every bit set. The constructor's invalidateAll() replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public NationalityItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the item layout that takes the click listener, and slot 1 is the
        // name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.nameText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[1];
        // The lookup tag is cleared once the view is stored in a field.
        this.nameText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public static NationalityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NationalityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping this layout resource to this binding class.
        return (NationalityItemBinding) android.databinding.DataBindingUtil
                .inflate(inflater, com.dorsavel.R.layout.view_item_grid_nationality, root, attachToRoot, bindingComponent);
    }

    public static NationalityItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws here instead of being bound.
        if (!"layout/view_item_grid_nationality_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NationalityItemBinding(bindingComponent, view);
    }

    public void setPresenter(NationalityClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Setting only 0x1 gives 0x1 & 0x6 == 0, so the name text is not rewritten on the next
            // pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setNationality(NationalityData Nationality) {
        this.nationality = Nationality;
        synchronized (this) {
            // Setting only 0x2 gives 0x2 & 0x5 == 0, so the existing click listener is kept and
            // only the name changes.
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
        // No observable fields are registered (the constructor passes 0), so this always reports
        // no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so bits set while the views are being written are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.cashloan.form.NationalityClickHandler PresenterNull = presenter;
        java.lang.String nationalityName = null;
        com.dorsavel.databinding.NationalityItemBinding.NationalityItemClickHandler PresenterNullLayoutSetOnCl = null;
        com.dorsavel.mvvm.model.NationalityData NationalityNull = nationality;

        if ((dirtyFlags & 0x5L) != 0) {


            // With a null presenter the local stays null, and the setOnClickListener call below
            // then removes any earlier listener from the item layout.
            if (PresenterNull != null) {
                // Created once per binding and reused on every later pass.
                if (clickHandler == null) {
                    clickHandler = new NationalityItemBinding.NationalityItemClickHandler();
                }
                PresenterNullLayoutSetOnCl = clickHandler.setPresenter(PresenterNull);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // A null nationality leaves the name null, which clears the text view.
            if (NationalityNull != null) {
                // read nationality.name
                nationalityName = NationalityNull.name;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.itemLayout.setOnClickListener(PresenterNullLayoutSetOnCl);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nationalityName);
        }
    }

    // Listener Stub Implementations
    public static class NationalityItemClickHandler implements android.view.View.OnClickListener {
        private NationalityClickHandler presenter;

        public NationalityItemBinding.NationalityItemClickHandler setPresenter(NationalityClickHandler presenter) {
            this.presenter = presenter;
            // Returns null for a null presenter, so the result can be passed straight to
            // setOnClickListener to switch clicks off.
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after executeBindings has stored a non-null presenter; the tapped view
            // is passed on.
            this.presenter.onNationalityClick(arg0);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind was marked and has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public com.dorsavel.mvvm.model.NationalityData getNationality() {
        // Returns the value last passed to setNationality, or null before the first call.
        return nationality;
    }
}
