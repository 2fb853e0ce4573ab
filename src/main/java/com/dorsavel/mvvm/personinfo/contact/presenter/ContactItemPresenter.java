/*
 * Handles the clicks on one contact row: toggling selection, deleting the contact and opening the
 * edit page. Each handler runs only when ClickGuard.isClickAllowed passes. A handler first changes
 * the shared adapter list and then stores the change through the fragment's ContactListPresenter.
 * The contact is always read back from the row binding, never kept in a field of its own.
 */
package com.dorsavel.mvvm.personinfo.contact.presenter;

import android.os.Bundle;
import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.databinding.ContactItemBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.mvvm.personinfo.contact.EditContactFragment;
import com.dorsavel.mvvm.personinfo.contact.adapter.ContactListAdapter;

public class ContactItemPresenter {

    public ContactListFragment fragment;
    public ContactItemBinding binding;

    public ContactListAdapter adapter;

    public ContactItemPresenter(final ContactListFragment fragment,
                                ContactItemBinding binding,
                                ContactListAdapter adapter) {
        this.fragment = fragment;
        this.binding = binding;
        this.adapter = adapter;
    }

    public void onSelectClick(View view) {
        if (ClickGuard.isClickAllowed()) {
            // toSelect is the flipped flag, and the limit is checked only when selecting, so a
            // contact can still be deselected at the cap. With 3 already selected, tapping an
            // unselected row shows the prompt and changes nothing.
            boolean toSelect = (!binding.getContact().isSelect);
            if (toSelect && adapter.countSelected() == 3) {
                this.fragment.showPrompt("最多选3个联系人");
                return;
            }

            Contact contact = binding.getContact();
            contact.isSelect = toSelect;
            // Setting the contact again refreshes this row, and notifyDataSetChanged redraws the
            // other rows before the database is updated.
            binding.setContact(contact);
            adapter.notifyDataSetChanged();

            this.fragment.presenter.setSelected(binding.getContact().id ,
                    toSelect);
        }
    }

    public void onDeleteClick(View view) {
        if (ClickGuard.isClickAllowed()) {
            // The contact is removed from the adapter's list first. The binding still holds it, so
            // its id can be read for the database delete that follows.
            adapter.getItems().remove(binding.getContact());
            adapter.notifyDataSetChanged();

            this.fragment.presenter.removeById( binding.getContact().id );
            // Once the last row is gone, performRefresh(false) is called. The load path calls
            // performRefresh(true) only when contacts exist.
            if(adapter.getItems().size()==0){
                this.fragment.performRefresh(false);
            }
        }
    }

    public void onEditClick(View view) {
        if (ClickGuard.isClickAllowed()) {
            Bundle args = new Bundle();
            // The contact travels as bytes from toBytes, together with the list's contact type, so
            // the edit page can choose the relationship type. The page is opened with request code
            // 0.
            args.putByteArray("contact", binding.getContact().toBytes());
            args.putInt("contactType", this.fragment.getContactType());
            fragment.launchPage(EditContactFragment.class, args, 0);
        }
    }
}
