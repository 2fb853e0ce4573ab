/*
 * Handles the personal info page. Selectors get fixed id/title options at construction, and
 * fillCustomerInfo restores saved values into the views. onNextClick runs the validator; when it
 * passes and the loan purpose note is filled, identity data from UserPreferences and the page's
 * inputs are copied into the shared CustomerInfo and the family info page opens. Nationality is
 * picked on a separate page and shown as arrowFourth's sub text, which is what gets saved as race.
 */
package com.dorsavel.mvvm.cashloan.form;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.config.FormValidator;
import com.dorsavel.databinding.PersonInfoBinding;
import com.dorsavel.mvvm.cashloan.CashLoanBaseFragment;
import com.dorsavel.mvvm.cashloan.FamilyInfoFragment;
import com.dorsavel.mvvm.cashloan.NationalityListFragment;
import com.dorsavel.mvvm.cashloan.PersonInfoFragment;
import com.dorsavel.mvvm.model.CustomerInfo;
import com.dorsavel.core.UserPreferences;
import cn.braretro.util.StringUtil;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.ui.view.InputFeedbackHelper;

public class PersonInfoPresenter {
    PersonInfoBinding binding;
    PersonInfoFragment fragment;

    public PersonInfoPresenter(PersonInfoFragment fragment, PersonInfoBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
        initOptions();
    }

    /**
     * 保存填写的基本信息
     */
    private void saveCustomerInfo() {
        // The CustomerInfo already held is reused so that fields from later pages are kept. A new
        // one is made only when none exists.
        CustomerInfo customerInfo = CashLoanBaseFragment.getLoanInfo().customerInfo;
        if(customerInfo == null) {
            customerInfo = new CustomerInfo();
        }
        // Certificate number, name and login phone come from UserPreferences rather than from the
        // page's views.
        customerInfo.certNo = UserPreferences.getCertNo();
        customerInfo.custName = UserPreferences.getUserName();
        // custType is "017002" when isCertTypeSet() is true and "017001" otherwise.
        if(UserPreferences.isCertTypeSet()) {
            customerInfo.custType = "017002";
        }else {
            customerInfo.custType = "017001";
        }

        customerInfo.mobileTel = UserPreferences.getLoginPhone();
        customerInfo.mthTelBill = binding.arrowThird.getSelectId();
        customerInfo.income = binding.editorThird.getInputText();
        customerInfo.qq = binding.editorSecond.getInputText();
        customerInfo.mobileTimeSpan = binding.editorFourth.getInputText();
        // The radio's display text is stored as isRealName, and fillCustomerInfo restores it
        // through setRadio.
        customerInfo.isRealName = binding.purposeRadio.getRadioText();
        // The note is the loan purpose that onNextClick requires to be non-blank.
        customerInfo.remark = binding.getInfo().note;
        customerInfo.regType = binding.arrowSecond.getSelectId();
        customerInfo.education = binding.arrowFirst.getSelectId();
        // Nationality is stored as the displayed sub text, not as a selector id.
        customerInfo.race = binding.arrowFourth.getSubText();
        CashLoanBaseFragment.mergeCustomerInfo(customerInfo);
    }

    /**
     * 初始化几个选择器的选项
     */
    public void initOptions() {
        // 每月手机话费
        String[] billLevelIds = new String[]{
                "006001", "006002", "006003"
        };
        String[] billLevelTitles = new String[]{
                "0-100元", "101-200元", "200元以上"
        };
        // Ids pair by index with titles, so "006002" shows as "101-200元".
        fragment.setupPopupOptions(billLevelIds, billLevelTitles, binding.arrowThird);
        // 户籍类型
        String[] hokuType = new String[]{"002001", "002002"};
        String[] hokuTypeTitles = new String[]{"集体", "家庭"};
        fragment.setupPopupOptions(hokuType, hokuTypeTitles, binding.arrowSecond);
        // 学历
        String[] educations = new String[]{
                "026002", "026003", "026004", "026006", "026007",
                "026008", "026009", "026010", "026001"
        };
        // The ids are not in numeric order. Pairing is by index, so "026001" is the last option
        // and shows as "其他".
        String[] educationTitles = new String[]{
                "中专", "高中", "大专", "本科", "硕士", "博士", "小学", "初中", "其他"
        };
        fragment.setupPopupOptions(educations, educationTitles, binding.arrowFirst);
    }

    /**
     * 点击"下一步"
     */
    public void onNextClick(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        FormValidator validator = new FormValidator(fragment);
        Runnable doOnNext = new Runnable() {
            @Override
            public void run() {
                // This check runs only after the validator has passed. A blank note shows a
                // prompt, highlights the field and saves nothing.
                if (StringUtil.isBlank(binding.getInfo().note)) {
                    fragment.showPrompt("请输入借款目的");
                    InputFeedbackHelper.highlight(binding.loanAimEdit);
                    return;
                }
                // 保存个人基本信息
                saveCustomerInfo();
                // 跳转到家庭信息页面
                Bundle data = new Bundle();
                data.putBoolean("disscrollable", true);
                fragment.launchPage(FamilyInfoFragment.class, data, 0);
            }
        };
        // The chain starts with the editorFirst name check, then covers the selectors and editors;
        // runIfValid receives doOnNext last.
        validator.validateNameMatchesSurname(binding.editorFirst)
                .validateArrowFields(
                        binding.arrowThird,
                        binding.arrowFirst,
                        binding.arrowSecond,
                        binding.arrowFourth)
                .validateEditors(
                        binding.editorFirst,
                        binding.editorFourth,
                        binding.editorThird,
                        binding.editorSecond
                )
                .runIfValid(doOnNext);
    }

    /**
     * 填入基本信息到视图
     */
    public void fillCustomerInfo(CustomerInfo customerInfo) {
        binding.mobileView.setTextColor(R.color.light_text);
        binding.idNoView.setTextColor(R.color.light_text);
        binding.arrowThird.setSelectId(customerInfo.mthTelBill);
        if (!StringUtil.isBlank(customerInfo.custName)) {
            // The first character of custName is dropped before filling editorFirst, so a
            // three-character name shows only its last two characters. The isBlank check rules out
            // a null or empty name.
            binding.editorFirst.setInputText(customerInfo.custName.substring(1));
        }
        binding.editorFourth.setInputText(customerInfo.mobileTimeSpan);
        binding.arrowSecond.setSelectId(customerInfo.regType);
        binding.arrowFirst.setSelectId(customerInfo.education);
        binding.editorThird.setInputText(customerInfo.income);
        binding.editorSecond.setInputText(customerInfo.qq);
        binding.getInfo().note = customerInfo.remark;
        binding.purposeRadio.setRadio(customerInfo.isRealName);
        binding.arrowFourth.setSubText(customerInfo.race);
    }

    public void onNationalityClick(View v) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        // The nationality list page is opened with no arguments.
        fragment.launchPage(NationalityListFragment.class, null, 0);
    }


}
