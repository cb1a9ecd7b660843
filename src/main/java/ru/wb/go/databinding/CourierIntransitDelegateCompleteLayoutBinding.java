/*
 * Binds the courier_intransit_delegate_complete_layout. inflate supplies the root from the layout
 * resource, and bind looks up nine required child views under it, then builds the binding with the
 * root stored twice: as rootView for getRoot and as main for callers. Lookups run in field order,
 * and the first null stops bind with a NullPointerException naming that id. Every field is final
 * and set once by the private constructor, so a binding never changes after bind returns.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierIntransitDelegateCompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView avgDTime;

  @NonNull
  public final TextView avgDTimeTitle;

  @NonNull
  public final TextView deliveryTotalCountItem;

  @NonNull
  public final TextView deliveryTotalCountTitleItem;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; bind sets it from the cast root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView returnDeliveryTotalCountItem;

  @NonNull
  public final TextView returnDeliveryTotalCountTitleItem;

  @NonNull
  public final TextView workTime;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private CourierIntransitDelegateCompleteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView avgDTime, @NonNull TextView avgDTimeTitle,
      @NonNull TextView deliveryTotalCountItem, @NonNull TextView deliveryTotalCountTitleItem,
      @NonNull ImageView icon, @NonNull ConstraintLayout main,
      @NonNull TextView returnDeliveryTotalCountItem,
      @NonNull TextView returnDeliveryTotalCountTitleItem, @NonNull TextView workTime) {
    this.rootView = rootView;
    this.address = address;
    this.avgDTime = avgDTime;
    this.avgDTimeTitle = avgDTimeTitle;
    this.deliveryTotalCountItem = deliveryTotalCountItem;
    this.deliveryTotalCountTitleItem = deliveryTotalCountTitleItem;
    this.icon = icon;
    this.main = main;
    this.returnDeliveryTotalCountItem = returnDeliveryTotalCountItem;
    this.returnDeliveryTotalCountTitleItem = returnDeliveryTotalCountTitleItem;
    this.workTime = workTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root's layout_ params from XML are dropped, leaving its sizing to the
   * container it is later added to.
   */
  @NonNull
  public static CourierIntransitDelegateCompleteLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierIntransitDelegateCompleteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent; the addView below
    // attaches it only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.courier_intransit_delegate_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; a root of another type gets through the address-to-icon
   * lookups and then fails with a ClassCastException at the cast for main.
   */
  @NonNull
  public static CourierIntransitDelegateCompleteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets any failed check jump past the return with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.avgDTime;
      TextView avgDTime = ViewBindings.findChildViewById(rootView, id);
      if (avgDTime == null) {
        break missingId;
      }

      id = R.id.avgDTimeTitle;
      TextView avgDTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (avgDTimeTitle == null) {
        break missingId;
      }

      id = R.id.deliveryTotalCountItem;
      TextView deliveryTotalCountItem = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalCountItem == null) {
        break missingId;
      }

      id = R.id.deliveryTotalCountTitleItem;
      TextView deliveryTotalCountTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalCountTitleItem == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root fills main directly, so the field and getRoot() give the same view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.returnDeliveryTotalCountItem;
      TextView returnDeliveryTotalCountItem = ViewBindings.findChildViewById(rootView, id);
      if (returnDeliveryTotalCountItem == null) {
        break missingId;
      }

      id = R.id.returnDeliveryTotalCountTitleItem;
      TextView returnDeliveryTotalCountTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (returnDeliveryTotalCountTitleItem == null) {
        break missingId;
      }

      id = R.id.workTime;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root is cast a second time here for
      // the rootView argument.
      return new CourierIntransitDelegateCompleteLayoutBinding((ConstraintLayout) rootView, address,
          avgDTime, avgDTimeTitle, deliveryTotalCountItem, deliveryTotalCountTitleItem, icon, main,
          returnDeliveryTotalCountItem, returnDeliveryTotalCountTitleItem, workTime);
    }
    // getResourceName gives the full package:type/name of the failed id, e.g. a message ending in
    // id/workTime when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
