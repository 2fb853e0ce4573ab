package com.dorsavel.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.R;
import com.dorsavel.mvvm.model.PeriodProdInfo;

/**
 * Binds a PeriodProdInfo to the item_loan_headpay_error layout. Nothing is observed, so the views
 * change only through setPeriodProdInfo or invalidateAll.
 */
public class ItemLoanHeadpayErrorBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // Index 5 must match bindings[5] and must stay below the array size 6 used in the
        // constructor.
        sViewsWithIds.put(R.id.fenqi, 5);
    }
    
    // views
    public final android.widget.LinearLayout fenqiLayout;
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.ImageView lastIndicator;
    private final android.widget.TextView periodText;
    private final android.widget.ImageView selectedIcon;
    private final android.widget.ImageView unselectedIcon;
    // variables
    private PeriodProdInfo mPeriodProdInfo;

    public ItemLoanHeadpayErrorBinding(DataBindingComponent bindingComponent, View root) {
        // 0 because no observable fields are tracked. onFieldChange(int, Object, int) has no cases and always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fenqiLayout = (android.widget.LinearLayout) bindings[5];
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.lastIndicator = (android.widget.ImageView) bindings[4];
        this.lastIndicator.setTag(null);
        this.periodText = (android.widget.TextView) bindings[3];
        this.periodText.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[2];
        this.selectedIcon.setTag(null);
        this.unselectedIcon = (android.widget.ImageView) bindings[1];
        this.unselectedIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
                // 0x2 lies inside mask 3, so a full refresh reruns every view update in executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setPeriodProdInfo(PeriodProdInfo PeriodProdInfo) {
        this.mPeriodProdInfo = PeriodProdInfo;
        synchronized(this) {
            // 0x1 lies inside mask 3, which is the only mask executeBindings() tests before touching the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public static ItemLoanHeadpayErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static ItemLoanHeadpayErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemLoanHeadpayErrorBinding)DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.item_loan_headpay_error, root, attachToRoot, bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static ItemLoanHeadpayErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws here instead of binding views of another layout.
        if (!"layout/item_loan_headpay_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLoanHeadpayErrorBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so that bits set during the update survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeriodProdInfo periodProdInfo = this.mPeriodProdInfo;
        java.lang.String periodProdInfoPeriodDetail = null;
        int selectedIconVisibility = 0;
        int unselectedIconVisibility = 0;
        int lastIndicatorVisibility = 0;

        // With a null periodProdInfo both booleans stay false and the text stays null. The
        // unselected icon and the last indicator are then shown, and the period text is cleared.
        if ((dirtyFlags & 3) != 0) {
                boolean periodProdInfoIsSelect = false;
                boolean periodProdInfoIsLast = false;

                if (periodProdInfo != null) {
                    // read periodProdInfo.isSelect
                    periodProdInfoIsSelect = periodProdInfo.isSelect;
                    // read periodProdInfo.isLast
                    periodProdInfoIsLast = periodProdInfo.isLast;
                    // read periodProdInfo.periodDetail()
                    periodProdInfoPeriodDetail = periodProdInfo.periodDetail();
                }

            if((dirtyFlags & 3) != 0) {
                if(periodProdInfoIsSelect) {
                        dirtyFlags |= 0x8L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x40L;
                }
            }
            if((dirtyFlags & 3) != 0) {
                if(periodProdInfoIsLast) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read periodProdInfo.isSelect ? View.VISIBLE : View.GONE
            selectedIconVisibility = periodProdInfoIsSelect ? View.VISIBLE : View.GONE;
            // read periodProdInfo.isSelect ? View.GONE : View.VISIBLE
            unselectedIconVisibility = periodProdInfoIsSelect ? View.GONE : View.VISIBLE;
            // read periodProdInfo.isLast ? View.GONE : View.VISIBLE
            lastIndicatorVisibility = periodProdInfoIsLast ? View.GONE : View.VISIBLE;
        }
        // The two icons always receive opposite values, so exactly one of them is visible. The
        // last indicator is hidden only for the last period.
        if ((dirtyFlags & 3) != 0) {
            this.lastIndicator.setVisibility(lastIndicatorVisibility);
            TextViewBindingAdapter.setText(this.periodText, periodProdInfoPeriodDetail);
            this.selectedIcon.setVisibility(selectedIconVisibility);
            this.unselectedIcon.setVisibility(unselectedIconVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): periodProdInfo
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 6 (0x40L): periodProdInfo.isSelect == false
        flag 3 (0x8L), flag 7 (0x80L): periodProdInfo.isSelect == true
        flag 4 (0x10L): periodProdInfo.isLast == false
        flag 5 (0x20L): periodProdInfo.isLast == true
    flag mapping end*/
}
