/*
 * A vertical letter index bar. It draws letters evenly spaced down its height and maps a touch's y
 * position to one letter. Each change of letter goes to the listener and to an optional TextView.
 * Letters come from setLetters, or from the shared A–Z array when none are set. The selected index
 * set by touches drives the highlight in onDraw, and lifting the finger clears it.
 */
package com.dorsavel.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorsavel.R;

public class SideBar extends View {
	private OnTouchingLetterChangedListener listener;
	/**
	 * Shared, mutable default used by every bar that has no letters of its own.
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private Paint paint;
	private TextView textDialog;
	/**
	 * -1 means no letter is selected and nothing is highlighted.
	 */
	private int selectedIndex = -1;
	private String[] ownLetters;

	public SideBar(Context context) {
		super(context);
		paint = new Paint();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = this.listener;
		final String[] letters = currentLetters();
		// For example, with height 520, 26 letters and y 130, the index is 130 / 520 * 26 = 6.5,
		// truncated to 6, which is "G".
		final int c = (int) (y / getHeight() * letters.length);

		switch (action) {
		// This branch handles every action except ACTION_UP, including down, move and cancel.
		// Callbacks fire only when the index changes, so moving within one letter's band does not
		// repeat them.
		default:
			setBackgroundResource(R.drawable.sidebar_background);
			setAlpha(.7f);
			if (oldSelectedIndex != c) {
				// Dragging above or below the bar gives out-of-range indices, and those are
				// ignored.
				if (c >= 0 && c < letters.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(letters[c]);
					}
					if (textDialog != null) {
						textDialog.setText(letters[c]);
						textDialog.setVisibility(View.VISIBLE);
					}
					selectedIndex = c;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			setBackgroundResource(R.color.transparent);
			selectedIndex = -1;
			invalidate();
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			break;
		}
		// Returning true consumes the whole gesture, so this bar keeps receiving move and up
		// events.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth(); // 获取对应宽度
		final String[] letters = currentLetters();
		// Integer slot height per letter; for example, 520 / 26 = 20.
		int base = getHeight() / letters.length;

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(getResources().getColor(R.color.gray));
			// 设置字体
			paint.setTypeface(Typeface.DEFAULT);
			// 设置抗锯齿
			paint.setAntiAlias(true);
			paint.setTextSize(40);
			// 选中的状态
			if (i == selectedIndex) {
				paint.setColor(getResources().getColor(R.color.orange_btn));
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of each slot: letter i is drawn at 20 * (i + 1) in
			// the example above.
			int yPos = base * (i + 1);
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset also clears the bold and highlight colour, which is why every paint setting is
			// reapplied on each pass.
			paint.reset();// 重置画笔
		}

	}

	public void setLetters(String[] letters) {
		// Passing null falls back to the shared default letters; a redraw is not requested here.
		this.ownLetters = letters;
	}

	private String[] currentLetters() {
		return ownLetters != null ? ownLetters : letters;
	}

	/**
	 * 向外公开的方法
	 *
	 * @param listener
	 */
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	// 设置显示的text文本
	public void setmTextDialog(TextView mTextDialog) {
		this.textDialog = mTextDialog;
	}

	// 触摸事件的回调接口
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
