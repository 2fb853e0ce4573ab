/*
 * Binds one loan-type row. A LoanType's image resource id, image string, title and description go
 * to an icon and two text views, and a LoanTypeClickHandler becomes the row's click listener. Each
 * setter stores its value, sets its own bit in dirtyFlags and requests a rebind. executeBindings
 * then snapshots and clears the bits and touches only the views whose input changed: bit 0x1
 * stands for the handler, 0x2 for the loan type, and 0x4, set by invalidateAll, forces both
 * groups.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.home.handler.LoanTypeClickHandler;
import com.dorsavel.mvvm.model.LoanType;
import com.dorsavel.util.ImageLoader;

public class ViewItemLoanTypeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private LoanTypeClickHandler handler;
    private LoanType loanType;
    /**
     * Created on the first pass that has a handler and reused afterwards, so a new handler is
     * rebound into the same listener object.
     */
    private LoanTypeClickListener clickListener;
    public final LinearLayout root;
    private final ImageView icon;
    private final KuaixinTextView titleView;
    private final KuaixinTextView descriptionView;
    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemLoanTypeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that no observable fields are registered, which is why
        // onFieldChange never has a change to act on.
        super(bindingComponent, root, 0);
        // Collects the layout's 4 bound views into an array indexed by binding position; slot 0 is
        // the root LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        icon = (ImageView) bindings[1];
        // Clears the view's tag once mapBindings has mapped it.
        icon.setTag(null);
        titleView = (KuaixinTextView) bindings[2];
        titleView.setTag(null);
        descriptionView = (KuaixinTextView) bindings[3];
        descriptionView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        // Here root is the constructor's View parameter, which shadows the field of the same name.
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view and sets the click listener.
        invalidateAll();
    }

    public void setHandler(LoanTypeClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // With flags 0x1, 0x1 & 0x5 is nonzero but 0x1 & 0x6 is zero, so executeBindings
            // refreshes only the click listener.
            dirtyFlags |= 0x1L;
        }
        // BR id
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setLoanType(LoanType loanType) {
        this.loanType = loanType;
        synchronized(this) {
            // With flags 0x2, the 0x6 test passes and the 0x5 test fails, so the icon and texts
            // are rebound and the listener is left alone.
            dirtyFlags |= 0x2L;
        }
        // BR id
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
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LoanTypeClickHandler handler = this.handler;
        LoanType loanTypeLoanType = this.loanType;

        int loanTypeResId = 0;
        String loanTypeTitle = null;
        LoanTypeClickListener handlerOnProductItemClickViewJavaLangObjectAndroidViewView = null;
        String loanTypeDescription = null;
        String loanTypeImage = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null handler the local listener stays null, and the later
            // setOnClickListener(null) removes any earlier listener from the row.
            if (handler != null) {
                // read handler::onProductItemClick(View)
                if (clickListener == null) {
                    clickListener = new LoanTypeClickListener();
                }
                handlerOnProductItemClickViewJavaLangObjectAndroidViewView = clickListener.bind(handler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null loan type leaves resId at 0 and the strings null, and these are still pushed
            // to the icon and text views.
            if (loanTypeLoanType != null) {
                // read loanType.resId
                loanTypeResId = loanTypeLoanType.resId;
                // read loanType.title
                loanTypeTitle = loanTypeLoanType.title;
                // read loanType.image
                loanTypeImage = loanTypeLoanType.image;
                // read loanType.description
                loanTypeDescription = loanTypeLoanType.description;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The resource id reaches ImageLoader before the image string, in that order, for the
            // same icon.
            ImageLoader.setImageResource(this.icon, loanTypeResId);
            ImageLoader.loadImage(this.icon, loanTypeImage);
            TextViewBindingAdapter.setText(this.titleView, loanTypeTitle);
            TextViewBindingAdapter.setText(this.descriptionView, loanTypeDescription);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.root.setOnClickListener(handlerOnProductItemClickViewJavaLangObjectAndroidViewView);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including a pending invalidateAll, means executeBindings has work
            // left.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public static ViewItemLoanTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewItemLoanTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.view_item_loan_type, root, attachToRoot,
                bindingComponent);
    }
    public static ViewItemLoanTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from view_item_loan_type carries this tag; any other view, or one
        // with no tag, makes bind throw.
        if (!"layout/view_item_loan_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new ViewItemLoanTypeBinding(bindingComponent, view);
    }

    public static class LoanTypeClickListener implements View.OnClickListener{
        private LoanTypeClickHandler value;
        @Override
        public void onClick(View view) {
            // Passes the clicked view to the bound handler's onProductItemClick.
            this.value.onProductItemClick(view);
        }
        public LoanTypeClickListener bind(LoanTypeClickHandler value) {
            this.value = value;
            // Returns null for a null handler so that no listener gets installed; otherwise
            // returns this same instance.
            return value == null ? null : this;
        }
    }
    public LoanType getLoanType() {
        return loanType;
    }
}
