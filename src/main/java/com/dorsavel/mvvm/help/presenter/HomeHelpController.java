/*
 * Sets up the help home page: the constructor attaches a category adapter to the binding, and
 * loadHomeHelp sends the home help request with the fragment as its result callback.
 */
package com.dorsavel.mvvm.help.presenter;

import com.dorsavel.api.home.HomeHelpRequest;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.databinding.PageHelpMainBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.help.adapter.CategoryAdapter;

public class HomeHelpController {
    KuaixinFragment fragment;
    PageHelpMainBinding binding;

    public HomeHelpController(KuaixinFragment fragment, PageHelpMainBinding binding) {
        this.fragment = fragment;
        this.binding = binding;

        binding.setAdapter(new CategoryAdapter(fragment));
    }

    public void loadHomeHelp() {
        // The cast requires the fragment given to the constructor to implement ResultCallback;
        // otherwise this line throws ClassCastException.
        new HomeHelpRequest().requestWithCallback((ResultCallback) fragment);
    }
}
