/*
 * Handles the submit tap on the identity page. Once the click guard lets the tap through, the name
 * field is validated first and then the ID number. The bind request goes out with both entered
 * values only when both checks pass, and a dialog shows while it runs.
 */
package com.dorsavel.mvvm.user.handler;

import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.api.user.UserBindCertRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.IdcardFillPageBinding;

/**
 * 填写身份信息页 (IdcardFillPageBinding): submits the real name and ID number for binding once both
 * pass their checks.
 */
public class IdcardFillViewModel {

    KuaixinFragment fragment;
    IdcardFillPageBinding binding;

    public IdcardFillViewModel(KuaixinFragment fragment, IdcardFillPageBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void onSubmitClick(View view) {
        // A tap that ClickGuard rejects does nothing, so no validation runs and no request is
        // sent.
        if (ClickGuard.isClickAllowed()) {
            new FormValidator(fragment)
                    .validateRealName(binding.nameInput)
                    .validateIdNumber(binding.idNumberInput)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            UserBindCertRequest request = new UserBindCertRequest();
                            // Both values are read from the inputs at send time, so they are the
                            // same text the validators have just accepted.
                            request.name = binding.nameInput.getInputText();
                            request.certNo = binding.idNumberInput.getInputText();
                            request.requestWithDialog(fragment);
                        }
                    });
        }
    }
}
