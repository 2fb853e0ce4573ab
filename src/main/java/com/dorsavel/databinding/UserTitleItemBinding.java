/*
 * Styles one step of a progress header from a UserTitleItemModel. A selected step gets orange and
 * yellow shapes, a white index text and orange_text phases text, and an unselected step gets gray
 * shapes and normal_text for both texts. hideLeft() and hideRight() make the matching connector
 * line INVISIBLE, so it still takes up its space. setViewModel() marks bit 0x1 and requests a
 * rebind; executeBindings() snapshots the flags, reads the model once, derives every drawable,
 * color and visibility, and writes the six styled views together.
 */
package com.dorsavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws one step of a progress header: a numbered circle, a dot, a connector line on each side,
 * and a phases label, all styled from UserTitleItemModel. Bit 0x1 marks userTitle and 0x2 the full
 * rebind from invalidateAll(). Both fall in mask 0x3.
 */
public class UserTitleItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout circleLayout;
    private final android.widget.ImageView leftLineImage;
    private final android.widget.ImageView rightLineImage;
    private final android.widget.LinearLayout dotLayout;
    private final com.dorsavel.core.view.textview.KuaixinTextView phaseIndexText;
    private final com.dorsavel.core.view.textview.KuaixinTextView phasesText;
    private final android.widget.LinearLayout rootLayout;
    private com.dorsavel.mvvm.model.form.UserTitleItemModel userTitle;
    /**
     * -1 sets every bit. The constructor's invalidateAll() then narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public UserTitleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the root, which is never written, and slots 1 to 6 are the
        // circle, the left and right lines, the dot, the index text and the phases text.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.circleLayout = (android.widget.LinearLayout) bindings[1];
        // mapBindings found this view by its tag, which is cleared now that the view is stored in
        // a field.
        this.circleLayout.setTag(null);
        this.leftLineImage = (android.widget.ImageView) bindings[2];
        this.leftLineImage.setTag(null);
        this.rightLineImage = (android.widget.ImageView) bindings[3];
        this.rightLineImage.setTag(null);
        this.dotLayout = (android.widget.LinearLayout) bindings[4];
        this.dotLayout.setTag(null);
        this.phaseIndexText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[5];
        this.phaseIndexText.setTag(null);
        this.phasesText = (com.dorsavel.core.view.textview.KuaixinTextView) bindings[6];
        this.phasesText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public static UserTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static UserTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping this layout resource to this binding class.
        return (UserTitleItemBinding) android.databinding.DataBindingUtil
                .inflate(inflater, com.dorsavel.R.layout.view_item_info_complete_title, root, attachToRoot, bindingComponent);
    }

    public static UserTitleItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view without this layout's tag instead of binding the wrong tree.
        if (!"layout/view_item_info_complete_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserTitleItemBinding(bindingComponent, view);
    }

    public void setViewModel(com.dorsavel.mvvm.model.form.UserTitleItemModel UserTitle) {
        this.userTitle = UserTitle;
        synchronized (this) {
            // 0x1 falls inside mask 0x3 just as the full-rebind bit 0x2 does, so setting a model
            // always restyles all six views.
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
        // No observable fields are registered (the constructor passes 0), so there is never a
        // field change to handle.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a setViewModel call made during binding is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userTitlePhases = null;
        int dotLayoutAndroidColorInt = 0;
        java.lang.String userTitlePhaseIndex = null;
        android.graphics.drawable.Drawable dotLayoutAndroidDrawableShape = null;
        android.graphics.drawable.Drawable leftLineImageAndroidDrawableShape = null;
        int rightLineImageVisibility = 0;
        android.graphics.drawable.Drawable rightLineImageAndroidDrawableShape = null;
        int circleLayoutAndroidColorInt = 0;
        int phasesTextAndroidColorInt = 0;
        boolean userTitleSelect = false;
        android.graphics.drawable.Drawable circleLayoutAndroidDrawableShape = null;
        boolean userTitleHideLeft = false;
        // A null model leaves all three booleans false and both texts null, which gives the
        // unselected gray styling, both lines VISIBLE and empty texts.
        com.dorsavel.mvvm.model.form.UserTitleItemModel userTitleNull = userTitle;
        int leftLineImageVisibility = 0;
        boolean userTitleHideRight = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // Each getter is called once per pass, and every drawable, color and visibility below
            // is derived only from the three booleans read here.
            if (userTitleNull != null) {
                // read userTitle.phases
                userTitlePhases = userTitleNull.phases;
                // read userTitle.isSelect()
                userTitleSelect = userTitleNull.isSelect();
                // read userTitle.getPhaseIndex()
                userTitlePhaseIndex = userTitleNull.getPhaseIndex();
                // read userTitle.hideLeft()
                userTitleHideLeft = userTitleNull.hideLeft();
                // read userTitle.hideRight()
                userTitleHideRight = userTitleNull.hideRight();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userTitleSelect) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userTitleHideLeft) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userTitleHideRight) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }


            // read userTitle.select ? @drawable/shape_circle_large_orange : @drawable/shape_circle_large_gray
            circleLayoutAndroidDrawableShape = userTitleSelect ? android.databinding.DynamicUtil.getDrawableFromResource(this.circleLayout, com.dorsavel.R.drawable.shape_circle_large_orange) : android.databinding.DynamicUtil.getDrawableFromResource(this.circleLayout, com.dorsavel.R.drawable.shape_circle_large_gray);
            // read userTitle.select ? @color/white : @color/normal_text
            phasesTextAndroidColorInt = userTitleSelect ? android.databinding.DynamicUtil.getColorFromResource(this.phaseIndexText, com.dorsavel.R.color.white) : android.databinding.DynamicUtil.getColorFromResource(this.phaseIndexText, com.dorsavel.R.color.normal_text);
            // read userTitle.select ? @drawable/shape_circle_small_yellow : @drawable/shape_circle_small_gray
            dotLayoutAndroidDrawableShape = userTitleSelect ? android.databinding.DynamicUtil.getDrawableFromResource(this.dotLayout, com.dorsavel.R.drawable.shape_circle_small_yellow) : android.databinding.DynamicUtil.getDrawableFromResource(this.dotLayout, com.dorsavel.R.drawable.shape_circle_small_gray);
            // read userTitle.select ? @drawable/shape_rectangle_orange : @drawable/shape_rectangle_gray
            leftLineImageAndroidDrawableShape = userTitleSelect ? android.databinding.DynamicUtil.getDrawableFromResource(this.leftLineImage, com.dorsavel.R.drawable.shape_rectangle_orange) : android.databinding.DynamicUtil.getDrawableFromResource(this.leftLineImage, com.dorsavel.R.drawable.shape_rectangle_gray);
            // read userTitle.select ? @drawable/shape_rectangle_orange : @drawable/shape_rectangle_gray
            rightLineImageAndroidDrawableShape = userTitleSelect ? android.databinding.DynamicUtil.getDrawableFromResource(this.rightLineImage, com.dorsavel.R.drawable.shape_rectangle_orange) : android.databinding.DynamicUtil.getDrawableFromResource(this.rightLineImage, com.dorsavel.R.drawable.shape_rectangle_gray);
            // read userTitle.select ? @color/orange_text : @color/normal_text
            circleLayoutAndroidColorInt = userTitleSelect ? android.databinding.DynamicUtil.getColorFromResource(this.phasesText, com.dorsavel.R.color.orange_text) : android.databinding.DynamicUtil.getColorFromResource(this.phasesText, com.dorsavel.R.color.normal_text);
            // read userTitle.hideLeft() ? View.INVISIBLE : View.VISIBLE
            leftLineImageVisibility = ((userTitleHideLeft) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read userTitle.hideRight() ? View.INVISIBLE : View.VISIBLE
            rightLineImageVisibility = ((userTitleHideRight) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: select true puts shape_circle_large_orange here, shape_circle_small_yellow
            // on the dot and shape_rectangle_orange on both lines; select false puts the matching
            // gray shapes on all four.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.circleLayout, circleLayoutAndroidDrawableShape);
            // hideLeft() true gives INVISIBLE rather than GONE, so the hidden line keeps its space
            // in the layout.
            this.leftLineImage.setVisibility(leftLineImageVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.leftLineImage, leftLineImageAndroidDrawableShape);
            // Same rule on the right: hideRight() true hides the line but keeps its space.
            this.rightLineImage.setVisibility(rightLineImageVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rightLineImage, rightLineImageAndroidDrawableShape);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dotLayout, dotLayoutAndroidDrawableShape);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phaseIndexText, userTitlePhaseIndex);
            // This value is white when selected and normal_text otherwise, read through the index
            // text's own resources.
            this.phaseIndexText.setTextColor(phasesTextAndroidColorInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phasesText, userTitlePhases);
            // The phases text gets orange_text when selected and normal_text otherwise, set
            // through the app's ImageLoader.setTextColor helper instead of a direct setTextColor.
            com.dorsavel.util.ImageLoader.setTextColor(this.phasesText, circleLayoutAndroidColorInt);
        }
    }

    /**
     * 0x2 & 0x3 is non-zero, so the next executeBindings() recomputes and writes every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a marked rebind has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
