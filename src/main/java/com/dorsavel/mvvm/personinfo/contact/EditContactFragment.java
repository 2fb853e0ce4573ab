/*
 * Form for a contact's name, mobile and relation. createBarContent loads the contact and builds
 * the section model, filling values from the contact when one exists. onActivityCreated attaches
 * an EditContactPresenter and defers filling the relation popup until the fragment is resumed. The
 * contactType argument chooses both the list of relations offered and the default relation for a
 * contact that has none.
 */
package com.dorsavel.mvvm.personinfo.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.adapter.PopupModelAdapter;
import com.dorsavel.databinding.PageEditContactBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.model.form.SectionModel;
import com.dorsavel.mvvm.personinfo.contact.presenter.EditContactPresenter;

import cn.braretro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for creating a contact, or editing one when getContact returns one. In that case the
 * title switches to the edit text.
 */
public class EditContactFragment extends KuaixinFragment {
    /**
     * Null means a new contact. It is set in createBarContent before createFormModel reads it.
     */
    Contact contact;
    PageEditContactBinding binding;
    /**
     * Kept so that onActivityCreated can change the title. The cast assumes createTitleView
     * returns a TextView.
     */
    private TextView titleView;

    private void initPopupItems() {
        String[] familyRelations = new String[]{"父亲", "母亲", "配偶", "女儿", "儿子", "监护人"};
        String[] otherRelations = new String[]{"同事", "同学", "朋友", "配偶", "亲戚", "子女", "父母"};
        List<PopupModel> models = new ArrayList<>();
        // Type 0 offers the familyRelations titles and type 1 the otherRelations titles. Any other
        // type leaves the popup empty.
        switch (getContactType()) {
            case 0: {
                // Each title becomes one PopupModel in array order, so type 0 yields 6 models and
                // type 1 yields 7.
                for (int i = 0; i < familyRelations.length; i++) {
                    PopupModel popupModel = new PopupModel();
                    popupModel.title = familyRelations[i];
                    models.add(popupModel);
                }
                break;
            }
            case 1: {
                for (int i = 0; i < otherRelations.length; i++) {
                    PopupModel popupModel = new PopupModel();
                    popupModel.title = otherRelations[i];
                    models.add(popupModel);
                }
                break;
            }
            default: {
                break;
            }
        }
        // A new adapter is set on every call, so the popup holds only this call's items.
        binding.addressArrow.setAdapter(new PopupModelAdapter());
        binding.addressArrow.getAdaptper().setItems(models);
    }

    private SectionModel createFormModel() {
        SectionModel sectionModel = new SectionModel();
        List<ChoiceItemModel> items = new ArrayList<>();
        ChoiceItemModel nameItem = new ChoiceItemModel();
        nameItem.name = getStringRes(R.string.name);
        // The name is required, while the mobile below is optional and capped at 13 characters.
        nameItem.required = true;
        nameItem.minLines = 5;
        nameItem.hint = getStringRes(R.string.please_input_name);
        if (contact != null) {
            nameItem.value = contact.name;
        }
        items.add(nameItem);
        ChoiceItemModel phoneItem = new ChoiceItemModel();
        phoneItem.name = getStringRes(R.string.mobile);
        phoneItem.required = false;
        phoneItem.minLines = 3;
        phoneItem.maxLength = 13;
        phoneItem.hint = getStringRes(R.string.please_input_mobile);
        if (contact != null) {
            phoneItem.value = contact.mobile;
        }
        items.add(phoneItem);
        sectionModel.itemList = items;
        List<OptionItemModel> optionItems = new ArrayList<>();
        OptionItemModel relationItem = new OptionItemModel();
        relationItem.title = getStringRes(R.string.please_select_relation_ship);
        relationItem.selected = false;
        relationItem.content = getStringRes(R.string.please_select);
        // With a contact, a blank relationship falls back by type: type 0 gets the last
        // familyRelations entry, and any other type gets the third otherRelations entry. The row
        // is then marked checked. Without a contact, the placeholder stays unchecked.
        if (contact != null) {
            relationItem.content = StringUtil.isBlank(contact.relationship) ?
                    (getContactType() == 0 ? "监护人" : "朋友") : contact.relationship;
            relationItem.checked.set(true);
        }
        optionItems.add(relationItem);
        sectionModel.subItems = optionItems;
        return sectionModel;
    }

    public int getContactType() {
        return getArguments() != null ? getArguments().getInt("contactType", 0) : 0;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        titleView = (TextView) createTitleView(inflater, parent, R.string.create_contact);
        return titleView;
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parentLayout, Bundle savedInstanceState) {
        binding = PageEditContactBinding.inflate(inflater, parentLayout, false);
        // Must come before createFormModel, which reads contact to fill the fields.
        contact = getContact();
        binding.setModel(createFormModel());
        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (contact != null) {
            // titleView was set in createTopView, and only an existing contact switches it to the
            // edit title.
            titleView.setText(getStringRes(R.string.edit_contact));
        }
        // The presenter is created here, after the binding exists, rather than in
        // createBarContent.
        binding.setContact(new EditContactPresenter(this, binding));
        runWhenResumed(new Runnable() {
            @Override
            public void run() {
                initPopupItems();
            }
        });
    }
}
