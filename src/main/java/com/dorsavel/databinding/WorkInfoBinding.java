/*
 * Binds the work-info loan form to a WorkInfoPresenter and a SectionModel. Each setter stores its
 * variable, raises a dirty bit and requests a rebind, and executeBindings later pushes list items
 * into the rows and installs click listeners. The bits 0x1 (actions), 0x2 (info) and 0x4 (full
 * refresh) decide which blocks of a pass run. Binding is one way only: the rows receive
 * ChoiceItemModel and OptionItemModel items, and nothing here copies edits back into the model.
 * The address row and the submit button forward their clicks to the presenter through two reusable
 * handler objects.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.adapter.TextEditorBinder;
import com.dorsavel.mvvm.cashloan.form.WorkInfoPresenter;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.SectionModel;

import java.util.List;

public class WorkInfoBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // headerView has no binding tag, so it is found by its id and stored in slot 13, the last
        // of the 14 slots that mapBindings fills.
        sViewsWithIds.put(R.id.headerView, 13);
    }

    public final com.dorsavel.core.view.textview.KuaixinButton submitButton;
    public final com.dorsavel.core.view.composite.TextArrowComposite arrowFirst;
    public final com.dorsavel.core.view.composite.TextEditorComposite editorFirst;
    public final com.dorsavel.core.view.composite.TextEditorComposite editorSecond;
    public final com.dorsavel.core.view.composite.TextEditorComposite editorThird;
    public final com.dorsavel.core.view.composite.TextEditorComposite editorFourth;
    public final com.dorsavel.core.view.composite.TextEditorComposite editorFifth;
    public final com.dorsavel.core.view.composite.TextEditorComposite editorSixth;
    public final com.dorsavel.core.view.composite.TextEditorComposite editorSeventh;
    public final com.dorsavel.core.view.composite.TextArrowComposite arrowSecond;
    public final com.dorsavel.core.view.composite.TextArrowComposite arrowThird;
    public final com.dorsavel.core.view.composite.TextEditorComposite editorEighth;
    public final com.dorsavel.core.view.KuaixinCashLoanHeaderView headerView;
    private final ScrollView scrollView;
    // variables
    private WorkInfoPresenter actions;
    /**
     * Only subItems and itemList are read from it; its other fields do not reach this layout.
     */
    private SectionModel info;
    // custom binding
    private NextClickHandler nextClickHandler;
    /**
     * Created lazily on the first pass that has a non-null presenter and reused afterwards, as
     * nextClickHandler is.
     */
    private AddressClickHandler addressClickHandler;
    /**
     * Starts as -1 until the constructor's invalidateAll overwrites it with 0x4; executeBindings
     * resets it to 0.
     */
    private long dirtyFlags = -1;

    public WorkInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes zero observable fields, which is consistent with onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0);
        // Slot 0 is the root ScrollView, slots 1 to 12 are the tagged rows and the button, and
        // slot 13 is the header.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.submitButton = (com.dorsavel.core.view.textview.KuaixinButton) bindings[12];
        // Clearing each tag removes the layout's binding marker once the view is held in a field.
        this.submitButton.setTag(null);
        this.arrowFirst = (com.dorsavel.core.view.composite.TextArrowComposite) bindings[2];
        this.arrowFirst.setTag(null);
        this.editorFirst = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[8];
        this.editorFirst.setTag(null);
        this.editorSecond = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[9];
        this.editorSecond.setTag(null);
        this.editorThird = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[10];
        this.editorThird.setTag(null);
        this.editorFourth = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[11];
        this.editorFourth.setTag(null);
        this.editorFifth = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[6];
        this.editorFifth.setTag(null);
        this.editorSixth = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[1];
        this.editorSixth.setTag(null);
        this.editorSeventh = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[3];
        this.editorSeventh.setTag(null);
        this.arrowSecond = (com.dorsavel.core.view.composite.TextArrowComposite) bindings[5];
        this.arrowSecond.setTag(null);
        this.arrowThird = (com.dorsavel.core.view.composite.TextArrowComposite) bindings[4];
        this.arrowThird.setTag(null);
        this.editorEighth = (com.dorsavel.core.view.composite.TextEditorComposite) bindings[7];
        this.editorEighth.setTag(null);
        this.headerView = (com.dorsavel.core.view.KuaixinCashLoanHeaderView) bindings[13];
        this.scrollView = (ScrollView) bindings[0];
        setRootTag(root);
        // 0x4 lies inside both masks used in executeBindings, so the first pass runs every block.
        invalidateAll();
    }

    public static WorkInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WorkInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (WorkInfoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_cash_loan_work_info, root, attachToRoot, bindingComponent);
    }

    public static WorkInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag.
        if (!"layout/view_cash_loan_work_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorkInfoBinding(bindingComponent, view);
    }

    public void setActions(WorkInfoPresenter actions) {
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
        // Snapshots and clears the flags under the lock, so a bit raised during the pass is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WorkInfoPresenter actions = this.actions;
        OptionItemModel titleInfoSubItemsItemModel0 = null;
        OptionItemModel titleInfoSubItemsItemModel1 = null;
        OptionItemModel titleInfoSubItemsItemModel2 = null;
        SectionModel info = this.info;
        AddressClickHandler actionsClick = null;
        NextClickHandler actionsJumpNextClick = null;
        List<ChoiceItemModel> titleInfoItemList = null;
        List<OptionItemModel> titleInfoSubItems = null;
        ChoiceItemModel titleInfoItemListItemModel0 = null;
        ChoiceItemModel titleInfoItemListItemModel1 = null;
        ChoiceItemModel titleInfoItemListItemModel2 = null;
        ChoiceItemModel titleInfoItemListItemModel3 = null;
        ChoiceItemModel titleInfoItemListItemModel4 = null;
        ChoiceItemModel titleInfoItemListItemModel5 = null;
        ChoiceItemModel titleInfoItemListItemModel6 = null;
        ChoiceItemModel titleInfoItemListItemModel7 = null;

        // nextClickHandler forwards to onNextClick and addressClickHandler to onAddressClick. With
        // actions null both stay null and the listeners are removed.
        if ((dirtyFlags & 0x5L) != 0) {
                if (actions != null) {
                    // read actions::onNextClick
                    actionsJumpNextClick = ((nextClickHandler == null) ? (nextClickHandler = new NextClickHandler()) : nextClickHandler).bindActions(actions);
                    // read actions::onAddressClick
                    actionsClick = ((addressClickHandler == null) ? (addressClickHandler = new AddressClickHandler()) : addressClickHandler).bindActions(actions);
                }
        }
        // Mask 0x6 covers setInfo or a full refresh. For example, setInfo alone after a finished
        // pass leaves 0x2, so this block and the row block run but the listener block does not.
        if ((dirtyFlags & 0x6L) != 0) {
                if (info != null) {
                    // read info.subItems
                    titleInfoSubItems = info.subItems;
                    // read info.itemList
                    titleInfoItemList = info.itemList;
                }

                // getFromList returns null past the end of the list; with a two-element subItems,
                // index 2 yields null and arrowSecond is bound to null.
                if (titleInfoSubItems != null) {
                    // read info.subItems[2]
                    titleInfoSubItemsItemModel2 = getFromList(titleInfoSubItems, 2);
                    // read info.subItems[0]
                    titleInfoSubItemsItemModel0 = getFromList(titleInfoSubItems, 0);
                    // read info.subItems[1]
                    titleInfoSubItemsItemModel1 = getFromList(titleInfoSubItems, 1);
                }
                // Eight items are read, at indices 0 to 7, and each one feeds one editor row.
                if (titleInfoItemList != null) {
                    // read info.itemList[2]
                    titleInfoItemListItemModel2 = getFromList(titleInfoItemList, 2);
                    // read info.itemList[6]
                    titleInfoItemListItemModel6 = getFromList(titleInfoItemList, 6);
                    // read info.itemList[3]
                    titleInfoItemListItemModel3 = getFromList(titleInfoItemList, 3);
                    // read info.itemList[7]
                    titleInfoItemListItemModel7 = getFromList(titleInfoItemList, 7);
                    // read info.itemList[4]
                    titleInfoItemListItemModel4 = getFromList(titleInfoItemList, 4);
                    // read info.itemList[0]
                    titleInfoItemListItemModel0 = getFromList(titleInfoItemList, 0);
                    // read info.itemList[1]
                    titleInfoItemListItemModel1 = getFromList(titleInfoItemList, 1);
                    // read info.itemList[5]
                    titleInfoItemListItemModel5 = getFromList(titleInfoItemList, 5);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // arrowFirst is the address row: it calls onAddressClick and, in the next block,
                // shows subItems[0].
                this.arrowFirst.setOnClickListener((actionsClick));
                this.submitButton.setOnClickListener((actionsJumpNextClick));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Positions map out of visual order: subItems[2] goes to arrowSecond, subItems[1]
                // to arrowThird, itemList[0] to editorSixth and itemList[4] to editorFirst.
                TextArrowBinder.bindArrow(this.arrowFirst, (titleInfoSubItemsItemModel0));
                TextArrowBinder.bindArrow(this.arrowSecond, (titleInfoSubItemsItemModel2));
                TextArrowBinder.bindArrow(this.arrowThird, (titleInfoSubItemsItemModel1));
                TextEditorBinder.bindEditor(this.editorEighth, (titleInfoItemListItemModel3));
                TextEditorBinder.bindEditor(this.editorFifth, (titleInfoItemListItemModel2));
                TextEditorBinder.bindEditor(this.editorFirst, (titleInfoItemListItemModel4));
                TextEditorBinder.bindEditor(this.editorFourth, (titleInfoItemListItemModel7));
                TextEditorBinder.bindEditor(this.editorSecond, (titleInfoItemListItemModel5));
                TextEditorBinder.bindEditor(this.editorSeventh, (titleInfoItemListItemModel1));
                TextEditorBinder.bindEditor(this.editorSixth, (titleInfoItemListItemModel0));
                TextEditorBinder.bindEditor(this.editorThird, (titleInfoItemListItemModel6));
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
                // Plain assignment drops the other bits, but 0x4 lies inside both masks, so every
                // block still runs.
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
        // Property id 8 is notified; bit 0x2 rebinds the rows but leaves the listeners alone
        // unless 0x4 is also set.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Forwards to onAddressClick; this binding installs it on arrowFirst.
     */
    public static class AddressClickHandler implements android.view.View.OnClickListener {
        private WorkInfoPresenter actions;
        public AddressClickHandler bindActions(WorkInfoPresenter value) {
            this.actions = value;
            // Returns null for a null presenter, so a caller installs no listener; otherwise it
            // returns this reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after a pass has installed this handler with a non-null presenter.
            this.actions.onAddressClick(arg0);
        }
    }

    /**
     * Forwards to onNextClick; this binding installs it on submitButton.
     */
    public static class NextClickHandler implements android.view.View.OnClickListener {
        private WorkInfoPresenter actions;
        public NextClickHandler bindActions(WorkInfoPresenter value) {
            this.actions = value;
            // Behaves as AddressClickHandler.bindActions does, null in and null out.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.actions.onNextClick(arg0);
        }
    }
}
