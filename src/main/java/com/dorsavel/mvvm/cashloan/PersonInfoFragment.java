/*
 * Builds the cash-loan personal information form. createFormModel assembles a section with a
 * masked certificate number and phone, five input rows and four selection rows. That section
 * becomes the binding's info, and the presenter becomes its actions. After the activity is
 * created, the presenter fills in stored customer info when it is present. A nationality returned
 * from another screen through onRestoreState is shown as sub text on the fourth arrow row.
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
import com.dorsavel.databinding.PersonInfoBinding;
import com.dorsavel.mvvm.cashloan.form.PersonInfoPresenter;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.SectionModel;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;
import com.dorsavel.util.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoFragment extends CashLoanBaseFragment implements RestoreStateListener {
    PersonInfoBinding binding;
    PersonInfoPresenter presenter;

    /**
     * Every label and hint comes from string resources, while the header values come from stored
     * user preferences.
     */
    private SectionModel createFormModel() {
        SectionModel sectionModel = new SectionModel();
        // The certificate number goes through the bank-card mask and the login phone through the
        // phone mask before display.
        sectionModel.title = StringUtil.maskBankCard(UserPreferences.getCertNo());
        sectionModel.code = StringUtil.maskPhone(UserPreferences.getLoginPhone());

        List<ChoiceItemModel> items = new ArrayList<>();
        ChoiceItemModel userNameItem = new ChoiceItemModel();
        // Only the first character of the stored user name becomes this row's name; for example, a
        // stored name of "abc" gives "a".
        userNameItem.name = UserPreferences.getUserName().substring(0, 1);
        userNameItem.required = true;
        userNameItem.minLines = 0;
        userNameItem.maxLength = 15;
        userNameItem.hint = getStringRes(R.string.append_name);
        items.add(userNameItem);

        ChoiceItemModel yearItem = new ChoiceItemModel();
        yearItem.name = getStringRes(R.string.use_time);
        yearItem.required = true;
        yearItem.hint = getStringRes(R.string.please_input_valid_num);
        yearItem.minLines = 7;
        yearItem.maxLength = 3;
        yearItem.readOnly = true;
        items.add(yearItem);

        ChoiceItemModel certItem = new ChoiceItemModel();
        certItem.name = getStringRes(R.string.cert_verify_status);
        certItem.required = true;
        certItem.minLines = 0;
        certItem.value = getStringRes(R.string.yes);
        certItem.placeholder = getStringRes(R.string.no);
        items.add(certItem);

        ChoiceItemModel salaryItem = new ChoiceItemModel();
        salaryItem.name = getStringRes(R.string.job_salary);
        salaryItem.required = true;
        salaryItem.maxLength = 5;
        salaryItem.minLines = 7;
        salaryItem.hint = getStringRes(R.string.job_salary_hint);
        salaryItem.readOnly = false;
        items.add(salaryItem);

        ChoiceItemModel qqItem = new ChoiceItemModel();
        qqItem.name = getStringRes(R.string.qq);
        qqItem.minLines = 7;
        qqItem.maxLength = 15;
        // The QQ row is the only one of the five input rows not marked required.
        qqItem.required = false;
        qqItem.hint = getStringRes(R.string.please_input_qq_num);
        items.add(qqItem);

        sectionModel.itemList = items;

        List<OptionItemModel> optionItemModels = new ArrayList<>();
        OptionItemModel monthMobileFeeItem = new OptionItemModel();
        monthMobileFeeItem.title = getStringRes(R.string.month_mobile_fee);
        monthMobileFeeItem.selected = true;
        monthMobileFeeItem.content = getStringRes(R.string.please_select);
        optionItemModels.add(monthMobileFeeItem);

        OptionItemModel subItem = new OptionItemModel();
        subItem.title = getStringRes(R.string.huji_type);
        subItem.selected = true;
        subItem.content = getStringRes(R.string.please_select);
        optionItemModels.add(subItem);

        OptionItemModel nationality = new OptionItemModel();
        nationality.title = getStringRes(R.string.nationality);
        nationality.selected = true;
        nationality.content = getStringRes(R.string.please_select);
        optionItemModels.add(nationality);

        OptionItemModel degreeItem = new OptionItemModel();
        degreeItem.title = getStringRes(R.string.degree);
        // Degree is the only selection row whose selected flag starts false.
        degreeItem.selected = false;
        degreeItem.content = getStringRes(R.string.please_select);
        optionItemModels.add(degreeItem);

        sectionModel.subItems = optionItemModels;

        return sectionModel;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Only the nationality key is acted on; any other keys in the bundle are ignored.
        if (bundle.containsKey("nationality")) {
            String nationality = bundle.getString("nationality");
            binding.arrowFourth.setSubText(nationality);
        }
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        UmengAnalytics.getInstance().trackEvent("CashLoanPersonalInfoPage");
        // The binding is inflated before the presenter because the presenter receives it in its
        // constructor. setActions then hands the presenter to the layout.
        binding = PersonInfoBinding.inflate(inflater, parent, false);
        binding.headerView.setModel(new UserTitleItemListModel(buildTitleItems(1)));
        binding.setInfo(createFormModel());
        presenter = new PersonInfoPresenter(this, binding);
        binding.setActions(presenter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter is assigned in createBarContent, so this relies on that having run first. With
        // no stored customer info, the form keeps the defaults from createFormModel.
        if (getLoanInfo().customerInfo != null) {
            presenter.fillCustomerInfo(getLoanInfo().customerInfo);
        }
    }
}
