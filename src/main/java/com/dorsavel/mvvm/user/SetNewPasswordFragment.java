/*
 * Shows the set-new-password form: a title read from the fragment arguments, a back button, and a
 * two-field form model. The form is bound together with a ChangePasswordHandler that receives both
 * this fragment and the binding. The submit button is tied to the new-password and confirmation
 * inputs through bindSubmitButton. When a change-password response with non-null data reaches
 * onSuccess, the page navigates home with a success message.
 */
package com.dorsavel.mvvm.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.user.UserChangePasswordRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.databinding.SetNewPasswordBinding;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.ChangePasswordHandler;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SetNewPasswordFragment extends KuaixinFragment {
	SetNewPasswordBinding binding;
	ChangePasswordHandler presenter;

	@Override public View createTopView(LayoutInflater inflater, ViewGroup container) {
		// The title text comes from the "title" argument through getPageTitle(), not from a
		// string resource.
		return createTitleView(inflater, container, getPageTitle());
	}

	@Override public void onSuccess(Object result) {
		// Any other result type, or a change-password response whose data is null, is ignored and
		// the page stays open.
		if (result instanceof UserChangePasswordRequest.UserChangePasswordResponse) {
			UserChangePasswordRequest.UserChangePasswordResponse response = (UserChangePasswordRequest.UserChangePasswordResponse) result;
			if (response.data != null) {
				navigateHomeWithMessage(ResourceUtils.getString(R.string.modify_login_password_success));
			}
		}
	}

	@Override public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
		return createBackButton(inflater, container);
	}

	@Override protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
		binding = SetNewPasswordBinding.inflate(inflater, parent, false);
		FormItemsModel passwordSet = new FormItemsModel(createPasswordItems());
		binding.setPageModel(passwordSet);
		presenter = new ChangePasswordHandler(this, binding);
		binding.setUserModel(presenter);
		bindSubmitButton(binding.button, new ImageEditTextClear[]{binding.passwordEdit, binding.confirmEdit});
		return binding.getRoot();
	}

	@Override public View createBottomView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	public String getOldPassword() {
		// Returns an empty string when no arguments were set, but null when arguments exist
		// without an oldpassword key, since Bundle.getString returns null for a missing key.
		return getArguments() != null ? getArguments().getString("oldpassword") : "";
	}

	public String getPageTitle() {
		return getArguments() != null ? getArguments().getString("title") : "";
	}

	/**
	 * Builds the two fields in display order: the new password, marked required, then the
	 * confirmation, marked not required. Both are numeric and read-only, have maxLength 20, and
	 * carry a drawable ID in minLength.
	 */
	private List<TextFieldModel> createPasswordItems() {
		List<TextFieldModel> items = new ArrayList<>();
		TextFieldModel pwd = new TextFieldModel();
		pwd.minLength = R.drawable.me_icon_password;
		pwd.maxLength = 20;
		pwd.required = true;
		pwd.numeric = true;
		pwd.readOnly = true;
		pwd.minLines = 1;
		pwd.hintResId = R.string.please_input_number_character_password;
		items.add(pwd);
		TextFieldModel conf = new TextFieldModel();
		conf.minLength = R.drawable.me_icon_confirmpassword;
		conf.maxLength = 20;
		conf.minLines = 1;
		conf.numeric = true;
		conf.readOnly = true;
		conf.hintResId = R.string.please_input_new_passowrd_again;
		conf.required = false;
		items.add(conf);
		return items;
	}
}
