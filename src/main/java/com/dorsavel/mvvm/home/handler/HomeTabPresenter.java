/*
 * Builds and drives the home tab pager. setupTabs creates the three pages once and wires the pager
 * to its indicator. handleTargetId turns a numeric "targetId" argument into a tab switch, a page
 * launch, a camera flow or a user check. refreshMineTab notifies the third page when it is
 * current. Index 2 is assumed throughout to hold the MineFragment that createFragments puts there.
 * setupTabs must run before handleTargetId or refreshMineTab, since both read the adapter it
 * creates.
 */
package com.dorsavel.mvvm.home.handler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorsavel.api.cashloan.CheckUserRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.activity.camera.QRRecognitionActivity;
import com.dorsavel.databinding.HomeTabPageBinding;
import com.dorsavel.mvvm.bill.BillFragment;
import com.dorsavel.mvvm.home.DiscoverFragment;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.home.LoanTypeFragment;
import com.dorsavel.mvvm.home.MineFragment;
import com.dorsavel.mvvm.home.adapter.HomeTabAdapter;
import com.dorsavel.mvvm.loan.LoanFragment;
import com.dorsavel.mvvm.notice.NoticeListFragment;
import com.dorsavel.mvvm.user.LoginFragment;

import java.util.ArrayList;

import cn.braretro.CoreApp;

public class HomeTabPresenter {

    public HomeTabFragment fragment;
    public HomeTabPageBinding binding;
    /**
     * Created lazily by setupTabs and null until then.
     */
    private HomeTabAdapter adapter;

    public HomeTabPresenter(HomeTabFragment fragment, HomeTabPageBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        // Each index from 0 to 2 maps to one page class, so the list is always LoanTypeFragment,
        // DiscoverFragment, MineFragment in that order, each created with no arguments.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    list.add(Fragment.instantiate(CoreApp.getContext(),
                            LoanTypeFragment.class.getName(), null));
                    break;
                case 1:
                    list.add(Fragment.instantiate(CoreApp.getContext(),
                            DiscoverFragment.class.getName(), null));
                    break;
                case 2:
                    list.add(Fragment.instantiate(CoreApp.getContext(),
                            MineFragment.class.getName(), null));
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    public void setupTabs() {

        // The null check makes repeat calls do nothing, so the pages and the listener are attached
        // only once.
        if (adapter == null) {
            adapter = new HomeTabAdapter(fragment.getChildFragmentManager(), createFragments());
            // Asks the pager to retain up to 3 offscreen pages, which is enough for all three
            // tabs.
            binding.homeTabViewPager.setOffscreenPageLimit(3);
            binding.homeTabViewPager.setAdapter(adapter);
            binding.homeTabViewPager.setScrollble(true);
            binding.tabIndicator.setViewPager(binding.homeTabViewPager);
            binding.tabIndicator.setOnPageChangeListener(fragment.contentBinding.getHome());
            // The indicator is refreshed only after the pager and listener are attached, so its
            // tabs reflect the adapter's pages: it rebuilds its tabs on the adapter's change.
            adapter.notifyDataSetChanged();
        }
    }

    public void handleTargetId(Bundle arguments) {
        if (arguments != null) {
            // A missing key reads as 0. Like any value not above 0 or not listed in the cases, it
            // does nothing.
            int targetId = arguments.getInt("targetId", 0);
            if (targetId > 0) {
                switch (targetId) {
                    case 49:
                        // Switches to the third page and, if it is a MineFragment, tells it that
                        // it is shown before opening ID verification.
                        binding.homeTabViewPager.setCurrentItem(2);
                        if (adapter.getItem(2) instanceof MineFragment) {
                            ((MineFragment) adapter.getItem(2)).onPageShown();
                        }
                        fragment.openIdCardVerifyAfterRegister();
                        break;
                    case 288: //打开二维码识别页面
                        // The QR screen is started only from the permission callback. Its result
                        // comes back to this fragment with request code 101.
                        fragment.requestCameraPermission(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(CoreApp.getContext(), QRRecognitionActivity.class);
                                // 打开识别界面
                                fragment.startActivityForResult(intent, 101);
                            }
                        });
                        break;
                    case 816:
                        // Both 816 and 817 select the third page before launching the loan or bill
                        // page.
                        binding.homeTabViewPager.setCurrentItem(2);
                        fragment.launchPage(LoanFragment.class, null, 0);
                        break;
                    case 817:
                        binding.homeTabViewPager.setCurrentItem(2);
                        fragment.launchPage(BillFragment.class, null, 0);
                        break;
                    case 272:
                        checkUser();
                        break;
                    case 17:
                        fragment.launchPage(NoticeListFragment.class, null, 0);
                        break;
                    case 1024:
                        // The title and url are read from the same bundle and passed on as read;
                        // either is null if its key is absent.
                        String title = arguments.getString("title");
                        String url = arguments.getString("url");
                        fragment.openWebPage(title, url);
                        break;
                    case 48: //打开登录页面
                        fragment.launchPage(LoginFragment.class, null, 0);
                        break;
                }
            }
        }
    }

    public void refreshMineTab() {

        // Acts only when page 2 is current. The cast to MineFragment relies on createFragments
        // placing it at index 2.
        if (binding.homeTabViewPager.getCurrentItem() == 2) {
            ((MineFragment) adapter.getItem(2)).onPageShown();
        }
    }

    public void checkUser() {
        //报单报件查询
        CheckUserRequest request = new CheckUserRequest();
        // The request carries the stored certificate number as its idCard and is sent with a
        // dialog tied to the host fragment.
        request.idCard = UserPreferences.getCertNo();
        request.requestWithDialog(fragment);
    }
}
