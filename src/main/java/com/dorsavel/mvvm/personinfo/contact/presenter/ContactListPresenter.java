/*
 * Owns the per-user ContactDatabase behind the contact list and installs the list adapter on the
 * page binding. Loading waits until the fragment is resumed. At that point the fragment's contact
 * type decides whether guardian or friend contacts are read. The other methods are thin database
 * calls used by row presenters and the edit flow.
 */
package com.dorsavel.mvvm.personinfo.contact.presenter;

import com.dorsavel.R;
import com.dorsavel.databinding.ListPageBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.mvvm.personinfo.contact.adapter.ContactListAdapter;
import com.dorsavel.util.ContactDatabase;

import cn.braretro.CoreApp;
import com.dorsavel.core.UserPreferences;

import java.util.List;

public class ContactListPresenter {

    /**
     * 0 selects guardian contacts and any other value selects friend contacts. The value is
     * replaced from the fragment when the list loads.
     */
    private int listType;
    public ContactListFragment fragment;
    public ListPageBinding binding;

    private ContactDatabase database;

    public ContactListPresenter(ContactListFragment fragment, ListPageBinding binding) {
        this.listType = 0;
        this.fragment = fragment;
        this.binding = binding;

        initialize();
    }

    private void initialize() {
        // The database is scoped to the current user id and is created before any row can call
        // removeById or setSelected.
        database = new ContactDatabase(CoreApp.getContext(), UserPreferences.getUserId());

        binding.setAdapter(new ContactListAdapter(fragment));

        // The read is deferred until the fragment is resumed, so getContactType is asked here
        // rather than in the constructor.
        fragment.runWhenResumed(new Runnable() {
            @Override
            public void run() {
                // The empty view is registered before the data is read, so a list with no contacts
                // shows the placeholder image and text.
                fragment.showEmptyView(binding.getAdapter(), R.drawable.emptystate_img_empty, R.string.no_contact);

                listType = fragment.getContactType();

                final List<Contact> contactList;
                if (listType == 0) {
                    contactList = database.getGuardianContacts();
                } else {
                    contactList = database.getFriendContacts();
                }
                // A null or empty result leaves the adapter untouched and skips
                // performRefresh(true).
                if (contactList != null && contactList.size() > 0) {
                    binding.getAdapter().setItems(contactList);
                    fragment.performRefresh(true);
                }
            }
        });
    }

    /**
     * Returns whatever saveContact returns for the stored contact.
     */
    public long insert(Contact contact) {
        return database.saveContact(contact);
    }

    public void removeById(long id) {
        database.deleteContact(id);
    }

    public void setSelected(long id, boolean isSelect) {
        database.setContactSelected(id, isSelect);
    }

    public void update(Contact contact) {
        database.updateContact(contact);
    }
}
