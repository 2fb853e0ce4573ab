/*
 * Draws one Faq as the header row of an expandable list: title text, title colour, expand icon and
 * a divider. setFaq() stores the faq, sets bit 0x1 and requests a rebind. executeBindings()
 * snapshots and clears the flags and, when mask 0x3 matches, reads name, isExpanded and isLast and
 * writes all four views together. isExpanded chooses both the icon drawable and the title colour,
 * and isLast decides whether the divider is shown.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.Faq;
import com.dorsavel.util.ImageLoader;

/**
 * Binds one Faq to the parent row of view_item_faq_list_parent: its title, expand state and
 * divider. Dirty bits: 0x1 is the faq and 0x2 is the full rebind set by invalidateAll().
 */
public class FaqParentItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView expandIcon;
    public final KuaixinTextView titleText;
    private final LinearLayout container;
    private final ImageView dividerView;
    private Faq faq;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps four views: the root container at 0, then the expand icon, the title and the divider.
     * Tags are cleared on the three children only.
     */
    public FaqParentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.expandIcon = (ImageView) bindings[1];
        this.expandIcon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.dividerView = (ImageView) bindings[3];
        this.dividerView.setTag(null);
        this.titleText = (KuaixinTextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static FaqParentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FaqParentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FaqParentItemBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.view_item_faq_list_parent, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws if the view's tag is not this layout's marker string.
     */
    public static FaqParentItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_item_faq_list_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqParentItemBinding(bindingComponent, view);
    }

    /**
     * Marks 0x1. Changing isExpanded or isLast on the same Faq object shows only after this setter
     * or invalidateAll() is called again.
     */
    public void setFaq(Faq faq) {
        this.faq = faq;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * The faq is not observed, which is why field changes need the setter to be called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Worked case: a faq with isExpanded true and isLast true gets list_btn_dropdown, the
     * orange_text colour and a GONE divider. With both false it gets list_btn_pulldown, dark_text
     * and a visible divider.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the setters' lock, so a setFaq that runs mid-pass
        // keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int faqIsExpandedTitleViewColorOrangeTextTitleViewColorDarkText = 0;
        int faqIsLastDividerViewGONEDividerViewVISIBLE = 0;
        boolean faqIsExpanded = false;
        boolean faqIsLast = false;
        java.lang.String faqName = null;
        android.graphics.drawable.Drawable faqIsExpandedExpandIconAndroidDrawableListBtnDropdownExpandIconAndroidDrawableListBtnPulldown = null;
        // Read once so the whole pass draws from a single Faq object.
        Faq faq = this.faq;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null faq, isExpanded and isLast stay false. The row then shows the collapsed
            // icon, the dark_text colour, a null title and a visible divider.
            if (faq != null) {
                // read faq.name
                faqName = faq.name;
                // read faq.isExpanded
                faqIsExpanded = faq.isExpanded;
                // read faq.isLast
                faqIsLast = faq.isLast;
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (faqIsExpanded) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (faqIsLast) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read faq.isExpanded ? @drawable/list_btn_dropdown : @drawable/list_btn_pulldown
            faqIsExpandedExpandIconAndroidDrawableListBtnDropdownExpandIconAndroidDrawableListBtnPulldown = ((faqIsExpanded) ? (android.databinding.DynamicUtil.getDrawableFromResource(this.expandIcon, R.drawable.list_btn_dropdown)) : (android.databinding.DynamicUtil.getDrawableFromResource(this.expandIcon, R.drawable.list_btn_pulldown)));
            // read faq.isExpanded ? @color/orange_text : @color/dark_text
            faqIsExpandedTitleViewColorOrangeTextTitleViewColorDarkText = ((faqIsExpanded) ? (android.databinding.DynamicUtil.getColorFromResource(this.titleText, R.color.orange_text)) : (android.databinding.DynamicUtil.getColorFromResource(this.titleText, R.color.dark_text)));
            // read faq.isLast ? View.GONE : View.VISIBLE
            faqIsLastDividerViewGONEDividerViewVISIBLE = ((faqIsLast) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon drawable is set through ImageLoader, while the divider and title use the
            // platform setters directly.
            ImageLoader.setImageDrawable(this.expandIcon, faqIsExpandedExpandIconAndroidDrawableListBtnDropdownExpandIconAndroidDrawableListBtnPulldown);
            // GONE for the last item, so the final header has no divider and leaves no gap for
            // one.
            this.dividerView.setVisibility(faqIsLastDividerViewGONEDividerViewVISIBLE);
            // The colour and the text both come from this pass's locals, so expanding a row
            // changes its colour on the same pass that sets its title.
            this.titleText.setTextColor(faqIsExpandedTitleViewColorOrangeTextTitleViewColorDarkText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, faqName);
        }
    }

    /**
     * True while any bit is set, meaning the row still owes a redraw.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2, which mask 0x3 matches, so the next pass redraws all four views
     * from the current faq.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
