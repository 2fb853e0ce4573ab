/*
 * Binds a UserTitleItemModel to the header view's binding as it is, without merging any earlier
 * model.
 */
package com.dorsavel.core.view.composite.adapter;

import com.dorsavel.core.view.KuaixinUserHeaderItemView;
import com.dorsavel.mvvm.model.form.UserTitleItemModel;

public class UserHeaderBinder {
	
	public static void bindHeader(KuaixinUserHeaderItemView view, UserTitleItemModel model) {
		view.binding.setViewModel(model);
	}
}
