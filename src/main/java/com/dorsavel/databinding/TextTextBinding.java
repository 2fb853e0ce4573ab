/*
 * Copies an OptionItemModel's title and content into textView1 and textView2 of the text_text
 * layout. invalidateAll sets bit 2 and asks for a rebind. executeBindings reads and clears the
 * bits under the lock and, when bit 1 or 2 is set, writes both texts, using null for each when
 * mViewModel is null.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class TextTextBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because all three views are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final KuaixinTextView textView1;
    private final LinearLayout textContainer;
    public final KuaixinTextView textView2;

    // bind field
    private OptionItemModel mViewModel;
    /**
     * Bits: 1 for a new model, 2 for invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TextTextBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three positions: the container at 0 and the two texts at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds);

        this.textView1 = (KuaixinTextView) bindings[1];
        this.textView1.setTag(null);
        this.textContainer = (LinearLayout) bindings[0];
        this.textView2 = (KuaixinTextView) bindings[2];
        this.textView2.setTag(null);

        setRootTag(view);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes both flags & 3 tests, so the first pass writes both texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;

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
        long flags;
        // Reads and clears the bits in one locked step.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String content = null;

        String title = null;

        OptionItemModel viewModel = this.mViewModel;
        // With no pending bit both texts stay as they are. With a null model both are cleared.
        if ((flags & 3L) != 0L) {
            if (viewModel != null) {
                title = viewModel.title;
                content = viewModel.content;
            }
        }
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView1, title);
            TextViewBindingAdapter.setText(this.textView2, content);
        }
        return;
    }

    public static TextTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag throws an exception naming the tag
        // found.
        if ("layout/text_text_0".equals(view.getTag())) {
            return new TextTextBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder()
                .append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

}
