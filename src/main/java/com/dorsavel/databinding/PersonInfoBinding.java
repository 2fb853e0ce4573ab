/*
 * Binds the person-info loan form layout to a PersonInfoPresenter and a SectionModel. The
 * constructor maps the inflated views into fields. Each setter stores its variable, raises a dirty
 * bit and requests a rebind. executeBindings then copies model values into the views and installs
 * click listeners. The bits are 0x1 for actions, 0x2 for info and 0x4 for a full refresh, and each
 * block of a pass runs only for the bits it masks. Edits in the loan-aim field flow back into
 * info.note through an inverse-binding listener, so that one field is two-way while the other rows
 * are pushed one way from the model.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.KuaixinCashLoanHeaderView;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.core.view.composite.TextRadioComposite;
import com.dorsavel.core.view.composite.TextTextRightComposite;
import com.dorsavel.core.view.composite.adapter.EditTextBinder;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.adapter.TextEditorBinder;
import com.dorsavel.core.view.composite.adapter.TextRadioBinder;
import com.dorsavel.core.view.composite.adapter.TextTextRightBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.core.view.textview.KuaixinEditText;
import com.dorsavel.mvvm.cashloan.form.PersonInfoPresenter;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.SectionModel;

import java.util.List;

public class PersonInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the tagged views and the
     * id-keyed entry below.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // headerView carries no binding tag, so it is found by its id and stored at slot 14, the
        // last of the 15 slots that mapBindings fills.
        sViewsWithIds.put(R.id.headerView, 14);
    }

    public final TextRadioComposite purposeRadio;
    public final KuaixinButton submitButton;
    public final TextTextRightComposite idNoView;
    public final TextArrowComposite arrowFirst;
    public final KuaixinCashLoanHeaderView headerView;
    public final TextArrowComposite arrowSecond;
    public final KuaixinEditText loanAimEdit;
    private final ScrollView scrollView;
    public final TextTextRightComposite mobileView;
    public final TextArrowComposite arrowThird;
    public final TextEditorComposite editorFirst;
    public final TextArrowComposite arrowFourth;
    public final TextEditorComposite editorSecond;
    public final TextEditorComposite editorThird;
    public final TextEditorComposite editorFourth;
    // variables
    private PersonInfoPresenter actions;
    /**
     * Read by executeBindings and written by loanAimWatcher; when it is null, every bound row
     * receives null values.
     */
    private SectionModel info;
    // custom binding
    private NationalityClickHandler nationalityClickHandler;
    /**
     * Both handlers are created lazily on the first pass that has a non-null presenter and are
     * reused afterwards, so later passes only change the presenter they forward to.
     */
    private NextClickHandler nextClickHandler;
    // copies the edited loan aim text back into info
    private android.databinding.InverseBindingListener loanAimWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the text only when info is non-null, and it sets no dirty bit, so the write
            // does not start a rebind that would push the same text back into the field.
            String tmpInputContent = android.databinding.adapters.TextViewBindingAdapter.getTextString(loanAimEdit);
            SectionModel tmpInfo = info;

            boolean tmpInfoJavaLangObjectNull = (tmpInfo) != (null);
            if (tmpInfoJavaLangObjectNull) {

                tmpInfo.note = (tmpInputContent);
            }
        }
    };
    /**
     * Starts as -1, with all bits set, until the constructor's invalidateAll overwrites it with
     * 0x4; the setters OR their bits in, and executeBindings swaps the value back to 0.
     */
    private long dirtyFlags = -1;

    public PersonInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 0 observable local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Slot 0 is the root ScrollView, slots 1 to 13 are the tagged rows, the edit field and the
        // button, and slot 14 is the id-mapped header.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.purposeRadio = (TextRadioComposite) bindings[6];
        // Clearing each tag removes the layout's binding marker once the view is held in a field.
        this.purposeRadio.setTag(null);
        this.submitButton = (KuaixinButton) bindings[13];
        this.submitButton.setTag(null);
        this.idNoView = (TextTextRightComposite) bindings[2];
        this.idNoView.setTag(null);
        this.arrowFirst = (TextArrowComposite) bindings[10];
        this.arrowFirst.setTag(null);
        this.headerView = (KuaixinCashLoanHeaderView) bindings[14];
        this.arrowSecond = (TextArrowComposite) bindings[8];
        this.arrowSecond.setTag(null);
        this.loanAimEdit = (KuaixinEditText) bindings[12];
        this.loanAimEdit.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.mobileView = (TextTextRightComposite) bindings[3];
        this.mobileView.setTag(null);
        this.arrowThird = (TextArrowComposite) bindings[5];
        this.arrowThird.setTag(null);
        this.editorFirst = (TextEditorComposite) bindings[1];
        this.editorFirst.setTag(null);
        this.arrowFourth = (TextArrowComposite) bindings[9];
        this.arrowFourth.setTag(null);
        this.editorSecond = (TextEditorComposite) bindings[11];
        this.editorSecond.setTag(null);
        this.editorThird = (TextEditorComposite) bindings[7];
        this.editorThird.setTag(null);
        this.editorFourth = (TextEditorComposite) bindings[4];
        this.editorFourth.setTag(null);
        setRootTag(root);
        // 0x4 lies inside every mask in executeBindings, so the first pass runs every block.
        invalidateAll();
    }

    public static PersonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PersonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because this layout resource is the one bound to this class.
        return (PersonInfoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_cash_loan_person_info, root, attachToRoot, bindingComponent);
    }

    public static PersonInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, so a binding is never built
        // over another layout's views.
        if (!"layout/view_cash_loan_person_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonInfoBinding(bindingComponent, view);
    }

    public void setActions(PersonInfoPresenter actions) {
        // The field is stored before the dirty bit is raised, so the pass that sees 0x1 reads the
        // new presenter.
        this.actions = actions;
        // Locked because executeBindings() reads and resets the flags under the same monitor.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 11, then asks for a pass that rebuilds the click
        // listeners.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a bit that a setter raises during this
        // pass is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied to locals once, so every block of this pass works from the same
        // presenter and model.
        PersonInfoPresenter actions = this.actions;
        String titleInfoNote = null;
        String titleInfoIdNo = null;
        String titleInfoMobile = null;
        SectionModel info = this.info;
        OptionItemModel titleInfoSubItemsItemModel0 = null;
        OptionItemModel titleInfoSubItemsItemModel1 = null;
        OptionItemModel titleInfoSubItemsItemModel2 = null;
        OptionItemModel titleInfoSubItemsItemModel3 = null;
        ChoiceItemModel titleInfoItemListItemModel0 = null;
        ChoiceItemModel titleInfoItemListItemModel1 = null;
        ChoiceItemModel titleInfoItemListItemModel2 = null;
        ChoiceItemModel titleInfoItemListItemModel3 = null;
        ChoiceItemModel titleInfoItemListItemModel4 = null;
        NextClickHandler actionsClick = null;
        NationalityClickHandler actionsOptionClick = null;
        List<ChoiceItemModel> titleInfoItemList = null;
        List<OptionItemModel> titleInfoSubItems = null;

        // Mask 0x5 covers a new presenter or a full refresh. For example, setActions alone after a
        // finished pass gives 0x1, so this block and the listener block run while both 0x6 blocks
        // are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (actions != null) {
                // read actions::onNationalityClick
                actionsOptionClick = ((nationalityClickHandler == null) ? (nationalityClickHandler = new NationalityClickHandler()) : nationalityClickHandler).bindActions(actions);
                // read actions::onNextClick
                actionsClick = ((nextClickHandler == null) ? (nextClickHandler = new NextClickHandler()) : nextClickHandler).bindActions(actions);
            }
        }
        // Mask 0x6 covers a new model or a full refresh; setInfo alone gives 0x2, which skips both
        // listener blocks.
        if ((dirtyFlags & 0x6L) != 0) {
            if (info != null) {
                // code feeds the mobile row, note feeds the loan-aim field and title feeds the
                // id-number row.
                titleInfoMobile = info.code;
                titleInfoNote = info.note;
                titleInfoSubItems = info.subItems;
                titleInfoItemList = info.itemList;
                titleInfoIdNo = info.title;
            }

            // getFromList returns null for an index past the end of the list, so a short list
            // leaves the later rows bound to null instead of throwing.
            if (titleInfoSubItems != null) {
                // read info.subItems[2]
                titleInfoSubItemsItemModel2 = getFromList(titleInfoSubItems, 2);
                // read info.subItems[3]
                titleInfoSubItemsItemModel3 = getFromList(titleInfoSubItems, 3);
                // read info.subItems[0]
                titleInfoSubItemsItemModel0 = getFromList(titleInfoSubItems, 0);
                // read info.subItems[1]
                titleInfoSubItemsItemModel1 = getFromList(titleInfoSubItems, 1);
            }

            // itemList supplies five rows: index 2 drives the radio row, and indices 0, 1, 3 and 4
            // drive the editor rows.
            if (titleInfoItemList != null) {
                // read info.itemList[2]
                titleInfoItemListItemModel2 = getFromList(titleInfoItemList, 2);
                // read info.itemList[3]
                titleInfoItemListItemModel3 = getFromList(titleInfoItemList, 3);
                // read info.itemList[4]
                titleInfoItemListItemModel4 = getFromList(titleInfoItemList, 4);
                // read info.itemList[0]
                titleInfoItemListItemModel0 = getFromList(titleInfoItemList, 0);
                // read info.itemList[1]
                titleInfoItemListItemModel1 = getFromList(titleInfoItemList, 1);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Model positions map to views out of visual order, for example subItems[3] to
            // arrowFirst and itemList[4] to editorSecond, so reordering a list changes which row
            // shows which item.
            TextRadioBinder.bindRadio(this.purposeRadio, (titleInfoItemListItemModel2));
            TextTextRightBinder.setRightText(this.idNoView, titleInfoIdNo);
            TextArrowBinder.bindArrow(this.arrowFirst, (titleInfoSubItemsItemModel3));
            TextArrowBinder.bindArrow(this.arrowSecond, (titleInfoSubItemsItemModel1));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanAimEdit, titleInfoNote);
            TextTextRightBinder.setRightText(this.mobileView, titleInfoMobile);
            TextArrowBinder.bindArrow(this.arrowThird, (titleInfoSubItemsItemModel0));
            TextEditorBinder.bindEditor(this.editorFirst, (titleInfoItemListItemModel0));
            TextArrowBinder.bindArrow(this.arrowFourth, (titleInfoSubItemsItemModel2));
            TextEditorBinder.bindEditor(this.editorSecond, (titleInfoItemListItemModel4));
            TextEditorBinder.bindEditor(this.editorThird, (titleInfoItemListItemModel3));
            TextEditorBinder.bindEditor(this.editorFourth, (titleInfoItemListItemModel1));
        }
        // Passing a null listener here removes any listener set by an earlier pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.submitButton.setOnClickListener((actionsClick));
            // arrowFourth shows subItems[2] and, on click, calls the presenter's nationality
            // action.
            this.arrowFourth.setOnClickListener((actionsOptionClick));
        }
        // Only the 0x4 bit reaches this block, so the labels, the hint and the watcher are set
        // after construction or invalidateAll, not on each model or presenter change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextTextRightBinder.setLeftText(this.idNoView, this.idNoView.getResources().getString(R.string.id_no));
            TextTextRightBinder.setLeftText(this.mobileView, this.mobileView.getResources().getString(R.string.mobile));
            TextTextRightBinder.setRightFlag(this.mobileView, true);
            EditTextBinder.setHintText(this.loanAimEdit, this.loanAimEdit.getResources().getString(R.string.loan_aim_desc));
            // Only the attribute-changed slot is filled, so loanAimWatcher is the one reaction to
            // edits.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loanAimEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, loanAimWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a bit raised while a pass is running.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment drops the other bits, but 0x4 lies inside both 0x5 and 0x6, so
                // the next pass still runs every block.
                dirtyFlags = 0x4L;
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
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    public void setInfo(SectionModel info) {
        this.info = info;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 8 is notified for the model; bit 0x2 rebinds the rows but not the listeners.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public SectionModel getInfo() {
        // Returns the same object that loanAimWatcher writes into, so callers see the loan-aim
        // text as it was typed.
        return this.info;
    }

    /**
     * Forwards to onNextClick; this binding installs it on submitButton.
     */
    public static class NextClickHandler implements android.view.View.OnClickListener {
        private PersonInfoPresenter actions;
        /**
         * Returns null for a null presenter, so a caller installs no listener at all; otherwise it
         * returns this reused instance.
         */
        public NextClickHandler bindActions(PersonInfoPresenter value) {
            this.actions = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed only after bindActions has received a non-null presenter, so actions is
            // set when a click arrives.
            this.actions.onNextClick(arg0);
        }
    }

    /**
     * Forwards to onNationalityClick; this binding installs it on arrowFourth.
     */
    public static class NationalityClickHandler implements android.view.View.OnClickListener {
        private PersonInfoPresenter actions;
        public NationalityClickHandler bindActions(PersonInfoPresenter value) {
            this.actions = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // As in NextClickHandler, this runs only after a non-null presenter has been bound.
            this.actions.onNationalityClick(arg0);
        }
    }
}
