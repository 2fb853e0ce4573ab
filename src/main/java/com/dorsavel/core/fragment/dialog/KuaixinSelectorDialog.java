/*
 * Bottom-sheet dialog base that shows one of two selector layouts, each bound to a click listener
 * around this dialog and to the model from its arguments. createArgs stores the two button texts
 * and the layout flag in the bundle, and also copies the flag into a static field. onCreateView
 * picks the layout from the bundle and falls back to that static, and onResume docks the window at
 * the bottom at full width.
 */
package com.dorsavel.core.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorsavel.R;
import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.databinding.SelectorBinding;
import com.dorsavel.databinding.SelectorDeleteBinding;

public abstract class KuaixinSelectorDialog extends KuaiXinDialog {
    /**
     * This is static and holds the value from the last createArgs call. It is used only when the
     * arguments do not carry the flag.
     */
    private static boolean useAltLayout;

    /**
     * leftText, rightText and useAltLayout go into the bundle. useAltLayout is also written to the
     * static field.
     */
    public static Bundle createArgs(String leftText, String rightText, boolean useAltLayout) {
        Bundle args = new Bundle();
        args.putString("leftText", leftText);
        args.putString("rightText", rightText);
        args.putBoolean("useAltLayout", useAltLayout);
        KuaixinSelectorDialog.useAltLayout = useAltLayout;
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the BaseDialog style that super has just set.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DataSheet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        Bundle args = getArguments();
        // The flag in the bundle wins, and the static is read only when there are no arguments or
        // the key is absent. Example: dialog A is built with createArgs(..., true), then dialog B
        // with createArgs(..., false). A still shows the alternate layout from its own bundle,
        // while a dialog with no arguments would use false.
        boolean altLayout = args != null ? args.getBoolean("useAltLayout", useAltLayout) : useAltLayout;
        // True inflates SelectorDeleteBinding and false inflates SelectorBinding; both get the
        // same kind of handler and model.
        if (altLayout) {
            SelectorDeleteBinding binding = SelectorDeleteBinding.inflate(inflater, container, false);
            binding.setHandler(new KuaiXinDialogClickListener(this));
            binding.setModel(getDialogModel());
            view = binding.getRoot();
        } else {
            SelectorBinding binding = SelectorBinding.inflate(inflater, container, false);
            binding.setHandler(new KuaiXinDialogClickListener(this));
            binding.setModel(getDialogModel());
            view = binding.getRoot();
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume, once the window exists: docked at the bottom, full width, with the
        // height of its content.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

}
