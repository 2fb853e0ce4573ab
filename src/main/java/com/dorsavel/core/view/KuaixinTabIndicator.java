/*
 * Supplies the tab views for a pager indicator and sets the orange underline colour in every
 * constructor. Each tab is inflated from a data-bound layout. Its view model's title is taken from
 * the attached pager adapter's page title at that position.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.prirarel.viewpager.indicator.PagerIndicator;

import com.dorsavel.R;
import com.dorsavel.databinding.TextTabIndicatorBinding;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class KuaixinTabIndicator extends PagerIndicator {
	
	public KuaixinTabIndicator(Context context) {
		super(context);
		initViews();
	}

	public KuaixinTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public KuaixinTabIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		setUnderlineColor(getResources().getColor(R.color.orange_text));
	}
	
	@Override
	protected View createTab(int position) {
		// attachToRoot is false, so the indicator, not the inflater, adds the returned root to its
		// tab strip.
		TextTabIndicatorBinding binding = TextTabIndicatorBinding.inflate(LayoutInflater.from(getContext()), this, false);
		OptionItemModel vm = new OptionItemModel();
		// Needs a pager with an adapter already attached, and the title must be a String instance
		// because of the cast.
		vm.title =  (String) this.getAttachedViewPager().getAdapter().getPageTitle(position);
		vm.enabled = false;
		binding.setViewModel(vm);
		return binding.getRoot();
	}
}
