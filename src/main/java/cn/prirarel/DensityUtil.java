package cn.prirarel;

import android.content.res.Resources;
import android.view.View;

/**
 * Screen-density conversions and a visibility switch for views.
 */
public class DensityUtil {

    /**
     * Converts dp to whole pixels with the screen's density, rounding to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the view, or hides it while it keeps its place in the layout.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
