/*
 * Shows the about page in the app's three-part bar layout: a title, a back button, no bottom view,
 * and content bound to a SettingsClickHandler. Confirming the page's dialog saves a bundled QR
 * code image to the device's photo gallery on a background task.
 */
package com.dorsavel.mvvm.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.braretro.CoreApp;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.AboutPageBinding;
import com.dorsavel.mvvm.user.handlers.SettingsClickHandler;

public class AboutFragment extends KuaixinFragment {

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.about_us);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        AboutPageBinding binding = AboutPageBinding.inflate(
                inflater, frameLayout, false);
        // The handler gets this fragment so the page's bound click actions can act on it.
        SettingsClickHandler recreateHandler = new SettingsClickHandler(this);
        binding.setViewModel(recreateHandler);
        return binding.getRoot();
    }

    /**
     * save the QR code image to the local photo album
     */
    @Override
    public void onDialogConfirm() {
        CoreApp.runInBackground(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(CoreApp.getContext().getResources(), R.drawable.me_qrcode_aboutus);
                // insertImage returns the new image's content URI as a string, or null when the
                // insert fails. On null, no media scan is started.
                String url = MediaStore.Images.Media.insertImage(CoreApp.getContext().getContentResolver(), bitmap, "acmelend", "");
                if (url == null) {
                    return;
                }
                // 最后通知图库更新
                MediaScannerConnection.scanFile(CoreApp.getContext(), new String[]{getPathFromUri(Uri.parse(url))}, null, null);
            }
        });
    }
}
