/*
 * Shows the page for a user who does not qualify for a cash loan, bound to the apply-check result.
 * The description text holds links, and a touch on any link opens the loan page at position 1 in
 * place of the link's own action. The bottom menu item opens a web page with the cash loan
 * strategy.
 */
package com.dorsavel.mvvm.other;

import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.talrolor.fragment.internal.ContextAwareFragment;

import com.dorsavel.R;
import com.dorsavel.api.user.UserLoginRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.CashloanNotQualifyPageBinding;
import com.dorsavel.mvvm.loan.LoanFragment;

public class CashLoanNotQualifyFragment extends KuaixinFragment {

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.cash_loan);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        CashloanNotQualifyPageBinding binding = CashloanNotQualifyPageBinding.inflate(
                inflater, frameLayout, false);
        binding.setApplyCheckResult(getApplyCheckResult());

        // LinkMovementMethod makes the links in the text respond. The touch listener below sees
        // each event first and can consume it.
        binding.descText.setMovementMethod(LinkMovementMethod.getInstance());

        // Opens the loan page when a link in the description is touched.
        binding.descText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                CharSequence text = widget.getText();
                // Wraps the text in a Spannable so its ClickableSpans can be looked up by
                // character offset.
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

                TextView textContainer = ((TextView) v);
                int action = event.getAction();
                // Only down and up events are hit-tested. Moves and cancels return false and fall
                // through to the TextView's own handling.
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts the touch point from view coordinates to text layout coordinates.
                    // For example, a touch at x=50 with 16 pixels of left padding and no scroll
                    // lands at x=34.
                    x -= textContainer.getTotalPaddingLeft();
                    y -= textContainer.getTotalPaddingTop();

                    x += textContainer.getScrollX();
                    y += textContainer.getScrollY();

                    Layout layout = textContainer.getLayout();
                    // Finds the line under the touch, then the character offset nearest x on that
                    // line.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-length range at the offset returns every ClickableSpan that covers
                    // that character.
                    ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

                    if (link.length != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 1);
                        // Every link opens the same page. Returning true consumes the event, so
                        // the span's own action does not run.
                        startPageForResult(LoanFragment.class, bundle, 0);
                        return true;
                    }
                }
                return false;
            }
        });

        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        View view = createMenuText2(inflater, container, R.string.cashloan_strategy);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLoginRequest request = new UserLoginRequest();
                // The page URL is the request's base URL plus a fixed resources path.
                openWebPage(ContextAwareFragment.getStringRes(R.string.cashloan_strategy), request.getWechatApiUrl() + "resources/cash-apply-step1.html");
            }
        });

        return view;
    }
}
