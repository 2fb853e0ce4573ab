package cn.prirarel.span.style;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A coloured, clickable range of a text: it is drawn in its colour without underline, and a tap
 * on it runs its action (the TextView needs a LinkMovementMethod for taps to reach it).
 */
public class ClickableSpanStyle extends ClickableSpan {

	private final int start;
	private final int end;
	private final int color;
	private final Runnable clickAction;

	private ClickableSpanStyle(Builder builder) {
		this.start = builder.start;
		this.end = builder.end;
		this.color = builder.color;
		this.clickAction = builder.clickAction;
	}

	/**
	 * Sets this span on its range of the text.
	 */
	public void applyTo(Spannable text) {
		text.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	@Override
	public void onClick(View widget) {
		if (clickAction != null) {
			clickAction.run();
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(false);
	}

	public static class Builder {
		private int start;
		private int end;
		private int color;
		private Runnable clickAction;

		/**
		 * Characters from start (inclusive) to end (exclusive).
		 */
		public Builder range(int start, int end) {
			this.start = start;
			this.end = end;
			return this;
		}

		public Builder color(int color) {
			this.color = color;
			return this;
		}

		public Builder clickAction(Runnable action) {
			this.clickAction = action;
			return this;
		}

		public ClickableSpanStyle build() {
			return new ClickableSpanStyle(this);
		}
	}
}
