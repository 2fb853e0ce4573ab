/*
 * Shows an ApplyCheckResult's description in a single text view. setApplyCheckResult() marks bit
 * 0x1 and requests a rebind, and executeBindings() reads desc() and sets it as the text whenever
 * 0x1 or the full-refresh bit 0x2 is pending. The flags are taken and cleared under the object
 * lock before any view is touched.
 */
package com.dorsavel.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.ApplyCheckResult;

/**
 * Dirty bits: 0x1 means applyCheckResult changed, and 0x2 is the full refresh set by invalidateAll().
 */
public class CashloanNotQualifyPageBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    public final KuaixinTextView descText;
    // variables
    private ApplyCheckResult applyCheckResult;
    // status bit map
    private long dirtyFlags = -1;
    public CashloanNotQualifyPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are two tagged views: the root layout at index 0 and the description at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.descText = (KuaixinTextView) bindings[1];
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    public static CashloanNotQualifyPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CashloanNotQualifyPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CashloanNotQualifyPageBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_cashloan_not_qualify, root, attachToRoot, bindingComponent);
    }
    /**
     * Throws RuntimeException for any root not tagged with this layout's tag.
     */
    public static CashloanNotQualifyPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_page_cashloan_not_qualify_0".equals(view.getTag())) {
            return new CashloanNotQualifyPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    /**
     * Null is accepted, and the next pass then clears the description text.
     */
    public void setApplyCheckResult(ApplyCheckResult applyCheckResult) {
        this.applyCheckResult = applyCheckResult;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApplyCheckResult applyCheckResult = this.applyCheckResult;
        // desc() returns a Spanned, and it is passed on as a CharSequence, so any styling spans it
        // carries reach the text view.
        Spanned applyCheckResultDesc = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (applyCheckResult != null) {
                // read applyCheckResult.desc()
                applyCheckResultDesc = applyCheckResult.desc();
            }
        }
        // Uses the same 0x3 mask as the read above, so the text is set exactly when the value was
        // just reread. Example: after invalidateAll() the flags are 0x2, 0x2 & 0x3 is nonzero, and
        // the text is refreshed, becoming empty if no result has been set.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, applyCheckResultDesc);
        }
    }
}
