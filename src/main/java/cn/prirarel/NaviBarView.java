/*
 * Builds a navigation bar from an inflated layout with left, center and right FrameLayout slots,
 * and places views into them with a fixed gravity per slot. The set methods clear a slot before
 * adding. addMenuState adds a MenuState's three views without clearing, and removeMenuState takes
 * them out again. Titles and icons are built as new views and routed through setCenterMenu.
 */
package cn.prirarel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draberex.R;

public class NaviBarView extends FrameLayout {
    private FrameLayout layoutLeft, layoutCenter, layoutRight;

    public NaviBarView(Context context) {
        super(context);
        initViews();
    }

    public NaviBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NaviBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Lets onDraw run, since a FrameLayout skips drawing itself by default.
        setWillNotDraw(false);
        inflate(getContext(), R.layout.view_navi_bar, this);
        // The slots exist only after the inflate above, so each constructor must run this before
        // any slot is used.
        layoutLeft = (FrameLayout) findViewById(R.id.layoutLeft);
        layoutCenter = (FrameLayout) findViewById(R.id.layoutCenter);
        layoutRight = (FrameLayout) findViewById(R.id.layoutRight);
    }

    public static void addViewToLayout(FrameLayout layout, View view, int gravity) {
        // A view that already has a parent is skipped without notice, since addView would throw
        // for it, so passing a view already shown in another slot changes nothing.
        if (layout == null || view == null || view.getParent() != null) {
            return;
        }
        // Any existing LayoutParams must be a FrameLayout.LayoutParams or this cast throws, and
        // when the cast works the size is kept and only gravity changes.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.gravity = gravity;
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        }
        layout.addView(view, params);
    }

    public void addMenuState(MenuState menuState) {
        if (menuState != null) {
            // Nothing is cleared first, so views already in the slots stay beside these.
            addViewToLayout(layoutLeft, menuState.leftView, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            addViewToLayout(layoutCenter, menuState.centerView, Gravity.CENTER);
            addViewToLayout(layoutRight, menuState.rightView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            Log.w("NaviBarView", "addMenuState: null menu state");
        }
    }

    public void removeMenuState(MenuState menuState) {
        if (menuState != null) {
            if (menuState.leftView != null) {
                // Only this state's own views are removed, and other children of each slot stay.
                layoutLeft.removeView(menuState.leftView);
            }
            if (menuState.centerView != null) {
                layoutCenter.removeView(menuState.centerView);
            }
            if (menuState.rightView != null) {
                layoutRight.removeView(menuState.rightView);
            }
        }
    }

    public FrameLayout getLayoutCenter() {
        return this.layoutCenter;
    }

    public FrameLayout getLayoutLeft() {
        return this.layoutLeft;
    }

    public FrameLayout getLayoutRight() {
        return this.layoutRight;
    }

    /**
     * 设置导航栏中心图标
     */
    public void setCenterIcon(int iconId) {
        // A new ImageView is made on each call and replaces whatever the center slot held.
        ImageView imgView = new ImageView(getContext());
        imgView.setImageResource(iconId);
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setCenterMenu(imgView);
    }

    public void setCenterMenu(View view) {
        layoutCenter.removeAllViews();
        addViewToLayout(layoutCenter, view, Gravity.CENTER);
    }

    public void setLeftMenu(View view) {
        layoutLeft.removeAllViews();
        addViewToLayout(layoutLeft, view, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setRightMenu(View view) {
        layoutRight.removeAllViews();
        addViewToLayout(layoutRight, view, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(CharSequence title) {
        // Inflating with no root returns the title layout's root view, which must be a TextView
        // for this cast, and a new one is made on each call.
        TextView tvTitle = (TextView) inflate(getContext(), R.layout.view_navi_title, null);
        tvTitle.setText(title);
        setCenterMenu(tvTitle);
    }

    public static class MenuState {
        /**
         * The outer view reads these fields directly, and a null entry leaves its slot untouched
         * when added or removed.
         */
        private View leftView, centerView, rightView;

        public MenuState(View left, View center, View right) {
            this.leftView = left;
            this.centerView = center;
            this.rightView = right;
        }

        public View getLeftView() {
            return this.leftView;
        }

        public View getCenterView() {
            return this.centerView;
        }

        public View getRightView() {
            return this.rightView;
        }

        public void hide() {
            if (leftView != null) {
                // hide and show only pass visibility flags to DensityUtil and leave the views
                // attached to the bar.
                DensityUtil.setVisible(leftView, false);
            }
            if (centerView != null) {
                DensityUtil.setVisible(centerView, false);
            }
            if (rightView != null) {
                DensityUtil.setVisible(rightView, false);
            }
        }

        public void show() {
            if (leftView != null) {
                DensityUtil.setVisible(leftView, true);
            }
            if (centerView != null) {
                DensityUtil.setVisible(centerView, true);
            }
            if (rightView != null) {
                DensityUtil.setVisible(rightView, true);
            }
        }
    }
}
