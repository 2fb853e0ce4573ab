/*
 * Dialog base that binds the select-image layout to a click listener wrapping this dialog and to a
 * model read from its arguments.
 */
package com.dorsavel.core.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.databinding.ViewDialogSelectImageBinding;

public abstract class KuaixinSelectImageDialog extends KuaiXinDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDialogSelectImageBinding binding = ViewDialogSelectImageBinding.inflate(inflater, container, false);
        binding.setListener(new KuaiXinDialogClickListener(this));
        // The image, texts and flags come only from the bundle keys that getDialogModel reads.
        binding.setModel(getDialogModel());
        return binding.getRoot();
    }
}
