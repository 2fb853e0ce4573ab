/*
 * Binds one nationality row: the NationalityData name goes into the text view, and the divider is
 * hidden for the last entry. setNationality sets bit 0x1 and invalidateAll 0x2; either one makes
 * executeBindings read name and isLast and write both views. For example, data with isLast true
 * shows its name with the divider GONE, while null data gives null text and a visible divider.
 */
package com.dorsavel.databinding;

import android.view.View;

public class ViewNationalityItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout container;
    public final com.dorsavel.core.view.textview.KuaixinTextView nameText;
    private final android.widget.ImageView divider;
    private com.dorsavel.mvvm.model.NationalityData nationality;
    /**
     * 0x1 is new data and 0x2 a full refresh; 0x4 and 0x8 only record which isLast branch was
     * taken.
     */
    private long dirtyFlags = -1;

    public ViewNationalityItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views by slot: root frame at 0, name text at 1, divider at 2; only the root keeps
        // its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.divider = (android.widget.ImageView) bindings[2];
        this.divider.setTag(null);
        this.nameText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewNationalityItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewNationalityItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewNationalityItemBinding) android.databinding.DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.view_nationality_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Rejects any view not tagged layout/view_nationality_item_0 with a RuntimeException.
     */
    public static ViewNationalityItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_nationality_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNationalityItemBinding(bindingComponent, view);
    }

    /**
     * notifyPropertyChanged(8) informs property listeners; the views change only on the next
     * executeBindings.
     */
    public void setNationality(com.dorsavel.mvvm.model.NationalityData nationality) {
        this.nationality = nationality;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a setter during this pass schedule another
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dorsavel.mvvm.model.NationalityData nationality = this.nationality;
        java.lang.String nationalityName = null;
        int nationalityIsLastViewGONEViewVISIBLE = 0;
        boolean nationalityIsLast = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // With null data the name stays null and isLast false, so the divider stays visible.
            if (nationality != null) {
                // read nationality.name
                nationalityName = nationality.name;
                // read nationality.isLast
                nationalityIsLast = nationality.isLast;
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (nationalityIsLast) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read nationality.isLast ? View.GONE : View.VISIBLE
            nationalityIsLastViewGONEViewVISIBLE = ((nationalityIsLast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Both views are written on every pass that gets here, since both values come from the
        // same object.
        if ((dirtyFlags & 0x3L) != 0) {

            this.divider.setVisibility(nationalityIsLastViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nationalityName);
        }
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

    /**
     * Replaces pending bits with 0x2, which falls inside the 0x3 mask so both views are rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
