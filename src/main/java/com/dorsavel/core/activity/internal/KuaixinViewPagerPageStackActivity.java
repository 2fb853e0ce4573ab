/*
 * Hosts fragment pages in a view pager that acts as a page stack, with a navigation bar fed by the
 * same stack. onCreate binds the layout, tunes the pager and builds the ViewPagerPageStack. The
 * stack's callbacks keep the pager's position map and the bar's menu states in step with fragment
 * lifetimes. onCreate then applies MIUI status bar styling. Back presses go first to the current
 * fragment, then to the fragment back stack, then to the page stack, and the activity finishes
 * only when all three decline.
 */
package com.dorsavel.core.activity.internal;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import cn.talrolor.activity.BaseActivity;
import cn.talrolor.fragment.BackPressHandler;
import cn.talrolor.fragment.ui.navibar.NaviBarMenuProvider;
import cn.talrolor.stack.impl.ViewPagerPageStack;
import cn.braretro.util.DeviceInfo;
import cn.braretro.util.RomUtils;
import cn.prirarel.NaviBarView;
import cn.prirarel.viewpager.AnimationViewPager;

import com.dorsavel.R;
import com.dorsavel.databinding.ViewPagerPageStackBinding;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KuaixinViewPagerPageStackActivity extends BaseActivity {

    /**
     * Assigned in onCreate; runPendingRunnables and getNaviBar read it, so they need onCreate to
     * have run first.
     */
    ViewPagerPageStackBinding binding;
    private ViewPagerPageStack pageStack;

    /**
     * Acts only on MIUI. It looks up two MIUI window layout flags by reflection and sets both
     * through the window's setExtraFlags. It then moves the pager and the bar down by the status
     * bar height and paints the content view with the navi bar background color. Any reflection
     * failure is printed, and the margin and background steps are skipped too, since they sit in
     * the same try block.
     */
    private void runPendingRunnables() {
        if (RomUtils.isMiui()) {
            Window window = getWindow();
            Method extraFlagField;
            Class<?> miuiLayoutClass;
            int darkModeFlag;
            int transparentFlag;
            int flag;
            Class<?> windowClass = window.getClass();
            try {
                miuiLayoutClass = Class
                        .forName("android.view.MiuiWindowManager$LayoutParams");
                // These are static fields, so the object passed to getInt is ignored.
                transparentFlag = miuiLayoutClass
                        .getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(miuiLayoutClass);
                darkModeFlag = miuiLayoutClass
                        .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(
                                miuiLayoutClass);
                extraFlagField = windowClass.getMethod("setExtraFlags", int.class,
                        int.class);
                flag = darkModeFlag | transparentFlag;
                extraFlagField.invoke(window, flag, flag);//设置状态栏中字体的颜色为黑色

                int statusBarHeight = DeviceInfo.getStatusBarHeight(this);
                // The margins grow by the height on each call, so this step depends on
                // runPendingRunnables running once, which onCreate does.
                offsetTopMargin(binding.viewPager, statusBarHeight);
                offsetTopMargin(binding.naviBar, statusBarHeight);
                View contentView = findViewById(Window.ID_ANDROID_CONTENT);
                if (contentView != null) {
                    contentView.setBackgroundColor(getResources().getColor(R.color.navi_bar_background));
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds to the existing top margin instead of replacing it. The cast requires the view's layout
     * params to be FrameLayout params; otherwise it throws ClassCastException.
     */
    private void offsetTopMargin(View view, int topMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.topMargin += topMargin;
        view.setLayoutParams(params);
    }

    public final ViewPagerPageStack getPageStack() {
        return this.pageStack;
    }

    public final NaviBarView getNaviBar() {
        return binding.naviBar;
    }

    @Override
    public void onBackPressed() {
        logInfo("LixinViewPagerPageStackActivity", "onBackPressed...");
        Fragment curFragment = pageStack.getCurrentFragment();
        // A handler that returns true consumes the press and ends the chain here.
        if ((curFragment instanceof BackPressHandler)) {
            logInfo("LixinViewPagerPageStackActivity", "onBackPressed: try BackPressAware " + curFragment);
            if (((BackPressHandler) curFragment).onBackPressed()) {
                return;
            }
        }

        logInfo("LixinViewPagerPageStackActivity", "onBackPressed: try pop back stack");
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // popBackStackImmediate returns false when the fragment manager has nothing to pop. Only
        // then is the page stack asked, and finish runs when it also reports no pop.
        if (!fragmentManager.popBackStackImmediate()) {
            if (!(pageStack != null && pageStack.popPage(0))) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.view_activity_viewpager_page_stack);

        binding.viewPager.setTransitionEffect(AnimationViewPager.TransitionEffect.Pan);
        binding.viewPager.setFadeEnabled(true);
        binding.viewPager.setPageMargin(0);
        // Keeps up to six pages on each side of the current one alive in the pager.
        binding.viewPager.setOffscreenPageLimit(6);
        binding.viewPager.setScrollDurationFactor(3.0);
        pageStack = new ViewPagerPageStack(binding.viewPager, getSupportFragmentManager()) {

            @Override
            protected void onFragmentInstantiated(ViewGroup container, int position, Fragment fragment) {

                super.onFragmentInstantiated(container, position, fragment);

                // Each new fragment is registered with the pager under its position. On
                // destruction below, a menu provider's state is removed from the navi bar, so the
                // bar keeps no state for pages that are gone.
                binding.viewPager.setFragmentForPosition(fragment, position);
            }

            @Override
            protected void onFragmentDestroyed(ViewGroup container, int position, Fragment fragment) {
                super.onFragmentDestroyed(container, position, fragment);

                if (fragment instanceof NaviBarMenuProvider) {
                    NaviBarMenuProvider menuProvider = (NaviBarMenuProvider) fragment;
                    binding.naviBar.removeMenuState(menuProvider.getMenuState());
                }
            }
        };
        // The bar is driven by the same page stack that drives the pager.
        binding.naviBar.setAdapter(pageStack);

        // Must run after binding is assigned, because it adjusts binding.viewPager and
        // binding.naviBar.
        runPendingRunnables();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports each pause of this activity to Umeng analytics, paired with the onResume call
        // below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
