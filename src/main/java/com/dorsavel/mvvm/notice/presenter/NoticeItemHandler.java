/*
 * Acts on a single notice row: it renders the notice's HTML content with its remote images on a
 * background task, and it marks the notice read and opens a related page when the row is clicked.
 * Both paths read the notice from the shared row binding and write changes back through setNotice
 * so the row redraws. Images are scaled to the width of the list page's root view, which is read
 * from the fragment each handler holds.
 */
package com.dorsavel.mvvm.notice.presenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import cn.braretro.CoreApp;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

import com.dorsavel.databinding.ViewItemNoticeBinding;
import com.dorsavel.mvvm.bill.BillFragment;
import com.dorsavel.mvvm.loan.LoanFragment;
import com.dorsavel.mvvm.model.Notice;
import com.dorsavel.mvvm.notice.NoticeListFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Handles a notice item: loads the images of its HTML content and opens the related page on click.
 */
public class NoticeItemHandler {
    NoticeListFragment fragment;
    ViewItemNoticeBinding binding;

    public NoticeItemHandler(NoticeListFragment fragment, ViewItemNoticeBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Downloads and decodes one image. It returns null when the URL is malformed, when opening or
     * reading the connection throws IOException, or when the stream cannot be decoded. It blocks
     * on the network, and its only caller is the background task in renderHtmlImages.
     */
    private Drawable fetchDrawable(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        if (url == null) {
            return null;
        }

        Drawable drawable = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();
            drawable = Drawable.createFromStream(is, null);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }


    // Loads the images of the notice's HTML content in the background.
    public void renderHtmlImages() {

        CoreApp.executeAsync(new Runnable() {
            @Override
            public void run() {
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = fetchDrawable(source);

                        if (null != drawable) {
                            View root = fragment.getView();
                            // When the fragment has no view, the page width cannot be read, so
                            // this image is given up.
                            if (root == null) {
                                return null;
                            }
                            int width = root.getWidth();

                            // Scales the image to the full page width and keeps its aspect. For
                            // example, a 400x200 image on a 1080-pixel-wide page has a ratio of
                            // 2.0 and gets bounds of 1080x540.
                            float ratio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                            // Only a positive ratio sets bounds. A NaN or non-positive ratio, such
                            // as one from a zero intrinsic width, leaves the bounds unset.
                            if (ratio > 0) {
                                drawable.setBounds(0, 0, width, (int) (width / ratio));
                            }
                        } else {
                            drawable = null;
                        }

                        return drawable;
                    }
                };

                Notice notice = binding.getNotice();
                // Html.fromHtml calls imgGetter for each img tag while it parses, so every
                // download has finished by the time it returns.
                notice.html = Html.fromHtml(notice.content, imgGetter, null);
                // The row may have been rebound to another notice while the images loaded, so the
                // binding is refreshed only if it still shows this one.
                if (binding.getNotice() == notice) {
                    binding.setNotice(notice);
                }
            }
        });
    }

    public void markReadAndOpen(View view) {
        // A click that ClickGuard rejects does nothing.
        if (ClickGuard.isClickAllowed()) {
            // The read flag is saved through the list presenter's NoticeDatabase before the
            // in-memory notice and the row are updated.
            fragment.presenter.getNoticeRepository().markNoticeRead(binding.getNotice().id);

            Notice notice = binding.getNotice();
            notice.isRead = true;
            binding.setNotice(notice);

            // Categories 1, 2 and 3 open the bill page, and pass and back open the loan page with
            // position 1. A blank or any other category only marks the notice read.
            if (!StringUtil.isBlank(notice.category)) {
                if (notice.category.equals("1") || notice.category.equals("2") || notice.category.equals("3")) {
                    fragment.launchPage(BillFragment.class, null, 0);
                } else if (notice.category.equals("pass") || notice.category.equals("back")) {
                    Bundle args = new Bundle();
                    args.putInt("position", 1);
                    fragment.launchPage(LoanFragment.class, args, 0);
                }
            }
        }
    }
}
