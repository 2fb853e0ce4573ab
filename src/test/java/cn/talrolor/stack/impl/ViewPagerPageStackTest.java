/*
 * Drives a page-stack activity under Robolectric through pushes, pops and a returned result. After
 * each transition has settled, it checks which page is current, that the page fills the pager and
 * that the nav bar shows that page's title and no other. StackActivity builds its views in code
 * and connects the stack's instantiate and destroy hooks to the pager and the nav bar. Page gives
 * each page a text field and records any bundle passed to onRestoreState. The helpers settle each
 * transition by stepping the paused main looper and drawing the window after every step.
 */
package cn.talrolor.stack.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.braretro.CoreApp;
import cn.draberex.R;
import cn.prirarel.NaviBarView;
import cn.prirarel.viewpager.AnimationViewPager;
import cn.talrolor.activity.BaseActivity;
import cn.talrolor.fragment.BaseFragment;
import cn.talrolor.fragment.RestoreStateListener;
import cn.talrolor.fragment.ui.navibar.NaviBarMenuProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Pages on the page stack, in a host set up as the app's page-stack activity sets up its own
 * (animated pager, nav bar bound to the stack, back pops a page), but keeping only one page on
 * either side alive so that deeper pages are torn down and must come back with their state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewPagerPageStackTest {

	/**
	 * The nav bar has a fixed height and sits above a pager that takes the rest of the height.
	 * pageStack only exists once onCreate has run, so the test reads it after setup().
	 */
	public static class StackActivity extends BaseActivity {
		AnimationViewPager viewPager;
		ViewPagerPageStackNaviBarView naviBar;
		ViewPagerPageStack pageStack;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			naviBar = new ViewPagerPageStackNaviBarView(this);
			// -1 is MATCH_PARENT, and the bar's height comes from the navi_bar_height dimension.
			root.addView(naviBar, new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.navi_bar_height)));
			viewPager = new AnimationViewPager(this);
			viewPager.setId(View.generateViewId());
			// A height of 0 with weight 1 makes the pager fill whatever height the nav bar leaves.
			root.addView(viewPager, new LinearLayout.LayoutParams(-1, 0, 1));
			setContentView(root);

			viewPager.setTransitionEffect(AnimationViewPager.TransitionEffect.Pan);
			viewPager.setFadeEnabled(true);
			// With page 3 current, only pages 2 and 3 keep their fragments. Page 1 must then be
			// rebuilt from saved state when the stack comes back to it.
			viewPager.setOffscreenPageLimit(1);
			// settle gives each transition 120 frames of 16 ms, which is 1920 ms of looper time,
			// to cover these slowed scrolls.
			viewPager.setScrollDurationFactor(3.0);
			pageStack = new ViewPagerPageStack(viewPager, getSupportFragmentManager()) {
				@Override
				protected void onFragmentInstantiated(ViewGroup container, int position, Fragment fragment) {
					viewPager.setFragmentForPosition(fragment, position);
				}

				@Override
				protected void onFragmentDestroyed(ViewGroup container, int position, Fragment fragment) {
					// Removes a destroyed page's title from the nav bar, which keeps the one-title
					// check in assertCurrentPageShown true. The cast requires every page on this
					// stack to implement NaviBarMenuProvider, as Page does.
					naviBar.removeMenuState(((NaviBarMenuProvider) fragment).getMenuState());
				}
			};
			// The nav bar takes its menu states from the stack through this adapter binding.
			naviBar.setAdapter(pageStack);
		}

		@Override
		public void onBackPressed() {
			// When popPage(0) reports false, back closes the activity instead.
			if (!pageStack.popPage(0)) {
				finish();
			}
		}
	}

	/**
	 * A page with a title in the nav bar and a text field; it keeps the last result handed to it.
	 */
	public static class Page extends BaseFragment implements NaviBarMenuProvider, RestoreStateListener {
		/**
		 * This is set in onViewCreated, so it stays null until the page has a view. A rebuilt page
		 * gets a new title view.
		 */
		NaviBarView.MenuState menuState;
		/**
		 * Holds the bundle last passed to onRestoreState. The test reads it after finishWithResult
		 * has returned to this page.
		 */
		Bundle result;

		static Bundle args(int no) {
			Bundle args = new Bundle();
			args.putInt("no", no);
			return args;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			FrameLayout layout = new FrameLayout(inflater.getContext());
			EditText input = new EditText(inflater.getContext());
			// The fixed id lets input() find the field. It also lets the framework save and
			// restore the field's text when the page's view is rebuilt.
			input.setId(android.R.id.edit);
			layout.addView(input);
			return layout;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			NaviBarView naviBar = ((StackActivity) getActivity()).naviBar;
			// The title is inflated against the nav bar so it gets fitting layout params, but it
			// is not attached. MenuState carries it.
			TextView title = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_navi_title, naviBar, false);
			title.setText("page " + getArguments().getInt("no"));
			menuState = new NaviBarView.MenuState(null, title, null);
		}

		EditText input() {
			// This only works while the page has a view, because getView() is null for a fragment
			// that has been torn down.
			return (EditText) getView().findViewById(android.R.id.edit);
		}

		@Override
		public NaviBarView.MenuState getMenuState() {
			return menuState;
		}

		@Override
		public void onRestoreState(Bundle state) {
			result = state;
		}
	}

	private StackActivity activity;
	private ViewPagerPageStack stack;

	@Before
	public void setUp() {
		// As the app's start does before any screen.
		CoreApp.setUp(RuntimeEnvironment.getApplication(), null);
		// setup() runs the activity through create, start and resume, so pageStack is built before
		// it is read.
		activity = Robolectric.buildActivity(StackActivity.class).setup().get();
		stack = activity.pageStack;
	}

	@Test
	public void pagesShowPopBackWithStateAndResultsReachThePageBelow() {
		// Pushes pages 0 to 3, settling after each push so every check sees a finished transition.
		for (int no = 0; no < 4; no++) {
			stack.startPage(Page.class, Page.args(no), 0);
			settle();
			assertCurrentPageShown(no);
		}
		// Page 2 sits next to the current page 3 and may still have a view, but no part of it may
		// be visible.
		assertFalse(onScreen(stack.getFragment(2).getView()));

		activity.onBackPressed();
		settle();
		assertCurrentPageShown(2);
		// Page 1 is torn down again while page 3 shows: what was typed on it must come back.
		Page page1 = (Page) stack.getFragment(1);
		// The text is typed while page 2 is current, so page 1 is still its neighbour and still
		// has a view.
		page1.input().setText("typed on page 1");
		// Pushing a page 3 again puts page 1 two places below the current page, beyond the
		// offscreen limit.
		stack.startPage(Page.class, Page.args(3), 0);
		settle();
		activity.onBackPressed();
		settle();
		activity.onBackPressed();
		settle();
		assertCurrentPageShown(1);
		// A different fragment object shows that page 1 was rebuilt, so the typed text can only
		// have come back through saved state.
		assertTrue(stack.getCurrentFragment() != page1);
		assertEquals("typed on page 1", ((Page) stack.getCurrentFragment()).input().getText().toString());
		// The popped page 2 has left the stack, so position 2 holds no fragment.
		assertNull(stack.getFragment(2));

		stack.startPage(Page.class, Page.args(2), 0);
		settle();
		Bundle result = new Bundle();
		result.putString("contact", "张三");
		// Finishing page 2 with the result pops it, and the asserts below expect the bundle to
		// reach page 1's onRestoreState.
		assertTrue(stack.finishWithResult(stack.getCurrentFragment(), result));
		settle();
		assertCurrentPageShown(1);
		assertEquals("张三", ((Page) stack.getCurrentFragment()).result.getString("contact"));
	}

	/**
	 * The current page is the one numbered no, it fills the pager, and the nav bar shows its
	 * title alone.
	 */
	private void assertCurrentPageShown(int no) {
		Page page = (Page) stack.getCurrentFragment();
		assertEquals(no, page.getArguments().getInt("no"));
		Rect rect = new Rect();
		// getGlobalVisibleRect is false when no part of the view is on screen. The width check
		// then catches a page that is still partway through its slide.
		assertTrue(page.getView().getGlobalVisibleRect(rect));
		assertEquals(activity.viewPager.getWidth(), rect.width());
		FrameLayout center = activity.naviBar.getLayoutCenter();
		StringBuilder titles = new StringBuilder();
		// Only shown children are counted, so the joined text equals the title of the current page
		// only when every other title is hidden.
		for (int i = 0; i < center.getChildCount(); i++) {
			if (center.getChildAt(i).isShown()) {
				titles.append(((TextView) center.getChildAt(i)).getText());
			}
		}
		assertEquals("page " + no, titles.toString());
	}

	private static boolean onScreen(View view) {
		// isShown covers the visibility of the view and its ancestors, and getGlobalVisibleRect
		// covers a view that lies wholly outside the visible area.
		return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	/**
	 * Lets the page animations run to their end, drawing the window frame by frame.
	 */
	private void settle() {
		View window = activity.getWindow().getDecorView();
		// The bitmap is sized to the decor view, so each frame draws the whole window.
		Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 120; frame++) {
			// Each step moves the paused main looper on by 16 ms, about one frame at 60 per
			// second, and then draws, so work done while drawing advances as well.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			window.draw(canvas);
		}
	}
}
