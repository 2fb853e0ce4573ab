/*
 * Text dialog base that binds a title and description read from its arguments, and a click
 * listener around this dialog, to the text layout.
 */
package com.dorsavel.core.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.databinding.DialogTextBinding;

public abstract class KuaixinTextDialog extends KuaiXinDialog {

    /**
     * Only title and desc are set; the rest of the model keeps bundle defaults such as null texts
     * and false flags.
     */
    public static Bundle createArgs(String title, String desc) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogTextBinding binding = DialogTextBinding.inflate(inflater, container, false);
        binding.setHandler(new KuaiXinDialogClickListener(this));
        binding.setDialogModel(getDialogModel());
        return binding.getRoot();
    }

}
