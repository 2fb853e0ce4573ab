/*
 * Contact list page: contacts come from the device contact picker or from restored state, are
 * stored through ContactListPresenter and are shown in the binding's adapter. The bottom menu
 * opens a selector dialog; confirming it launches EditContactFragment with the same contactType,
 * and cancelling it starts pickContact. onPhoneCursor and onRestoreState both end in saveContact,
 * which defers its work and shows the footer. The footer button returns the count of selected
 * contacts through pushPageWithArgs. createBarContent sets binding, footerView and presenter,
 * which everything else here relies on.
 */
package com.dorsavel.mvvm.personinfo.contact;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.talrolor.fragment.ContactPickCallback;
import cn.talrolor.fragment.internal.ContextAwareFragment;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.ListPageBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.personinfo.contact.adapter.ContactListAdapter;
import com.dorsavel.mvvm.personinfo.contact.presenter.ContactListPresenter;

public class ContactListFragment extends KuaixinFragment implements ContactPickCallback {
    ListPageBinding binding;
    public ContactListPresenter presenter;
    View footerView;

    //创建底部View
    private View createFooterView() {
        // Inflated without a parent; createBarContent attaches it to the ListView as a footer.
        View view = getAppLayoutInflater().inflate(R.layout.view_footer_button, null);
        Button btnConfirm = ((Button) view.findViewById(R.id.btnConfirm));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle output = new Bundle();
                // Read at click time, so it reflects the selections made so far. The cast assumes
                // the list uses a ContactListAdapter.
                output.putInt("contactCount", ((ContactListAdapter) binding.getAdapter()).countSelected());
                pushPageWithArgs(output);
            }
        });
        // INVISIBLE keeps the footer's space. It becomes visible once a contact is saved or
        // performRefresh(true) runs.
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onDialogConfirm() {
        Bundle input = new Bundle();
        // Forwarded so the edit page offers the relation list that matches this list's type.
        input.putInt("contactType", getContactType());
        launchPage(EditContactFragment.class, input, 0);              //导航到 新增联系人界面
    }

    @Override
    public void onDialogCancel() {
        pickContact();                                                  //导航到通讯录
    }

    public int getContactType() {
        return getArguments() != null ? getArguments().getInt("contactType", 0) : 0;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.contact);
    }

    @Override
    public void onPhoneCursor(Cursor c) {
        String contractPhone = "";
        String contractName = "";
        // Each row overwrites phone and name, so the last row wins unless a row with a blank
        // number stops the loop first. A null cursor leaves both values as empty strings.
        while (c != null && c.moveToNext()) {
            //电话号码
            int phoneColumn = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            contractPhone = c.getString(phoneColumn);
            // Removes every occurrence of the prefix, so "+86123" becomes "123".
            contractPhone = contractPhone.replace("+86", "");
            //联系人名字
            int nameColumn = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contractName = c.getString(nameColumn);
            if (StringUtil.isBlank(contractPhone)) {
                break;
            }
        }
        if (c != null) {
            c.close();
        }
        // A Contact is built even when no row was read, and it then has an empty name and mobile.
        Contact contact = new Contact();
        contact.isSelect = false;
        contact.mobile = contractPhone;
        contact.name = contractName;
        // The relation literals match the fallbacks that EditContactFragment uses for type 0 and
        // for other types.
        if (getContactType() == 0) {
            contact.relationshipType = "监护人";
            contact.relationship = "监护人";
        } else {
            contact.relationshipType = "朋友";
            contact.relationship = "朋友";
        }
        saveContact(contact);
    }

    private void saveContact(final Contact contact) {
        // The work is handed to runWhenResumed because it touches presenter, binding and
        // footerView.
        runWhenResumed(new Runnable() {
            @Override
            public void run() {
                // onRestoreState can pass whatever parseContact returned, so a null contact is
                // ignored here.
                if (contact == null) {
                    return;
                }
                // A negative id means the contact is not stored yet. It is inserted and keeps the
                // returned id (that of the stored row with the same mobile, if any); otherwise the
                // stored row is updated. A row the list already shows is replaced, others are added.
                if (contact.id < 0) {
                    // The id that insert returns is written back onto the object, so a later save
                    // of the same contact takes the update branch.
                    contact.id = presenter.insert(contact);
                } else {
                    presenter.update(contact);
                }
                if (binding.getAdapter().getItems().contains(contact)) {
                    binding.getAdapter().updateItem(contact);
                } else {
                    binding.getAdapter().addItem(contact);
                }
                // Any successful save reveals the footer, even if it was hidden by
                // performRefresh(false).
                if (!footerView.isShown()) {
                    footerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRestoreState(Bundle state) {
        saveContact(parseContact(state));
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parentLayout,
                                    Bundle savedInstanceState) {
        binding = ListPageBinding.inflate(inflater, parentLayout, false);
        footerView = createFooterView();
        binding.listView.addFooterView(footerView);
        presenter = new ContactListPresenter(this, binding);
        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        View bottomView = createMenuText(inflater, parent, R.string.create_contact);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectorDialog(ContextAwareFragment.getStringRes(R.string.select_from_contact),
                        ContextAwareFragment.getStringRes(R.string.edit_new_contact), false);
            }
        });
        return bottomView;
    }

    /**
     * true shows the footer; false hides it while keeping its space in the list.
     */
    public void performRefresh(boolean show) {
        if (show) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK and non-null data is handled. super is still
        // called for every code.
        switch (requestCode) {
            case 1000:                                          // select contact
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleContactPick(data);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
