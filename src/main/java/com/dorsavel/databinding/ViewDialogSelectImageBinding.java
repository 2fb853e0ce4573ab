/*
 * Binds a dialog for choosing an image source. A title and two buttons get their texts from a
 * DialogModel, and taps on the buttons and a close image go to a KuaiXinDialogClickListener. The
 * setters and invalidateAll set bits 0x1 (listener), 0x2 (model) and 0x4 (everything) and request
 * a rebind. executeBindings clears them, then redoes the texts under mask 0x6 and the click
 * listeners under mask 0x5. The title view shows model.desc, each null text falls back to a string
 * resource, a capture tap reaches onOkClick and a gallery tap reaches onCancelClick.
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

import com.dorsavel.R;
import com.dorsavel.core.fragment.dialog.listener.KuaiXinDialogClickListener;
import com.dorsavel.mvvm.model.form.DialogModel;

/**
 * Binding for view_dialog_select_image. It shows a title, capture and gallery buttons and a close
 * image, driven by a DialogModel and a KuaiXinDialogClickListener.
 */
public class ViewDialogSelectImageBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   /**
    * No view is looked up by id; the bound children are found through their binding tags.
    */
   private static final SparseIntArray sViewsWithIds = null;
   public final Button buttonCapture;
   public final Button buttonGallery;
   public final ImageView imageClose;
   private DialogModel model;
   private GalleryClickListener galleryListener;
   /**
    * Pending-work bits as listed for the setters. The constructor's invalidateAll replaces the
    * initial -1 with 0x4.
    */
   private long dirtyFlags = -1;
   private CaptureClickListener captureListener;
   private KuaiXinDialogClickListener listener;
   private CloseClickListener closeListener;
   private final FrameLayout layoutRoot;
   public final TextView textTitle;

   public ViewDialogSelectImageBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Collects five views by slot. Slot 0 is the root FrameLayout, whose tag is not cleared.
      final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
      this.buttonCapture = (Button) bindings[3];
      this.buttonCapture.setTag(null);
      this.buttonGallery = (Button) bindings[4];
      this.buttonGallery.setTag(null);
      this.imageClose = (ImageView) bindings[1];
      this.imageClose.setTag(null);
      this.layoutRoot = (FrameLayout) bindings[0];
      this.textTitle = (TextView) bindings[2];
      this.textTitle.setTag(null);
      setRootTag(root);
      // Queues the first pass. 0x4 matches both masks, so every text and click is bound.
      invalidateAll();
   }

   public static ViewDialogSelectImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ViewDialogSelectImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return (ViewDialogSelectImageBinding) DataBindingUtil.inflate(inflater, R.layout.view_dialog_select_image, root, attachToRoot, bindingComponent);
   }

   public static ViewDialogSelectImageBinding bind(View view, DataBindingComponent bindingComponent) {
      // Views without this layout's binding tag are rejected with a RuntimeException.
      if ("layout/view_dialog_select_image_0".equals(view.getTag())) {
         return new ViewDialogSelectImageBinding(bindingComponent, view);
      }
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
   }

   /**
    * Sets only bit 0x1, so the next pass rebuilds the three click listeners and leaves the texts
    * alone. A null listener clears all three clicks.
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
    * Sets only bit 0x2, so the texts are recomputed from the model's current fields. Later edits
    * to those fields are not observed.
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
      // The super call registers no observed fields, so this never triggers a rebind.
      return false;
   }

   @Override // android.databinding.ViewDataBinding
   protected void executeBindings() {
      long dirtyFlags;
      // Takes and clears the bits together under the lock, so a setter that runs during binding
      // sets fresh bits for the next pass.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      KuaiXinDialogClickListener listener = this.listener;
      DialogModel model = this.model;
      GalleryClickListener listenerGallery;
      CaptureClickListener listenerCapture;
      CloseClickListener listenerClose;
      // Example: invalidateAll leaves 0x4, and 0x4 & 0x5 = 4, so on the first pass a non-null
      // listener is wired into all three wrappers.
      if ((dirtyFlags & 0x5L) != 0 && listener != null) {
         GalleryClickListener gallery;
         if (galleryListener != null) {
            gallery = galleryListener;
         } else {
            galleryListener = new GalleryClickListener();
            gallery = galleryListener;
         }
         listenerGallery = gallery.setHandler(listener);
         CaptureClickListener capture;
         if (captureListener != null) {
            capture = captureListener;
         } else {
            captureListener = new CaptureClickListener();
            capture = captureListener;
         }
         listenerCapture = capture.setHandler(listener);
         CloseClickListener close;
         if (closeListener != null) {
            close = closeListener;
         } else {
            closeListener = new CloseClickListener();
            close = closeListener;
         }
         listenerClose = close.setHandler(listener);
      } else {
         // These nulls are installed only when mask 0x5 matched, so a null listener removes the
         // clicks.
         listenerGallery = null;
         listenerCapture = null;
         listenerClose = null;
      }
      String modelRightText;
      boolean modelDescIsNull;
      boolean modelLeftTextIsNull;
      String modelLeftText;
      String modelDesc;
      boolean modelRightTextIsNull;
      if ((dirtyFlags & 0x6L) != 0) {
         // model.title is never read; desc supplies the title view's text. A null model makes all
         // three texts null, so every view gets its resource default.
         if (model != null) {
            modelDesc = model.desc;
            modelLeftText = model.leftText;
            modelRightText = model.rightText;
         } else {
            modelRightText = null;
            modelLeftText = null;
            modelDesc = null;
         }
         // Only null selects a default. An empty desc gives an empty title.
         modelDescIsNull = (modelDesc == null);
         modelLeftTextIsNull = (modelLeftText == null);
         modelRightTextIsNull = (modelRightText == null);
         if ((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= modelDescIsNull ? 0x10L : 0x8L;
         }
         if ((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= modelLeftTextIsNull ? 0x40L : 0x20L;
         }
         if ((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= modelRightTextIsNull ? 0x100L : 0x80L;
         }
      } else {
         // Placeholders for a pass without model work. Every view update that uses them checks
         // mask 0x6, so they are never written.
         modelRightText = null;
         modelLeftText = null;
         modelRightTextIsNull = false;
         modelDesc = null;
         modelDescIsNull = false;
         modelLeftTextIsNull = false;
      }
      String titleText;
      String captureText;
      if ((dirtyFlags & 0x6L) != 0) {
         // modelDescIsNull ? (@string/please_select_image_souce) : (model.desc)
         titleText = modelDescIsNull ? (this.textTitle.getResources().getString(R.string.please_select_image_souce)) : (modelDesc);
         // modelLeftTextIsNull ? (@string/capture) : (model.leftText)
         captureText = modelLeftTextIsNull ? (this.buttonCapture.getResources().getString(R.string.capture)) : (modelLeftText);
         // modelRightTextIsNull ? (@string/gallery) : (model.rightText)
         if (modelRightTextIsNull) {
            // The gallery text reuses modelRightText and swaps in the gallery string only when the
            // model gave null. Example: leftText "Camera" and rightText null show "Camera" on the
            // capture button and the gallery string on the gallery button.
            modelRightText = this.buttonGallery.getResources().getString(R.string.gallery);
         }
      } else {
         modelRightText = null;
         captureText = null;
         titleText = null;
      }
      if ((dirtyFlags & 0x6L) != 0) {
         TextViewBindingAdapter.setText(this.buttonCapture, captureText);
         TextViewBindingAdapter.setText(this.buttonGallery, modelRightText);
         TextViewBindingAdapter.setText(this.textTitle, titleText);
      }
      // Runs for listener changes and full rebinds, and installs null when no listener is set.
      if ((dirtyFlags & 0x5L) != 0) {
         this.buttonCapture.setOnClickListener(listenerCapture);
         this.buttonGallery.setOnClickListener(listenerGallery);
         this.imageClose.setOnClickListener(listenerClose);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // True from any setter or invalidateAll until executeBindings clears the bits.
         if (this.dirtyFlags != 0) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Overwrites the bits, since 0x4 covers both the listener work and the model work.
         this.dirtyFlags = 0x4L;
      }
      requestRebind();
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

      /**
       * Returning null for a null handler lets the result go straight into setOnClickListener,
       * which clears the click.
       */
      public CloseClickListener setHandler(KuaiXinDialogClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }

   /**
    * Bound to buttonCapture, but forwards the tap to onOkClick of the handler.
    */
   public static class CaptureClickListener implements View.OnClickListener {
      private KuaiXinDialogClickListener handler;

      @Override
      public void onClick(View arg0) {
         this.handler.onOkClick(arg0);
      }

      public CaptureClickListener setHandler(KuaiXinDialogClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }

   /**
    * Bound to buttonGallery, but forwards the tap to onCancelClick of the handler.
    */
   public static class GalleryClickListener implements android.view.View.OnClickListener {
      private KuaiXinDialogClickListener handler;

      @Override
      public void onClick(View arg0) {
         this.handler.onCancelClick(arg0);
      }

      /**
       * Uses the same null rule as the other wrappers: a null handler makes it return null.
       */
      public GalleryClickListener setHandler(KuaiXinDialogClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }
}
