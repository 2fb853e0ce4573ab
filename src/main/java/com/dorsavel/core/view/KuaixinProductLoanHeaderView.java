/*
 * Inflates the loan header layout into itself through data binding in every constructor, and binds
 * a UserTitleItemListModel to it on request.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dorsavel.databinding.LoanHeaderBinding;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;

public class KuaixinProductLoanHeaderView extends RelativeLayout {

  /**
   * Public so callers can reach the bound views; set in every constructor and attached to this
   * view.
   */
  public LoanHeaderBinding binding;

  public KuaixinProductLoanHeaderView(Context context) {
    super(context);
    initBinding();
  }

  public KuaixinProductLoanHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initBinding();
  }

  public KuaixinProductLoanHeaderView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initBinding();
  }

  private void initBinding() {
    binding = LoanHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
  }

  /**
   * Assigns the layout's listModel variable.
   */
  public void setModel(UserTitleItemListModel model) {
    binding.setListModel(model);
  }

}
