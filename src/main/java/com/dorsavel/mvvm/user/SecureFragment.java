/*
 * Builds the account-security page from three parts: a title bar using the account-security
 * string, a back button in the middle slot, and body content inflated from its data-binding layout
 * with a SettingsClickHandler set as the view model. The bottom slot is left as null.
 */
package com.dorsavel.mvvm.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.ViewPageUserAccountSecureBinding;
import com.dorsavel.mvvm.user.handlers.SettingsClickHandler;

public class SecureFragment extends KuaixinFragment {
	ViewPageUserAccountSecureBinding binding;

	@Override public View createTopView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.account_security);
	}

	@Override public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
		return createBackButton(inflater, container);
	}

	@Override protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
		binding = ViewPageUserAccountSecureBinding.inflate(inflater, parent, false);
		// A new handler, holding this fragment, is made each time the body is inflated.
		SettingsClickHandler presenter = new SettingsClickHandler(this);
		binding.setViewModel(presenter);
		return binding.getRoot();
	}

	@Override public View createBottomView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}
}
