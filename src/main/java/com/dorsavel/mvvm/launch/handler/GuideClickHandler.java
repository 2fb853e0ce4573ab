/*
 * Bound as the guide page's presenter: a click passes through ClickGuard and then asks the
 * fragment's listener to finish the guide.
 */
package com.dorsavel.mvvm.launch.handler;

import android.view.View;

import com.dorsavel.databinding.PageGuideBinding;
import com.dorsavel.mvvm.launch.GuideFragment;
import cn.braretro.touch.click.ClickGuard;

/**
 * Handler for Guide Fragment.
 */
public class GuideClickHandler {
    public GuideFragment guideFragment;
    PageGuideBinding binding;

    public GuideClickHandler(GuideFragment guideFragment, PageGuideBinding binding) {
        this.guideFragment = guideFragment;
        this.binding = binding;
    }

    public void onClick(View v) {
        // A click that ClickGuard refuses is dropped; otherwise the fragment's listener must
        // already be set.
        if (ClickGuard.isClickAllowed()) {
            guideFragment.listener.onFinish();
        }
    }
}
