/*
 * Keeps an ImageView, a red-dot ImageView and a title TextView in step with a LoadingStateModel:
 * the image follows its progressVisibility int, the red dot's visibility follows emptyVisibility,
 * and the title shows message. Setters and observable callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose mask overlaps them. The two ObservableInt fields are watched under local
 * field ids 0 and 1, and are registered again on every pass so the listeners follow the current
 * model.
 */
package com.dorsavel.databinding;

import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.mvvm.model.form.LoadingStateModel;
import com.dorsavel.util.ImageLoader;

public class IndicatorImageTextRedDotBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // Only imageContainer is found by its resource id, at slot 4; the other views are found
        // through the layout's binding tags.
        sViewsWithIds.put(R.id.imageContainer, 4);
    }
    
    // views
    public final android.widget.RelativeLayout imageContainer;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView redDot;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleText;
    // variables
    private LoadingStateModel viewModel;

    public IndicatorImageTextRedDotBinding(DataBindingComponent bindingComponent, View root) {
        // 2 matches the two local field ids handled in onFieldChange(int, Object, int): 0 for progressVisibility and 1 for
        // emptyVisibility.
        super(bindingComponent, root, 2);
        // The 5 slots are: 0 the root layout, 1 the image, 2 the title, 3 the red dot and 4 the
        // container found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageContainer = (android.widget.RelativeLayout) bindings[4];
        this.imageView = (android.widget.ImageView) bindings[1];
        // Each bound view's binding tag is cleared once the view is held in a field.
        this.imageView.setTag(null);
        this.redDot = (android.widget.ImageView) bindings[3];
        this.redDot.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any set bit means a rebind is still owed. This includes the all-ones start value before the
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    
    }

    public void invalidateAll() {
        synchronized(this) {
                // 8 is inside every mask that executeBindings() checks (8 & 13, 8 & 14 and 8 & 12 are all
                // nonzero), so all three views are rebound.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Called for local field 0, viewModel.progressVisibility. Field id 0 is the whole-object
     * change an ObservableInt sends, and it marks bit 0x1. Any other field id returns false and
     * leaves the flags alone.
     */
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }private boolean onChangeViewModelVisible(android.databinding.ObservableInt ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2;
                }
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

    /**
     * Dispatches by the id given to updateRegistration in executeBindings. The casts hold because
     * only ObservableInt values are registered under ids 0 and 1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x4 is inside masks 13, 14 and 12, so the next pass rereads all three values and
     * registers both observables again. Because message is a plain field with no listener, it is
     * reread only here or after invalidateAll.
     */
    public void setViewModel(LoadingStateModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public static IndicatorImageTextRedDotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static IndicatorImageTextRedDotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (IndicatorImageTextRedDotBinding)DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.indicator_image_text_reddot, root, attachToRoot, bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static IndicatorImageTextRedDotBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast when the view's tag is not this layout's root tag.
        if (!"layout/indicator_image_text_reddot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndicatorImageTextRedDotBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets new bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelCount = null;
        int viewModelCountGet = 0;
        int viewModelVisibleGet = 0;
        java.lang.String viewModelMessage = null;
        LoadingStateModel viewModel = this.viewModel;

        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressVisibility
                    viewModelCount = viewModel.progressVisibility;
                }
                // Runs even when the model or its field is null, so id 0 always tracks the
                // observable of the current model.
                updateRegistration(0, viewModelCount);
                if (viewModelCount != null) {
                    // read viewModel.progressVisibility.get()
                    viewModelCountGet = viewModelCount.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                ObservableInt viewModelVisible = null;
                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    viewModelVisible = viewModel.emptyVisibility;
                }
                updateRegistration(1, viewModelVisible);
                if (viewModelVisible != null) {
                    // read viewModel.emptyVisibility.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
            }
            // Example: after setViewModel(m) the flags are 0x4, and 0x4 & 13, 0x4 & 14 and 0x4 &
            // 12 are all nonzero, so all three values are read. After only emptyVisibility changes
            // the flags are 0x2, and only 0x2 & 14 is nonzero.
            if ((dirtyFlags & 12) != 0 && viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.message;
            }
        }
        // With a null model the defaults apply: 0 goes to ImageLoader.setImageResource, the red
        // dot gets 0 (View.VISIBLE), and the title gets null.
        if ((dirtyFlags & 13) != 0) {
            ImageLoader.setImageResource(this.imageView, viewModelCountGet);
        }
        if ((dirtyFlags & 14) != 0) {
            this.redDot.setVisibility(viewModelVisibleGet);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisibility
        flag 1 (0x2L): viewModel.emptyVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
