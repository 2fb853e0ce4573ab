/*
 * Runs the splash screen. On activity creation it sends the launch request, stores the
 * configuration the reply carries, and after a fixed delay hands over to the home tab through the
 * hosting activity. setupGuidePages can instead swap the splash container for a pager of three
 * guide pages, built once and kept in guideFragments, which the inner adapter reads by index. The
 * last guide page gets a finish listener that goes home with a delay of 0. Every step that touches
 * the activity first checks that it is a KuaixinHomeActivity and does nothing otherwise.
 */
package com.dorsavel.mvvm.launch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.braretro.CoreApp;
import cn.prirarel.viewpager.ViewPagerCompat;

import com.dorsavel.api.home.LaunchRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.LaunchBinding;
import com.dorsavel.core.activity.home.KuaixinHomeActivity;
import com.dorsavel.core.fragment.KuaixinFragment;

import java.util.ArrayList;
import java.util.List;

public class LaunchFragment extends KuaixinFragment {

    public LaunchBinding binding;

    private GuidePagerAdapter pagerAdapter;
    /**
     * Created lazily by setupGuidePages and shared with GuidePagerAdapter, which sizes and fills
     * the pager from it.
     */
    private List<GuideFragment> guideFragments;

    private void showGuideAfterDelay() {
        CoreApp.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                setupGuidePages();
            }
        }, 1500);
    }

    private void setupGuidePages() {
        // The splash is hidden and the guide container shown before the pager gets its adapter.
        binding.splashContainer.setVisibility(View.GONE);
        binding.guideContainer.setVisibility(View.VISIBLE);

        // The list is rebuilt only when it is missing or empty, so a second call reuses the same
        // three fragments.
        if (guideFragments == null || guideFragments.isEmpty()) {
            guideFragments = new ArrayList<>(3);

            for (int page = 0; page < 3; page++) {
                GuideFragment fragment = new GuideFragment();
                Bundle bundle = new Bundle();
                // Each guide reads this as "pageNo"; pages 0 and 1 get no listener.
                bundle.putInt("pageNo", page);
                fragment.setArguments(bundle);

                // Only the last page, index 2, can finish the guide.
                if (page == 2) {
                    fragment.setListener(new GuideFragment.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            gotoHomeAfterDelay(0);
                        }
                    });
                }
                guideFragments.add(fragment);
            }
        }

        // The child fragment manager makes the guide fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new GuidePagerAdapter(getChildFragmentManager());
        binding.guideViewPager.addOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float percent,
                          int posOffsetPx) {
            }
        });
        binding.guideViewPager.setAdapter(pagerAdapter);
        binding.guideIndicator.attachToViewPager(binding.guideViewPager);
    }

    private final void finishLaunch() {
        if (getActivity() instanceof KuaixinHomeActivity) {
            ((KuaixinHomeActivity) getActivity()).finishLaunch();
        }
    }

    /**
     * Waits delayMs on the main thread, then shows the home tab and ends the launch. delayMs may
     * be 0, as it is from the last guide page.
     */
    private void gotoHomeAfterDelay(long delayMs) {
        CoreApp.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof KuaixinHomeActivity) {
                    ((KuaixinHomeActivity) getActivity()).showHomeTab();
                }

                // Called after showHomeTab, so the home tab is selected before the activity's
                // finishLaunch runs.
                finishLaunch();
            }
        }, delayMs);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = LaunchBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    protected boolean usesNaviBarInset() {
        return false;
    }

    @Override
    public boolean showDivider() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment is the callback, so the reply comes back through onSuccess below.
        new LaunchRequest().requestWithCallback(this);
        // 500 ms here plus 1500 ms in gotoHomeAfterDelay means the home tab is shown about 2000 ms
        // after activity creation, whether or not the request has replied.
        CoreApp.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                gotoHomeAfterDelay(1500);
            }
        }, 500);
    }

    /**
     * 保存启动配置：客服电话和 Android 版本更新信息。
     */
    @Override
    public void onSuccess(Object reply) {
        // Replies of other types are ignored. With null data nothing is stored, and with a null
        // data.android only the service phone is saved.
        if (reply instanceof LaunchRequest.GetLastVersionResponse) {
            LaunchRequest.GetLastVersionResponse.Data data = ((LaunchRequest.GetLastVersionResponse) reply).data;
            if (data != null) {
                UserPreferences.setServicePhoneFromConfig(data.servicePhone);
                if (data.android != null) {
                    UserPreferences.setServerApkVersion(data.android.version);
                    UserPreferences.setServerApkUrl(data.android.apkUrl);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class GuidePagerAdapter extends FragmentPagerAdapter {
        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public GuideFragment getGuideFragment(int pos) {
            // The index must be within guideFragments, which setupGuidePages fills with three
            // entries before it sets this adapter.
            return guideFragments.get(pos);
        }

        @Override
        public int getCount() {
            return guideFragments.size();

        }

        @Override
        public Fragment getItem(int position) {
            return getGuideFragment(position);
        }
    }
}
