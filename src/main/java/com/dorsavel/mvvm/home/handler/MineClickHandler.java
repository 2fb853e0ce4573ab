/*
 * Handles the mine page. loadHomeUser sends a user request whose result goes back to the host
 * fragment, and each click method opens one page through that fragment. Only the user info click
 * branches, choosing between the info page and ID verification from the stored completeness flag.
 */
package com.dorsavel.mvvm.home.handler;

import android.view.View;

import com.dorsavel.api.home.HomeUserRequest;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.databinding.HomeMinePageBinding;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.bill.BillFragment;
import com.dorsavel.mvvm.help.HelpFragment;
import com.dorsavel.mvvm.loan.LoanFragment;
import com.dorsavel.mvvm.other.AboutFragment;
import com.dorsavel.mvvm.user.LoginFragment;
import com.dorsavel.mvvm.user.SettingFragment;
import com.dorsavel.mvvm.user.UserInfoFragment;

import cn.braretro.touch.click.ClickGuard;

/**
 * Click handlers for the mine page. Each action runs only when ClickGuard.isClickAllowed() returns
 * true.
 */
public class MineClickHandler {

    HomeMinePageBinding binding;

    KuaixinFragment fragment;

    public MineClickHandler(KuaixinFragment fragment, HomeMinePageBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void loadHomeUser() {

        HomeUserRequest request = new HomeUserRequest();

        // The cast requires the host fragment to implement ResultCallback; otherwise it throws
        // ClassCastException.
        request.requestWithCallback((ResultCallback) fragment);
    }

    public void onUserInfoClick(View v) {

        if (ClickGuard.isClickAllowed()) {

            // Incomplete profiles go to openIdCardVerify, not the after-register variant that the
            // home tab uses.
            if (UserPreferences.isComplete()) {
                fragment.launchPage(UserInfoFragment.class,null,0);
            } else {
                fragment.openIdCardVerify();
            }
        }
    }

    public void onLoginClick(View v) {

        if (ClickGuard.isClickAllowed()) {
            // Each page launch here passes no argument bundle and 0, like the other launches in
            // these handlers.
            fragment.launchPage(LoginFragment.class, null,0);
        }
    }

    public void onLoanClick(View v) {

        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(LoanFragment.class, null, 0);
        }
    }

    public void onBillClick(View v) {

        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(BillFragment.class, null, 0);
        }
    }

    public void onAboutClick(View v) {

        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(AboutFragment.class, null,0);
        }
    }

    public void onSettingClick(View v) {

        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(SettingFragment.class,null,0);
        }
    }

    public void onHelpClick(View v) {

        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(HelpFragment.class, null,0);
        }
    }
}
