/*
 * Reacts to page changes of the home tab pager and to a service button whose action depends on the
 * current tab. Selecting a tab updates the title and the visibility fields of the bound item.
 * Clicking the button reads fragment.getCurrentTabIndex() and acts on tab 0, 1 or 2. The
 * new-message flag in UserPreferences is shared: tab 0 shows the badge from it and the click
 * clears it. Tab indices 0 to 2 must match the page order of the pager's adapter.
 */
package com.dorsavel.mvvm.home.handler;

import android.view.View;

import cn.prirarel.viewpager.ViewPagerCompat;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.NaviBarImageReddotBinding;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.notice.NoticeListFragment;
import com.dorsavel.mvvm.user.UserInfoFragment;
import com.dorsavel.util.ResourceUtils;

import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

public class HomeTabPageListener implements ViewPagerCompat.OnPageChangeListener {

    public HomeTabFragment fragment;
    public NaviBarImageReddotBinding binding;

    public HomeTabPageListener(HomeTabFragment fragment, NaviBarImageReddotBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int currentTabIndex) {

        // Only indices 0, 1 and 2 are handled; any other index leaves the title and visibility as
        // they were.
        switch (currentTabIndex) {
            case 0:
                // The badge shows only while the stored new-message flag is true, and
                // handleServiceClick clears that flag.
                binding.getItem().emptyVisibility.set(UserPreferences.isHasNewMessage() ? View.VISIBLE : View.GONE);
                binding.getItem().contentVisibility.set(View.VISIBLE);
                binding.getItem().progressVisibility.set(R.drawable.selector_home_loan_type_right);
                fragment.setTitle(ResourceUtils.getString(R.string.app_title), true);
                break;
            case 1:
                binding.getItem().emptyVisibility.set(View.GONE);
                binding.getItem().contentVisibility.set(View.GONE);
                fragment.setTitle(ResourceUtils.getString(R.string.discovery), true);
                break;
            case 2:
                binding.getItem().emptyVisibility.set(View.GONE);
                binding.getItem().contentVisibility.set(View.GONE);
                fragment.setTitle(ResourceUtils.getString(R.string.me), true);
                // Selecting the third tab also calls onIdCardVerified on the host fragment, each
                // time that tab is selected.
                fragment.onIdCardVerified();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void handleServiceClick(View v) {

        if (ClickGuard.isClickAllowed()) {
            // Any index other than 0 to 2 matches no case, so the click does nothing.
            switch (fragment.getCurrentTabIndex()) {
                case 0:
                    // The flag is cleared and the badge hidden before the notice list opens, so
                    // the badge stays hidden on tab 0 until the flag is set again.
                    UserPreferences.setHasNewMessage(false);
                    binding.getItem().emptyVisibility.set(View.GONE);

                    fragment.launchPage(NoticeListFragment.class, null, 0);
                    break;
                case 1:
                    // The dialog shows the stored service phone, formatted by formatWithDash, with
                    // close and dial labels.
                    fragment.showAlertDialog(
                            ResourceUtils.getString(R.string.call_serviceline),
                            StringUtil.formatWithDash(UserPreferences.getServicePhone()),
                            ResourceUtils.getString(R.string.close_), ResourceUtils.getString(R.string.dial));
                    break;
                case 2:
                    // Users whose profile is complete see their info page; others are sent to ID
                    // verification.
                    if (UserPreferences.isComplete()) {
                        fragment.launchPage(UserInfoFragment.class,null,0);
                    } else {
                      fragment.openIdCardVerifyAfterRegister();
                    }
                    break;
            }
        }
    }
}
