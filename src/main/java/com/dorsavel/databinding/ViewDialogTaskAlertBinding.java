/*
 * Binds a task alert dialog: an icon, a description and ok and cancel buttons filled from a
 * DialogModel, with taps on the buttons and the close image sent to a KuaiXinDialogClickListener.
 * executeBindings takes and clears dirtyFlags. It rebuilds the click wrappers under mask 5 (0x1 |
 * 0x4) and the texts, icon and visibilities under mask 6 (0x2 | 0x4). invalidateAll sets 0x4,
 * which matches both masks. The icon shows only for a positive imageResourceId, hiddenCancel hides
 * the cancel button, and the button texts are shown as given with no resource fallback.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.mvvm.model.form.DialogModel;
import com.dorsavel.util.ImageLoader;

/**
 * Binding for view_dialog_task_alert. It binds an icon, a description, ok and cancel buttons and a
 * close image from a DialogModel, and routes clicks to a KuaiXinDialogClickListener.
 */
public class ViewDialogTaskAlertBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   public final Button buttonCancel;
   public final Button buttonOk;
   public final ImageView imageClose;
   public final ImageView imageIcon;
   public final TextView textDesc;
   private final FrameLayout layoutRoot;
   private static final SparseIntArray sViewsWithIds = null;

   /**
    * The click wrappers are created on the first pass that has a listener and then kept, so later
    * passes only change their handler.
    */
   private OkClickListener okListener;
   private		CancelClickListener cancelListener;
   private DialogModel model;
   private CloseClickListener closeListener;
   /**
    * Pending-work bits. The constructor's invalidateAll replaces the initial -1 with 0x4.
    */
   private long dirtyFlags = -1;
   private KuaiXinDialogClickListener listener;


   public ViewDialogTaskAlertBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Collects six views by slot: close image 1, icon 2, description 3, ok 4, cancel 5. Slot 0
      // is the root FrameLayout, whose tag is not cleared.
      final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
      this.buttonCancel = (Button) bindings[5];
      this.buttonCancel.setTag(null);
      this.buttonOk = (Button) bindings[4];
      this.buttonOk.setTag(null);
      this.imageIcon = (ImageView) bindings[2];
      this.imageIcon.setTag(null);
      this.imageClose = (ImageView) bindings[1];
      this.imageClose.setTag(null);
      this.layoutRoot = (FrameLayout) bindings[0];
      this.textDesc = (TextView) bindings[3];
      this.textDesc.setTag(null);
      setRootTag(root);
      // Queues the first pass, which binds texts, icon and clicks because 0x4 matches both masks.
      invalidateAll();
   }

   public static ViewDialogTaskAlertBinding bind(View view, DataBindingComponent bindingComponent) {
      // Views without this layout's binding tag are rejected with a RuntimeException.
      if ("layout/view_dialog_task_alert_0".equals(view.getTag())) {
         return new ViewDialogTaskAlertBinding(bindingComponent, view);
      }
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
   }


   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout's variables are set through the typed setters.
      return false;
   }

   /**
    * The super call registers no observed fields, so field changes never cause a rebind.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }


   protected void executeBindings() {
      long j;
      // Takes and clears the bits together under the lock, so work requested during this pass is
      // kept for the next one.
      synchronized (this) {
         j = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      KuaiXinDialogClickListener viewDialogTaskAlertListener = this.listener;
      DialogModel model = this.model;
      String modelDesc = null;
      String modelTextOk = null;
      CancelClickListener listenerCancel;
      OkClickListener listenerOk;
      CloseClickListener listenerClose;
      // Under mask 5 with a non-null listener, each wrapper is created once and pointed at the
      // listener. Otherwise all three stay null.
      if ((5 & j) != 0 && viewDialogTaskAlertListener != null) {
         CancelClickListener cancel;
         if (cancelListener != null) {
            cancel = cancelListener;
         } else {
            cancelListener = new CancelClickListener();
            cancel = cancelListener;
         }
         listenerCancel = cancel.setHandler(viewDialogTaskAlertListener);
         OkClickListener ok;
         if (okListener != null) {
            ok = okListener;
         } else {
            okListener = new OkClickListener();
            ok = okListener;
         }
         listenerOk = ok.setHandler(viewDialogTaskAlertListener);
         CloseClickListener close;
         if (closeListener != null) {
            close = closeListener;
         } else {
            closeListener = new CloseClickListener();
            close = closeListener;
         }
         listenerClose = close.setHandler(viewDialogTaskAlertListener);
      } else {
         // These nulls are installed only when mask 5 matched, so the clicks are removed.
         listenerCancel = null;
         listenerOk = null;
         listenerClose = null;
      }
      int modelIcon;
      String modelTextCancel;
      int cancelVisibility;
      int iconVisibility;
      if ((6 & j) != 0) {
         boolean modelHiddenCancel;
         // Null model: the icon is 0 and the cancel button stays visible. desc and textOk keep
         // their null initial values, so the icon is hidden and those texts are cleared.
         if (model != null) {
            modelIcon = model.imageResourceId;
            modelTextCancel = model.textCancel;
            modelHiddenCancel = model.hiddenCancel;
            modelDesc = model.desc;
            modelTextOk = model.textOk;
         } else {
            modelHiddenCancel = false;
            modelTextCancel = null;
            modelIcon = 0;
         }
         if ((6 & j) != 0) {
            if (modelHiddenCancel) {
               j |= 64;
            } else {
               j |= 32;
            }
         }
         // Example: imageResourceId 0 gives false, so iconVisibility is GONE.
         boolean modelHasIcon = modelIcon > 0;
         // When hiddenCancel is true the cancel button is set to GONE. Otherwise it is set to
         // VISIBLE.
         cancelVisibility = modelHiddenCancel ? View.GONE : View.VISIBLE;
         if ((6 & j) != 0) {
            if (modelHasIcon) {
               j |= 16;
            } else {
               j |= 8;
            }
         }
         // the icon is only shown for a positive resource id
         iconVisibility = modelHasIcon ? View.VISIBLE : View.GONE;
      } else {
         // Placeholders for a pass without model work. The view updates below check the same mask,
         // so these are never written.
         modelTextOk = null;
         cancelVisibility = 0;
         modelDesc = null;
         iconVisibility = 0;
         modelTextCancel = null;
         modelIcon = 0;
      }
      if ((6 & j) != 0) {
         // No default string is substituted, so a null textCancel or textOk goes to the button as
         // null.
         TextViewBindingAdapter.setText(this.buttonCancel, modelTextCancel);
         this.buttonCancel.setVisibility(cancelVisibility);
         TextViewBindingAdapter.setText(this.buttonOk, modelTextOk);
         // The id is passed to ImageLoader even when it is not positive. Hiding the icon depends
         // on the visibility set next.
         ImageLoader.setImageResource(this.imageIcon, modelIcon);
         this.imageIcon.setVisibility(iconVisibility);
         TextViewBindingAdapter.setText(this.textDesc, modelDesc);
      }
      // Runs for mask 5 only, so model-only passes leave the existing clicks in place.
      if ((5 & j) != 0) {
         this.buttonCancel.setOnClickListener(listenerCancel);
         this.buttonOk.setOnClickListener(listenerOk);
         this.imageClose.setOnClickListener(listenerClose);
      }
   }

   public boolean hasPendingBindings() {
      synchronized (this) {
         // True from invalidateAll until executeBindings clears the bits.
         if (this.dirtyFlags != 0) {
            return true;
         }
         return false;
      }
   }

   public void invalidateAll() {
      synchronized (this) {
         // Overwrites the bits, since 0x4 alone selects both branches.
         this.dirtyFlags = 0x4L;
      }
      requestRebind();
   }

   /**
    * Forwards a tap on the ok button to onOkClick of the current handler.
    */
   public static class OkClickListener implements View.OnClickListener {
      private KuaiXinDialogClickListener handler;

      @Override
      public void onClick(View arg0) {
         this.handler.onOkClick(arg0);
      }

      /**
       * Returns null for a null handler, so the result can go straight into setOnClickListener and
       * clear the click.
       */
      public OkClickListener setHandler(KuaiXinDialogClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }

   /**
    * Forwards a tap on the close image to onCloseClick of the current handler.
    */
   public static class CloseClickListener implements View.OnClickListener {
      private KuaiXinDialogClickListener handler;

      @Override
      public void onClick(View arg0) {
         this.handler.onCloseClick(arg0);
      }

      public CloseClickListener setHandler(KuaiXinDialogClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }

   /**
    * Forwards a tap on the cancel button to onCancelClick of the current handler.
    */
   public static class CancelClickListener implements View.OnClickListener {
      private KuaiXinDialogClickListener handler;

      @Override
      public void onClick(View arg0) {
         this.handler.onCancelClick(arg0);
      }

      /**
       * Uses the same null rule as the other wrappers: a null handler makes it return null.
       */
      public CancelClickListener setHandler(KuaiXinDialogClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }
}
