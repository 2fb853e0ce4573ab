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
 * divider. Dirty bits: 0x1 is the faq and 0x2 is the full rebind set by i().
 */
public class FaqParentItemBinding extends android.databinding.o {
    private static final android.databinding.o.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView expandIcon;
    public final KuaixinTextView titleText;
    private final LinearLayout container;
    private final ImageView dividerView;
    private Faq faq;
    /**
     * Starts with every bit set. The constructor's call to i() narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FaqParentItemBinding(android.databinding.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, matching the indices 0 to 3 read below.
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.expandIcon = (ImageView) bindings[1];
        this.expandIcon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.dividerView = (ImageView) bindings[3];
        this.dividerView.setTag(null);
        this.titleText = (KuaixinTextView) bindings[2];
        this.titleText.setTag(null);
        a(root);
        i();
    }

    public static FaqParentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.e.a());
    }

    public static FaqParentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.d bindingComponent) {
        return (FaqParentItemBinding) android.databinding.e.a((LayoutInflater) inflater,
                R.layout.view_item_faq_list_parent, root, attachToRoot, bindingComponent);
    }

    public static FaqParentItemBinding bind(View view, android.databinding.d bindingComponent) {
        // Rejects a view from any other layout and reports the tag it found.
        if (!"layout/view_item_faq_list_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqParentItemBinding(bindingComponent, view);
    }

    /**
     * Marks 0x1. Changing isExpanded or isLast on the same Faq object shows only after this setter
     * or i() is called again.
     */
    public void setFaq(Faq faq) {
        this.faq = faq;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        a(8);
        super.g();
    }

    @Override
    protected boolean a(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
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
        Faq faq = this.faq;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null faq reads as collapsed and not last: pulldown icon, dark_text colour, divider
            // visible and a null title.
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
            faqIsExpandedExpandIconAndroidDrawableListBtnDropdownExpandIconAndroidDrawableListBtnPulldown = ((faqIsExpanded) ? (android.databinding.f.b(this.expandIcon, R.drawable.list_btn_dropdown)) : (android.databinding.f.b(this.expandIcon, R.drawable.list_btn_pulldown)));
            // read faq.isExpanded ? @color/orange_text : @color/dark_text
            faqIsExpandedTitleViewColorOrangeTextTitleViewColorDarkText = ((faqIsExpanded) ? (android.databinding.f.a(this.titleText, R.color.orange_text)) : (android.databinding.f.a(this.titleText, R.color.dark_text)));
            // read faq.isLast ? View.GONE : View.VISIBLE
            faqIsLastDividerViewGONEDividerViewVISIBLE = ((faqIsLast) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoader.setImageDrawable(this.expandIcon, faqIsExpandedExpandIconAndroidDrawableListBtnDropdownExpandIconAndroidDrawableListBtnPulldown);
            // The last item hides its divider; every other item shows it.
            this.dividerView.setVisibility(faqIsLastDividerViewGONEDividerViewVISIBLE);
            this.titleText.setTextColor(faqIsExpandedTitleViewColorOrangeTextTitleViewColorDarkText);
            android.databinding.a.c.a(this.titleText, faqName);
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops other pending bits and keeps only 0x2, so the next pass resets the icon, colour,
     * divider and title.
     */
    public void i() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        g();
    }
}
