package com.dorsavel.mvvm.user.handlers;

import android.os.Bundle;
import android.view.View;

import cn.talrolor.fragment.internal.ContextAwareFragment;
import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.R;
import com.dorsavel.config.FormValidator;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.UserModifyLoginPasswordBinding;
import com.dorsavel.mvvm.user.SetNewPasswordFragment;

public class SetNewPasswordHandler {
    KuaixinFragment fragment;
    UserModifyLoginPasswordBinding binding;

    public SetNewPasswordHandler(KuaixinFragment fragment, UserModifyLoginPasswordBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void openSetNewPassword(View view) {
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validateAccount(binding.confirmInput)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            Bundle args = new Bundle();
                            args.putString("title", ContextAwareFragment.getStringRes(R.string.password_modify));
                            // The typed current password travels only in the launch bundle;
                            // nothing is sent to the server at this step.
                            args.putString("oldpassword", binding.confirmInput.getInputText());
                            fragment.launchPage(SetNewPasswordFragment.class, args, 0);
                        }
                    });
        }
    }
}
