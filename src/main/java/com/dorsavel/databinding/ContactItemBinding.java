/*
 * Keeps one contact row's views in step with a Contact and a ContactItemPresenter. Each typed
 * setter stores its value, sets its dirty bit under the object lock and asks for a rebind.
 * executeBindings() later takes and clears those bits in one locked step and redraws only the
 * groups they cover: the contact texts and icons for mask 0x6, and the three row click listeners
 * for mask 0x5. The three listener objects are created once and reused, and each pass only points
 * them at the latest presenter.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.personinfo.contact.presenter.ContactItemPresenter;
import com.dorsavel.util.ImageLoader;

/**
 * Binds one Contact row and a ContactItemPresenter onto the view_item_contact views. Dirty bits:
 * 0x1 is the presenter, 0x2 is the contact, and 0x4 is the full rebind set by invalidateAll().
 */
public class ContactItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Both are passed to mapBindings as null, so no included layouts and no id-only views are
     * mapped, only the tagged views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootRow;
    public final ImageView selectIcon;
    private final LinearLayout containerLayout;
    private final KuaixinTextView nameText;
    private final KuaixinTextView mobileText;
    private final ImageView typeIcon;
    private final KuaixinTextView relationText;
    private final LinearLayout mobileRow;
    private final LinearLayout nameRow;
    private ContactItemPresenter presenter;
    private Contact contact;
    /**
     * The three listener caches stay null until the first pass with a non-null presenter. After
     * that, each pass reuses the same object and only swaps its target.
     */
    private RootClickListener rootRowAndroidViewViewOnClickListener;
    private MobileClickListener mobileRowAndroidViewViewOnClickListener;
    private NameClickListener nameRowAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Takes the nine views that mapBindings found, each at its fixed index, with the root
     * container at 0. Every child's tag is cleared, setRootTag links root to this binding, and
     * invalidateAll() schedules the first full pass.
     */
    public ContactItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.selectIcon = (ImageView) bindings[6];
        this.selectIcon.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.nameText = (KuaixinTextView) bindings[1];
        this.nameText.setTag(null);
        this.mobileText = (KuaixinTextView) bindings[2];
        this.mobileText.setTag(null);
        this.typeIcon = (ImageView) bindings[3];
        this.typeIcon.setTag(null);
        this.relationText = (KuaixinTextView) bindings[4];
        this.relationText.setTag(null);
        this.mobileRow = (LinearLayout) bindings[7];
        this.mobileRow.setTag(null);
        this.nameRow = (LinearLayout) bindings[8];
        this.nameRow.setTag(null);
        this.rootRow = (LinearLayout) bindings[5];
        this.rootRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ContactItemBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.view_item_contact, root, attachToRoot, bindingComponent);
    }

    /**
     * A view whose tag is not this layout's marker string makes bind() throw, with the tag found
     * in the message, rather than casting that view's children to the wrong types.
     */
    public static ContactItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_item_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactItemBinding(bindingComponent, view);
    }

    /**
     * Sets bit 0x2. Because 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero, the next pass rewrites the
     * texts and icons but leaves the listeners as they are. A null contact is accepted; the pass
     * then writes null texts, type image 0 and the unselected icon.
     */
    public void setContact(Contact contact) {
        this.contact = contact;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1, which only mask 0x5 matches, so the texts are untouched. Passing null detaches
     * all three row click listeners on the next pass.
     */
    public void setPresenter(ContactItemPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
     * No field is observed, so false reports that no field change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Worked case: after only setContact the copied flags are 0x2, so the contact views are
     * redrawn and the listeners keep their last values. After only setPresenter they are 0x1, so
     * only the listeners change. After invalidateAll() they are 0x4, which both masks match, so
     * everything is redrawn.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a setter that runs during this pass sets
        // its bit on the fresh zero and gets a pass of its own, instead of being cleared here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String contactModelMobile = null;
        java.lang.String contactModelRelationship = null;
        int contactModelContactTypeImage = 0;
        RootClickListener presenterSelectClickAndroidViewViewOnClickListener = null;
        java.lang.String contactModelName = null;
        // The contact and presenter are read once into locals, so the whole pass works on one pair
        // even if a setter swaps a field midway.
        Contact contactModel = contact;
        android.graphics.drawable.Drawable contactModelIsSelectSelectIconAndroidDrawableMeRbAgreementSSelectIconAndroidDrawableMeRbAgreementN = null;
        boolean contactModelIsSelect = false;
        NameClickListener presenterDeleteClickAndroidViewViewOnClickListener = null;
        MobileClickListener presenterEditClickAndroidViewViewOnClickListener = null;
        ContactItemPresenter presenter = this.presenter;


        if ((dirtyFlags & 0x6L) != 0) {


            // With a null contact the defaults above stay: null texts, image id 0 and isSelect
            // false.
            if (contactModel != null) {
                // read contact.mobile
                contactModelMobile = contactModel.mobile;
                // read contact.relationship
                contactModelRelationship = contactModel.relationship;
                // read contact.contactTypeImage
                contactModelContactTypeImage = contactModel.getContactTypeImage();
                // read contact.name
                contactModelName = contactModel.name;
                // read contact.isSelect
                contactModelIsSelect = contactModel.isSelect;
            }


            if ((dirtyFlags & 0x6L) != 0) {
                if (contactModelIsSelect) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read contact.isSelect ? @drawable/me_rb_agreement_s : @drawable/me_rb_agreement_n
            contactModelIsSelectSelectIconAndroidDrawableMeRbAgreementSSelectIconAndroidDrawableMeRbAgreementN = ((contactModelIsSelect) ? (android.databinding.DynamicUtil.getDrawableFromResource(this.selectIcon, R.drawable.me_rb_agreement_s)) : (android.databinding.DynamicUtil.getDrawableFromResource(this.selectIcon, R.drawable.me_rb_agreement_n)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no presenter the three listener locals stay null, and the final step clears the
            // row listeners.
            if (presenter != null) {
                // read presenter::onSelectClick
                if (rootRowAndroidViewViewOnClickListener == null) {
                    // Only the first pass with a presenter creates the listener and caches it;
                    // later passes take the cached one.
                    presenterSelectClickAndroidViewViewOnClickListener = new RootClickListener();
                    rootRowAndroidViewViewOnClickListener = presenterSelectClickAndroidViewViewOnClickListener;
                } else {
                    presenterSelectClickAndroidViewViewOnClickListener = rootRowAndroidViewViewOnClickListener;
                }
                // setActions returns null for a null argument, which is why its result is
                // reassigned. Here the presenter is non-null, so it returns the same instance.
                presenterSelectClickAndroidViewViewOnClickListener = presenterSelectClickAndroidViewViewOnClickListener.setActions(presenter);
                // read presenter::onEditClick
                if (mobileRowAndroidViewViewOnClickListener == null) {
                    presenterEditClickAndroidViewViewOnClickListener = new MobileClickListener();
                    mobileRowAndroidViewViewOnClickListener = presenterEditClickAndroidViewViewOnClickListener;
                } else {
                    presenterEditClickAndroidViewViewOnClickListener = mobileRowAndroidViewViewOnClickListener;
                }
                presenterEditClickAndroidViewViewOnClickListener = presenterEditClickAndroidViewViewOnClickListener.setActions(presenter);
                // read presenter::onDeleteClick
                if (nameRowAndroidViewViewOnClickListener == null) {
                    presenterDeleteClickAndroidViewViewOnClickListener = new NameClickListener();
                    nameRowAndroidViewViewOnClickListener = presenterDeleteClickAndroidViewViewOnClickListener;
                } else {
                    presenterDeleteClickAndroidViewViewOnClickListener = nameRowAndroidViewViewOnClickListener;
                }
                presenterDeleteClickAndroidViewViewOnClickListener = presenterDeleteClickAndroidViewViewOnClickListener.setActions(presenter);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectIcon, contactModelIsSelectSelectIconAndroidDrawableMeRbAgreementSSelectIconAndroidDrawableMeRbAgreementN);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contactModelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileText, contactModelMobile);
            // The type image is passed to ImageLoader as a resource id, which stays 0 when the
            // contact is null.
            ImageLoader.setImageResource(this.typeIcon, contactModelContactTypeImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.relationText, contactModelRelationship);
        }
        // The mobile row fires onEditClick, the name row onDeleteClick and the whole row
        // onSelectClick, each through its cached listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mobileRow.setOnClickListener(presenterEditClickAndroidViewViewOnClickListener);
            this.nameRow.setOnClickListener(presenterDeleteClickAndroidViewViewOnClickListener);
            this.rootRow.setOnClickListener(presenterSelectClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * True from construction until a pass has zeroed the flags, and again as soon as any setter
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are overwritten with 0x4, not ORed. Any bits set earlier are dropped, but 0x4 lies
     * in both masks, so the next pass redraws every view and listener anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * Forwards a root-row click to the stored presenter's onSelectClick. One instance serves every
     * pass.
     */
    public static class RootClickListener implements View.OnClickListener {
        private ContactItemPresenter value;

        /**
         * Returns this for a non-null presenter and null otherwise, so the result can go straight
         * to setOnClickListener and clears the listener when there is no presenter.
         */
        public RootClickListener setActions(ContactItemPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSelectClick(arg0);
        }
    }

    /**
     * Same pattern as RootClickListener, but it forwards to onEditClick.
     */
    public static class MobileClickListener implements View.OnClickListener {
        private ContactItemPresenter value;

        public MobileClickListener setActions(ContactItemPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClick(arg0);
        }
    }

    /**
     * Same pattern, but it forwards to onDeleteClick.
     */
    public static class NameClickListener implements View.OnClickListener {
        private ContactItemPresenter value;

        public NameClickListener setActions(ContactItemPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteClick(arg0);
        }
    }
}
