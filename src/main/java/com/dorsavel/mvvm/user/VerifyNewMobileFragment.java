/*
 * Shows the verify-new-mobile form: a masked copy of the new number from the fragment arguments,
 * with its visibility set to GONE, plus a numeric captcha field capped at six characters. The form
 * is bound with a VerifyNewMobileHandler that receives this fragment and the binding. The submit
 * button is tied to the mobile input alone. A change-mobile response with non-null data stores the
 * new number as the last user mobile and navigates home with a success message.
 */
package com.dorsavel.mvvm.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.user.UserChangeMobileRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.databinding.UserModifyMobileNewBinding;
import com.dorsavel.mvvm.model.form.FormItemsModel;
import com.dorsavel.mvvm.model.form.TextFieldModel;
import com.dorsavel.mvvm.user.handlers.VerifyNewMobileHandler;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class VerifyNewMobileFragment extends KuaixinFragment {
	UserModifyMobileNewBinding binding;
	VerifyNewMobileHandler presenter;

	@Override public View createTopView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.verify_new_mobile);
	}

	@Override public void onSuccess(Object result) {
		if (result instanceof UserChangeMobileRequest.UserChangeMobileResponse) {
			UserChangeMobileRequest.UserChangeMobileResponse response = (UserChangeMobileRequest.UserChangeMobileResponse) result;
			if (response.data != null) {
				// The number stored is the one from the arguments, not the masked text in the
				// form.
				UserPreferences.setLastUserMobile(getMobile());
				navigateHomeWithMessage(ResourceUtils.getString(R.string.modify_mobile_success));
			}
		}
	}

	@Override public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
		return createBackButton(inflater, container);
	}

	@Override protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
		binding = UserModifyMobileNewBinding.inflate(inflater, parent, false);
		FormItemsModel mobileSet = new FormItemsModel(createMobileItems());
		binding.setPageState(mobileSet);
		presenter = new VerifyNewMobileHandler(this, binding);
		binding.setViewModel(presenter);
		bindSubmitButton(binding.firstButton, new ImageEditTextClear[]{binding.mobileInput});
		return binding.getRoot();
	}

	@Override public View createBottomView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	private List<TextFieldModel> createMobileItems() {
		List<TextFieldModel> items = new ArrayList<>();
		TextFieldModel mobile = new TextFieldModel();
		mobile.minLength = R.drawable.me_icon_cellphonenumber;
		mobile.minLines = 0;
		mobile.clearable = false;
		mobile.visibility.set(View.GONE);
		// createMobileItems runs during createBarContent, so the new_mobile argument must be set
		// before the view is created for this text to hold a number.
		mobile.setText(StringUtil.maskPhone(getMobile()));
		mobile.required = true;
		items.add(mobile);
		TextFieldModel msgCode = new TextFieldModel();
		msgCode.minLength = R.drawable.me_icon_confirmcellphongnumber;
		msgCode.hintResId = R.string.please_input_captcha;
		msgCode.minLines = 2;
		mobile.visibility.set(View.GONE);
		msgCode.maxLength = 6;
		msgCode.numeric = true;
		msgCode.required = false;
		items.add(msgCode);
		return items;
	}

	/**
	 * Callers put the new number in the arguments under this key. getMobile reads it back,
	 * returning an empty string when there are no arguments and null when the key is absent.
	 */
	public static String mobileArgKey = "new_mobile";

	public String getMobile() {
		return getArguments() != null ? getArguments().getString(mobileArgKey) : "";
	}
}
