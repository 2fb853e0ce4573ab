/*
 * Turns the adapter's list of Contact items into list rows using data binding. A recycled row
 * keeps and reuses its binding, and every row gets a new ContactItemPresenter tied to the owning
 * fragment and to this adapter. countSelected lets the row presenter limit how many contacts can
 * be selected.
 */
package com.dorsavel.mvvm.personinfo.contact.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.ContactItemBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.mvvm.personinfo.contact.presenter.ContactItemPresenter;

public class ContactListAdapter extends BaseListAdapter<Contact> {

    /**
     * This fragment is passed to every row presenter, so row clicks can reach the fragment's
     * presenter and its navigation.
     */
    public ContactListFragment fragment;

    public ContactListAdapter(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scans every item and counts those whose isSelect flag is set. For example, flags [true,
     * false, true] give 2, and an empty list gives 0. ContactItemPresenter.onSelectClick uses it
     * to enforce the limit of 3.
     */
    public int countSelected() {
        int count = 0;
        for (Contact contact : getItems()) {
            if (contact.isSelect)
                ++count;
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemBinding binding;

        // A null convertView means there is no recycled row, so a new binding is inflated without
        // attaching it to the parent. Otherwise the binding already stored on the recycled view is
        // fetched.
        if (convertView == null) {
            binding = ContactItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()),
                    parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.setContact((Contact) getItem(position));
        // A new presenter is made on every getView call, so it always holds the binding and
        // contact the row currently shows.
        binding.setPresenter(new ContactItemPresenter(fragment, binding, this));
        return binding.getRoot();
    }
}
