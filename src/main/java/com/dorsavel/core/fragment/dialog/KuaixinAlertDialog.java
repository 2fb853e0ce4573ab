/*
 * Alert dialog base that binds a click listener wrapping this dialog, and a model built from its
 * arguments, to the alert layout.
 */
package com.dorsavel.core.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.databinding.ViewDialogAlertBinding;

public abstract class KuaixinAlertDialog extends KuaiXinDialog {

    /**
     * Fills the title, desc, leftText and rightText keys that getDialogModel reads; every other
     * model field keeps its bundle default.
     */
    public static Bundle createArgs(String title, String desc, String leftText, String rightText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        args.putString("leftText", leftText);
        args.putString("rightText", rightText);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDialogAlertBinding binding = ViewDialogAlertBinding.inflate(inflater, container, false);
        binding.setListener(new KuaiXinDialogClickListener(this));
        binding.setModel(getDialogModel());
        return binding.getRoot();
    }

}
