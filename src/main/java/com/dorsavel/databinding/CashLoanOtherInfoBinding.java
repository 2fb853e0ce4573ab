/*
 * Binds an other-information form to an ItemPageModel and an OtherInfoPresenter, using dirty bits
 * 0x1 for the presenter, 0x2 for the model and 0x4 for a full refresh. From the model it binds two
 * select rows from items, and a text input from name whose input kind comes from pageSize. It also
 * binds a cursor text that is shown, or swapped for a hint, depending on hasCursor. The text input
 * is two-way: a text watcher, attached only on a full refresh, copies each edit back into
 * model.name. Clicks reach the presenter through three reusable listener wrappers, one each for
 * the education select, the linear container and the confirm button.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinCashLoanHeaderView;
import com.dorsavel.core.view.composite.SelectComposite;
import com.dorsavel.core.view.composite.adapter.EditTextBinder;
import com.dorsavel.core.view.composite.adapter.SelectBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinEditText;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.cashloan.form.OtherInfoPresenter;
import com.dorsavel.mvvm.model.form.ItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;

import java.util.List;

public class CashLoanOtherInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the header is found by resource id; it fills slot 8 and so keeps its tag.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.headerView, 8);
    }
    public final SelectComposite educationSelect;
    public final KuaixinEditText nameInput;
    public final SelectComposite industrySelect;
    public final KuaixinButton confirmButton;
    public final KuaixinCashLoanHeaderView headerView;
    private final ScrollView scrollContainer;
    private final LinearLayout linearContainer;
    private final KuaixinTextView hintText;
    public final KuaixinTextView valueText;
    private OtherInfoPresenter presenter;
    private ItemPageModel model;
    /**
     * Lazily created listener wrappers; go by the declared types: familyNavListener holds the
     * OtherInfoActionListener and familyActionListener holds the OtherInfoNavListener.
     */
    private OtherInfoCallListener familyCallListener;
    private OtherInfoActionListener familyNavListener;
    private OtherInfoNavListener familyActionListener;
    /**
     * Runs through the text watcher on each change to nameInput's text, reading the current text
     * as a String.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse binding: writes the edited text back into model.name
            java.lang.String nameInputText = TextViewBindingAdapter.getTextString(CashLoanOtherInfoBinding.this.nameInput);
            // The field is read at call time, so after setModel edits go to the new model; with no
            // model the edit is not stored. Writing name sets no dirty bit, so no rebind follows
            // an edit.
            ItemPageModel model3 = CashLoanOtherInfoBinding.this.model;
            if (model3 != null) {
                model3.name = nameInputText;
            }
        }
    };
    private long dirtyFlags = -1;

    public CashLoanOtherInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: root at 0, nameInput 1, industrySelect 2, educationSelect 3, linearContainer
        // 4, valueText 5, hintText 6, confirmButton 7, and the id-found header 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.educationSelect = (SelectComposite) bindings[3];
        this.educationSelect.setTag(null);
        this.nameInput = (KuaixinEditText) bindings[1];
        this.nameInput.setTag(null);
        this.industrySelect = (SelectComposite) bindings[2];
        this.industrySelect.setTag(null);
        this.confirmButton = (KuaixinButton) bindings[7];
        this.confirmButton.setTag(null);
        this.headerView = (KuaixinCashLoanHeaderView) bindings[8];
        this.scrollContainer = (ScrollView) bindings[0];
        this.linearContainer = (LinearLayout) bindings[4];
        this.linearContainer.setTag(null);
        this.hintText = (KuaixinTextView) bindings[6];
        this.hintText.setTag(null);
        this.valueText = (KuaixinTextView) bindings[5];
        this.valueText.setTag(null);
        setRootTag(root);
        // The first pass is a full refresh, which is also when the text watcher is installed.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment replaces pending bits with 0x4 alone, which matches the 0x5 and
                // 0x6 masks and the 0x4 text-watcher check.
                dirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static CashLoanOtherInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CashLoanOtherInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CashLoanOtherInfoBinding)DataBindingUtil.inflate(inflater, R.layout.view_cash_loan_other_info, root, attachToRoot, bindingComponent);
    }

    public static CashLoanOtherInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflater writes this tag on the layout's root; any other tag throws a
        // RuntimeException before a binding is built.
        if (!"layout/view_cash_loan_other_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CashLoanOtherInfoBinding(bindingComponent, view);
    }

    public void setPresenter(OtherInfoPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Presenter bit only: the next pass reattaches listeners but leaves the model-driven
            // views alone.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setModel(ItemPageModel Model) {
        this.model = Model;
        synchronized(this) {
            // Model bit: the next pass rebinds the selects, text, input kind and visibilities, but
            // does not reinstall the text watcher.
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Returns the model last passed to setModel, which is also the object nameInput's edits are
     * written into.
     */
    public ItemPageModel getModel() {
        return model;
    }

    /**
     * Every variable id is reported as unhandled, so only the typed setters change this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * Zero observables were registered, so changes made directly to the model's fields are not
     * picked up until setModel runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs meanwhile leaves its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OtherInfoPresenter Presenter = presenter;
        int ModelPageSize = 0;
        java.lang.String ModelName = null;
        java.lang.String modelCursor = null;
        OptionItemModel modelItemsEducationItem = null;
        int ModelHasCursorViewVISIBLEViewGONE = 0;
        boolean modelHasCursor = false;
        OtherInfoActionListener PresenterOnNextClickJavaLangObjectAndroidViewView = null;
        OtherInfoCallListener PresenterOnContactClickJavaLangObjectAndroidViewView = null;
        OtherInfoNavListener PresenterOnAddressClickJavaLangObjectAndroidViewView = null;
        OptionItemModel modelItemsIndustryItem = null;
        ItemPageModel Model = model;
        int modelItemsIndustryItemViewGONEViewVISIBLE = 0;
        List<OptionItemModel> modelItems = null;
        boolean modelItemsJavaLangObjectNull = false;

        // A null presenter skips this block, leaving the listener locals null, so the three views
        // get their click listeners cleared below.
        if ((dirtyFlags & 0x5l) != 0 && Presenter != null) {

                if (familyNavListener == null) {
                    familyNavListener = new OtherInfoActionListener();
                }
                PresenterOnNextClickJavaLangObjectAndroidViewView = familyNavListener.setPresenter(Presenter);

                if (familyCallListener == null) {
                    familyCallListener = new OtherInfoCallListener();
                }
                PresenterOnContactClickJavaLangObjectAndroidViewView = familyCallListener.setPresenter(Presenter);

                if (familyActionListener == null) {
                    familyActionListener = new OtherInfoNavListener();
                }
                PresenterOnAddressClickJavaLangObjectAndroidViewView = familyActionListener.setPresenter(Presenter);
        }
        if ((dirtyFlags & 0x6l) != 0) {

                // With a null model, name and cursor stay null, pageSize stays 0, hasCursor stays
                // false and items stays null.
                if (Model != null) {
                    // read model.name
                    ModelName = Model.name;
                    // read model.pageSize
                    ModelPageSize = Model.pageSize;
                    // read model.hasCursor()
                    modelHasCursor = Model.hasCursor();
                    // read model.items
                    modelItems = Model.items;
                    // read model.cursor
                    modelCursor = Model.cursor;
                }
            // read (model.items) != (null)
            modelItemsJavaLangObjectNull = (modelItems) != (null);


            if((dirtyFlags & 0x6l) != 0) {
                if(modelHasCursor) {
                        dirtyFlags |= 0x10l;
                        dirtyFlags |= 0x40l;
                }
                else {
                        dirtyFlags |= 0x8l;
                        dirtyFlags |= 0x20l;
                }
            }


            // read model.hasCursor() ? View.VISIBLE : View.GONE
            ModelHasCursorViewVISIBLEViewGONE = ((modelHasCursor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read model.hasCursor() ? View.GONE : View.VISIBLE
            modelItemsIndustryItemViewGONEViewVISIBLE = ((modelHasCursor) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // Index 0 feeds industrySelect and 1 educationSelect; getFromList gives null for a
                // missing index, so a one-element list binds educationSelect with null.
                if (modelItemsJavaLangObjectNull) {
                    // read model.items[0]
                    modelItemsIndustryItem = getFromList(modelItems, 0);
                    // read model.items[1]
                    modelItemsEducationItem = getFromList(modelItems, 1);
                }
        }
        if ((dirtyFlags & 0x5l) != 0) {

            // educationSelect goes through OtherInfoNavListener to onAddressClick, confirmButton
            // through OtherInfoActionListener to onNextClick, and linearContainer through
            // OtherInfoCallListener to onContactClick.
            this.educationSelect.setOnClickListener(PresenterOnAddressClickJavaLangObjectAndroidViewView);
            this.confirmButton.setOnClickListener(PresenterOnNextClickJavaLangObjectAndroidViewView);
            this.linearContainer.setOnClickListener(PresenterOnContactClickJavaLangObjectAndroidViewView);
        }
        if ((dirtyFlags & 0x6l) != 0) {

            SelectBinder.bindSelect(this.educationSelect, modelItemsEducationItem);
            // With no model, setInputKind receives 0 and the input's text is set from null.
            EditTextBinder.setInputKind(this.nameInput, ModelPageSize);
            // TextViewBindingAdapter.setText leaves the view untouched when the text already
            // matches, so rebinding after a typed edit does not reset the input.
            TextViewBindingAdapter.setText(this.nameInput, ModelName);
            SelectBinder.bindSelect(this.industrySelect, modelItemsIndustryItem);
            // hintText and valueText never show together: hasCursor true gives valueText VISIBLE
            // and hintText GONE, false gives the reverse, and a null model counts as false.
            this.hintText.setVisibility(modelItemsIndustryItemViewGONEViewVISIBLE);
            this.valueText.setVisibility(ModelHasCursorViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.valueText, modelCursor);
        }
        if ((dirtyFlags & 0x4l) != 0) {

            // Installed only on a full refresh, so setModel alone never re-adds it; because the
            // listener reads the model field at change time, it still follows later models.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OtherInfoCallListener implements android.view.View.OnClickListener{
        private OtherInfoPresenter value;
        public OtherInfoCallListener setPresenter(OtherInfoPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so passing the result to setOnClickListener
            // clears the listener.
            return this.value==null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to linearContainer, so a click anywhere on that container calls
            // onContactClick; value is non-null whenever the wrapper is attached.
            this.value.onContactClick(arg0); 
        }
    }
    public static class OtherInfoActionListener implements android.view.View.OnClickListener{
        private OtherInfoPresenter value;
        public OtherInfoActionListener setPresenter(OtherInfoPresenter value) {
            this.value = value;
            return this.value==null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to confirmButton, so confirming calls onNextClick.
            this.value.onNextClick(arg0); 
        }
    }
    public static class OtherInfoNavListener implements android.view.View.OnClickListener{
        private OtherInfoPresenter value;
        public OtherInfoNavListener setPresenter(OtherInfoPresenter value) {
            this.value = value;
            return this.value==null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to educationSelect, so tapping the education row calls onAddressClick.
            this.value.onAddressClick(arg0); 
        }
    }
}
