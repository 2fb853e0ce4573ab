/*
 * A modal loading dialog that shows a message and, optionally, a close icon. The factory methods
 * store the message and the closeable flag in the arguments bundle and make the fragment
 * non-cancelable. onCreateView reads them back through getMessage and isCloseable to fill in the
 * text and to show or hide the icon.
 */
package cn.braretro.app.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draberex.R;

public class LoadingDialogFragment extends DialogFragment {

    private TextView messageView;

    public static LoadingDialogFragment newInstance(String message) {
        return newInstanceWithCloseable(message, true);
    }

    public static LoadingDialogFragment newInstanceWithCloseable(String message,
            boolean closeable) {
        Bundle args = new Bundle(1);
        args.putString("message", message);
        args.putBoolean("closeable", closeable);

        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        // With cancelable off here and touch-outside cancel off in onCreateDialog, the dialog
        // closes only when code dismisses it, for instance from the close icon.
        fragment.setCancelable(false);
        return fragment;
    }

    private String getMessage() {
        return getArguments() != null ? getArguments().getString("message") : null;
    }

    private boolean isCloseable() {
        // A missing key counts as closeable, but a fragment without arguments does not, so one
        // built with the plain constructor hides the icon.
        return getArguments() != null ? getArguments().getBoolean("closeable", true)
                : false;
    }

    private boolean dismissed = false;

    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // For a fragment with no FragmentManager, such as one never shown, the super call is
        // skipped and only the flag changes.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        dismissed = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.view_loading_dialog, container, false);

        messageView = (TextView) layout.findViewById(R.id.textView);

        String message = getMessage();
        if (message != null) {
            messageView.setText(message);
        } else {
            // A null message, including the case of a missing bundle, falls back to this default
            // text.
            messageView.setText("Loading...");
        }
        ImageView closeView = (ImageView) layout.findViewById(R.id.imageViewClose);
        if (isCloseable()) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive while the fragment is not resumed are ignored, which keeps
                    // dismiss away from a paused or stopping fragment.
                    if (!isResumed()) {
                        return;
                    }

                    dismiss();
                }
            });
        } else {
            closeView.setVisibility(View.GONE);
        }

        return layout;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        dismissed = false;
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

        dismissed = false;
    }

}
