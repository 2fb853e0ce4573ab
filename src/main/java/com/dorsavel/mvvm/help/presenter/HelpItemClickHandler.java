/*
 * Handles a tap on a help category grid item by opening the FAQ list page for the category bound
 * to that item. The page gets the category id and name as the "category" and "name" bundle extras,
 * read from the binding at tap time.
 */
package com.dorsavel.mvvm.help.presenter;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.HelpGridItemBinding;
import com.dorsavel.mvvm.help.FaqListFragment;

import cn.braretro.touch.click.ClickGuard;

public class HelpItemClickHandler {
    KuaixinFragment fragment;
    HelpGridItemBinding binding;

    public HelpItemClickHandler(KuaixinFragment fragment, HelpGridItemBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * 打开疑问列表页
     */
    public void openFaqList(View view) {
        // The page opens only when ClickGuard.isClickAllowed() returns true; otherwise the tap does
        // nothing.
        if (ClickGuard.isClickAllowed()) {
            Bundle bundle = new Bundle();
            bundle.putString("category", binding.getCategoryDetail().category);
            bundle.putString("name", binding.getCategoryDetail().name);
            fragment.launchPage(FaqListFragment.class, bundle, 0);
        }
    }
}
