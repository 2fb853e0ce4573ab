/*
 * A FrameLayout that only forwards each of its three standard constructors to FrameLayout and adds
 * a debug log helper for subclasses.
 */
package cn.braretro.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * FrameLayout that can write debug lines to the log.
 */
public class LoggingFrameLayout extends FrameLayout {

	public LoggingFrameLayout(Context context) {
		super(context);
	}

	public LoggingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoggingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Writes at debug level through android.util.Log under the tag the caller passes.
	 */
	protected void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
