/*
 * Shows a subclass-supplied view in a bottom panel that slides in when the activity is created and
 * slides out before the dialog closes. onCreateView inflates a shared layout, puts the subclass
 * content into its bottom FrameLayout and makes taps on the surrounding content view dismiss. The
 * back key and those taps both go through dismiss, which plays the slide-out and calls the real
 * dismissal only when it ends.
 */
package cn.braretro.app.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import cn.draberex.R;
import cn.braretro.touch.click.ClickGuard;

public abstract class BottomDialogFragment extends DialogFragment {

    FrameLayout bottomLayout;
    View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                boolean onKey = false;
                // Acting only on ACTION_UP and returning true consumes the back press, so the
                // animated dismiss runs once rather than the dialog's own back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    onKey = true;
                    dismiss();
                }

                return onKey;
            }
        });

        return dialog;

    }

    /**
     * This method is final, so every subclass gets the shared panel layout and supplies its own
     * view through createContentView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.view_dialog_bottom, container, false);

        contentView = root.findViewById(R.id.layoutContent);

        bottomLayout = (FrameLayout) root.findViewById(R.id.layoutBottom);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored unless ClickGuard.isClickAllowed() returns true.
                if (!ClickGuard.isClickAllowed()) {
                    return;
                }

                dismiss();
            }
        });

        View content = createContentView(inflater, bottomLayout, savedInstanceState);
        // Subclasses may inflate into the container and return it, so the result is added only
        // when a different view comes back.
        if (content != bottomLayout) {
            bottomLayout.addView(content);
        }

        return root;
    }

    protected abstract View createContentView(LayoutInflater inflater, FrameLayout container,
            Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Animation anim =
                AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slide_in_bottom);
        // bottomLayout is assigned in onCreateView, which runs before this callback, so the
        // slide-in starts on the inflated panel.
        bottomLayout.startAnimation(anim);
    }

    private boolean dismissing = false;

    private void dismissNow() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // This guard makes repeated back presses or taps during the slide-out start only one
        // animation. The flag is never reset, so an instance dismisses once.
        if (dismissing) {
            return;
        }
        dismissing = true;

        Animation slideOut =
                AnimationUtils
                        .loadAnimation(getActivity(), R.anim.dialog_slide_out_bottom);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // super.dismiss is reached only here, after the slide-out has finished, so the
                // panel stays visible while it animates away.
                dismissNow();
            }
        });
        bottomLayout.startAnimation(slideOut);
    }

}
