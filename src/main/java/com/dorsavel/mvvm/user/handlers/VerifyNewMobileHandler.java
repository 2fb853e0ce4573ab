package com.dorsavel.mvvm.user.handlers;

import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.api.user.UserChangeMobileRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.databinding.UserModifyMobileNewBinding;
import com.dorsavel.mvvm.user.VerifyNewMobileFragment;

public class VerifyNewMobileHandler {
    VerifyNewMobileFragment fragment;
    UserModifyMobileNewBinding binding;

    public void submitNewMobile(View view) {
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validateCode(binding.mobileInput)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            UserChangeMobileRequest request = new UserChangeMobileRequest();
                            // Only the captcha is typed on this page; the mobile comes from the
                            // fragment.
                            request.mobile = fragment.getMobile();
                            request.captcha = binding.mobileInput.getInputText();
                            request.requestWithDialog(fragment);
                        }
                    });
        }
    }

    public void sendNewMobileCaptcha(View view) {
        if (ClickGuard.isClickAllowed()) {
            fragment.requestCaptcha(binding.secondButton, fragment.getMobile(), "change_mobile");
        }
    }
    /**
     * Both fields are set only here and never reassigned, so each handler stays tied to one
     * fragment and binding.
     */
    public VerifyNewMobileHandler(VerifyNewMobileFragment fragment, UserModifyMobileNewBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
