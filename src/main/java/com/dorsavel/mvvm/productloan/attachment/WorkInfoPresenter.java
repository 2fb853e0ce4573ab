/*
 * Drives the work step of a loan form. It fills the unit type selector, shows stored work data,
 * and on next validates the form, then writes the work fields, income and selected other contacts
 * into the shared loan info before submitting step "3". The unit address is held in four string
 * fields rather than in the view, so showWorkInfo, saveWorkInfo and onEditAddressClick all read or
 * write that shared state. Other contacts are read from the per-user ContactDatabase as its
 * selected friends.
 */
package com.dorsavel.mvvm.productloan.attachment;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.config.FormValidator;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.ViewProductLoanJobInfoBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.model.CustomerInfo;
import com.dorsavel.mvvm.model.LoanInfo;
import com.dorsavel.mvvm.model.OtherContact;
import com.dorsavel.mvvm.model.WorkInfo;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.mvvm.productloan.ProductLoanBaseFragment;
import com.dorsavel.util.ContactDatabase;
import cn.braretro.CoreApp;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkInfoPresenter {
	ViewProductLoanJobInfoBinding binding;
	ProductLoanBaseFragment fragment;
	/**
	 * Unit address parts, empty by default. showWorkInfo overwrites each one only with a non-blank
	 * stored value, saveWorkInfo copies them into WorkInfo, and onEditAddressClick passes them to
	 * the address page.
	 */
	public String unitProvince = "";
	public String unitCity = "";
	public String unitArea = "";
	public String unitAddress = "";
	ContactDatabase contactHelper;
	
	public WorkInfoPresenter(ProductLoanBaseFragment fragment, ViewProductLoanJobInfoBinding binding) {
		this.binding = binding;
		this.fragment = fragment;
		
		initUnitTypes();
		contactHelper = new ContactDatabase(CoreApp.getContext(), UserPreferences.getUserId());
	}
	
	/**
	 * Both save steps write into the shared loan info before submitLoanInfo is called with step 3.
	 */
	private void saveAndNext() {
		saveWorkInfo();
		collectOtherContacts();
		
		fragment.submitLoanInfo("3");
	}
	
	private void saveWorkInfo()
	{
		WorkInfo workInfo = ProductLoanBaseFragment.getLoanInfo().workInfo;
		
		workInfo.workUnit = binding.companyEditor.getInputText();
		workInfo.unitProv = unitProvince;
		workInfo.unitCity = unitCity;
		workInfo.unitArea = unitArea;
		workInfo.unitAddress = unitAddress;
		workInfo.unitType = binding.companyTypeArrow.getSelectId();
		workInfo.workJob = binding.jobTitleEditor.getInputText();
		workInfo.workTimeSpan = binding.jobTimeEditor.getInputText();
		workInfo.linkMan = binding.contactNameEditor.getInputText();
		workInfo.linkMobile = binding.contactPhoneEditor.getInputText();
		
		ProductLoanBaseFragment.getLoanInfo().workInfo = workInfo;
		
		// Income is kept on CustomerInfo rather than WorkInfo, so that object must already exist
		// in the loan info.
		CustomerInfo customerInfo = ProductLoanBaseFragment.getLoanInfo().customerInfo;
		
		customerInfo.income = binding.incomeEditor.getInputText();
		
		ProductLoanBaseFragment.getLoanInfo().customerInfo = customerInfo;
	}
	
	// 初始化下拉框
	public void initUnitTypes()
	{
		// Ids pair with labels by index, so the arrays must keep the same length and order; the
		// ids are not listed in numeric order.
		String[] unitTypeIdArrays = { "008010", "008009", "008011", "008012", "008001", "008005", "008007", "008013" };
		String[] unitTypeValArrays = { "金融机构", "政府机构", "三资企业", "上市公司", "国有企业", "私营企业", "事业单位", "其他" };
		
		fragment.setupPopupOptions(unitTypeIdArrays, unitTypeValArrays, binding.companyTypeArrow);
	}
	
	public void onNextClick(View v) {
		if (ClickGuard.isClickAllowed()) {
			FormValidator validator = new FormValidator(fragment);
			
			// All six editors and all three selectors, including the address and contacts
			// selectors, are checked, and saveAndNext runs only through runIfValid.
			validator.validateEditors(binding.companyEditor,
			binding.contactNameEditor, binding.contactPhoneEditor,binding. incomeEditor,
			binding.jobTimeEditor, binding.jobTitleEditor).validateArrowFields(binding.companyTypeArrow,
			binding.companyAddressArrow, binding.otherContactsArrow).runIfValid(new Runnable() {

				@Override
				public void run() {
					saveAndNext();

				}
			});
		}
	}
	
	public void showWorkInfo(LoanInfo loanInfo)
	{
		binding.companyEditor.setInputText(loanInfo.workInfo.workUnit);
		binding.contactNameEditor.setInputText(loanInfo.workInfo.linkMan);
		binding.contactPhoneEditor.setInputText(loanInfo.workInfo.linkMobile);
		binding.incomeEditor.setInputText(loanInfo.customerInfo.income);


		binding.jobTimeEditor.setInputText(loanInfo.workInfo.workTimeSpan);
		binding.companyTypeArrow.setSelectId(loanInfo.workInfo.unitType);
		
		// Blank stored parts do not clear the fields, so earlier values stay. The sub text joins
		// the parts with no separator: province A, city B, an empty area and address C show as
		// ABC.
		if (!StringUtil.isBlank(loanInfo.workInfo.unitProv)) {
			unitProvince = loanInfo.workInfo.unitProv;
		}

		if (!StringUtil.isBlank(loanInfo.workInfo.unitCity)) {
			unitCity = loanInfo.workInfo.unitCity;
		}
		if (!StringUtil.isBlank(loanInfo.workInfo.unitArea)) {
			unitArea = loanInfo.workInfo.unitArea;
		}
		if (!StringUtil.isBlank(loanInfo.workInfo.unitAddress)) {
			unitAddress = loanInfo.workInfo.unitAddress;
		}
		
		binding.companyAddressArrow.setSubText(unitProvince + unitCity + unitArea + unitAddress);
		binding.jobTitleEditor.setInputText(loanInfo.workInfo.workJob);
		
		// otherContacts must be non-null. With zero entries the sub text is cleared to empty;
		// otherwise it shows the formatted count.
		int otherContactCount = loanInfo.otherContacts.size();
		binding.otherContactsArrow.setSubText(otherContactCount > 0 ? ProductLoanBaseFragment.getAppContext().getResources().getString(R.string.select_x_people, otherContactCount) : "");
	}
	
	public void collectOtherContacts()
	{
		// Unlike the family slots, the whole list is replaced: a null or empty selection stores an
		// empty list, which clears earlier other contacts. There is no cap on how many contacts
		// are copied.
		List<Contact> selectContacts = contactHelper.getSelectedFriends();
		
		List<OtherContact> otherContacts = new ArrayList<OtherContact>();
		if(selectContacts != null && selectContacts.size()>0)
		{
			
			for(Contact contact : selectContacts)
			{
				OtherContact otherContact = new OtherContact();
				otherContact.contactName = contact.name;
				otherContact.contactRel = contact.relationship;
				otherContact.contactTel = contact.mobile;
				
				otherContacts.add(otherContact);
			}
		}
		
		ProductLoanBaseFragment.getLoanInfo().otherContacts = otherContacts;
	}
	
	public void onEditAddressClick(View v) {
		// Works only for a new application. The address page receives the current parts, with the
		// street part under the liveAddress key.
		if(fragment.isNewApply() && ClickGuard.isClickAllowed()) {
			Bundle data = new Bundle();
			data.putString("province", unitProvince);
			data.putString("city", unitCity);
			data.putString("area", unitArea);
			data.putString("liveAddress", unitAddress);
			fragment.launchPage(EditAddressFragment.class, data, 0);
		}
	}
	
	public void onContactsClick(View v) {
		// Opens the contact list with contactType 1, where the family step uses 0.
		if(fragment.isNewApply() && ClickGuard.isClickAllowed()) {
			Bundle data = new Bundle();
			data.putInt("contactType", 1);
			fragment.launchPage(ContactListFragment.class, data, 0);
		}
	}
}
