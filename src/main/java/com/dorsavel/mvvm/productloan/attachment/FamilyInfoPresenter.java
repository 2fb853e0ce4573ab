/*
 * Drives the family step of a loan form: it fills two option selectors, loads stored family data
 * into the view, and writes the edited values back into the shared loan info held by
 * ProductLoanBaseFragment. showFamilyInfo copies up to three stored family contacts into the
 * per-user ContactDatabase, and saveFamilyInfo reads the selected contacts back from it, so the
 * two methods share that store. Marital status decides whether the spouse name and phone fields
 * are shown, validated and saved. Saving goes through onSaveClick, which validates the form and
 * only then calls saveAndNext to store the data and submit step "2".
 */
package com.dorsavel.mvvm.productloan.attachment;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.config.FormValidator;
import com.dorsavel.config.PopupCallback;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.ViewProductLoanFamilyInfoBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.model.FamilyInfo;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.mvvm.productloan.ProductLoanBaseFragment;
import com.dorsavel.util.ContactDatabase;
import com.dorsavel.util.ResourceUtils;
import cn.braretro.CoreApp;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

import java.util.List;

public class FamilyInfoPresenter implements PopupCallback {
	ProductLoanBaseFragment fragment;
	ViewProductLoanFamilyInfoBinding binding;
	/**
	 * Per-user contact store opened with the current user id; showFamilyInfo saves contacts into
	 * it and saveFamilyInfo reads the selected ones from it.
	 */
	ContactDatabase contactHelper;

	public FamilyInfoPresenter(ProductLoanBaseFragment fragment, ViewProductLoanFamilyInfoBinding binding) {
		this.binding = binding;
		this.fragment = fragment;

		initSpinners();
		contactHelper = new ContactDatabase(CoreApp.getContext(), UserPreferences.getUserId());
	}

	/**
	 * Saving comes before submitLoanInfo, so the shared loan info already holds the edited values
	 * when the submission is made.
	 */
	private void saveAndNext() {
		saveFamilyInfo();
		fragment.submitLoanInfo("2");
	}

	private void saveFamilyInfo() {
		// Edits the shared FamilyInfo object in place; the assignment at the end stores the same
		// reference back.
		FamilyInfo familyInfo = ProductLoanBaseFragment.getLoanInfo().familyInfo;
		familyInfo.marStatus = binding.firstArrow.getSelectId();

		// Spouse name and phone are copied only for the two married codes, the same check used in
		// onItemSelected() and onSaveClick. For other statuses the previous spouse values are left
		// untouched.
		if (familyInfo.marStatus.equals("007002") || familyInfo.marStatus.equals("007003")) {
			familyInfo.mateName = binding.thirdEditor.getInputText();
			familyInfo.mateTel = binding.fourthEditor.getInputText();
		}

		familyInfo.famName = binding.firstEditor.getInputText();
		familyInfo.famRel = binding.thirdArrow.getSelectId();
		familyInfo.famTel = binding.secondEditor.getInputText();
		// Only the first three selected contacts are copied, into slots 0, 1 and 2; the switch
		// ignores a fourth or later one. With a null or empty list, or fewer than three entries,
		// the unused slots keep their earlier values. Example: two selected contacts fill slots 0
		// and 1 and leave slot 2 as it was.
		List<Contact> selectContacts = contactHelper.getSelectedGuardians();

		if (selectContacts != null && selectContacts.size() > 0) {
			for (int i = 0; i < selectContacts.size(); ++i) {
				Contact contact = selectContacts.get(i);
				switch (i) {
				case 0:
					familyInfo.familyRel0 = contact.relationship;
					familyInfo.familyName0 = contact.name;
					familyInfo.familyTel0 = contact.mobile;
					break;
				case 1:
					familyInfo.familyRel1 = contact.relationship;
					familyInfo.familyName1 = contact.name;
					familyInfo.familyTel1 = contact.mobile;
					break;
				case 2:
					familyInfo.familyRel2 = contact.relationship;
					familyInfo.familyName2 = contact.name;
					familyInfo.familyTel2 = contact.mobile;
					break;
				}
			}
		}

		ProductLoanBaseFragment.getLoanInfo().familyInfo = familyInfo;
	}

	// 初始化下拉选择框
	public void initSpinners() {
		// 婚姻状态编码
		String[] marStatusIdArray = { "007001", "007002", "007003", "007004", "007005" };
		// 婚姻状态描述
		String[] marStatusValArray = { "未婚", "已婚有子女", "已婚无子女", "离异", "丧偶" };
		// Each id at index i pairs with the label at the same index, so both arrays must keep the
		// same length and order; 007002 and 007003 are the two married labels that the later
		// checks test for.
		fragment.setupPopupOptions(marStatusIdArray, marStatusValArray, binding.firstArrow);
		// Only the marital selector reports changes back to onItemSelected(); the relation selector
		// has no callback.
		binding.firstArrow.setDataChange(this);

		// Ids and labels are identical here, so the stored relation is the label text itself.
		String[] linkIdArray = { "父亲", "母亲", "配偶", "女儿", "儿子", "监护人" };
		String[] linkValArray = { "父亲", "母亲", "配偶", "女儿", "儿子", "监护人" };
		fragment.setupPopupOptions(linkIdArray, linkValArray, binding.thirdArrow);
	}

	public void onContactsClick(View v) {
		// Opens the contact list with contactType 0 only for a new application and only when
		// ClickGuard lets the click through; otherwise the tap does nothing.
		if (fragment.isNewApply() && ClickGuard.isClickAllowed()) {
			Bundle data = new Bundle();
			data.putInt("contactType", 0);
			fragment.launchPage(ContactListFragment.class, data, 0);
		}
	}

	/**
	 * Selector ids and editor texts are set on the calling thread, and the contact copying runs in
	 * the background.
	 */
	public void showFamilyInfo(final FamilyInfo familyInfo) {
		binding.firstArrow.setSelectId(familyInfo.marStatus);
		binding.thirdArrow.setSelectId(familyInfo.famRel);

		binding.thirdEditor.setInputText(familyInfo.mateName);
		binding.fourthEditor.setInputText(familyInfo.mateTel);

		binding.firstEditor.setInputText(familyInfo.famName);
		binding.secondEditor.setInputText(familyInfo.famTel);

		CoreApp.runInBackground(new Runnable() {

			@Override
			public void run() {
				// Counts how many of the three name slots are non-blank. The count is taken as the
				// saves are queued, not after they run, because runWhenResumed only schedules
				// them.
				int contactCount = 0;

				if (!StringUtil.isBlank(familyInfo.familyName0)) {
					fragment.runWhenResumed(new Runnable() {
						
						@Override
						public void run() {
							// Each restored contact is marked selected, so it is stored as an
							// already chosen entry in the per-user contact store.
							Contact contact = new Contact();
							contact.isSelect = true;
							contact.mobile = familyInfo.familyTel0;
							contact.name = familyInfo.familyName0;
							contact.relationshipType = "监护人";
							contact.relationship = familyInfo.familyRel0;
							contactHelper.saveContact(contact);
						}
					});
					contactCount++;
				}

				if (!StringUtil.isBlank(familyInfo.familyName1)) {
					fragment.runWhenResumed(new Runnable() {

						@Override
						public void run() {
							Contact contact = new Contact();
							contact.isSelect = true;
							contact.mobile = familyInfo.familyTel1;
							contact.name = familyInfo.familyName1;
							contact.relationshipType = "监护人";
							contact.relationship = familyInfo.familyRel1;
							contactHelper.saveContact(contact);
						}
					});

					contactCount++;
				}

				if (!StringUtil.isBlank(familyInfo.familyName2)) {

					fragment.runWhenResumed(new Runnable() {

						@Override
						public void run() {
							Contact contact = new Contact();
							contact.isSelect = true;
							contact.mobile = familyInfo.familyTel2;
							contact.name = familyInfo.familyName2;
							contact.relationshipType = "监护人";
							contact.relationship = familyInfo.familyRel2;
							contactHelper.saveContact(contact);
						}
					});

					contactCount++;
				}

				// The summary text is set on the main thread because it touches a view. With no
				// stored names the sub text is left unchanged. Example: names in slots 0 and 2
				// give a count of 2.
				if (contactCount > 0) {
					final int count = contactCount;
					CoreApp.runOnMainThread(new Runnable() {

						@Override
						public void run() {
							binding.secondArrow.setSubText(ResourceUtils.getFormattedString(R.string.select_x_people, count));
						}
					});
				}
			}
		});
	}

	// 已婚时才显示配偶姓名和电话
	@Override
	public void onItemSelected(PopupModel model) {
		// Spouse editors are visible only for the two married codes. Every other code, including
		// unmarried, divorced and widowed, hides them with GONE so they take no space.
		if (model.id.equals("007002") || model.id.equals("007003")) {
			binding.thirdEditor.setVisibility(View.VISIBLE);
			binding.fourthEditor.setVisibility(View.VISIBLE);
		} else {
			binding.thirdEditor.setVisibility(View.GONE);
			binding.fourthEditor.setVisibility(View.GONE);
		}
	}

	public void onSaveClick(View v) {
		if (ClickGuard.isClickAllowed()) {
			// Checks are collected on one FormValidator, and the chain ends in runIfValid, which
			// is the only path to saveAndNext.
			FormValidator validator = new FormValidator(fragment);

			validator.validateArrowFields(binding.firstArrow);

			// Spouse fields are validated only when they are visible, matching onItemSelected().
			if (binding.firstArrow.getSelectId().equals("007002") || binding.firstArrow.getSelectId().equals("007003")) {
				validator.validateEditors(binding.thirdEditor);
				validator.validateEditor(binding.fourthEditor);
			}

			// Besides the marital selector and the optional spouse fields, the family name, family
			// phone, relation selector and the contact selector secondArrow are all checked before
			// saving.
			validator.validateEditor(binding.secondEditor);
			validator.validateEditors(binding.firstEditor).validateArrowFields(binding.thirdArrow, binding.secondArrow).runIfValid(new Runnable() {

				@Override
				public void run() {
					saveAndNext();

				}
			});
		}
	}
}
