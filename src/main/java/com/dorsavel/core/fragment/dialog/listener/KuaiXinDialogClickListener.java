/*
 * Handles the ok, cancel and close buttons of a KuaiXinDialog, each guarded by ClickGuard and
 * dismissing before any callback.
 */
package com.dorsavel.core.fragment.dialog.listener;

import android.view.View;

import com.dorsavel.core.fragment.dialog.KuaiXinDialog;
import cn.braretro.touch.click.ClickGuard;

public class KuaiXinDialogClickListener {

  KuaiXinDialog dialog;

  public KuaiXinDialogClickListener(KuaiXinDialog dialog) {
    this.dialog = dialog;
  }

  public void onOkClick(View view) {
    if (ClickGuard.isClickAllowed()) {
      dialog.dismiss();
      dialog.onPositiveClick();
    }
  }

  public void onCancelClick(View view) {
    if (ClickGuard.isClickAllowed()) {
      dialog.dismiss();
      dialog.onNegativeClick();
    }
  }

  /**
   * Close only dismisses; unlike ok and cancel it fires neither the positive nor the negative
   * callback.
   */
  public void onCloseClick(View view) {
    if (ClickGuard.isClickAllowed()) {
      dialog.dismiss();
    }
  }
}
