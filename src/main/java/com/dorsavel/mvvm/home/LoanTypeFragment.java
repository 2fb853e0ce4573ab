/*
 * Shows the loan-type page with a banner carousel and a scroll view, backed by LoanTypePresenter.
 * createBarContent builds the binding and presenter. onActivityCreated then has the presenter load
 * the home page, configures the banner and sets up touch focus. Replies arrive in onSuccess: a
 * home page reply fills the banner, and a user-check reply opens the apply detail page or the
 * not-qualified page.
 */
package com.dorsavel.mvvm.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.braretro.touch.click.ClickGuard;
import cn.prirarel.DensityUtil;

import com.dorsavel.api.cashloan.CheckUserRequest;
import com.dorsavel.api.home.HomePageRequest;
import com.dorsavel.databinding.LoanTypeBinding;
import com.dorsavel.util.LoanInfoStore;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.BannerView;
import com.dorsavel.mvvm.cashloan.ApplyDetailFragment;
import com.dorsavel.mvvm.home.handler.LoanTypePresenter;
import com.dorsavel.mvvm.model.ApplyCheckResult;
import com.dorsavel.mvvm.model.BannerConfig;
import com.dorsavel.mvvm.model.LoanInfo;
import com.dorsavel.mvvm.other.CashLoanNotQualifyFragment;

public class LoanTypeFragment extends KuaixinFragment {
    LoanTypePresenter presenter;
    LoanTypeBinding binding;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onSuccess(Object reply) {
        if (reply instanceof HomePageRequest.HomePageResponse) {
            HomePageRequest.HomePageResponse response = (HomePageRequest.HomePageResponse) reply;
            // Banners change only when both the data and the banner view exist; a null banner list
            // leaves the current banners in place.
            if (response.data != null && binding.bannerView != null) {
                if (response.data.bannerList != null) {
                    binding.bannerView.setBanners(response.data.bannerList);
                    // With two or more banners the indicator shows and autoplay runs. With zero or
                    // one, both are turned off, so a single banner stays still with no dots.
                    if (response.data.bannerList.size() > 1) {
                        binding.bannerView.showIndicator();
                        binding.bannerView.startAutoPlay();
                    } else {
                        binding.bannerView.hideIndicator();
                        binding.bannerView.stopAutoPlay();
                    }

                }
            }
        } else if (reply instanceof CheckUserRequest.CheckUserResponse) {
            CheckUserRequest.CheckUserResponse response = (CheckUserRequest.CheckUserResponse) reply;
            if (response != null && response.data != null) {
                ApplyCheckResult checkResult = response.data;
                Bundle data = new Bundle();
                data.putByteArray("applyResult", checkResult.toBytes());
                // There are three outcomes. Passed with creditAmt above 0 opens apply detail. Not
                // passed stores an empty LoanInfo as the cash loan and opens the not-qualified
                // page. Passed with creditAmt 0 or less does nothing.
                if (checkResult.isPass && checkResult.creditAmt > 0) {
                    launchPage(ApplyDetailFragment.class, data, 0);
                } else if (!checkResult.isPass) {
                    LoanInfoStore.saveCashLoan(new LoanInfo());
                    launchPage(CashLoanNotQualifyFragment.class, data, 0);
                }
            }
        }
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = LoanTypeBinding.inflate(inflater, container, false);
        presenter = new LoanTypePresenter(this, binding);

        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The home page reply reaches onSuccess, which fills the banner view configured just
        // below.
        presenter.loadHomePage();

        setupBanner();
        setupTouchFocus();
    }

    private void setupTouchFocus() {
        // Let the scroll view take focus on touch before its children do
        binding.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.scrollView.setFocusable(true);
        binding.scrollView.setFocusableInTouchMode(true);
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves focus onto the scroll view on every touch. Returning false lets normal
                // scrolling and child handling go on.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    private void setupBanner() {
        // Converts 10 dp to pixels for the indicator's bottom margin.
        binding.bannerView.setIndicatorBottomMargin(DensityUtil.dpToPx(10.0F));
        binding.bannerView.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {

            @Override
            public void onBannerItemClick(int position, BannerConfig banner) {
                // Opens the banner's url as a web page titled with its name, only if the click
                // guard allows it and the banner is not null.
                if (ClickGuard.isClickAllowed() && banner != null) {
                    openWebPage(banner.name, banner.url);
                }
            }
        });
    }
}
