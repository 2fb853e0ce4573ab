/*
 * Fills a family-information form from a DetailedItemPageModel and routes two clicks to a
 * FamilyInfoPresenter. setPresenter and setViewModel store their value, OR bit 1 or bit 2 into
 * mDirtyFlags and request a rebind; invalidateAll() replaces the flags with bit 4.
 * executeBindings() takes and clears the flags. With mask 5 it wires the save and contacts
 * listeners, and with mask 6 it sets the button text and the seven form rows. The two listener
 * objects are created once and re-pointed at each new presenter.
 */
package com.dorsavel.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinProductLoanHeaderView;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.adapter.TextEditorBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.DetailedItemPageModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.productloan.attachment.FamilyInfoPresenter;

import java.util.List;

/**
 * Rows are filled in the order of their binding slots, not their names. choiceItems 0 to 3 go to
 * thirdEditor, fourthEditor, firstEditor and secondEditor, and bottomItems 0 to 2 go to
 * firstArrow, thirdArrow and secondArrow.
 */
public class ViewProductLoanFamilyInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final KuaixinButton nextButton;
    public final KuaixinProductLoanHeaderView headerView;
    public final TextArrowComposite firstArrow;
    /**
     * Read only in executeBindings(). When it is null, the next button and secondArrow lose their
     * click listeners.
     */
    private FamilyInfoPresenter mPresenter;
    private final ScrollView scrollView;
    public final TextEditorComposite firstEditor;
    public final TextEditorComposite secondEditor;
    public final TextArrowComposite secondArrow;
    public final TextArrowComposite thirdArrow;
    public final TextEditorComposite thirdEditor;
    private DetailedItemPageModel mViewModel;
    public final TextEditorComposite fourthEditor;
    // Dirty bits: 1 presenter, 2 view model, 4 initial bind
    private long mDirtyFlags;
    /**
     * Cached per binding: created on the first pass that has a presenter and reused afterwards.
     */
    private ContactsClickListener contactsClickListener;
    private SaveClickListener saveClickListener;

    /**
     * Sends nextButton clicks to onSaveClick. setPresenter returns null for a null presenter and
     * itself otherwise, so the result can be passed straight to setOnClickListener.
     */
    public static class SaveClickListener implements View.OnClickListener {
        private FamilyInfoPresenter mPresenter;

        public SaveClickListener setPresenter(FamilyInfoPresenter value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // mPresenter is whatever setPresenter stored last. The binding only attaches this
            // listener after giving it a non-null presenter.
            this.mPresenter.onSaveClick(arg0);
        }
    }

    /**
     * Sends secondArrow clicks to onContactsClick. Its setPresenter follows the same null-in,
     * null-out rule as SaveClickListener.
     */
    public static class ContactsClickListener implements View.OnClickListener {
        private FamilyInfoPresenter mPresenter;

        public ContactsClickListener setPresenter(FamilyInfoPresenter value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mPresenter.onContactsClick(arg0);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // headerView is located by id at slot 9 of 10. Nothing in executeBindings() binds it.
        sViewsWithIds.put(R.id.headerView, 9);
    }

    public ViewProductLoanFamilyInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Collects 10 views into slots 0 to 9. Each cast below assumes the layout puts that view
        // type in that slot.
        Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.nextButton = (KuaixinButton) bindings[8];
        this.nextButton.setTag(null);
        this.headerView = (KuaixinProductLoanHeaderView) bindings[9];
        this.firstArrow = (TextArrowComposite) bindings[1];
        this.firstArrow.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.firstEditor = (TextEditorComposite) bindings[4];
        this.firstEditor.setTag(null);
        this.secondEditor = (TextEditorComposite) bindings[6];
        this.secondEditor.setTag(null);
        this.secondArrow = (TextArrowComposite) bindings[7];
        this.secondArrow.setTag(null);
        this.thirdArrow = (TextArrowComposite) bindings[5];
        this.thirdArrow.setTag(null);
        this.thirdEditor = (TextEditorComposite) bindings[2];
        this.thirdEditor.setTag(null);
        this.fourthEditor = (TextEditorComposite) bindings[3];
        this.fourthEditor.setTag(null);
        setRootTag(view);
        // Leaves only bit 4 set. Both masks in executeBindings() (5 and 6) include it, so the first pass wires
        // the listeners and fills every row.
        invalidateAll();
    }

    public static ViewProductLoanFamilyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewProductLoanFamilyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewProductLoanFamilyInfoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_product_loan_family_info, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts only a root whose tag equals this layout's tag string and throws a RuntimeException
     * for any other view, including an untagged one.
     */
    public static ViewProductLoanFamilyInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_product_loan_family_info_0".equals(view.getTag())) {
            return new ViewProductLoanFamilyInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Bit 2 is only in mask 6, so a new view model rewrites the button text and all seven rows but
     * leaves the listeners alone.
     */
    public void setViewModel(DetailedItemPageModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 1 is only in mask 5, so a new presenter only re-points and reattaches the two listeners.
     */
    public void setPresenter(FamilyInfoPresenter Presenter) {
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

    /**
     * The constructor registers 0 observed local fields, so there is never a field change to
     * handle here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        SaveClickListener saveClickListener = null;
        String nextButtonAndroidString = null;
        ChoiceItemModel viewModelChoiceItemsGet0 = null;
        ChoiceItemModel viewModelChoiceItemsGet1 = null;
        ChoiceItemModel viewModelChoiceItemsGet2 = null;
        ChoiceItemModel viewModelChoiceItemsGet3 = null;
        OptionItemModel viewModelBottomItemsGet0 = null;
        OptionItemModel viewModelBottomItemsGet1 = null;
        OptionItemModel viewModelBottomItemsGet2 = null;
        // Copies and clears the flags together. A setter that runs during this pass sets its bit
        // for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FamilyInfoPresenter presenter = this.mPresenter;
        DetailedItemPageModel viewModel = this.mViewModel;
        ContactsClickListener presenterOnContactsClickAndroidViewViewOnClickListener = null;
        // Example: a pass with flags 1 and a non-null presenter fetches or creates both listeners
        // and hands them the presenter. Since 6 & 1 is 0, the text and rows are skipped.
        if (!((5 & dirtyFlags) == 0 || presenter == null)) {
            ContactsClickListener contactsListener;
            if (this.contactsClickListener == null) {
                contactsListener = new ContactsClickListener();
                this.contactsClickListener = contactsListener;
            } else {
                contactsListener = this.contactsClickListener;
            }
            presenterOnContactsClickAndroidViewViewOnClickListener = contactsListener.setPresenter(presenter);
            if (this.saveClickListener == null) {
                saveClickListener = new SaveClickListener();
                this.saveClickListener = saveClickListener;
            } else {
                saveClickListener = this.saveClickListener;
            }
            saveClickListener = saveClickListener.setPresenter(presenter);
        }
        if ((6 & dirtyFlags) != 0) {
            boolean viewModelShowHeader;
            List<OptionItemModel> viewModelBottomItems;
            List<ChoiceItemModel> viewModelChoiceItems;
            // A null view model reads as showHeader false and no items. That gives the confirm
            // label and binds every row to null.
            if (viewModel != null) {
                viewModelShowHeader = viewModel.showHeader;
                viewModelBottomItems = viewModel.bottomItems;
                viewModelChoiceItems = viewModel.choiceItems;
            } else {
                viewModelBottomItems = null;
                viewModelShowHeader = false;
                viewModelChoiceItems = null;
            }
            if ((6 & dirtyFlags) != 0) {
                if (viewModelShowHeader) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // showHeader picks the label: true shows the next string, false shows the confirm_
            // string.
            if (viewModelShowHeader) {
                nextButtonAndroidString = this.nextButton.getResources().getString(R.string.next);
            } else {
                nextButtonAndroidString = this.nextButton.getResources().getString(R.string.confirm_);
            }
            // getFromList gives null for an index past the end. With only two bottomItems,
            // secondArrow, which takes index 2, is bound to null.
            if (viewModelBottomItems != null) {
                viewModelBottomItemsGet2 = getFromList(viewModelBottomItems, 2);
                viewModelBottomItemsGet0 = getFromList(viewModelBottomItems, 0);
                viewModelBottomItemsGet1 = getFromList(viewModelBottomItems, 1);
            }
            if (viewModelChoiceItems != null) {
                viewModelChoiceItemsGet2 = getFromList(viewModelChoiceItems, 2);
                viewModelChoiceItemsGet3 = getFromList(viewModelChoiceItems, 3);
                viewModelChoiceItemsGet0 = getFromList(viewModelChoiceItems, 0);
                viewModelChoiceItemsGet1 = getFromList(viewModelChoiceItems, 1);
            }
        }
        // With a null presenter both locals are still null here, so the clicks are removed instead
        // of being left pointing at an earlier presenter.
        if ((5 & dirtyFlags) != 0) {
            this.nextButton.setOnClickListener(saveClickListener);
            this.secondArrow.setOnClickListener(presenterOnContactsClickAndroidViewViewOnClickListener);
        }
        if ((6 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, nextButtonAndroidString);
            TextArrowBinder.bindArrow(this.firstArrow, viewModelBottomItemsGet0);
            TextEditorBinder.bindEditor(this.firstEditor, viewModelChoiceItemsGet2);
            TextEditorBinder.bindEditor(this.secondEditor, viewModelChoiceItemsGet3);
            TextArrowBinder.bindArrow(this.secondArrow, viewModelBottomItemsGet2);
            TextArrowBinder.bindArrow(this.thirdArrow, viewModelBottomItemsGet1);
            TextEditorBinder.bindEditor(this.thirdEditor, viewModelChoiceItemsGet0);
            TextEditorBinder.bindEditor(this.fourthEditor, viewModelChoiceItemsGet1);
        }
    }

    /**
     * True from any setter or invalidateAll() call until executeBindings() clears the flags.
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
     * Overwrites the flags with 4 alone. Because both masks contain 4, any bits it drops are still
     * covered.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
