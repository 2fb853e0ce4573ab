/*
 * Handles a tap on one nationality row. When ClickGuard allows it, the row's nationality name is
 * placed under "nationality" in a Bundle and passed to the fragment's pushPageWithArgs.
 */
package com.dorsavel.mvvm.cashloan.form;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.databinding.NationalityItemBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import cn.braretro.touch.click.ClickGuard;

public class NationalityClickHandler {
    NationalityItemBinding binding;
    KuaixinFragment fragment;

    public NationalityClickHandler(KuaixinFragment fragment, NationalityItemBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public void onNationalityClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            Bundle data = new Bundle();
            // The name is read from the binding at click time, so the row must already have a
            // nationality bound.
            data.putString("nationality", binding.getNationality().name);
            fragment.pushPageWithArgs(data);
        }
    }
}
