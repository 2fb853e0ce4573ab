/*
 * Connects the headpay-error layout's views to a presenter, two adapters and a
 * DetailedItemPageModel. Each typed setter stores its value, ORs one dirty bit into mDirtyFlags
 * under the object lock and requests a rebind. executeBindings() later takes and clears those bits
 * in one locked step and updates only the views whose mask shares a bit. Bit 16 is set only by
 * invalidateAll(), which the constructor calls, so the first pass touches every view. Click
 * listeners are cached per binding and re-pointed at the current presenter rather than created
 * again on each pass.
 */
package com.dorsavel.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.core.view.composite.TextSwitchComposite;
import com.dorsavel.core.view.composite.adapter.TextEditorBinder;
import com.dorsavel.core.view.composite.adapter.TextSwitchBinder;
import com.dorsavel.core.view.listview.KuaixinExpandedListView;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.productloan.adapter.LoanGoodAdapter;
import com.dorsavel.mvvm.productloan.adapter.PeriodProdAdapter;
import com.dorsavel.mvvm.productloan.attachment.LoanSettingPresenter;

import java.util.List;

/**
 * Binds view_product_headpay_error: two editors fed from the view model's choice items, two
 * switches, two list views, and three buttons that forward clicks to a LoanSettingPresenter.
 * Setters raise dirty bits and executeBindings() applies them.
 */
public class ViewProductHeadpayErrorBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the linearLayoutTrial id to slot 10 of the bindings array. The other views are found
     * through their binding tags, which the constructor then clears with setTag(null).
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextEditorComposite payEditor;
    public final TextSwitchComposite insuranceSwitch;
    public final LinearLayout linearLayoutTrial;
    /**
     * Read only inside executeBindings(). When it is null, the next pass leaves the three buttons
     * without click listeners.
     */
    private LoanSettingPresenter mPresenter;
    public final KuaixinExpandedListView productListView;
    private LoanGoodAdapter mProductAdapter;
    public final KuaixinExpandedListView bottomListView;
    private DetailedItemPageModel mViewModel;
    public final TextEditorComposite errorEditor;
    private final KuaixinButton firstButton;
    private final KuaixinButton secondButton;
    private final KuaixinButton thirdButton;
    public final ScrollView scrollView;
    public final TextSwitchComposite suiXinSwitch;
    private PeriodProdAdapter mListAdapter;
    /**
     * Cached listener instances, created on the first pass that has a presenter and reused
     * afterwards. Each holds the presenter from the latest pass that had one.
     */
    private SubmitClickListener submitClickListener;
    private TrialClickListener trialClickListener;
    private ResetClickListener resetClickListener;
    // Dirty bits: 1 presenter, 2 product adapter, 4 view model, 8 list adapter, 16 fixed texts
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutTrial, 10);
    }

    public ViewProductHeadpayErrorBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Passes 0 observed local fields, which is why onFieldChange() has nothing to react to.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Collects 11 views into slots 0 to 10 of the returned array. Each cast below relies on
        // the layout putting that view type in that slot.
        Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.payEditor = (TextEditorComposite) bindings[2];
        this.payEditor.setTag(null);
        this.insuranceSwitch = (TextSwitchComposite) bindings[5];
        this.insuranceSwitch.setTag(null);
        this.linearLayoutTrial = (LinearLayout) bindings[10];
        this.productListView = (KuaixinExpandedListView) bindings[1];
        this.productListView.setTag(null);
        this.bottomListView = (KuaixinExpandedListView) bindings[8];
        this.bottomListView.setTag(null);
        this.errorEditor = (TextEditorComposite) bindings[3];
        this.errorEditor.setTag(null);
        this.firstButton = (KuaixinButton) bindings[6];
        this.firstButton.setTag(null);
        this.secondButton = (KuaixinButton) bindings[7];
        this.secondButton.setTag(null);
        this.thirdButton = (KuaixinButton) bindings[9];
        this.thirdButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.suiXinSwitch = (TextSwitchComposite) bindings[4];
        this.suiXinSwitch.setTag(null);
        setRootTag(view);
        // This replaces the -1 above with 16. Every mask in executeBindings() includes 16, so the first pass
        // applies all bindings with whatever the setters have stored.
        invalidateAll();
    }

    public static ViewProductHeadpayErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewProductHeadpayErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewProductHeadpayErrorBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_product_headpay_error, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts only a root whose tag equals this layout's tag string. Any other view, including one
     * with no tag, makes it throw a RuntimeException.
     */
    public static ViewProductHeadpayErrorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_product_headpay_error_0".equals(view.getTag())) {
            return new ViewProductHeadpayErrorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Bit 4 only matches the 20 mask, so a new view model rebinds the two editors and nothing
     * else. The lock covers just the flag update; the field itself is written outside it.
     */
    public void setViewModel(DetailedItemPageModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 2 matches only the 18 mask, so the next pass hands this adapter, possibly null, to
     * productListView.
     */
    public void setProductAdapter(LoanGoodAdapter ProductAdapter) {
        this.mProductAdapter = ProductAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 8 matches only the 24 mask, which sets this adapter on bottomListView.
     */
    public void setListAdapter(PeriodProdAdapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Bit 1 matches only the 17 mask, so the next pass re-points the cached listeners and
     * reassigns all three button listeners.
     */
    public void setPresenter(LoanSettingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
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
        TrialClickListener trialClickListener = null;
        ChoiceItemModel javaLangObjectChoiceItemModel = null;
        ChoiceItemModel currentViewModel1Choice = null;
        // Copies and clears the flags in one locked step. A setter that runs during the pass ORs
        // its bit into the fresh zero and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoanSettingPresenter presenter = this.mPresenter;
        LoanGoodAdapter presenterProductAdapter = this.mProductAdapter;
        DetailedItemPageModel viewModel = this.mViewModel;
        PeriodProdAdapter periodNumAdapter = this.mListAdapter;
        SubmitClickListener presenterOnSubmitClickAndroidViewViewOnClickListener = null;
        ResetClickListener presenterOnResetClickAndroidViewViewOnClickListener = null;
        // Example: after the first pass, setPresenter(p) leaves flags at 1. 17 & 1 is 1 and p is
        // non-null, so the listeners are fetched or created and given p. Meanwhile 20 & 1, 18 & 1
        // and 24 & 1 are 0, so the editors and lists stay as they are.
        if (!((17 & dirtyFlags) == 0 || presenter == null)) {
            SubmitClickListener submitClickListener;
            if (this.submitClickListener == null) {
                submitClickListener = new SubmitClickListener();
                this.submitClickListener = submitClickListener;
            } else {
                submitClickListener = this.submitClickListener;
            }
            presenterOnSubmitClickAndroidViewViewOnClickListener = submitClickListener.setPresenter(presenter);
            if (this.trialClickListener == null) {
                trialClickListener = new TrialClickListener();
                this.trialClickListener = trialClickListener;
            } else {
                trialClickListener = this.trialClickListener;
            }
            trialClickListener = trialClickListener.setPresenter(presenter);
            ResetClickListener resetClickListener;
            if (this.resetClickListener == null) {
                resetClickListener = new ResetClickListener();
                this.resetClickListener = resetClickListener;
            } else {
                resetClickListener = this.resetClickListener;
            }
            presenterOnResetClickAndroidViewViewOnClickListener = resetClickListener.setPresenter(presenter);
        }
        // With a null view model or null choiceItems, both locals stay null and both editors are
        // bound to null. getFromList returns null for an index past the end, so a list with one
        // item binds errorEditor to null.
        if ((20 & dirtyFlags) != 0) {
            List<ChoiceItemModel> viewModelChoiceItems;
            if (viewModel != null) {
                viewModelChoiceItems = viewModel.choiceItems;
            } else {
                viewModelChoiceItems = null;
            }
            if (viewModelChoiceItems != null) {
                javaLangObjectChoiceItemModel = getFromList(viewModelChoiceItems, 0);
                currentViewModel1Choice = getFromList(viewModelChoiceItems, 1);
            }
        }
        if ((20 & dirtyFlags) != 0) {
            TextEditorBinder.bindEditor(this.payEditor, javaLangObjectChoiceItemModel);
            TextEditorBinder.bindEditor(this.errorEditor, currentViewModel1Choice);
        }
        // Runs only when bit 16 is set, which no setter does. The labels and the suiXin flag are
        // therefore written on the first pass and after invalidateAll().
        if ((16 & dirtyFlags) != 0) {
            TextSwitchBinder.setSwitchText(this.insuranceSwitch, this.insuranceSwitch.getResources().getString(R.string.insurance));
            TextSwitchBinder.setSwitchText(this.suiXinSwitch, this.suiXinSwitch.getResources().getString(R.string.sui_xin));
            TextSwitchBinder.setSwitchFlag(this.suiXinSwitch, true);
        }
        if ((18 & dirtyFlags) != 0) {
            this.productListView.setAdapter(presenterProductAdapter);
        }
        if ((24 & dirtyFlags) != 0) {
            this.bottomListView.setAdapter(periodNumAdapter);
        }
        // When presenter is null the three locals were never filled, so this removes the buttons'
        // click listeners rather than keeping the old ones. firstButton triggers onTrialClick,
        // secondButton onResetClick and thirdButton onSubmitClick.
        if ((17 & dirtyFlags) != 0) {
            this.firstButton.setOnClickListener(trialClickListener);
            this.secondButton.setOnClickListener(presenterOnResetClickAndroidViewViewOnClickListener);
            this.thirdButton.setOnClickListener(presenterOnSubmitClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * True from any setter or invalidateAll() call until the next executeBindings() clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets only bit 16, which every mask in executeBindings() contains, so the next pass rebinds everything.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. No earlier bit is lost, because every mask includes 16.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Returns the last adapter given to setListAdapter, or null before any call.
     */
    public PeriodProdAdapter getListAdapter() {
        return this.mListAdapter;
    }

    /**
     * setPresenter returns null for a null presenter and returns this otherwise, so its result can
     * go straight to setOnClickListener. TrialClickListener and SubmitClickListener follow the
     * same rule.
     */
    public static class ResetClickListener implements View.OnClickListener {
        private LoanSettingPresenter mPresenter;

        public ResetClickListener setPresenter(LoanSettingPresenter value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the presenter stored by the latest setPresenter call. The binding installs this
            // listener only after storing a non-null presenter in it.
            this.mPresenter.onResetClick(arg0);
        }
    }

    public static class TrialClickListener implements View.OnClickListener {
        private LoanSettingPresenter mPresenter;

        public TrialClickListener setPresenter(LoanSettingPresenter value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mPresenter.onTrialClick(arg0);
        }
    }

    public static class SubmitClickListener implements View.OnClickListener {
        private LoanSettingPresenter mPresenter;

        public SubmitClickListener setPresenter(LoanSettingPresenter value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mPresenter.onSubmitClick(arg0);
        }
    }
}
