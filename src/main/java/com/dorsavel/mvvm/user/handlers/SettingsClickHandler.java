package com.dorsavel.mvvm.user.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.talrolor.fragment.internal.ContextAwareFragment;
import cn.braretro.CoreApp;
import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.user.ModifyMobileFragment;
import com.dorsavel.mvvm.user.ModifyPasswordFragment;
import com.dorsavel.mvvm.user.NoticeSettingFragment;
import com.dorsavel.util.ResourceUtils;

public class SettingsClickHandler{
    KuaixinFragment fragment;

    public SettingsClickHandler(KuaixinFragment fragment) {
        this.fragment = fragment;
    }

    public void openModifyPassword(View view) {
        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(ModifyPasswordFragment.class, null, 0);
        }
    }

    public void openModifyMobile(View view) {
        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(ModifyMobileFragment.class, null, 0);
        }
    }

    public void openNoticeSetting(View view) {
        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(NoticeSettingFragment.class, null, 0);
        }
    }

    /**
     * Opens the same ModifyPasswordFragment as openModifyPassword, so both entries lead to one
     * page.
     */
    public void openPasswordSettings(View view) {
        if (ClickGuard.isClickAllowed()) {
            fragment.launchPage(ModifyPasswordFragment.class, null, 0);
        }
    }

    public void logout(View view) {
        if (ClickGuard.isClickAllowed()) {
            // Only shows the confirmation alert with an empty message; this method itself clears
            // no session.
            fragment.showAlertDialog(ContextAwareFragment.getStringRes(R.string.verify_logout), "", ContextAwareFragment.getStringRes(R.string.verify_logout_cancel),
                    ContextAwareFragment.getStringRes(R.string.verify_logout_ok));
        }
    }

    public void openUrl(View view) {
        if (ClickGuard.isClickAllowed()) {
            // When no upgrade is flagged the tap does nothing.
            if (UserPreferences.isUpgradeNeeded()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UserPreferences.getServerApkUrl()));
                // The activity is started from the application context, which Android allows only
                // with FLAG_ACTIVITY_NEW_TASK set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CoreApp.getContext().startActivity(intent);
            }
        }
    }

    public void saveQrCode(View view) {
        if (ClickGuard.isClickAllowed()) {
            // Like logout, it only shows the alert with cancel and ok labels; no image is saved
            // here.
            fragment.showAlertDialog(ResourceUtils.getString(R.string.save_qr), "", ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.ok));
        }
    }
}
