/*
 * Shows one OptionItemModel as a row: the model's title and content fields go to two text views,
 * and an icon is visible only when the model's selected field is true. setViewModel stores the
 * model, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings reads and
 * clears the flags under the lock, then reads the model's public fields directly. With a null
 * model both texts are cleared and the icon is hidden.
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

public class TextTextRightBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    public final ImageView icon;
    public final KuaixinTextView title;
    public final KuaixinTextView subtitle;
    private final RelativeLayout root;
    // variables
    private OptionItemModel model;

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full rebind; invalidateAll in the constructor
     * replaces the -1 start value.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TextTextRightBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills four slots: the root layout at 0, title at 1, subtitle at 2 and icon
        // at 3, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.title = (KuaixinTextView) bindings[1];
        this.title.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.subtitle = (KuaixinTextView) bindings[2];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static TextTextRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TextTextRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TextTextRightBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.text_text_right, root, attachToRoot, bindingComponent);
    }

    public static TextTextRightBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/text_text_right_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextTextRightBinding(bindingComponent, view);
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

    public void setViewModel(OptionItemModel model) {

        this.model = model;
        // Held under the same lock as the read-and-clear in executeBindings, so a model set during
        // a pass still triggers the next one.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Returns the last model passed to setViewModel, which may be null.
     */
    public OptionItemModel getViewModel() {
        return model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String content = null;
        java.lang.String title = null;
        int modelSelectedViewVISEGONE = 0;
        boolean modelSelected = false;

        OptionItemModel model = this.model;

        // 0x3 covers a model change (0x1) or a full rebind (0x2). After setViewModel the flags are
        // 0x1, or 0x3 if a full rebind is also pending, and this block runs.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.content
                content = model.content;
                // read model.title
                title = model.title;
                // read model.selected
                modelSelected = model.selected;
            }


            if((dirtyFlags & 0x3L) != 0) {
                if(modelSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.selected ? View.VISIBLE : View.GONE
                modelSelectedViewVISEGONE = ((modelSelected) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // GONE rather than INVISIBLE, so an unselected row's icon takes no space; a null
                // model leaves modelSelected false and hides the icon.
                this.icon.setVisibility(modelSelectedViewVISEGONE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, content);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a setViewModel or invalidateAll call is still waiting for
            // executeBindings.
            return dirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, which drops a pending 0x1; 0x2 alone still
            // passes the 0x3 mask, so the model is read anyway.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
