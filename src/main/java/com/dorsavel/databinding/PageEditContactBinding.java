/*
 * Binds the contact-editing layout's views to an EditContactPresenter and a SectionModel. Each
 * setter stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the object lock and updates only the views whose inputs
 * changed: the button's click listener comes from the presenter, and the name, phone and address
 * widgets come from the model's lists. Bit 0x1 marks the presenter, 0x2 the model, and 0x4 a full
 * refresh set by invalidateAll, which the constructor calls so the first pass binds everything.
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
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.adapter.TextEditorBinder;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.SectionModel;
import com.dorsavel.mvvm.personinfo.contact.presenter.EditContactPresenter;

import java.util.List;

public class PageEditContactBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final IncludedLayouts includes = null;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds = null;
    public final KuaixinButton button;
    public final TextEditorComposite nameEditor;
    public final TextEditorComposite phoneEditor;
    private final ScrollView scrollView;
    public final TextArrowComposite addressArrow;
    // runtime
    @SuppressWarnings("UnusedDeclaration")
    private long dirtyFlags = -1;
    /**
     * Created on the first pass that has a non-null presenter and reused afterwards, so each
     * rebind points the same listener object at the current presenter instead of allocating a new
     * one.
     */
    private ContactClickListener clickListener;
    private SectionModel model;

    @SuppressWarnings("UnusedDeclaration")
    private EditContactPresenter contact;

    /**
     * mapBindings gathers the layout's 5 tagged views into an array by slot index, and each
     * child's tag is then cleared with setTag(null). The slot index, not the field order, decides
     * which view each field holds; slot 0 holds the ScrollView and is only stored.
     */
    public PageEditContactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.button = (KuaixinButton) bindings[4];
        this.button.setTag(null);
        this.nameEditor = (TextEditorComposite) bindings[2];
        this.nameEditor.setTag(null);
        this.phoneEditor = (TextEditorComposite) bindings[1];
        this.phoneEditor.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.addressArrow = (TextArrowComposite) bindings[3];
        this.addressArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2, so the next pass rebinds the three form widgets. The button listener is left
     * alone, because 0x2 & 0x5 is 0.
     */
    public void setModel(SectionModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1. On the next pass 0x1 & 0x5 is non-zero, so the button listener is rebuilt,
     * while 0x1 & 0x6 is 0, so the editors keep their current binding.
     */
    public void setContact(EditContactPresenter contact) {
        this.contact = contact;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one synchronized block means a setter that runs during this
            // pass keeps its bit for the following pass, rather than having it wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditContactPresenter contact = this.contact;
        ContactClickListener contactListener = null;
        SectionModel model = this.model;

        ChoiceItemModel nameEditorItemModel = null;
        List<ChoiceItemModel> modelItemList = null;
        ChoiceItemModel phoneEditorItemModel = null;
        List<OptionItemModel> modelSubItems = null;
        OptionItemModel addressArrowItemModelModelAddress = null;
        // With a null presenter this block is skipped and contactListener stays null, so the later
        // setOnClickListener call removes any earlier listener.
        if ((dirtyFlags & 0x5L) != 0 && contact != null) {
            if (this.clickListener == null) {
                contactListener = new ContactClickListener();
                this.clickListener = contactListener;
            } else {
                contactListener = this.clickListener;
            }
            contactListener = contactListener.setContact(contact);
        }
        // Bit 0x2 or the full-refresh bit 0x4. A null model or null lists leave the item locals
        // null, and those nulls are still handed to the binders below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                modelSubItems = model.subItems;
                modelItemList = model.itemList;
            }
            if (modelSubItems != null) {
                // getFromList is inherited from ViewDataBinding. Only the first sub-item is used,
                // and it feeds the address arrow.
                addressArrowItemModelModelAddress = getFromList(modelSubItems, 0);
            }
            if (modelItemList != null) {
                // Position decides the target: itemList[0] goes to the phone editor and
                // itemList[1] to the name editor. For example, a list [p, n] binds p to
                // phoneEditor and n to nameEditor.
                phoneEditorItemModel = getFromList(modelItemList, 0);
                nameEditorItemModel = getFromList(modelItemList, 1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setOnClickListener(contactListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextEditorBinder.bindEditor(this.nameEditor, nameEditorItemModel);
            TextEditorBinder.bindEditor(this.phoneEditor, phoneEditorItemModel);
            TextArrowBinder.bindArrow(this.addressArrow, addressArrowItemModelModelAddress);
        }
    }

    /**
     * Returning false reports that no variable id is accepted through this generic path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    /**
     * The layout observes no fields, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Overwrites any pending bits with 0x4 instead of OR-ing. Since 0x4 falls inside both masks
     * 0x5 and 0x6, the next pass rebinds the button and all three widgets.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    /**
     * True while any bit, including the full-refresh bit, is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static PageEditContactBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PageEditContactBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PageEditContactBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_edit_contact, root, attachToRoot,
            bindingComponent);
    }

    /**
     * Throws a RuntimeException showing the actual tag whenever the view's tag differs from this
     * layout's tag string; a view with a null tag is rejected too.
     */
    public static PageEditContactBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_page_edit_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageEditContactBinding(bindingComponent, view);
    }

    public static class ContactClickListener implements View.OnClickListener {
        private EditContactPresenter presenter;

        /**
         * Returns this listener for a non-null presenter and null otherwise, so the result can go
         * straight to setOnClickListener.
         */
        public ContactClickListener setContact(EditContactPresenter contact) {
            presenter = contact;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The binding installs this listener only after setContact has been given a non-null
            // presenter.
            presenter.onSubmitClick(view);
        }
    }
}
