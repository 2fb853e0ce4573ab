/*
 * A GridView that draws divider lines between its cells and, under wrap_content, measures to its
 * full content height.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorsavel.R;

public class KuaixinGridView extends GridView {

  public KuaixinGridView(Context context) {
    super(context);
  }

  public KuaixinGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KuaixinGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Must match the grid's actual column count, since the dividers are computed from it; set
   * through setColumn.
   */
  int columns = 3;

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(getContext().getResources().getColor(R.color.gray_light_line));
    int childCount = getChildCount();
    int height = 0;
    if (getChildAt(0) != null) {
      height = getChildAt(0).getHeight();
    }

    // Rounds up to whole rows: 7 children in 3 columns become 10, so 10 / 3 = 3 rows. That gives
    // horizontal lines at y = height and 2 × height, and vertical lines at width / 3 and 2 × width
    // / 3 down to 3 × height.
    if (childCount % columns > 0) {
      childCount += columns;
    }

    for (int i = 0; i < childCount / columns - 1; i++) {
      canvas.drawLine(0, (i + 1) * height, getWidth(), (i + 1) * height, paint);
    }

    // Draws columns - 1 vertical lines at multiples of getWidth() / columns.
    for (int i = 0; i < columns - 1; i++) {
      canvas.drawLine(getWidth() / columns * (i + 1), 0, getWidth() / columns * (i + 1),
          childCount / columns * height, paint);
    }

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // A huge AT_MOST height makes the grid measure every row; shifting right by 2 keeps the size
      // clear of the two mode bits of a measure spec.
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
          MeasureSpec.AT_MOST);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setColumn(int colum) {
    columns = colum;
  }
}
