/*
 * Inflates the cash-loan header layout into itself through data binding in every constructor, and
 * lets callers bind a UserTitleItemListModel to it.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dorsavel.databinding.CashLoanHeaderBinding;
import com.dorsavel.mvvm.model.form.UserTitleItemListModel;

public class KuaixinCashLoanHeaderView extends RelativeLayout {

  /**
   * Created in each constructor and attached to this view, so it is never null after construction.
   */
  public CashLoanHeaderBinding binding;

  public KuaixinCashLoanHeaderView(Context context) {
    super(context);
    initBinding();
  }

  public KuaixinCashLoanHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initBinding();
  }

  public KuaixinCashLoanHeaderView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initBinding();
  }

  private void initBinding() {
    binding = CashLoanHeaderBinding
        .inflate(LayoutInflater.from(getContext()), this, true);
  }

  /**
   * Assigns the layout's viewModel variable.
   */
  public void setModel(UserTitleItemListModel model) {
    binding.setViewModel(model);
  }
}
