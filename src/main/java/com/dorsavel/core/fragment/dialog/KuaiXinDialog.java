/*
 * Base dialog fragment that turns its argument bundle into a DialogModel and leaves the positive
 * and negative click actions to subclasses; it is shown without a title, in the BaseDialog style.
 */
package com.dorsavel.core.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dorsavel.R;
import com.dorsavel.mvvm.model.form.DialogModel;

public abstract class KuaiXinDialog extends DialogFragment {

    public DialogModel getDialogModel() {
        // A new model is built on each call. Keys missing from the bundle give 0, null or false,
        // and with no arguments at all the model keeps its own defaults.
        DialogModel dialogModel = new DialogModel();
        if (getArguments() != null) {
            dialogModel.imageResourceId = getArguments().getInt("image_res_id");
            dialogModel.desc = getArguments().getString("desc");
            dialogModel.textOk = getArguments().getString("text_ok");
            dialogModel.textCancel = getArguments().getString("text_cancel");
            dialogModel.hiddenCancel = getArguments().getBoolean("hidden_cancel");
            dialogModel.title = getArguments().getString("title");
            dialogModel.leftText = getArguments().getString("leftText");
            dialogModel.rightText = getArguments().getString("rightText");
            dialogModel.hideLeft = getArguments().getBoolean("hideLeft");
        }
        return dialogModel;
    }

    public abstract void onPositiveClick();

    public abstract void onNegativeClick();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that calls super and then setStyle again replaces this style, because the
        // later call wins.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog);
    }
}
