/*
 * Binds the view_change_address layout to three WheelView pickers and two text buttons, confirm
 * and cancel, and sends taps on the buttons to an AddressWheelViewClickListener. The constructor
 * maps the inflated views into fields and calls invalidateAll. setDialog and invalidateAll record
 * pending work as bits in dirtyFlags and request a rebind, which leads to executeBindings.
 * executeBindings takes and clears those bits under the object lock and updates only the views
 * whose bits are set. The click wrappers are created once and kept, and each binding pass points
 * them at the current dialog.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsavel.R;
import com.dorsavel.core.fragment.dialog.listener.AddressWheelViewClickListener;
import com.dorsavel.core.view.wheelview.WheelView;
import com.dorsavel.core.view.wheelview.adapter.WheelAdapter;
import com.dorsavel.util.ImageLoader;

public class ViewChangeAddressBinding extends ViewDataBinding {

   /**
    * sIncludes = null
    * sViewsWithIds = SparseIntArray
    */
   private static final IncludedLayouts sIncludes = null;
   /**
    * Maps the child layout's id to binding slot 6, so mapBindings finds that view by id instead of
    * by a binding tag. It is filled in the static block at the end of the class.
    */
   private static final SparseIntArray sViewsWithIds;
   public final WheelView wheelProvince;
   public final TextView textConfirm;
   public final WheelView wheelCity;
   public final LinearLayout layoutPicker;
   public final LinearLayout layoutChild;
   public final WheelView wheelDistrict;
   public final TextView textCancel;
   private WheelAdapter wheelAdapter;
   /**
    * Created on the first pass that has a dialog and kept afterwards, so later passes only change
    * their handler.
    */
   private ConfirmClickListener confirmListener;
   private CancelClickListener cancelListener;
   // variables
   private AddressWheelViewClickListener dialog;


   /**
    * Pending-work bits: 0x1 means the dialog changed and 0x8 means everything must rebind. It
    * starts with every bit set, and the constructor's invalidateAll replaces that with 0x8.
    */
   private long dirtyFlags = -1;

   public ViewChangeAddressBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Collects the 7 views of the layout by slot. Views found by binding tag have the tag
      // cleared afterwards, layoutChild is found through sViewsWithIds, and layoutPicker is the
      // root.
      final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
      this.wheelProvince = (WheelView) bindings[5];
      this.wheelProvince.setTag(null);
      this.textConfirm = (TextView) bindings[1];
      this.textConfirm.setTag(null);
      this.wheelCity = (WheelView) bindings[4];
      this.wheelCity.setTag(null);
      this.layoutPicker = (LinearLayout) bindings[0];
      this.layoutChild = (LinearLayout) bindings[6];
      this.wheelDistrict = (WheelView) bindings[3];
      this.wheelDistrict.setTag(null);
      this.textCancel = (TextView) bindings[2];
      this.textCancel.setTag(null);
      setRootTag(root);
      // Queues the first pass, which covers every view because 0x8 matches both masks tested in
      // executeBindings.
      invalidateAll();
   }

   public static ViewChangeAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ViewChangeAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return (ViewChangeAddressBinding) DataBindingUtil.inflate(inflater, R.layout.view_change_address, root, attachToRoot, bindingComponent);
   }

   public static ViewChangeAddressBinding bind(View view, DataBindingComponent bindingComponent) {
      // Only a view inflated from this layout carries this binding tag, so any other view is
      // rejected before its children are cast into the fields.
      if (!"layout/view_change_address_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ViewChangeAddressBinding(bindingComponent, view);
   }

   /**
    * Sets only bit 0x1, so the next pass rebinds the two click listeners and leaves the wheels
    * alone. Passing null makes that pass remove both clicks.
    */
   public void setDialog(AddressWheelViewClickListener dialog) {
      this.dialog = dialog;
      synchronized (this) {
         this.dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout's variables are set through the typed setters.
      return false;
   }

   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   protected void executeBindings() {
      long dirtyFlags = 0;
      // Takes and clears the flags together under the lock, so a setter that runs while views are
      // being updated sets fresh bits for another pass and its change is not lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      AddressWheelViewClickListener dialog = this.dialog;
      WheelAdapter wheelAdapter = this.wheelAdapter;
      ConfirmClickListener dialogConfirm = null;
      CancelClickListener dialogCancel = null;

      // Mask 9 is 0x1 | 0x8. Example: after only setDialog, 0x1 & 9 = 1 runs this branch and 0x1 &
      // 10 = 0 skips the adapter branch. After invalidateAll, 0x8 matches both.
      if ((dirtyFlags & 9) != 0 && dialog != null) {
         ConfirmClickListener confirm;
         if (confirmListener != null) {
            confirm = confirmListener;
         } else {
            confirmListener = new ConfirmClickListener();
            confirm = confirmListener;
         }
         // setHandler returns the wrapper itself here because dialog was checked for null above.
         dialogConfirm = confirm.setHandler(dialog);
         CancelClickListener cancel;
         if (cancelListener != null) {
            cancel = cancelListener;
         } else {
            cancelListener = new CancelClickListener();
            cancel = cancelListener;
         }
         dialogCancel = cancel.setHandler(dialog);
      }
      if ((dirtyFlags & 10) != 0) {
         ImageLoader.setWheelAdapter(wheelProvince, wheelAdapter);
         ImageLoader.setWheelAdapter(wheelCity, wheelAdapter);
         ImageLoader.setWheelAdapter(wheelDistrict, wheelAdapter);
      }
      // Also runs when dialog is null, and then installs null listeners, which clears any earlier
      // click handlers.
      if ((dirtyFlags & 9) != 0) {
         this.textConfirm.setOnClickListener(dialogConfirm);
         this.textCancel.setOnClickListener(dialogCancel);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0;
      }
   }


   public void invalidateAll() {
      synchronized (this) {
         // Overwrites rather than ORs, since 0x8 alone already selects every branch.
         this.dirtyFlags = 0x8L;
      }
      requestRebind();
   }
   /**
    * Forwards a tap on the confirm text to onConfirmClick of the current handler. One instance is
    * shared across binding passes.
    */
   public static class ConfirmClickListener implements View.OnClickListener {
      private AddressWheelViewClickListener handler;

      @Override
      public void onClick(View arg0) {
         this.handler.onConfirmClick(arg0);
      }

      /**
       * Returning null for a null handler lets the result go straight into setOnClickListener,
       * which clears the click.
       */
      public ConfirmClickListener setHandler(AddressWheelViewClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }
   /**
    * Works like ConfirmClickListener but forwards to onCancelClick.
    */
   public static class CancelClickListener implements View.OnClickListener {
      private AddressWheelViewClickListener handler;

      @Override
      public void onClick(View arg0) {
         this.handler.onCancelClick(arg0);
      }

      public CancelClickListener setHandler(AddressWheelViewClickListener value) {
         this.handler = value;
         return this.handler == null ? null : this;
      }
   }

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.ly_myinfo_changeaddress_child, 6);
   }
}
