/*
 * Drives the family and residence page of the cash loan form. Popup selectors get fixed id/title
 * pairs, earlier answers are restored into the bound views, and on "next" the views are copied
 * into CustomerInfo and FamilyInfo and merged through CashLoanBaseFragment before validation
 * decides whether the work info page opens. The residence address lives in four public string
 * fields: fillCustomerInfo sets them, onAddressClick hands them to the address editor and
 * saveCustomerInfo writes them back. Guardian contacts come from a per-user ContactDatabase and
 * are read both when saving and, off the main thread, when showing their count.
 */
package com.dorsavel.mvvm.cashloan.form;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.config.FormValidator;
import com.dorsavel.config.PopupCallback;
import com.dorsavel.databinding.CashLoanFamilyInfoBinding;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.mvvm.cashloan.CashLoanBaseFragment;
import com.dorsavel.mvvm.cashloan.FamilyInfoFragment;
import com.dorsavel.mvvm.cashloan.WorkInfoFragment;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.model.CustomerInfo;
import com.dorsavel.mvvm.model.FamilyInfo;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.util.ContactDatabase;
import com.dorsavel.util.ResourceUtils;
import cn.braretro.util.StringUtil;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.CoreApp;

import java.util.List;

public class FamilyInfoPresenter implements PopupCallback {
    CashLoanFamilyInfoBinding view;
    FamilyInfoFragment fragment;
    /**
     * Opened once with the user id read at construction; saveFamilyInfo and fillFamilyInfo both
     * read the selected guardians through it.
     */
    ContactDatabase contactRepository;

    public FamilyInfoPresenter(FamilyInfoFragment fragment, CashLoanFamilyInfoBinding view) {
        this.view = view;
        this.fragment = fragment;
        contactRepository = new ContactDatabase(CoreApp.getContext(), UserPreferences.getUserId());
        // Options and the housing callback are installed here, before any fill or click method of
        // this presenter can run.
        initOptions();
    }

    /**
     * 初始化选择器的选项
     */
    private void initOptions() {
        // 婚姻状况选择
        String[] marStatusIds = new String[]{"007001", "007002", "007003", "007004", "007005"};
        String[] marStatusTitles = new String[]{"未婚", "已婚有子女", "已婚无子女", "离异", "丧偶"};
        // The first array holds ids and the second holds titles, paired by index, so "007002"
        // shows as the second title.
        fragment.setupPopupOptions(marStatusIds, marStatusTitles, view.incomeArrow);
        // 家庭成员1 选择
        String[] familyAlias = new String[]{
                "父亲", "母亲", "配偶", "女儿", "儿子", "监护人",
        };
        String[] familyAliasIds = new String[]{
                "父亲", "母亲", "配偶", "女儿", "儿子", "监护人"
        };
        // Both arrays hold the same strings, so the id stored in famRel is the relationship title
        // itself.
        fragment.setupPopupOptions(familyAlias, familyAliasIds, view.jobArrow);

        // 居住性质
        String[] houseNature = new String[]{"003001", "003002", "003003", "003004","003005", "003006"};
        String[] houseNatureTitles = new String[]{"全款房", "按揭房", "与父母同住", "租赁", "宿舍", "其他"};
        // Of these ids, only "003001" and "003003" get special handling in onItemSelected.
        fragment.setupPopupOptions(houseNature, houseNatureTitles, view.phoneArrow);
        // Only the housing selector reports back to this presenter. Picking a type calls
        // onItemSelected(), which locks or unlocks the monthly payment editor.
        view.phoneArrow.setDataChange(this);
    }

    /**
     * 保存家庭信息
     */
    private void saveFamilyInfo() {
        FamilyInfo info = new FamilyInfo();
        // initOptions bound the marital status selector to incomeArrow and the relationship
        // selector to jobArrow, so the view names do not match the data read from them.
        info.marStatus = view.incomeArrow.getSelectId();
        info.famName = view.emailEditor.getInputText();
        info.famRel = view.jobArrow.getSelectId();
        info.famTel = view.companyEditor.getInputText();

        // 获取三个联系人并保存
        List<Contact> contacts = contactRepository.getSelectedGuardians();
        // A null or empty list leaves every familyRel/Name/Tel slot unset. With four contacts,
        // slots 0 to 2 are filled and the fourth matches no case and is dropped.
        if (contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                switch (i) {
                    case 0:
                        info.familyRel0 = contact.relationship;
                        info.familyName0 = contact.name;
                        info.familyTel0 = contact.mobile;
                        break;
                    case 1:
                        info.familyRel1 = contact.relationship;
                        info.familyName1 = contact.name;
                        info.familyTel1 = contact.mobile;
                        break;
                    case 2:
                        info.familyRel2 = contact.relationship;
                        info.familyName2 = contact.name;
                        info.familyTel2 = contact.mobile;
                        break;
                }
            }
        }

        // The finished FamilyInfo goes into the loan info that CashLoanBaseFragment shares across
        // the form pages.
        CashLoanBaseFragment.mergeFamilyInfo(info);
    }

    /**
     * 保存客户基本信息
     */
    private void saveCustomerInfo() {
        // Reuses the CustomerInfo already held so that fields set on other pages survive. A new
        // object is made only when none exists yet.
        CustomerInfo customerInfo = CashLoanBaseFragment.getLoanInfo().customerInfo;
        if (customerInfo == null) {
            customerInfo = new CustomerInfo();
        }
        customerInfo.liveTimeSpan = view.nameEditor.getInputText();
        // phoneArrow is the housing type selector set up in initOptions.
        customerInfo.liveBuildType = view.phoneArrow.getSelectId();

        // These are the presenter's address fields. They stay "" unless fillCustomerInfo, or a
        // caller writing the public fields, has set them.
        customerInfo.liveProv = liveProv;
        customerInfo.liveCity = liveCity;
        customerInfo.liveArea = liveArea;
        customerInfo.liveAddress = liveAddress;

        // relativeEditor holds the monthly housing payment, which onItemSelected forces to "0" for
        // two housing types.
        customerInfo.mthAmtHouse = view.relativeEditor.getInputText();

        CashLoanBaseFragment.mergeCustomerInfo(customerInfo);
    }

    /**
     * "下一步"点击事件
     */
    public void onNextClick(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }

        // Both infos are saved before validation, so whatever was entered is already merged even
        // when the checks below fail.
        saveCustomerInfo();
        // 保存家庭信息
        saveFamilyInfo();

        FormValidator validator = new FormValidator(fragment);
        Runnable doOnNext = new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                data.putBoolean("disscrollable", true);
                // The "disscrollable" flag is passed to the next page in the same way the other
                // form pages do it.
                fragment.launchPage(WorkInfoFragment.class, data, 0);
            }
        };
        // doOnNext is handed to runIfValid at the end of the chain, so opening the work info page
        // depends on the validator's result over these selectors and editors.
        validator.validateArrowFields(
                view.contactArrow,
                view.jobArrow,
                view.incomeArrow,
                view.phoneArrow,
                view.contactArrow,
                view.addressArrow)
                .validateEditors(
                        view.emailEditor,
                        view.companyEditor,
                        view.relativeEditor,
                        view.nameEditor)
                .runIfValid(doOnNext);
    }

    /**
     * Blank incoming address parts do not replace the current field values, so an address already
     * held survives a CustomerInfo that lacks one.
     */
    public void fillCustomerInfo(CustomerInfo customerInfo) {
        view.nameEditor.setInputText(customerInfo.liveTimeSpan);
        view.phoneArrow.setSelectId(customerInfo.liveBuildType);

        if (!StringUtil.isBlank(customerInfo.liveProv)) {
            liveProv = customerInfo.liveProv;
        }
        if (!StringUtil.isBlank(customerInfo.liveCity)) {
            liveCity = customerInfo.liveCity;
        }
        if (!StringUtil.isBlank(customerInfo.liveArea)) {
            liveArea = customerInfo.liveArea;
        }
        if (!StringUtil.isBlank(customerInfo.liveAddress)) {
            liveAddress = customerInfo.liveAddress;
        }
        // The address is shown only when all four parts are non-blank. They are joined without
        // separators, so "P", "C", "A" and "Rd 5" show as "PCARd 5".
        if (!StringUtil.anyBlank(liveProv, liveCity, liveArea, liveAddress)) {
            view.contactArrow.setSubText(liveProv + liveCity + liveArea + liveAddress);
        }

        view.relativeEditor.setInputText(customerInfo.mthAmtHouse);
    }

    public void fillFamilyInfo(FamilyInfo info) {
        view.incomeArrow.setSelectId(info.marStatus);
        view.jobArrow.setSelectId(info.famRel);
        view.emailEditor.setInputText(info.famName);
        view.companyEditor.setInputText(info.famTel);

        // The guardian query runs on a background thread, and the sub text update is posted back
        // to the main thread because Android views may only be touched there.
        CoreApp.runInBackground(new Runnable() {
            @Override
            public void run() {
                // 显示联系人个数
                final List<Contact> contacts = contactRepository.getSelectedGuardians();
                // With no guardians the sub text is left as it was.
                if (contacts != null && contacts.size() > 0) {
                    CoreApp.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The count fills the select_x_people string, so two guardians format
                            // it with 2.
                            view.addressArrow.setSubText(ResourceUtils.getFormattedString(R.string.select_x_people,
                                    contacts.size()));
                        }
                    });
                }
            }
        });
    }

    /**
     * These fields start as "" rather than null, so the Bundle built in onAddressClick always
     * carries strings.
     */
    public String liveProv = "";
    public String liveCity = "";
    public String liveArea = "";
    public String liveAddress = "";

    /**
     * 处理居住性质的选择
     */
    @Override
    public void onItemSelected(PopupModel model) {
        // 全款房、与父母同住时不允许输入月负担，置0
        if (model.id.equals("003001") || model.id.equals("003003")) {
            // The existing view model is updated in place so its other fields are kept. One is
            // created only if the binding has none.
            ChoiceItemModel item = view.relativeEditor.binding.getViewModel();
            if (item == null) {
                item = new ChoiceItemModel();
            }
            item.clearable = false;
            // The value is forced to "0" and cannot be cleared, and saveCustomerInfo then stores
            // "0" as mthAmtHouse.
            item.value = "0";
            view.relativeEditor.binding.setViewModel(item);
        } else {
            ChoiceItemModel item = view.relativeEditor.binding.getViewModel();
            if (item == null) {
                item = new ChoiceItemModel();
            }
            // Only clearable is restored. A "0" written by an earlier full-payment or with-parents
            // pick stays until the user edits it.
            item.clearable = true;
            view.relativeEditor.binding.setViewModel(item);
        }

    }

    public void onContactClick(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        Bundle data = new Bundle();
        // This page passes 0, while OtherInfoPresenter passes 1 when opening the same contact list
        // page.
        data.putInt("contactType", 0);
        fragment.launchPage(ContactListFragment.class, data, 0);
    }

    public void onAddressClick(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        Bundle data = new Bundle();
        // Sends the current address fields under the keys province, city, area and liveAddress.
        // Unlike OtherInfoPresenter, no addressType is set.
        data.putString("province", liveProv);
        data.putString("city", liveCity);
        data.putString("area", liveArea);
        data.putString("liveAddress", liveAddress);
        fragment.launchPage(EditAddressFragment.class, data, 0);
    }
}
