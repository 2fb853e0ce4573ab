/*
 * Maps the fourteen views of the school-info layout, indices 0 to 13, and keeps them in step with
 * two inputs through a bit mask: 1 for the presenter, 2 for the page model and 4 for a full
 * refresh. A pass copies and clears the mask. When the presenter bit or the refresh bit is set,
 * the pass builds or reuses six listener objects. When the page-model bit or the refresh bit is
 * set, it reads showHeader, bottomItems and choiceItems to fill eight arrow rows, three editors
 * and the button label. Rows and editors are filled through TextArrowBinder and TextEditorBinder.
 */
package com.dorsavel.databinding;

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
import com.dorsavel.mvvm.productloan.attachment.SchoolInfoPresenter;

import java.util.List;

/**
 * Connects the school-info form layout to a SchoolInfoPresenter, which handles clicks, and a
 * DetailedItemPageModel, which supplies row contents and the button text. The setters only record
 * what changed, and executeBindings() applies every pending change in one pass.
 */
public class SchoolInfoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includeBindings = null;
    private static final SparseIntArray viewIdsSparseArray = new SparseIntArray();
    /**
     * Eight arrow rows and three editors receive page-model items. Only six of these views get
     * click listeners.
     */
    public final TextArrowComposite schoolNameRow;
    public final KuaixinButton nextButton;
    public final TextArrowComposite schoolTypeRow;
    public final TextEditorComposite schoolEditorA;
    public final TextEditorComposite schoolEditorB;
    public final KuaixinProductLoanHeaderView headerView;
    public final TextArrowComposite rowFour;
    public final TextArrowComposite rowThree;
    public final TextArrowComposite rowFive;
    public final TextArrowComposite rowSix;
    public final TextArrowComposite rowSeven;
    public final TextEditorComposite editorEight;
    public final TextArrowComposite rowNine;
    // Bit 1: view model changed, bit 2: page model changed, bit 4: everything invalidated.
    private long dirtyFlags = -1;
    /**
     * Read once per pass. Only a non-null value is wrapped by the six listeners.
     */
    private SchoolInfoPresenter loanViewModel;
    /**
     * Provides showHeader and the two item lists. A replacement takes effect on the next pass.
     */
    private DetailedItemPageModel loanInfo;
    /**
     * This field and the five that follow start null. Each is created on the first pass that has a
     * presenter, then reused and rebound on later passes.
     */
    private ProvinceClickListener provinceListener;
    private QueryAreaClickListener queryAreaListener;
    private EditAddressClickListener editAddressListener;
    private ContactsClickListener contactsListener;
    private SchoolClickListener schoolListener;
    private NextClickListener nextListener;
    /**
     * Holds the mapped root at index 0. Nothing in executeBindings() updates it.
     */
    private final ScrollView scrollRoot;

    static {
        // The header is the only view located by id, at index 13. Every other bound view carries a
        // layout tag.
        viewIdsSparseArray.put(R.id.headerView, 13);
    }

    public SchoolInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        Object[] os;
        // Each cast below assumes its index holds the view type named.
        os = mapBindings(bindingComponent, root, 14, includeBindings, viewIdsSparseArray);
        this.schoolNameRow = (TextArrowComposite) os[10];
        // Clears the tag that was used only for mapping. The header, found by id, and the root,
        // whose tag setRootTag manages, are left alone.
        this.schoolNameRow.setTag(null);
        this.nextButton = (KuaixinButton) os[12];
        this.nextButton.setTag(null);
        this.schoolTypeRow = (TextArrowComposite) os[2];
        this.schoolTypeRow.setTag(null);
        this.schoolEditorA = (TextEditorComposite) os[5];
        this.schoolEditorA.setTag(null);
        this.schoolEditorB = (TextEditorComposite) os[6];
        this.schoolEditorB.setTag(null);
        this.headerView = (KuaixinProductLoanHeaderView) os[13];
        this.scrollRoot = (ScrollView) os[0];
        this.rowFour = (TextArrowComposite) os[11];
        this.rowFour.setTag(null);
        this.rowThree = (TextArrowComposite) os[1];
        this.rowThree.setTag(null);
        this.rowFive = (TextArrowComposite) os[3];
        this.rowFive.setTag(null);
        this.rowSix = (TextArrowComposite) os[8];
        this.rowSix.setTag(null);
        this.rowSeven = (TextArrowComposite) os[9];
        this.rowSeven.setTag(null);
        this.editorEight = (TextEditorComposite) os[7];
        this.editorEight.setTag(null);
        this.rowNine = (TextArrowComposite) os[4];
        this.rowNine.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the single bit 4. The first executeBindings() pass therefore runs every
        // branch, because both masks in executeBindings() include 4.
        invalidateAll();
    }

    public static SchoolInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SchoolInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates view_product_loan_school_info. The cast fails if that layout does not produce
        // this binding class.
        return (SchoolInfoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_product_loan_school_info, root, attachToRoot, bindingComponent);
    }

    public static SchoolInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes. Any other tag, null included,
        // throws.
        if (!"layout/view_product_loan_school_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchoolInfoBinding(bindingComponent, view);
    }

    /**
     * The page model may be null. In that case executeBindings() binds every row and editor with null and shows
     * the confirm_ text.
     */
    public void setLoanInfo(DetailedItemPageModel loanInfo) {
        this.loanInfo = loanInfo;
        // Bits are set under the same lock executeBindings() uses to snapshot and clear them, so a change made
        // during a pass is kept for the next pass.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Bit 2 reaches only mask 6. Because 2 & 5 = 0 the listeners are kept, and because 2 & 6 =
        // 2 the rows, editors and button are rebound.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * With a null view model, executeBindings() attaches no listeners and clears the click handlers of the six
     * wired views.
     */
    public void setLoanViewModel(SchoolInfoPresenter loanViewModel) {
        this.loanViewModel = loanViewModel;
        synchronized (this) {
            // Bit 1 reaches only mask 5. Because 1 & 6 = 0 the rows keep their content while the
            // listeners are rebuilt or cleared.
            this.dirtyFlags |= 1;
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
        // The copy and the reset happen in one step, so each bit drives exactly one pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Inputs are read into locals once, so every branch of this pass sees the same presenter
        // and page model.
        SchoolInfoPresenter loanViewModel = this.loanViewModel;
        boolean loanInfoHasNextStep = false;
        String nextButtonText = null;
        List<OptionItemModel> loanInfoOptionItems = null;
        List<ChoiceItemModel> loanInfoChoiceItems = null;
        DetailedItemPageModel loanInfo = this.loanInfo;
        OptionItemModel schoolNameRowItem = null;
        OptionItemModel schoolTypeRowItem = null;
        OptionItemModel rowThreeItem = null;
        OptionItemModel rowFourItem = null;
        OptionItemModel rowFiveItem = null;
        OptionItemModel rowSixItem = null;
        OptionItemModel rowSevenItem = null;
        OptionItemModel rowNineItem = null;
        ChoiceItemModel schoolEditorAItem = null;
        ChoiceItemModel schoolEditorBItem = null;
        ChoiceItemModel editorEightItem = null;
        ProvinceClickListener provinceListener = null;
        QueryAreaClickListener queryAreaListener = null;
        EditAddressClickListener editAddressListener = null;
        ContactsClickListener contactsListener = null;
        SchoolClickListener schoolListener = null;
        NextClickListener nextListener = null;
        // Mask 5 matches bit 1 or bit 4. A null presenter skips the block and leaves all six
        // listener locals null.
        if ((dirtyFlags & 5) != 0) {
            if (loanViewModel != null) {
                if (this.provinceListener == null) {
                    provinceListener = new ProvinceClickListener();
                    this.provinceListener = provinceListener;
                } else {
                    provinceListener = this.provinceListener;
                }
                // For a non-null presenter, bind hands back the same instance, so the cached
                // object is what gets attached.
                provinceListener = provinceListener.bind(loanViewModel);
                if (this.queryAreaListener == null) {
                    queryAreaListener = new QueryAreaClickListener();
                    this.queryAreaListener = queryAreaListener;
                } else {
                    queryAreaListener = this.queryAreaListener;
                }
                queryAreaListener = queryAreaListener.bind(loanViewModel);
                if (this.editAddressListener == null) {
                    editAddressListener = new EditAddressClickListener();
                    this.editAddressListener = editAddressListener;
                } else {
                    editAddressListener = this.editAddressListener;
                }
                editAddressListener = editAddressListener.bind(loanViewModel);
                if (this.contactsListener == null) {
                    contactsListener = new ContactsClickListener();
                    this.contactsListener = contactsListener;
                } else {
                    contactsListener = this.contactsListener;
                }
                contactsListener = contactsListener.bind(loanViewModel);
                if (this.schoolListener == null) {
                    schoolListener = new SchoolClickListener();
                    this.schoolListener = schoolListener;
                } else {
                    schoolListener = this.schoolListener;
                }
                schoolListener = schoolListener.bind(loanViewModel);
                if (this.nextListener == null) {
                    nextListener = new NextClickListener();
                    this.nextListener = nextListener;
                } else {
                    nextListener = this.nextListener;
                }
                nextListener = nextListener.bind(loanViewModel);
            }
        }
        // Mask 6 matches bit 2 or bit 4.
        if ((dirtyFlags & 6) != 0) {
            // When loanInfo is null, showHeader stays false and both item lists stay null.
            if (loanInfo != null) {
                loanInfoHasNextStep = loanInfo.showHeader;
                loanInfoOptionItems = loanInfo.bottomItems;
                loanInfoChoiceItems = loanInfo.choiceItems;
            }
            if ((dirtyFlags & 6) != 0) {
                if (loanInfoHasNextStep) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // showHeader selects the button label: true gives R.string.next, false gives
            // R.string.confirm_.
            if (loanInfoHasNextStep) {
                nextButtonText = this.nextButton.getResources().getString(R.string.next);
            } else {
                nextButtonText = this.nextButton.getResources().getString(R.string.confirm_);
            }
            // Each row is passed bottomItems with a fixed integer: 0 rowThree, 1 schoolTypeRow, 2
            // rowFive, 3 rowNine, 4 rowSix, 5 rowSeven, 6 schoolNameRow, 7 rowFour. If the list is
            // null, all eight rows get null.
            if (loanInfoOptionItems != null) {
                // ViewDataBinding.getFromList yields null for an index past the end of the list. A
                // five-entry bottomItems therefore fills indices 0 to 4 and leaves rowSeven,
                // schoolNameRow and rowFour with null.
                schoolNameRowItem = getFromList(loanInfoOptionItems, 6);
                rowFiveItem = getFromList(loanInfoOptionItems, 2);
                rowFourItem = getFromList(loanInfoOptionItems, 7);
                rowNineItem = getFromList(loanInfoOptionItems, 3);
                rowSixItem = getFromList(loanInfoOptionItems, 4);
                rowThreeItem = getFromList(loanInfoOptionItems, 0);
                rowSevenItem = getFromList(loanInfoOptionItems, 5);
                schoolTypeRowItem = getFromList(loanInfoOptionItems, 1);
            }
            // choiceItems index 0 goes to schoolEditorA, 1 to schoolEditorB and 2 to editorEight.
            // A null list leaves all three null.
            if (loanInfoChoiceItems != null) {
                editorEightItem = getFromList(loanInfoChoiceItems, 2);
                schoolEditorAItem = getFromList(loanInfoChoiceItems, 0);
                schoolEditorBItem = getFromList(loanInfoChoiceItems, 1);
            }
        }
        // Every row and editor is rebound whenever this mask matches, null items included, whether
        // or not its own item changed.
        if ((dirtyFlags & 6) != 0) {
            TextArrowBinder.bindArrow(this.schoolNameRow, schoolNameRowItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, nextButtonText);
            TextArrowBinder.bindArrow(this.schoolTypeRow, schoolTypeRowItem);
            TextEditorBinder.bindEditor(this.schoolEditorA, schoolEditorAItem);
            TextEditorBinder.bindEditor(this.schoolEditorB, schoolEditorBItem);
            TextArrowBinder.bindArrow(this.rowFour, rowFourItem);
            TextArrowBinder.bindArrow(this.rowThree, rowThreeItem);
            TextArrowBinder.bindArrow(this.rowFive, rowFiveItem);
            TextArrowBinder.bindArrow(this.rowSix, rowSixItem);
            TextArrowBinder.bindArrow(this.rowSeven, rowSevenItem);
            TextEditorBinder.bindEditor(this.editorEight, editorEightItem);
            TextArrowBinder.bindArrow(this.rowNine, rowNineItem);
        }
        // Six views get listeners: schoolNameRow gets edit-address, nextButton next, schoolTypeRow
        // province, rowFour contacts, rowThree query-area and rowFive school. rowSix, rowSeven,
        // rowNine and the three editors get none.
        if ((dirtyFlags & 5) != 0) {
            this.schoolNameRow.setOnClickListener(editAddressListener);
            this.nextButton.setOnClickListener(nextListener);
            this.schoolTypeRow.setOnClickListener(provinceListener);
            this.rowFour.setOnClickListener(contactsListener);
            this.rowThree.setOnClickListener(queryAreaListener);
            this.rowFive.setOnClickListener(schoolListener);
        }
    }

    /**
     * True from construction until the first pass, since the mask starts at -1 and then holds 4.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Discards any pending bits and leaves only bit 4, which both masks in executeBindings() include, so the
     * next pass rebinds everything.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Each listener class forwards the clicked view to exactly one SchoolInfoPresenter method.
     */
    public static class ProvinceClickListener implements View.OnClickListener {
        private SchoolInfoPresenter viewModel;

        /**
         * The presenter is stored even when null, but bind then returns null, so the caller
         * attaches no listener.
         */
        public ProvinceClickListener bind(SchoolInfoPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onProvinceClick(arg0);
        }
    }

    /**
     * Attached to rowThree. Forwards the clicked view to onQueryAreaClick.
     */
    public static class QueryAreaClickListener implements View.OnClickListener {
        private SchoolInfoPresenter viewModel;

        public QueryAreaClickListener bind(SchoolInfoPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onQueryAreaClick(arg0);
        }
    }

    /**
     * Attached to schoolNameRow. Forwards to onEditAddressClick.
     */
    public static class EditAddressClickListener implements View.OnClickListener {
        private SchoolInfoPresenter viewModel;

        public EditAddressClickListener bind(SchoolInfoPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onEditAddressClick(arg0);
        }
    }

    /**
     * Attached to rowFour. Forwards to onContactsClick.
     */
    public static class ContactsClickListener implements View.OnClickListener {
        private SchoolInfoPresenter viewModel;

        public ContactsClickListener bind(SchoolInfoPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onContactsClick(arg0);
        }
    }

    /**
     * Attached to rowFive. Forwards to onSchoolClick.
     */
    public static class SchoolClickListener implements View.OnClickListener {
        private SchoolInfoPresenter viewModel;

        public SchoolClickListener bind(SchoolInfoPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onSchoolClick(arg0);
        }
    }

    /**
     * Attached to nextButton. Forwards to onNext.
     */
    public static class NextClickListener implements View.OnClickListener {
        private SchoolInfoPresenter viewModel;

        public NextClickListener bind(SchoolInfoPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onNext(arg0);
        }
    }
}
