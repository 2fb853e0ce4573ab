/*
 * Builds the cash-loan work information form. createFormModel assembles a section with eight text
 * input rows and three selection rows, and the binding shows it with the presenter as its actions.
 * After the activity is created, the presenter fills in stored work info when it is present. An
 * address chosen on another screen comes back through onRestoreState. That method copies the
 * province, city, area and live address into the presenter and shows their joined text on the
 * first arrow row.
 */
package com.dorsavel.mvvm.cashloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.talrolor.fragment.RestoreStateListener;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.WorkInfoBinding;
import com.dorsavel.mvvm.cashloan.form.WorkInfoPresenter;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.SectionModel;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.util.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

public class WorkInfoFragment extends CashLoanBaseFragment implements RestoreStateListener {
    public WorkInfoBinding binding;
    WorkInfoPresenter presenter;

    /**
     * Unlike the personal info form, the certificate number and login phone are placed in the
     * header unmasked.
     */
    private SectionModel createFormModel() {
        SectionModel sectionModel = new SectionModel();
        sectionModel.title = UserPreferences.getCertNo();
        sectionModel.code = UserPreferences.getLoginPhone();


        // Six of the eight input rows are required; only the work time row and the company contact
        // position row are not.
        List<ChoiceItemModel> items = new ArrayList<>();
        ChoiceItemModel companyItem = new ChoiceItemModel();
        companyItem.name = getStringRes(R.string.company_name);
        companyItem.minLines = 0;
        companyItem.required = true;
        companyItem.maxLength = 30;
        companyItem.hint = getStringRes(R.string.please_input_company_name);
        items.add(companyItem);

        ChoiceItemModel contactPhoneItem = new ChoiceItemModel();
        contactPhoneItem.name = getStringRes(R.string.company_phone);
        contactPhoneItem.minLines = 8;
        contactPhoneItem.required = true;
        contactPhoneItem.maxLength = 20;
        contactPhoneItem.hint = getStringRes(R.string.please_input_company_phone);
        items.add(contactPhoneItem);

        ChoiceItemModel workItem = new ChoiceItemModel();
        workItem.name = getStringRes(R.string.department);
        workItem.required = true;
        workItem.minLines = 0;
        workItem.maxLength = 20;
        workItem.hint = getStringRes(R.string.please_input_company_department);
        items.add(workItem);

        ChoiceItemModel positionItem = new ChoiceItemModel();
        positionItem.name = getStringRes(R.string.department_position);
        positionItem.required = true;
        positionItem.minLines = 0;
        positionItem.maxLength = 20;
        positionItem.hint = getStringRes(R.string.please_input_department_position);
        items.add(positionItem);

        ChoiceItemModel salaryItem = new ChoiceItemModel();
        salaryItem.name = getStringRes(R.string.department_work_time);
        salaryItem.minLines = 7;
        salaryItem.maxLength = 3;
        salaryItem.required = false;
        salaryItem.hint = getStringRes(R.string.please_input_valid_num);
        // The work time row is the only input row given a placeholder (the month string) and the
        // only one marked read only.
        salaryItem.placeholder = getStringRes(R.string.month);
        salaryItem.readOnly = true;
        items.add(salaryItem);

        ChoiceItemModel ownerPhoneItem = new ChoiceItemModel();
        ownerPhoneItem.name = getStringRes(R.string.company_contact);
        ownerPhoneItem.minLines = 5;
        ownerPhoneItem.maxLength = 20;
        ownerPhoneItem.required = true;
        ownerPhoneItem.hint = getStringRes(R.string.please_input_company_contact);
        items.add(ownerPhoneItem);

        ChoiceItemModel emergencyItem = new ChoiceItemModel();
        emergencyItem.name = getStringRes(R.string.company_contact_phone);
        emergencyItem.required = true;
        emergencyItem.minLines = 3;
        // The company contact phone row is the only one given a separator, a single space, and its
        // maximum length is 13.
        emergencyItem.separator = " ";
        emergencyItem.maxLength = 13;
        emergencyItem.hint = getStringRes(R.string.please_input_company_contact_phone);
        items.add(emergencyItem);

        ChoiceItemModel companyContactPositionItem = new ChoiceItemModel();
        companyContactPositionItem.name = getStringRes(R.string.company_contact_position);
        companyContactPositionItem.maxLength = 30;
        companyContactPositionItem.required = false;
        companyContactPositionItem.minLines = 0;
        companyContactPositionItem.hint = getStringRes(R.string.please_input_company_contact_position);
        items.add(companyContactPositionItem);

        sectionModel.itemList = items;

        List<OptionItemModel> optionItems = new ArrayList<>();
        OptionItemModel addressItem = new OptionItemModel();
        addressItem.title = getStringRes(R.string.company_address);
        // The address row starts with the click_edit text rather than please_select. Company scale
        // is the only selection row whose selected flag starts false.
        addressItem.selected = true;
        addressItem.content = getStringRes(R.string.click_edit);
        optionItems.add(addressItem);

        OptionItemModel typeItem = new OptionItemModel();
        typeItem.title = getStringRes(R.string.company_type);
        typeItem.selected = true;
        typeItem.content = getStringRes(R.string.please_select);
        optionItems.add(typeItem);

        OptionItemModel sizeItem = new OptionItemModel();
        sizeItem.title = getStringRes(R.string.company_scale);
        sizeItem.selected = false;
        sizeItem.content = getStringRes(R.string.please_select);
        optionItems.add(sizeItem);

        sectionModel.subItems = optionItems;

        return sectionModel;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // A null bundle, or one without the liveAddress key, leaves both the presenter and the
        // address row untouched.
        if (bundle == null || !bundle.containsKey("liveAddress")) {
            return;
        }

        // All four values are kept on the presenter as well as being joined into the row text
        // below.
        presenter.province = bundle.getString("province");
        presenter.city = bundle.getString("city");
        presenter.area = bundle.getString("area");
        presenter.liveAddress = bundle.getString("liveAddress");

        String address;
        // A blank area is left out of the joined text. For example, province "P", city "C", a
        // blank area and live address "L" give "PCL", while area "A" gives "PCAL".
        if (StringUtil.isBlank(presenter.area)) {
            address = presenter.province + presenter.city + presenter.liveAddress;
        } else {
            address = presenter.province + presenter.city + presenter.area + presenter.liveAddress;
        }
        binding.arrowFirst.setSubText(address);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        UmengAnalytics.getInstance().trackEvent("CashLoanJobInfoPage");
        // The binding must exist before the presenter, which takes it in its constructor, and
        // before setInfo and setActions attach the model and presenter.
        binding = WorkInfoBinding.inflate(inflater, parent, false);
        binding.headerView.setModel(new UserTitleItemListModel(buildTitleItems(3)));
        binding.setInfo(createFormModel());
        presenter = new WorkInfoPresenter(this, binding);
        binding.setActions(presenter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This relies on createBarContent having set presenter. Without stored work info, the form
        // keeps the defaults from createFormModel.
        if (getLoanInfo().workInfo != null) {
            presenter.fillForm(getLoanInfo().workInfo);
        }
    }
}
