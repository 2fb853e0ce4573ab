/*
 * Backs the personal-information step of a product loan form: it fills five code-and-title
 * pickers, copies a LoanInfo into the views, and later copies the views back into the loan info
 * held by ProductLoanBaseFragment before submitting it as step "1". The next button runs field
 * checks and then a bank card check. That check rejects blank or Luhn-failing numbers, sends a
 * server check for valid ones, and saves and submits at once for "0". The four live-address
 * strings are shared state: fillForm sets them, onEditAddressClick sends them to the address
 * editor, and saveToLoanInfo stores them. A housing-type pick changes whether the monthly housing
 * amount can be cleared.
 */
package com.dorsavel.mvvm.productloan.attachment;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.api.loan.CheckBankAccountRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.config.PopupCallback;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.ViewProductLoanPersonInfoBinding;
import com.dorsavel.mvvm.model.CustomerInfo;
import com.dorsavel.mvvm.model.LoanBaseInfo;
import com.dorsavel.mvvm.model.LoanInfo;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;
import com.dorsavel.mvvm.productloan.ProductLoanBaseFragment;
import com.dorsavel.util.LuhnValidator;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

public class PersonalInfoPresenter implements PopupCallback {

    /**
     * The host fragment supplies popup setup, prompts, page launches and loan submission. The
     * binding holds every row and editor this presenter reads and writes.
     */
    ProductLoanBaseFragment fragment;
    ViewProductLoanPersonInfoBinding binding;

    /**
     * Live address parts are kept apart from the views. They start empty, so onEditAddressClick
     * can send them before fillForm has run, and saveToLoanInfo copies them into the customer info
     * as they stand.
     */
    public String liveProv = "";
    public String liveCity = "";
    public String liveArea = "";
    public String liveAddress = "";

    public PersonalInfoPresenter(ProductLoanBaseFragment fragment, ViewProductLoanPersonInfoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        initOptions();
    }

    /**
     * Each picker gets a parallel pair of arrays: keys[i] is the stored id and titles[i] the label
     * shown, so both arrays must keep the same length and order. The key picked is what
     * getSelectId() later returns in saveToLoanInfo.
     */
    public void initOptions() {
        String[] keys = new String[]{"006001", "006002", "006003"};
        String[] titles = new String[]{"0-100元", "101-200元", "200元以上"};
        // phoneBillArrow holds the amount ranges. saveToLoanInfo stores its choice as mthTelBill.
        fragment.setupPopupOptions(keys, titles, binding.phoneBillArrow);
        //银行
        keys = new String[]{"103", "105", "102", "403", "104", "308", "301", "305", "303", "309", "302", "310", "304", "307", "306"};
        titles = new String[]{"中国农业银行", "中国建设银行", "中国工商银行", "中国邮政储蓄银行", "中国银行", "招商银行", "交通银行", "民生银行", "光大银行", "兴业银行", "中信银行", "浦发银行", "华夏银行", "平安银行", "广发银行"};
        // bankArrow holds the bank list. Its choice is saved as custOpenOrg.
        fragment.setupPopupOptions(keys, titles, binding.bankArrow);
        //教育程度
        keys = new String[]{"026002", "026003", "026004", "026006", "026007", "026008", "026009", "026010", "026001"};
        titles = new String[]{"中专", "高中", "大专", "本科", "硕士", "博士", "小学", "初中", "其他"};
        // educationArrow holds the education levels, saved as education.
        fragment.setupPopupOptions(keys, titles, binding.educationArrow);
        keys = new String[]{"014001", "014002", "014003"};
        titles = new String[]{"是，已还完", "是，未还完", "否，未办理"};
        // loanedArrow holds these three choices, saved as isLoaned.
        fragment.setupPopupOptions(keys, titles, binding.loanedArrow);
        //房产类型
        keys = new String[]{"003001", "003002", "003003", "003004", "003005", "003006"};
        titles = new String[]{"全款房", "按揭房", "与父母同住", "租赁", "宿舍", "其他"};
        // housingTypeArrow holds the housing types, saved as liveBuildType.
        fragment.setupPopupOptions(keys, titles, binding.housingTypeArrow);


        // Only housingTypeArrow reports to this presenter, so onItemSelected() only sees
        // housing-type picks.
        binding.housingTypeArrow.setDataChange(this);

        // Name, ID number and mobile are display-only here: fillForm writes them as sub-text and
        // saveToLoanInfo never reads them back.
        binding.idNumberTextRight.setTextColor(R.color.light_text);
        binding.mobileTextRight.setTextColor(R.color.light_text);
    }

    /**
     * The checks cover six arrow rows and five editors. They include liveAddressArrow, though the
     * address saved comes from the presenter's live fields, not from that row. checkBankAccount is
     * handed to runIfValid as the last step.
     */
    public void onNextClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validateArrowFields(
                            binding.bankArrow,
                            binding.housingTypeArrow,
                            binding.educationArrow,
                            binding.liveAddressArrow,
                            binding.loanedArrow,
                            binding.phoneBillArrow)
                    .validateEditors(binding.bankCardEditor, binding.phonePeriodEditor, binding.liveTimeEditor, binding.housingPaymentEditor, binding.emailEditor)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            checkBankAccount();
                        }
                    });
        }
    }

    /**
     * Only a false result is handled here, with a prompt. The true cases have already saved and
     * submitted, or sent the server check, inside isBankAccountValid.
     */
    private void checkBankAccount() {
        if (!isBankAccountValid()) {
            fragment.showPrompt("请输入正确的银行卡号");
        }
    }

    @Override
    public void onItemSelected(final PopupModel model) {
        // The first three housing types lock the monthly housing amount at 0
        if (model.id.equals("003001") || model.id.equals("003002") || model.id.equals("003003")) {
            // A binding with no view model yet gets a fresh ChoiceItemModel, so the lock still
            // applies before the editor has been filled.
            ChoiceItemModel itemModel = binding.housingPaymentEditor.binding.getViewModel();
            if (itemModel == null) {
                itemModel = new ChoiceItemModel();
            }
            itemModel.clearable = false;
            itemModel.value = "0";
            binding.housingPaymentEditor.binding.setViewModel(itemModel);
        } else {
            // Other housing types make the amount clearable again but keep whatever value is
            // present, including a 0 set by an earlier lock.
            ChoiceItemModel itemModel = binding.housingPaymentEditor.binding.getViewModel();
            if (itemModel == null) {
                itemModel = new ChoiceItemModel();
            }
            itemModel.clearable = true;
            binding.housingPaymentEditor.binding.setViewModel(itemModel);
        }
    }

    /**
     * Reads getLoanInfo() and its loanBaseInfo and customerInfo without null checks, so all three
     * must exist before this runs. The bank id and card number go to the base info. Address, time
     * spans, picker ids, email and housing amount go to the customer info.
     */
    private void saveToLoanInfo() {

        LoanBaseInfo baseInfo = ProductLoanBaseFragment.getLoanInfo().loanBaseInfo;
        baseInfo.custOpenOrg = binding.bankArrow.getSelectId();
        baseInfo.custAccount = binding.bankCardEditor.getInputText();
        ProductLoanBaseFragment.getLoanInfo().loanBaseInfo = baseInfo;

        CustomerInfo customerInfo = ProductLoanBaseFragment.getLoanInfo().customerInfo;

        customerInfo.liveProv = liveProv;
        customerInfo.liveCity = liveCity;
        customerInfo.liveArea = liveArea;
        customerInfo.liveAddress = liveAddress;

        customerInfo.mobileTimeSpan = binding.phonePeriodEditor.getInputText();
        customerInfo.liveTimeSpan = binding.liveTimeEditor.getInputText();
        customerInfo.isLoaned = binding.loanedArrow.getSelectId();
        customerInfo.education = binding.educationArrow.getSelectId();
        customerInfo.email = binding.emailEditor.getInputText();
        customerInfo.liveBuildType = binding.housingTypeArrow.getSelectId();

        customerInfo.mthTelBill = binding.phoneBillArrow.getSelectId();
        customerInfo.mthAmtHouse = binding.housingPaymentEditor.getInputText();

        // The first radio option stores "022001" and any other state stores "022002". fillForm
        // maps these back to radio values "000001" and "000002".
        customerInfo.isRegLive = binding.regLiveRadio.isFirstOptionChecked() ? "022001" : "022002";

        ProductLoanBaseFragment.getLoanInfo().customerInfo = customerInfo;
    }

    /**
     * Step "1" identifies this page in submitLoanInfo. The save must come first so the submitted
     * loan info holds the current form values.
     */
    public void saveAndGoNext() {
        saveToLoanInfo();
        fragment.submitLoanInfo("1");
    }

    /**
     * Either part of the loan may be null and is then skipped, leaving those views as they were.
     * Picker ids are matched against the keys set up in initOptions.
     */
    public void fillForm(LoanInfo loan) {
        CustomerInfo customerInfo = loan.customerInfo;
        LoanBaseInfo loanBaseInfo = loan.loanBaseInfo;
        if (customerInfo != null) {
            liveProv = customerInfo.liveProv;
            liveCity = customerInfo.liveCity;
            liveArea = customerInfo.liveArea;
            liveAddress = customerInfo.liveAddress;

            binding.nameTextRight.setSubText(customerInfo.custName);
            // The ID number passes through StringUtil.maskBankCard and the mobile number through
            // formatWithDash before display.
            binding.idNumberTextRight.setSubText(StringUtil.maskBankCard(customerInfo.certNo));
            binding.mobileTextRight.setSubText(StringUtil.formatWithDash(customerInfo.mobileTel));

            binding.phonePeriodEditor.setInputText(customerInfo.mobileTimeSpan);
            binding.liveTimeEditor.setInputText(customerInfo.liveTimeSpan);
            binding.phoneBillArrow.setSelectId(customerInfo.mthTelBill);
            binding.educationArrow.setSelectId(customerInfo.education);
            binding.emailEditor.setInputText(customerInfo.email);
            // The bare street address is shown first. It is replaced by the joined province, city,
            // area and address below only when none of the four parts is blank.
            binding.liveAddressArrow.setSubText(liveAddress);
            binding.loanedArrow.setSelectId(customerInfo.isLoaned);
            binding.housingTypeArrow.setSelectId(customerInfo.liveBuildType);
            binding.housingPaymentEditor.setInputText(customerInfo.mthAmtHouse);
            binding.regLiveRadio.setRadio("022002".equals(customerInfo.isRegLive) ? "000002" : "000001");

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

            // Example: if province, city and area are filled but the address is blank, the
            // sub-text stays as set above rather than showing a partial join.
            if (!StringUtil.anyBlank(liveProv, liveCity, liveArea, liveAddress)) {
                binding.liveAddressArrow.setSubText(liveProv + liveCity + liveArea + liveAddress);
            }

        }
        if (loanBaseInfo != null) {
            binding.bankArrow.setSelectId(loanBaseInfo.custOpenOrg);
            binding.bankCardEditor.setInputText(loanBaseInfo.custAccount);
        }
    }

    /**
     * Works only for a new application. The four parts go to the address editor under the keys
     * province, city, area and liveAddress.
     */
    public void onEditAddressClick(View v) {
        if (fragment.isNewApply() && ClickGuard.isClickAllowed()) {
            Bundle data = new Bundle();
            data.putString("province", liveProv);
            data.putString("city", liveCity);
            data.putString("area", liveArea);
            data.putString("liveAddress", liveAddress);
            fragment.launchPage(EditAddressFragment.class, data, 0);
        }
    }

    /**
     * Reads the card number from bankCardEditor, the same field saved as custAccount. Returns false
     * for blank or Luhn-failing input. "0" saves and submits right away and returns true. A
     * Luhn-valid number returns true as soon as the server check is sent, before any reply.
     */
    public boolean isBankAccountValid() {
        String accountNumber = binding.bankCardEditor.getInputText();
        boolean result = false;
        if (!StringUtil.isBlank(accountNumber)) {
            // An account of "0" skips the bank-account check
            if (!accountNumber.equals("0")) {
                LuhnValidator checker = new LuhnValidator(accountNumber);
                if (checker.isValid()) {
                    CheckBankAccountRequest request = new CheckBankAccountRequest();
                    // The card number is read again from the editor rather than reusing
                    // accountNumber. The name and ID sent with it come from UserPreferences, not
                    // from the form.
                    request.bankCard = binding.bankCardEditor.getInputText();
                    request.idCard = UserPreferences.getCertNo();
                    request.name = UserPreferences.getUserName();
                    request.requestWithDialog(fragment);
                    result = true;
                } else {
                    result = false;
                }
            } else {
                // For "0" the save and submit happen here directly, so checkBankAccount sees true
                // and shows nothing.
                saveAndGoNext();
                result = true;
            }
        }
        return result;
    }
}
