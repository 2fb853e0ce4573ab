/*
 * Binds a family-information form layout to a SectionModel and a FamilyInfoPresenter. The typed
 * setters store a value, set a dirty bit and request a rebind; executeBindings later snapshots and
 * clears the bits and pushes only the affected parts into the views. Bit 0x1 marks the presenter,
 * 0x2 the model and 0x4 a full refresh, so presenter work runs under mask 0x5 and model work under
 * 0x6. Model rows are picked from two lists by fixed index and handed to TextArrowBinder or
 * TextEditorBinder. The presenter is reached through three small click-listener wrappers that are
 * created once and reused across rebinds.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinCashLoanHeaderView;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.adapter.TextEditorBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.cashloan.form.FamilyInfoPresenter;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.SectionModel;

import java.util.List;

public class CashLoanFamilyInfoBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Views located by resource id instead of by binding tag; only the header is listed, and it
     * lands in slot 11 of the bindings array, which is why the constructor captures it without
     * clearing a tag.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.headerView, 11);
    }
    public final TextArrowComposite contactArrow;
    public final KuaixinButton submitButton;
    public final TextArrowComposite addressArrow;
    public final KuaixinCashLoanHeaderView headerView;
    public final TextArrowComposite phoneArrow;
    public final TextEditorComposite nameEditor;
    public final TextArrowComposite incomeArrow;
    private final ScrollView scrollContainer;
    public final TextEditorComposite emailEditor;
    public final TextEditorComposite companyEditor;
    public final TextArrowComposite jobArrow;
    public final TextEditorComposite relativeEditor;
    /**
     * Last values passed to the typed setters; executeBindings copies them into locals once per
     * pass.
     */
    private FamilyInfoPresenter presenter;
    private SectionModel model;
    /**
     * Listener wrappers created lazily and kept so that repeated rebinds reuse the same objects;
     * go by the declared types: familyNavListener holds a FamilyActionListener and
     * familyActionListener holds a FamilyNavListener.
     */
    private FamilyCallListener familyCallListener;
    private FamilyActionListener familyNavListener;
    private FamilyNavListener familyActionListener;
    /**
     * Pending-change bits, read and written only under synchronized(this); the constructor's
     * invalidateAll replaces the initial -1 with 0x4 before any pass runs.
     */
    private long dirtyFlags = -1;

    public CashLoanFamilyInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and fills twelve slots: slot 0 is the root ScrollView, 1 to
        // 10 are the tagged form views and 11 comes from viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.contactArrow = (TextArrowComposite) bindings[6];
        // The binding tag is cleared once the view is captured; each tagged view gets the same
        // treatment, while the root's tag is handled by setRootTag.
        this.contactArrow.setTag(null);
        this.submitButton = (KuaixinButton) bindings[10];
        this.submitButton.setTag(null);
        this.addressArrow = (TextArrowComposite) bindings[5];
        this.addressArrow.setTag(null);
        this.headerView = (KuaixinCashLoanHeaderView) bindings[11];
        this.phoneArrow = (TextArrowComposite) bindings[7];
        this.phoneArrow.setTag(null);
        this.nameEditor = (TextEditorComposite) bindings[8];
        this.nameEditor.setTag(null);
        this.incomeArrow = (TextArrowComposite) bindings[1];
        this.incomeArrow.setTag(null);
        this.scrollContainer = (ScrollView) bindings[0];
        this.emailEditor = (TextEditorComposite) bindings[2];
        this.emailEditor.setTag(null);
        this.companyEditor = (TextEditorComposite) bindings[4];
        this.companyEditor.setTag(null);
        this.jobArrow = (TextArrowComposite) bindings[3];
        this.jobArrow.setTag(null);
        this.relativeEditor = (TextEditorComposite) bindings[9];
        this.relativeEditor.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds rows and listeners even if neither setter
        // is ever called; with no values set, each row is bound with null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment, not OR, so bits from earlier setters are replaced; 0x4 alone
                // still matches both the 0x5 and the 0x6 masks.
                dirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means a pass is still owed; for example, 0x2 stays set after setModel
        // until executeBindings clears it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static CashLoanFamilyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CashLoanFamilyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CashLoanFamilyInfoBinding)DataBindingUtil.inflate(inflater, R.layout.view_cash_loan_family_info, root, attachToRoot, bindingComponent);
    }

    public static CashLoanFamilyInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflater tags this layout's root with this string, so a view from any other layout
        // fails the check and a RuntimeException is thrown before any casts are attempted.
        if (!"layout/view_cash_loan_family_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CashLoanFamilyInfoBinding(bindingComponent, view);
    }

    public void setPresenter(FamilyInfoPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Sets only the presenter bit, so the next pass refreshes the click listeners without
            // rebinding the model rows.
            dirtyFlags |= 0x1l;
        }
        // Notifies property-change callbacks registered on this binding, then schedules the pass
        // instead of running it immediately.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setModel(SectionModel Model) {
        this.model = Model;
        synchronized(this) {
            // Model bit: the next pass re-reads both lists and rebinds every row, but leaves the
            // listeners alone unless 0x1 or 0x4 is also set.
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Reports every variable id as unhandled, so generic variable setting never changes this
     * binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * The superclass was given zero observables, so no field change is ever tracked; edits inside
     * the SectionModel reach the views only after setModel is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock, so a setter that runs during this pass adds its bit
        // for the next pass instead of having it lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FamilyInfoPresenter Presenter = presenter;
        List<OptionItemModel> modelSubItems = null;
        OptionItemModel modelSubItemsAddressItem = null;
        OptionItemModel modelSubItemsContactItem = null;
        OptionItemModel modelSubItemsPhoneItem = null;
        OptionItemModel modelSubItemsIncomeItem = null;
        OptionItemModel modelSubItemsJobItem = null;
        ChoiceItemModel modelItemListEmailItem = null;
        ChoiceItemModel modelItemListRelativeItem = null;
        ChoiceItemModel modelItemListNameItem = null;
        FamilyNavListener PresenterOnAddressClickJavaLangObjectAndroidViewView = null;
        List<ChoiceItemModel> modelItemList = null;
        FamilyActionListener PresenterOnNextClickJavaLangObjectAndroidViewView = null;
        FamilyCallListener PresenterOnContactClickJavaLangObjectAndroidViewView = null;
        ChoiceItemModel modelItemListCompanyItem = null;
        SectionModel Model = model;

        // A null presenter skips this block and leaves the three listener locals null, so the
        // views below receive null listeners and their click handling is cleared.
        if ((dirtyFlags & 0x5l) != 0 && Presenter != null) {

                if (familyNavListener == null) {
                    // Created only when the first non-null presenter arrives and reused
                    // afterwards; setPresenter swaps the target and returns the wrapper itself.
                    familyNavListener = new FamilyActionListener();
                }
                PresenterOnNextClickJavaLangObjectAndroidViewView = familyNavListener.setPresenter(Presenter);

                if (familyCallListener == null) {
                    familyCallListener = new FamilyCallListener();
                }
                PresenterOnContactClickJavaLangObjectAndroidViewView = familyCallListener.setPresenter(Presenter);

                if (familyActionListener == null) {
                    familyActionListener = new FamilyNavListener();
                }
                PresenterOnAddressClickJavaLangObjectAndroidViewView = familyActionListener.setPresenter(Presenter);
        }
        if ((dirtyFlags & 0x6l) != 0) {

                // A null model leaves both lists null, so every row below is bound with null.
                if (Model != null) {
                    // read Model.subItems
                    modelSubItems = Model.subItems;
                    // read Model.itemList
                    modelItemList = Model.itemList;
                }

                // getFromList returns null for an index outside the list, so with only three
                // sub-items the contact and phone rows get null. Index 0 feeds incomeArrow, 1
                // jobArrow, 2 addressArrow, 3 contactArrow and 4 phoneArrow.
                if (modelSubItems != null) {
                    // read getFromList(Model.subItems, 2)
                    modelSubItemsAddressItem = getFromList(modelSubItems, 2);
                    // read getFromList(Model.subItems, 3)
                    modelSubItemsContactItem = getFromList(modelSubItems, 3);
                    // read getFromList(Model.subItems, 4)
                    modelSubItemsPhoneItem = getFromList(modelSubItems, 4);
                    // read getFromList(Model.subItems, 0)
                    modelSubItemsIncomeItem = getFromList(modelSubItems, 0);
                    // read getFromList(Model.subItems, 1)
                    modelSubItemsJobItem = getFromList(modelSubItems, 1);
                }
                // Index 0 feeds emailEditor, 1 companyEditor, 2 nameEditor and 3 relativeEditor; a
                // missing index yields null in the same way.
                if (modelItemList != null) {
                    // read getFromList(Model.itemList, 2)
                    modelItemListNameItem = getFromList(modelItemList, 2);
                    // read getFromList(Model.itemList, 3)
                    modelItemListRelativeItem = getFromList(modelItemList, 3);
                    // read getFromList(Model.itemList, 0)
                    modelItemListEmailItem = getFromList(modelItemList, 0);
                    // read getFromList(Model.itemList, 1)
                    modelItemListCompanyItem = getFromList(modelItemList, 1);
                }

        }
        if ((dirtyFlags & 0x6l) != 0) {

            // Runs even when the items are null, so every binder is called on each model change
            // and receives null for an absent row.
            TextArrowBinder.bindArrow(this.contactArrow, modelSubItemsContactItem);
            TextArrowBinder.bindArrow(this.addressArrow, modelSubItemsAddressItem);
            TextArrowBinder.bindArrow(this.phoneArrow, modelSubItemsPhoneItem);
            TextEditorBinder.bindEditor(this.nameEditor, modelItemListNameItem);
            TextArrowBinder.bindArrow(this.incomeArrow, modelSubItemsIncomeItem);
            TextEditorBinder.bindEditor(this.emailEditor, modelItemListEmailItem);
            TextEditorBinder.bindEditor(this.companyEditor, modelItemListCompanyItem);
            TextArrowBinder.bindArrow(this.jobArrow, modelSubItemsJobItem);
            TextEditorBinder.bindEditor(this.relativeEditor, modelItemListRelativeItem);
        }
        if ((dirtyFlags & 0x5l) != 0) {

            // The presenter method reached depends on the wrapper's onClick, not on the local's
            // name: contactArrow goes through FamilyCallListener, addressArrow through
            // FamilyNavListener and submitButton through FamilyActionListener.
            this.contactArrow.setOnClickListener(PresenterOnContactClickJavaLangObjectAndroidViewView);
            this.addressArrow.setOnClickListener(PresenterOnAddressClickJavaLangObjectAndroidViewView);
            this.submitButton.setOnClickListener(PresenterOnNextClickJavaLangObjectAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class FamilyCallListener implements android.view.View.OnClickListener{
        /**
         * The presenter this wrapper forwards to; it keeps its old value when later passes skip
         * setPresenter because the presenter became null.
         */
        private FamilyInfoPresenter value;
        public FamilyCallListener setPresenter(FamilyInfoPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller hand the result straight to
            // setOnClickListener, which clears the listener.
            return this.value==null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check is needed: the wrapper is attached only after setPresenter has
            // returned it for a non-null presenter.
            this.value.onAddressClick(arg0); 
        }
    }
    public static class FamilyActionListener implements android.view.View.OnClickListener{
        private FamilyInfoPresenter value;
        public FamilyActionListener setPresenter(FamilyInfoPresenter value) {
            this.value = value;
            return this.value==null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to submitButton, so the submit click reaches onNextClick.
            this.value.onNextClick(arg0); 
        }
    }
    public static class FamilyNavListener implements android.view.View.OnClickListener{
        private FamilyInfoPresenter value;
        public FamilyNavListener setPresenter(FamilyInfoPresenter value) {
            this.value = value;
            return this.value==null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContactClick(arg0); 
        }
    }
}
