/*
 * Fills an alert dialog's title, description and two buttons from a DialogModel, and sends taps on
 * the buttons and the close image to a KuaiXinDialogClickListener. setListener, setModel and
 * invalidateAll set bits 0x1, 0x2 and 0x4 in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits. It recomputes texts and visibilities when mask 0x6 matches and
 * rebuilds the click listeners when mask 0x5 matches. A title or description judged blank by
 * StringUtil.isBlank is hidden, and a null button text falls back to a resource string.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braretro.util.StringUtil;
import com.dorsavel.R;
import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.mvvm.model.form.DialogModel;

/**
 * Binding for view_dialog_alert. It fills a title, a description, cancel and ok buttons and a
 * close image from a DialogModel, and wires the clicks to a KuaiXinDialogClickListener.
 */
public class ViewDialogAlertBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   /**
    * No view is looked up by id; every bound child is reached through its binding tag.
    */
   private static final SparseIntArray sViewsWithIds = null;
   public final Button buttonCancel;
   public final Button buttonOk;
   public final ImageView imageClose;
   public final TextView textDesc;
   private DialogModel model;
   /**
    * Pending-work bits: 0x1 means the listener changed, 0x2 means the model changed, and 0x4 means
    * full rebind. The constructor's invalidateAll replaces the initial -1 with 0x4.
    */
   private long dirtyFlags = -1;
   /**
    * The three click wrappers are created on the first pass that has a listener and then kept, so
    * later passes only change their handler.
    */
   private CloseClickListener closeListener;
   public final TextView textTitle;
   private CancelClickListener cancelListener;
   private OkClickListener okListener;
   private KuaiXinDialogClickListener listener;
   private final FrameLayout layoutRoot;

   public ViewDialogAlertBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Collects the six views by slot. Slot 0 is the root FrameLayout, which is the only one
      // whose tag is not cleared.
      final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
      this.buttonCancel = (Button) bindings[4];
      this.buttonCancel.setTag(null);
      this.buttonOk = (Button) bindings[5];
      this.buttonOk.setTag(null);
      this.imageClose = (ImageView) bindings[1];
      this.imageClose.setTag(null);
      this.layoutRoot = (FrameLayout) bindings[0];
      this.textDesc = (TextView) bindings[3];
      this.textDesc.setTag(null);
      this.textTitle = (TextView) bindings[2];
      this.textTitle.setTag(null);
      setRootTag(root);
      // Queues the first pass. 0x4 matches both 0x5 and 0x6, so texts, visibilities and clicks are
      // all bound.
      invalidateAll();
   }

   public static ViewDialogAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ViewDialogAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return (ViewDialogAlertBinding) DataBindingUtil.inflate(inflater, R.layout.view_dialog_alert, root, attachToRoot, bindingComponent);
   }

   public static ViewDialogAlertBinding bind(View view, DataBindingComponent bindingComponent) {
      // The tag written into the layout identifies it, and any other view is rejected with a
      // RuntimeException.
      if ("layout/view_dialog_alert_0".equals(view.getTag())) {
         return new ViewDialogAlertBinding(bindingComponent, view);
      }
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
   }

   /**
    * Sets only bit 0x1, so the next pass touches the click listeners but not the texts. A null
    * listener clears all three clicks.
    */
   public void setListener(KuaiXinDialogClickListener listener) {
      this.listener = listener;
      synchronized (this) {
         this.dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();
   }

   /**
    * Sets only bit 0x2, so only texts and visibilities are recomputed. The model's fields are read
    * at binding time, and changing them afterwards does not trigger a rebind by itself.
    */
   public void setModel(DialogModel model) {
      this.model = model;
      synchronized (this) {
         this.dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout's variables are set through the typed setters.
      return false;
   }

   @Override // android.databinding.ViewDataBinding
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The super call registers no observed fields, so field changes never cause a rebind here.
      return false;
   }

   @Override // android.databinding.ViewDataBinding
   protected void executeBindings() {
      long dirtyFlags;
      // Takes and clears the bits together under the lock, so a setter that runs during this pass
      // sets fresh bits for the next one.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      KuaiXinDialogClickListener listener = this.listener;
      DialogModel model = this.model;
      String modelLeftText = null;
      CancelClickListener listenerCancel;
      OkClickListener listenerOk;
      CloseClickListener listenerClose;
      // Example: after setListener alone, 0x1 & 0x5 = 1 and this branch runs. After setModel
      // alone, 0x2 & 0x5 = 0, so these stay null, but the click block at the end is skipped as
      // well and the existing clicks remain.
      if ((dirtyFlags & 0x5L) != 0 && listener != null) {
         CancelClickListener cancel;
         if (cancelListener != null) {
            cancel = cancelListener;
         } else {
            cancelListener = new CancelClickListener();
            cancel = cancelListener;
         }
         listenerCancel = cancel.setHandler(listener);
         OkClickListener ok;
         if (okListener != null) {
            ok = okListener;
         } else {
            okListener = new OkClickListener();
            ok = okListener;
         }
         listenerOk = ok.setHandler(listener);
         CloseClickListener close;
         if (closeListener != null) {
            close = closeListener;
         } else {
            closeListener = new CloseClickListener();
            close = closeListener;
         }
         listenerClose = close.setHandler(listener);
      } else {
         // These nulls reach the views only when mask 0x5 matched, which means a null listener
         // clears all three clicks.
         listenerCancel = null;
         listenerOk = null;
         listenerClose = null;
      }
      String modelTitle;
      boolean modelLeftTextIsNull;
      String modelDesc;
      int descVisibility;
      String modelRightText;
      int cancelVisibility;
      boolean modelRightTextIsNull;
      int titleVisibility;
      // Mask 0x6 matches a model change or full invalidation. A null model gives null texts, a
      // visible cancel button and whatever StringUtil.isBlank decides for a null title and
      // description.
      if ((dirtyFlags & 0x6L) != 0) {
         boolean modelHideLeft;
         if (model != null) {
            modelTitle = model.title;
            modelHideLeft = model.hideLeft;
            modelDesc = model.desc;
            modelLeftText = model.leftText;
            modelRightText = model.rightText;
         } else {
            modelRightText = null;
            modelDesc = null;
            modelHideLeft = false;
            modelTitle = null;
         }
         if ((dirtyFlags & 0x6L) != 0) {
            if (modelHideLeft) {
               dirtyFlags |= 0x400L;
            } else {
               dirtyFlags |= 0x200L;
            }
         }
         // The title is set to GONE when StringUtil.isBlank reports it blank. The description
         // below follows the same rule.
         boolean modelTitleIsEmpty = StringUtil.isBlank(modelTitle);
         // (model.hideLeft) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
         cancelVisibility = modelHideLeft ? View.GONE : View.VISIBLE;
         boolean modelDescIsEmpty = StringUtil.isBlank(modelDesc);
         // Only null counts as missing for the button texts. An empty string is shown as it is and
         // is not replaced by a default.
         modelLeftTextIsNull = (modelLeftText == null);
         modelRightTextIsNull = (modelRightText == null);
         if ((dirtyFlags & 0x6L) != 0) {
            if (modelTitleIsEmpty) {
               dirtyFlags |= 0x1000L;
            } else {
               dirtyFlags |= 0x800L;
            }
         }
         if ((dirtyFlags & 0x6L) != 0) {
            if (modelDescIsEmpty) {
               dirtyFlags |= 0x100L;
            } else {
               dirtyFlags |= 0x80L;
            }
         }
         if ((dirtyFlags & 0x6L) != 0) {
            if (modelLeftTextIsNull) {
               dirtyFlags |= 0x10L;
            } else {
               dirtyFlags |= 0x8L;
            }
         }
         if ((dirtyFlags & 0x6L) != 0) {
            if (modelRightTextIsNull) {
               dirtyFlags |= 0x40L;
            } else {
               dirtyFlags |= 0x20L;
            }
         }
         // Example: a model with a title and a blank desc shows the title and sets the description
         // view to GONE.
         descVisibility = modelDescIsEmpty ? View.GONE : View.VISIBLE;
         titleVisibility = modelTitleIsEmpty ? View.GONE : View.VISIBLE;
      } else {
         // Placeholders for a pass where the model did not change. They are never written, because
         // every view update that uses them checks mask 0x6.
         modelRightText = null;
         modelLeftText = null;
         cancelVisibility = 0;
         modelLeftTextIsNull = false;
         modelTitle = null;
         titleVisibility = 0;
         modelRightTextIsNull = false;
         descVisibility = 0;
         modelDesc = null;
      }
      if ((dirtyFlags & 0x6L) != 0) {
         // missing button texts fall back to the default strings
         if (modelLeftTextIsNull) {
            // Default strings are read from the button's own resources at bind time. Example:
            // leftText null and rightText "Delete" put the cancel string on buttonCancel and
            // "Delete" on buttonOk.
            modelLeftText = this.buttonCancel.getResources().getString(R.string.cancel);
         }
         if (modelRightTextIsNull) {
            modelRightText = this.buttonOk.getResources().getString(R.string.ok);
         }
      } else {
         modelRightText = null;
         modelLeftText = null;
      }
      if ((dirtyFlags & 0x6L) != 0) {
         // Texts go through TextViewBindingAdapter.setText, which leaves the view alone when the
         // text is unchanged.
         this.buttonCancel.setVisibility(cancelVisibility);
         TextViewBindingAdapter.setText(this.buttonCancel, modelLeftText);
         TextViewBindingAdapter.setText(this.buttonOk, modelRightText);
         TextViewBindingAdapter.setText(this.textDesc, modelDesc);
         this.textDesc.setVisibility(descVisibility);
         TextViewBindingAdapter.setText(this.textTitle, modelTitle);
         this.textTitle.setVisibility(titleVisibility);
      }
      // Mask 0x5 matches listener changes and full rebinds only.
      if ((dirtyFlags & 0x5L) != 0) {
         this.buttonCancel.setOnClickListener(listenerCancel);
         this.buttonOk.setOnClickListener(listenerOk);
         this.imageClose.setOnClickListener(listenerClose);
      }
   }

   @Override // android.databinding.ViewDataBinding
   public boolean hasPendingBindings() {
      synchronized (this) {
         // True from any setter or invalidateAll until the next executeBindings clears the bits.
         if (this.dirtyFlags != 0) {
            return true;
         }
         return false;
      }
   }

   @Override // android.databinding.ViewDataBinding
   public void invalidateAll() {
      synchronized (this) {
         // Overwrites the bits, since 0x4 alone already selects both the listener work and the
         // model work.
         this.dirtyFlags = 0x4L;
      }
      requestRebind();
   }

   /**
    * Forwards a tap on the close image to onCloseClick of the current handler.
    */
   public static class CloseClickListener implements View.OnClickListener {
      private KuaiXinDialogClickListener handler;

      @Override // android.view.View.OnClickListener
      public void onClick(View arg0) {
         this.handler.onCloseClick(arg0);
      }

      /**
       * Returns null for a null handler, so the caller can pass the result straight to
       * setOnClickListener and clear the click.
       */
      public CloseClickListener setHandler(KuaiXinDialogClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }

   /**
    * Forwards a tap on the ok button to onOkClick of the current handler.
    */
   public static class OkClickListener implements View.OnClickListener {
      private KuaiXinDialogClickListener handler;

      @Override // android.view.View.OnClickListener
      public void onClick(View arg0) {
         this.handler.onOkClick(arg0);
      }

      public OkClickListener setHandler(KuaiXinDialogClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }

   /**
    * Forwards a tap on the cancel button to onCancelClick of the current handler.
    */
   public static class CancelClickListener implements View.OnClickListener {
      private KuaiXinDialogClickListener handler;

      @Override // android.view.View.OnClickListener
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
