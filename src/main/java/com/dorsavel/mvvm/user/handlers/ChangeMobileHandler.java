package com.dorsavel.mvvm.user.handlers;

import android.view.View;

import cn.braretro.touch.click.ClickGuard;
import cn.prirarel.span.style.ClickableSpanStyle;

import com.dorsavel.R;
import com.dorsavel.api.user.UserVerifyCaptchaRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.UserModifyMobileBinding;
import com.dorsavel.util.ResourceUtils;

public class ChangeMobileHandler {
    KuaixinFragment fragment;
    UserModifyMobileBinding binding;
    public ChangeMobileHandler(KuaixinFragment fragment, UserModifyMobileBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        // Runs once per handler, so the hint is ready as soon as the binding is handed in.
        setupExpireHint();
    }
    // Highlights the service phone inside the hint and dials it on click
    private void setupExpireHint() {
        // The span starts at character offset 14 of the formatted string and covers exactly the
        // phone's length. For an 11-character phone it spans 14 to 25, so the string resource must
        // place the phone at that offset for the right text to be highlighted.
        int phoneLength = UserPreferences.getServicePhone().length();
        binding.hintText.setSpannableText(ResourceUtils.getFormattedString(R.string.mobile_expire_desc, UserPreferences.getServicePhone()),
                new ClickableSpanStyle.Builder().range(14, 14 + phoneLength)
                        .color(ResourceUtils.getColor(R.color.orange_text))
                        .clickAction(new Runnable() {
                            @Override
                            public void run() {
                                fragment.dialPhone(UserPreferences.getServicePhone());
                            }
                        }));
    }
    public void submitChange(View view) {
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validateField(binding.codeInput)
                    .validateNewMobile(binding.codeInput)
                    .validateCode(binding.mobileInput)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            UserVerifyCaptchaRequest request = new UserVerifyCaptchaRequest();
                            request.captcha = binding.mobileInput.getInputText();
                            // The mobile sent is the stored login phone, not anything typed on
                            // this page; only the captcha comes from the form.
                            request.mobile = UserPreferences.getLoginPhone();
                            request.type = "change_mobile";
                            request.requestWithDialog(fragment);
                        }
                    });
        }
    }

    public void requestChangeCaptcha(View view) {
        if (ClickGuard.isClickAllowed()) {
            // Unlike VerifyNewMobileHandler, no mobile is supplied here: the argument is an empty
            // string.
            fragment.requestCaptcha(binding.secondButton, "", "change_mobile");
        }
    }
}
