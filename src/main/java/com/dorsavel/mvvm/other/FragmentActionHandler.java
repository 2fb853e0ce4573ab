/*
 * Click handlers called from the bound layouts of several pages. Each handler passes through
 * ClickGuard before acting on the fragment it was built with, either starting ID card
 * verification, opening the login page, or starting the home tab with target id 816.
 */
package com.dorsavel.mvvm.other;

import android.os.Bundle;
import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.user.LoginFragment;

/**
 * Panel click handler.
 */
public class FragmentActionHandler {
    /**
     * The page whose navigation methods the clicks call.
     */
    KuaixinFragment fragment;

    public FragmentActionHandler(KuaixinFragment fragment) {
        this.fragment = fragment;
    }

    public void onPrimaryClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            fragment.openIdCardVerify();
        }
    }

    public void onLoginClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(LoginFragment.class, null, 0);
        }
    }

    // back to the home page
    public void onHomeTabClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            Bundle args = new Bundle();
            args.putInt("targetId", 816);
            fragment.startPageForResult(HomeTabFragment.class, args, 1);
        }
    }
}
