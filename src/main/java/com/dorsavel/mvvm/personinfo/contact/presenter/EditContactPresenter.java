/*
 * Gathers the edit-contact form into a new Contact and passes it back to the previous page as
 * bytes in a Bundle. onSubmitClick runs a chain of form validators and calls submit only when all
 * of them pass. When an existing contact is edited, its id and selection flag are kept. A new
 * contact gets id -1 and starts unselected.
 */
package com.dorsavel.mvvm.personinfo.contact.presenter;

import android.os.Bundle;
import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.config.FormValidator;
import com.dorsavel.databinding.PageEditContactBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.personinfo.contact.EditContactFragment;

public class EditContactPresenter {

    public EditContactFragment fragment;
    public PageEditContactBinding binding;

    public EditContactPresenter(EditContactFragment fragment,
                                PageEditContactBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void submit() {
        Contact contact = new Contact();
        // The three values come from the same views that onSubmitClick validates, so they have
        // passed validation when submit runs from there.
        contact.name = binding.phoneEditor.getInputText();
        contact.mobile = binding.nameEditor.getInputText();
        contact.relationship = binding.addressArrow.getSubText();

        // Contact type 0 gets the guardian label and any other value gets the friend label. This
        // matches the list's rule that 0 means guardians.
        if (fragment.getContactType() == 0) {
            contact.relationshipType = "监护人";
        } else {
            contact.relationshipType = "朋友";
        }

        // Set update properties.
        Contact itemContact = this.fragment.getContact();
        // A non-null fragment contact means an existing one is being edited. Copying its id and
        // isSelect lets the receiver treat the result as an update, while -1 marks a new contact.
        if (itemContact != null) {
            contact.isSelect = itemContact.isSelect;
            contact.id = itemContact.id;
        } else {
            contact.id = -1;
            contact.isSelect = false;
        }
        Bundle args = new Bundle();
        args.putByteArray("contact", contact.toBytes());
        // The result uses the key "contact", the same key onEditClick uses to pass a contact into
        // this page.
        this.fragment.pushPageWithArgs(args);
    }

    public void onSubmitClick(View view) {
        if (ClickGuard.isClickAllowed()) {
            // The validators check the real-name editor, the second editor and the arrow field in
            // turn. runIfValid calls submit only if every check passed.
            new FormValidator(this.fragment)
                    .validateRealNameEditor(binding.phoneEditor)
                    .validateEditor(binding.nameEditor)
                    .validateArrowFields(binding.addressArrow)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            submit();
                        }
                    });
        }
    }
}
