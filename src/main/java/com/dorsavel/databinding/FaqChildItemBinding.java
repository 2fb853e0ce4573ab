/*
 * Shows the answer text of one Faq in a child row of the list. setFaq() stores the faq, sets bit
 * 0x1 and requests a rebind. executeBindings() takes and clears the flags and, when mask 0x3
 * matches, copies faq.answer into answerText, or writes null when no faq is set.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.Faq;

/**
 * Binds the answer of one Faq to the child row of view_item_faq_list_child. Dirty bits: 0x1 is the
 * faq and 0x2 is the full rebind set by invalidateAll().
 */
public class FaqChildItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final KuaixinTextView answerText;
    private final LinearLayout container;
    private Faq faq;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Two views: the root container at 0, and the answer text at 1, whose tag is cleared.
     */
    public FaqChildItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.answerText = (KuaixinTextView) bindings[1];
        this.answerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static FaqChildItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FaqChildItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FaqChildItemBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.view_item_faq_list_child, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws when the view's tag is not this layout's marker string.
     */
    public static FaqChildItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_item_faq_list_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqChildItemBinding(bindingComponent, view);
    }

    /**
     * Bit 0x1 is inside mask 0x3, so each call redraws the answer. Changing answer on the same Faq
     * afterwards shows only once setFaq or invalidateAll() runs again.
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
     * Faq is not observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Worked case: construction leaves 0x2, and a setFaq before the first pass makes it 0x3.
     * Either value matches 0x3, so one pass writes the answer.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock the setter uses, so a concurrent setFaq is
        // never cleared without being drawn.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String faqAnswer = null;
        // Read once so the null check and the read use the same object.
        Faq faq = this.faq;

        if ((dirtyFlags & 0x3L) != 0) {


            if (faq != null) {
                // read faq.answer
                faqAnswer = faq.answer;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.answerText, faqAnswer);
        }
    }

    /**
     * True while any dirty bit is still waiting for a pass.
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
     * Replaces the flags with 0x2, which the 0x3 mask matches, forcing the answer to be redrawn.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
