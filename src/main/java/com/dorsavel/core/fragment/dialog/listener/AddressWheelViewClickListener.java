/*
 * Routes the address-picker dialog's confirm and cancel clicks. Each passes ClickGuard, dismisses
 * the dialog first, then hands the result back through the dialog's own callbacks.
 */
package com.dorsavel.core.fragment.dialog.listener;

import android.view.View;

import com.dorsavel.databinding.ViewChangeAddressBinding;
import com.dorsavel.core.fragment.dialog.KuaixinAddressWheelViewDialog;
import cn.braretro.touch.click.ClickGuard;

public class AddressWheelViewClickListener {

  KuaixinAddressWheelViewDialog dialog;

  ViewChangeAddressBinding model;

  public AddressWheelViewClickListener(KuaixinAddressWheelViewDialog dialog,
      ViewChangeAddressBinding model) {
    this.dialog = dialog;
    this.model = model;
  }

  /**
   * Reads the three selections from static getters on the dialog class rather than from the bound
   * model, and passes them on after dismissal.
   */
  public void onConfirmClick(View view) {
    if (ClickGuard.isClickAllowed()) {
      dialog.dismiss();
      dialog.onAddressPicked(KuaixinAddressWheelViewDialog.getSelectedProvince(),
          KuaixinAddressWheelViewDialog.getSelectedCity(),
          KuaixinAddressWheelViewDialog.getSelectedArea());
    }
  }


  public void onCancelClick(View view) {
    if (ClickGuard.isClickAllowed()) {
      dialog.dismiss();
      dialog.onNegativeClick();
    }
  }
}
