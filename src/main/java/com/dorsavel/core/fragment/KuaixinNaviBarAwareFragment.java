/*
 * Fragment base that adds a navigation bar and page-stack navigation on top of the pull-to-refresh
 * fragment. Once the view exists, it asks the subclass for middle, top and bottom views built on
 * the bar and keeps them as a MenuState, which getMenuState hands out. Most navigation helpers act
 * only when the host activity is KuaixinHomeActivity: they forward to its page stack and do
 * nothing under any other host. The back button view built here calls onPrepare, which closes this
 * page, or passes the request up when the fragment is nested in a parent.
 */
package com.dorsavel.core.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.fragment.ui.navibar.NaviBarMenuProvider;
import cn.talrolor.fragment.ui.navibar.NaviBarViewFactory;
import cn.braretro.touch.click.ClickGuard;
import cn.prirarel.NaviBarView;

import com.dorsavel.R;
import com.dorsavel.core.activity.home.KuaixinHomeActivity;
import com.dorsavel.core.activity.internal.KuaixinViewPagerPageStackActivity;
import com.dorsavel.mvvm.home.HomeTabFragment;

/**
 * 带NaviBar的Fragment
 */
public abstract class KuaixinNaviBarAwareFragment extends KuaixinPTRFragment implements NaviBarViewFactory, NaviBarMenuProvider {

    /**
     * Stays null until setupNaviBar finds a bar, so getMenuState returns null before onViewCreated
     * or when no bar is available.
     */
    private NaviBarView.MenuState navBarConfig;

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the fragment's view already exists; a subclass that overrides
        // onViewCreated must call super or the menu state is never built.
        setupNaviBar();
    }

    /**
     * Zero means there is no content layout, and createBarContent then returns null.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    protected void setupNaviBar() {
        NaviBarView naviBar = getNaviBarView();
        if (naviBar != null) {
            // The three factory views are built in middle, top, bottom order with the bar as their
            // parent, and are passed to MenuState in that same order.
            this.navBarConfig = new NaviBarView.MenuState(createMiddleView(getLayoutInflater(), naviBar), createTopView(getLayoutInflater(), naviBar), createBottomView(getLayoutInflater(), naviBar));
        }
    }

    @Override
    public NaviBarView.MenuState getMenuState() {
        return this.navBarConfig;
    }

    @Override
    protected boolean usesNaviBarInset() {
        return false;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the caller attaches the returned view to parent.
        return getContentLayoutId() != 0 ? inflater.inflate(getContentLayoutId(), parent, false) : null;
    }

    @Override
    public void onPrepare() {
        // A top-level fragment in the home activity finishes itself with flag 0. A nested one
        // delegates to its parent, which must be a KuaixinFragment or the cast throws
        // ClassCastException.
        if (this.getParentFragment() == null) {
            if (getActivity() instanceof KuaixinHomeActivity) {
                KuaixinHomeActivity home = (KuaixinHomeActivity) getActivity();
                home.getPageStack().finishFragment(this, 0);
                // The check runs after the finish, so it sees the fragment the stack now shows;
                // onIdCardVerified is called only when that fragment is a HomeTabFragment.
                if (home.getPageStack().getCurrentFragment() instanceof HomeTabFragment) {
                    ((HomeTabFragment) home.getPageStack().getCurrentFragment()).onIdCardVerified();
                }
            }
        } else {
            ((KuaixinFragment) this.getParentFragment()).onPrepare();
        }
    }

    public final void showPage() {
        if (getActivity() instanceof KuaixinHomeActivity) {
            KuaixinHomeActivity home = (KuaixinHomeActivity) getActivity();
            // Makes the same page-stack call as onPrepare but with flag 256; outside the home
            // activity nothing happens.
            home.getPageStack().finishFragment(this, 256);
        }
    }

    public final void startPageForResult(Class<?> cls, Bundle b, int requestCode) {
        if (getActivity() instanceof KuaixinHomeActivity) {
            KuaixinHomeActivity home = (KuaixinHomeActivity) getActivity();
            // Asks the page stack to put a page of class cls, with arguments b and requestCode, in
            // place of this fragment.
            home.getPageStack().replacePage(this, cls, b, requestCode);
        }
    }

    public final void launchPage(Class<?> cls, Bundle b, int requestCode) {
        if (getActivity() instanceof KuaixinHomeActivity) {
            KuaixinHomeActivity home = (KuaixinHomeActivity) getActivity();
            home.getPageStack().startPage(cls, b, requestCode);
        } else {
            // Unlike the other helpers, a launch outside the home activity is logged, with an
            // empty tag, rather than silently dropped.
            logError("", "launch...failed, activty=" + getActivity());
        }
    }

    public final void backToHome() {
        if (getActivity() instanceof KuaixinHomeActivity) {
            KuaixinHomeActivity home = (KuaixinHomeActivity) getActivity();
            // Only runs the home activity's pending runnables; this method makes no page-stack
            // call itself.
            home.runPendingRunnables();
        }
    }

    /**
     * navigation bar
     */
    @Override
    public final NaviBarView getNaviBarView() {
        // A view-pager host activity supplies its own bar, which takes priority over the inherited
        // lookup; because this method is final, setupNaviBar always goes through this choice.
        if (getActivity() instanceof KuaixinViewPagerPageStackActivity) {
            return ((KuaixinViewPagerPageStackActivity) getActivity()).getNaviBar();
        }
        return super.getNaviBarView();
    }

    public final void pushPageWithArgs(Bundle args) {
        if (getActivity() instanceof KuaixinHomeActivity) {
            KuaixinHomeActivity home = (KuaixinHomeActivity) getActivity();
            // Finishes this fragment on the page stack and hands args back as its result.
            home.getPageStack().finishWithResult(this, args);
        }
    }

    public final void hidePromptDelayed(long delayInMills) {
        // The delay is passed straight to the home activity's unbindPushAlias; under any other
        // host the call does nothing.
        if (getActivity() instanceof KuaixinHomeActivity) {
            ((KuaixinHomeActivity) getActivity()).unbindPushAlias(delayInMills);
        }
    }

    /**
     * Clicking the returned view calls this fragment's onPrepare, so overriding onPrepare changes
     * what the back button does.
     */
    protected View createBackButton(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_navi_bar_back, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onPrepare runs only when ClickGuard.isClickAllowed() returns true at the time of the
                // click.
                if (ClickGuard.isClickAllowed()) {
                    KuaixinNaviBarAwareFragment.this.onPrepare();
                }
            }
        });
        return view;
    }

    protected View createMenuText(LayoutInflater inflater, ViewGroup parent, @StringRes int text) {
        // The layout must hold a TextView tagged "back"; without one, findViewWithTag returns null
        // and setText throws.
        View view = inflater.inflate(R.layout.view_navi_bar_menu_text, parent, false);
        ((TextView) view.findViewWithTag("back")).setText(text);
        return view;
    }

    protected View createTitleView(LayoutInflater inflater, ViewGroup parent, @StringRes int text) {
        // The root of the title layout must itself be a TextView for this cast to work; the String
        // overload below does the same with literal text.
        TextView view = (TextView) inflater.inflate(R.layout.view_navi_bar_title, parent, false);
        view.setText(text);
        return view;
    }

    protected View createTitleView(LayoutInflater inflater, ViewGroup parent, String text) {
        TextView view = (TextView) inflater.inflate(R.layout.view_navi_bar_title, parent, false);
        view.setText(text);
        return view;
    }

    protected View createMenuText2(LayoutInflater inflater, ViewGroup parent, @StringRes int text) {
        // Builds exactly the same view as createMenuText.
        View view = inflater.inflate(R.layout.view_navi_bar_menu_text, parent, false);
        ((TextView) view.findViewWithTag("back")).setText(text);
        return view;
    }

    protected View createImageView(LayoutInflater inflater, ViewGroup parent, @DrawableRes int imageId) {
        // The root of the image layout must be an ImageView.
        ImageView iv = (ImageView) inflater.inflate(R.layout.view_navi_bar_image, parent, false);
        iv.setImageResource(imageId);
        return iv;
    }
}
