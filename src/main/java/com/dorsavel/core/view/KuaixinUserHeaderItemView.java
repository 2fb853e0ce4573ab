/*
 * A RelativeLayout that inflates a data-bound user title layout into itself from every
 * constructor. It exposes the binding publicly so callers can set its data.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dorsavel.databinding.UserTitleItemBinding;

public class KuaixinUserHeaderItemView extends RelativeLayout {

	public UserTitleItemBinding binding;

	public KuaixinUserHeaderItemView(Context context) {
		super(context);
		inflateBinding();
	}

	public KuaixinUserHeaderItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateBinding();
	}

	public KuaixinUserHeaderItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateBinding();
	}

	private void inflateBinding() {
		// Passing true adds the inflated layout as a child of this view, so no separate addView
		// call is needed.
		binding = UserTitleItemBinding.inflate(LayoutInflater.from(getContext()), KuaixinUserHeaderItemView.this, true);
	}

}
