/*
 * Drives the work-information form of the cash-loan flow. Construction fills two option pickers
 * from parallel id and label arrays. fillForm copies a saved WorkInfo into the editors and pickers
 * and keeps the unit address parts in four public string fields. onAddressClick passes those parts
 * to EditAddressFragment. onNextClick first builds a WorkInfo from every widget and merges it
 * through CashLoanBaseFragment.mergeWorkInfo, then validates and opens OtherInfoFragment only when
 * validation passes, so the merge runs even when validation fails.
 */
package com.dorsavel.mvvm.cashloan.form;

import android.os.Bundle;
import android.view.View;

import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

import com.dorsavel.databinding.WorkInfoBinding;
import com.dorsavel.mvvm.cashloan.CashLoanBaseFragment;
import com.dorsavel.mvvm.cashloan.OtherInfoFragment;
import com.dorsavel.mvvm.cashloan.WorkInfoFragment;
import com.dorsavel.mvvm.model.WorkInfo;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;
import com.dorsavel.config.FormValidator;

public class WorkInfoPresenter {

    WorkInfoBinding binding;
    WorkInfoFragment fragment;
    /**
     * The four address parts start empty, and fillForm only overwrites them with non-blank values,
     * so a blank field in the model never clears a value already held here.
     */
    public String province = "";
    public String city = "";
    public String area = "";
    public String liveAddress = "";

    public WorkInfoPresenter(WorkInfoFragment fragment, WorkInfoBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
        initOptions();
    }

    private void initOptions() {
        {
            // ids and names are parallel arrays: the picker shows names[i] and reports ids[i]
            // through getSelectId, so both arrays must keep the same length and order.
            String[] ids = {"008010", "008009", "008011", "008012", "008001", "008005", "008007", "008013"};
            String[] names = {"金融机构", "政府机构", "三资企业", "上市公司", "国有企业", "私营企业", "事业单位", "其他"};
            fragment.setupPopupOptions(ids, names, binding.arrowThird);
        }
        {
            String[] ids = {"088001", "088002", "088003", "088004", "088005", "088006", "088007", "088008"};
            // The labels here are plain numbers shown as text; submitWorkInfo stores the matching
            // id, not the label.
            String[] names = {"5", "10", "20", "50", "100", "200", "500", "1000"};
            fragment.setupPopupOptions(ids, names, binding.arrowSecond);
        }
    }

    private void submitWorkInfo() {
        // Each widget maps to one WorkInfo field, and fillForm maps the same widgets back from the
        // same fields; editing one mapping without the other would put values in the wrong fields.
        WorkInfo workInfo = new WorkInfo();
        workInfo.workUnit = binding.editorSixth.getInputText();
        workInfo.unitProv = province;
        workInfo.unitCity = city;
        workInfo.unitArea = area;
        workInfo.unitAddress = liveAddress;
        workInfo.unitType = binding.arrowThird.getSelectId();
        workInfo.unitTel = binding.editorSeventh.getInputText();
        workInfo.unitScale = binding.arrowSecond.getSelectId();
        workInfo.workDept = binding.editorFifth.getInputText();
        workInfo.workTimeSpan = binding.editorFirst.getInputText();
        workInfo.workJob = binding.editorEighth.getInputText();
        workInfo.linkMan = binding.editorSecond.getInputText();
        workInfo.linkMobile = binding.editorThird.getInputText();
        workInfo.linkManJob = binding.editorFourth.getInputText();
        CashLoanBaseFragment.mergeWorkInfo(workInfo);
    }

    public void onAddressClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            Bundle args = new Bundle();
            args.putString("province", province);
            args.putString("city", city);
            args.putString("area", area);
            args.putString("liveAddress", liveAddress);
            // The current address parts travel as arguments, so the address page opens with what
            // this presenter already holds.
            fragment.launchPage(EditAddressFragment.class, args, 0);
        }
    }

    public void fillForm(WorkInfo model) {
        binding.editorSixth.setInputText(model.workUnit);
        binding.editorEighth.setInputText(model.workJob);
        binding.arrowThird.setSelectId(model.unitType);
        binding.editorSeventh.setInputText(model.unitTel);
        binding.arrowSecond.setSelectId(model.unitScale);
        binding.editorFifth.setInputText(model.workDept);
        binding.editorFirst.setInputText(model.workTimeSpan);
        binding.editorSecond.setInputText(model.linkMan);
        binding.editorThird.setInputText(model.linkMobile);
        binding.editorFourth.setInputText(model.linkManJob);
        if (!StringUtil.isBlank(model.unitProv)) {
            province = model.unitProv;
        }
        if (!StringUtil.isBlank(model.unitCity)) {
            city = model.unitCity;
        }
        if (!StringUtil.isBlank(model.unitArea)) {
            area = model.unitArea;
        }
        if (!StringUtil.isBlank(model.unitAddress)) {
            liveAddress = model.unitAddress;
        }
        // The summary text is shown only when all four parts are non-blank, and it joins them with
        // no separator, so "A", "B", "C" and "D" become "ABCD".
        if (!StringUtil.anyBlank(province, city, area, liveAddress)) {
            binding.arrowFirst.setSubText(province + city + area + liveAddress);
        }
    }

    public void onNextClick(View v) {

        if (ClickGuard.isClickAllowed()) {

            submitWorkInfo();

            // The validator is chained in this order and runIfValid runs its task only if every
            // check above it passed; editorThird is checked on its own first and again in the
            // editor list.
            new FormValidator(fragment).
                    validateEditor(binding.editorThird).
                    validateArrowFields(binding.arrowFirst, binding.arrowThird, binding.arrowSecond).
                    validateEditors(binding.editorSixth, binding.editorSeventh, binding.editorFifth, binding.editorEighth, binding.editorFirst, binding.editorSecond, binding.editorThird, binding.editorFourth).
                    runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            Bundle args = new Bundle();
                            args.putBoolean("disscrollable", true);
                            fragment.launchPage(OtherInfoFragment.class, args, 0);
                        }
                    });
        }
    }
}
