/*
 * Runs the other-contacts and bank card page. The constructor binds a fixed list of bank ids and
 * names to the bank selector, and fillLoanBaseInfo restores the saved account, bank and
 * province/city. On "next", the selected friend contacts from the user's ContactDatabase are
 * stored through CashLoanBaseFragment. When there are any, the page then requires a province/city
 * sub text and a card number that passes LuhnValidator, and only then saves the bank fields and
 * sends a CheckBankAccountRequest. The province, city and area fields are shared by
 * fillLoanBaseInfo, saveBankInfo and the address editor launch.
 */
package com.dorsavel.mvvm.cashloan.form;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.api.loan.CheckBankAccountRequest;
import com.dorsavel.databinding.CashLoanOtherInfoBinding;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.composite.SelectComposite;
import com.dorsavel.core.view.composite.adapter.PopupModelAdapter;
import com.dorsavel.mvvm.cashloan.AddPicsFragment;
import com.dorsavel.mvvm.cashloan.CashLoanBaseFragment;
import com.dorsavel.mvvm.cashloan.OtherInfoFragment;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.model.LoanBaseInfo;
import com.dorsavel.mvvm.model.OtherContact;
import com.dorsavel.mvvm.model.form.ItemPageModel;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.util.ContactDatabase;
import com.dorsavel.util.LuhnValidator;
import com.dorsavel.util.ResourceUtils;
import cn.braretro.util.StringUtil;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.CoreApp;

import java.util.ArrayList;
import java.util.List;

public class OtherInfoPresenter {
    CashLoanOtherInfoBinding binding;
    OtherInfoFragment fragment;
    ContactDatabase contactRepository;

    public OtherInfoPresenter(OtherInfoFragment fragment, CashLoanOtherInfoBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
        initBanks();
        contactRepository = new ContactDatabase(CoreApp.getContext(), UserPreferences.getUserId());
    }

    /**
     * 初始化银行选择列表
     */
    private void initBanks() {
        // The 15 bank ids pair by index with the 15 names below, so "103" shows as the first bank.
        String[] bankIds = new String[]{
                "103",
                "105",
                "102",
                "403",
                "104",
                "308",
                "301",
                "305",
                "303",
                "309",
                "302",
                "310",
                "304",
                "307",
                "306"
        };
        String[] banks = new String[]{
                "中国农业银行",
                "中国建设银行",
                "中国工商银行",
                "中国邮政储蓄银行",
                "中国银行",
                "招商银行",
                "交通银行",
                "民生银行",
                "光大银行",
                "兴业银行",
                "中信银行",
                "浦发银行",
                "华夏银行",
                "平安银行",
                "广发银行"
        };
        // industrySelect is the bank selector, and saveBankInfo reads its selected id as
        // custOpenOrg.
        bindOptions(bankIds, banks, binding.industrySelect);
    }

    private void saveBankInfo() {
        LoanBaseInfo info = CashLoanBaseFragment.getLoanInfo().loanBaseInfo;
        // Every space is removed from the card number, so "6222 0200 1234" is stored as
        // "622202001234".
        info.custAccount = binding.getModel().name.replace(" ", "");
        info.custOpenOrg = binding.industrySelect.getSelectId();
        // The province and city come from the fields that fillLoanBaseInfo sets. area is not
        // written into the loan info.
        info.custOpenOrgProvince = province;
        info.custOpenOrgCity = city;
        CashLoanBaseFragment.mergeLoanBaseInfo(info);
    }

    /**
     * 保存其它联系人
     */
    private boolean saveOtherContacts() {
        // Returns whether any friend contact is selected. When none is, setOtherContacts is not
        // called and the list stored earlier stays as it was.
        boolean contactSelected = false;
        List<Contact> contacts = contactRepository.getSelectedFriends();
        List<OtherContact> otherContacts = new ArrayList<OtherContact>();
        if (contacts != null && contacts.size() > 0) {
            contactSelected = true;
            for (Contact contact : contacts) {
                OtherContact other = new OtherContact();
                other.contactName = contact.name;
                other.contactRel = contact.relationship;
                other.contactTel = contact.mobile;
                otherContacts.add(other);
            }
            CashLoanBaseFragment.setOtherContacts(otherContacts);
        }

        return contactSelected;
    }


    /**
     * "下一步"点击事件
     */
    public void onNextClick(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        // Contacts are checked first, then the province/city sub text, and only then the card
        // number.
        boolean selectedContact = saveOtherContacts();
        if (selectedContact) {
            // 检查银行卡开户所在地
            if (StringUtil.isBlank(binding.educationSelect.getSubText())) {
                fragment.showPrompt("请选择银行卡开户省市");
                return;
            }
            //   "下一步"点击后检查银行卡号是否有效，提交到后台
            if (!checkBankAccount()) {
                // 检查银行卡号是否正确
                fragment.showPrompt("请输入正确的银行卡号");
                return;
            }
        } else {
            fragment.showPrompt("请添加其他联系人");
        }
    }

    public void fillLoanBaseInfo(LoanBaseInfo info) {
        ItemPageModel model = binding.getModel();
        // The account number is put back into the page model, and setModel is called again so the
        // binding picks up the change.
        model.name = info.custAccount;
        binding.setModel(model);
        binding.industrySelect.setSelectId(info.custOpenOrg);

        // Province and city are taken only when the province is non-blank. The city is copied even
        // if blank, and both are joined without a separator for the sub text.
        if (!StringUtil.isBlank(info.custOpenOrgProvince)) {
            province = info.custOpenOrgProvince;
            city = info.custOpenOrgCity;
            binding.educationSelect.setSubText(province + city);
        }
    }

    /**
     * 显示已选择的其它联系人数量
     */
    public void showContactCount(List<OtherContact> otherContacts) {
        // A null or empty list leaves the count text as it was. Otherwise three contacts format
        // select_x_people with 3.
        if (otherContacts != null && otherContacts.size() > 0) {
            ItemPageModel model = binding.getModel();
            model.cursor = ResourceUtils.getFormattedString(R.string.select_x_people,
                    otherContacts.size());
            binding.setModel(model);
        }
    }

    public void bindOptions(String[] bankIds, String[] banks, SelectComposite composite) {
        List<PopupModel> models = new ArrayList<>();
        // The loop runs over bankIds, so banks must have at least as many entries or an index
        // error is thrown.
        for (int i = 0; i < bankIds.length; i++) {
            String id = bankIds[i];
            String name = banks[i];
            PopupModel model = new PopupModel();
            model.id = id;
            model.title = name;
            models.add(model);
        }
        PopupModelAdapter adapter = new PopupModelAdapter();
        adapter.setItems(models);
        composite.setAdapter(adapter);
    }

    /**
     * 检查银行卡号
     */
    public boolean checkBankAccount() {
        // A blank or Luhn-failing number returns false with nothing saved. A passing number saves
        // the bank info, starts the request with a dialog and returns true whatever the server
        // later answers.
        String bankAccount = binding.getModel().name.replace(" ", "");
        if (!StringUtil.isBlank(bankAccount)) {
            if (new LuhnValidator(bankAccount).isValid()) {
                saveBankInfo();
                CheckBankAccountRequest request = new CheckBankAccountRequest();
                request.bankCard = binding.getModel().name.replace(" ", "");
                // certNo and custName come from the shared customerInfo, which must not be null at
                // this point.
                request.idCard = CashLoanBaseFragment.getLoanInfo().customerInfo.certNo;
                request.name = CashLoanBaseFragment.getLoanInfo().customerInfo.custName;
                request.requestWithDialog(fragment);
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转到上传图片页面
     */
    public void gotoAddPics() {
        Bundle data = new Bundle();
        data.putBoolean("disscrollable", true);
        fragment.launchPage(AddPicsFragment.class, data, 0);
    }

    public String province = "";
    public String city = "";
    public String area = "";

    public void onAddressClick(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        Bundle data = new Bundle();
        // addressType 1 is set here, while the family page opens the same editor with no
        // addressType.
        data.putInt("addressType", 1);
        data.putString("province", province);
        data.putString("city", city);
        data.putString("area", area);
        fragment.launchPage(EditAddressFragment.class, data, 0);
    }

    public void onContactClick(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        Bundle data = new Bundle();
        // This page passes 1, while FamilyInfoPresenter passes 0 for the same contact list page.
        data.putInt("contactType", 1);
        fragment.launchPage(ContactListFragment.class, data, 0);
    }

}
