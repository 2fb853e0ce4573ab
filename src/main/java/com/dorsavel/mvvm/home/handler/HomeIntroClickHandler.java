/*
 * Opens the discover page's intro entries. Two handlers open an in-app web page whose address is a
 * resource path appended to the base URL from a new UserLoginRequest. A third pushes the promotion
 * list page through the held fragment.
 */
package com.dorsavel.mvvm.home.handler;

import android.view.View;

import com.dorsavel.R;
import com.dorsavel.api.user.UserLoginRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.DiscoverPageBinding;
import com.dorsavel.mvvm.promotion.PromotionListFragment;
import com.dorsavel.util.ResourceUtils;

import cn.braretro.touch.click.ClickGuard;

/**
 * Click handlers for the discover page's intro entries. Each action runs only when
 * ClickGuard.isClickAllowed() returns true.
 */
public class HomeIntroClickHandler {

    DiscoverPageBinding binding;

    KuaixinFragment fragment;

    public HomeIntroClickHandler(KuaixinFragment fragment, DiscoverPageBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void showCompanyInfo(View v) {
        if (ClickGuard.isClickAllowed()) {
            UserLoginRequest request = new UserLoginRequest();
            // The request object is built only to read its base URL, and nothing in this method
            // sends it. The page title comes from a string resource.
            fragment.openWebPage(ResourceUtils.getString(R.string.company_info), request.getWechatApiUrl() + "resources/company-intro.html");
        }
    }

    public void showProductInfo(View v) {
        if (ClickGuard.isClickAllowed()) {
            UserLoginRequest request = new UserLoginRequest();
            fragment.openWebPage(ResourceUtils.getString(R.string.product_info), request.getWechatApiUrl() + "resources/product-intro.html");
        }
    }

    public void openPromotionList(View v){
        if(ClickGuard.isClickAllowed()){
            // Launches the promotion list with no argument bundle and 0 as the last argument, the
            // same 0 that every launchPage call in these handlers passes.
            fragment.launchPage(PromotionListFragment.class,null,0);
        }
    }
}
