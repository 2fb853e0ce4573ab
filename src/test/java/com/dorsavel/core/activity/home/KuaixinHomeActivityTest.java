/*
 * Starts the whole app with AppDriver, waits for the home tab page, and checks it against the
 * home-page JSON the backend itself serves. The banner count read over HTTP must equal the
 * BannerView's count, and that view must be on screen. The test then taps the Discover and Mine
 * labels and checks both the tab index and that only the matching child fragment is visible. The
 * helpers walk the view tree: find searches depth first and returns the first view of a type, and
 * onScreen requires both isShown and a non-empty visible rectangle.
 */
package com.dorsavel.core.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.AppDriver;
import com.dorsavel.R;
import com.dorsavel.core.view.BannerView;
import com.dorsavel.mvvm.home.DiscoverFragment;
import com.dorsavel.mvvm.home.HomeTabFragment;
import com.dorsavel.mvvm.home.MineFragment;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

/**
 * The launcher shows the splash, then the home tab with the backend stand-in's banners; the
 * Discover and Mine tabs show when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaixinHomeActivityTest {

	@Test
	public void startShowsHomeTabWithBannersAndTheOtherTabsOnTap() throws Exception {
		AppDriver app = AppDriver.start();
		try {
			HomeTabFragment home = app.waitForPage(HomeTabFragment.class);
			assertEquals(0, home.getCurrentTabIndex());
			// The URL is the configured API base string with "app/page/home?" appended, so the
			// base is expected to end in a slash. A JSON answer without banner_list gives a size
			// of 0, which the next assertion rejects.
			int banners = new ObjectMapper().readTree(new URL(app.activity.getString(R.string.wechat_api_url)
					+ "app/page/home?")).path("data").path("banner_list").size();
			assertTrue(banners > 0);
			BannerView bannerView = find(home.getView(), BannerView.class);
			assertEquals(banners, bannerView.getBannerCount());
			assertTrue(onScreen(bannerView));

			app.click(app.activity.getString(R.string.discovery));
			assertTabShown(home, 1, DiscoverFragment.class);
			app.click(app.activity.getString(R.string.mine));
			assertTabShown(home, 2, MineFragment.class);
		} finally {
			// stop sits in finally so that a failed assertion still shuts the app down before the
			// next test starts.
			app.stop();
		}
	}

	private static void assertTabShown(HomeTabFragment home, int index, Class<?> tab) {
		assertEquals(index, home.getCurrentTabIndex());
		for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
			// For each child fragment, being on screen must equal being an instance of the
			// expected tab, so a second visible tab fails just as a hidden expected one does. The
			// fragment's toString labels the failure.
			assertEquals(fragment.toString(), tab.isInstance(fragment), onScreen(fragment.getView()));
		}
	}

	private static boolean onScreen(View view) {
		// isShown alone checks only this view's and its ancestors' visibility.
		// getGlobalVisibleRect also returns false when the view is entirely clipped or off screen.
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// The loop condition repeats the instanceof check, so a leaf view runs no pass and falls
		// through to null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
