/*
 * Binds the map variant of the address detail layout, a ConstraintLayout holding nine required
 * children, among them the ImageView cardWarehouseClose, the TextView refundCaption, a Barrier and
 * a plain View topDivider. Creation runs from inflate into bind, which resolves the ids one by
 * one. It either builds the immutable binding or throws with the name of the first id that has no
 * view.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class AddressDetailLayoutMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView avgDeliveryTime;

  @NonNull
  public final TextView avgDeliveryTimeCap;

  /**
   * A ConstraintLayout helper kept as a required field, so removing it from the layout makes bind
   * fail even though nothing is drawn for it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView cardWarehouseClose;

  @NonNull
  public final ImageView iconAddress;

  @NonNull
  public final TextView refundCaption;

  @NonNull
  public final TextView timeWorkDetail;

  /**
   * Typed as plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View topDivider;

  /**
   * Private; only bind calls it, once every one of the nine views has been found.
   */
  private AddressDetailLayoutMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetail, @NonNull TextView avgDeliveryTime,
      @NonNull TextView avgDeliveryTimeCap, @NonNull Barrier barrier,
      @NonNull ImageView cardWarehouseClose, @NonNull ImageView iconAddress,
      @NonNull TextView refundCaption, @NonNull TextView timeWorkDetail, @NonNull View topDivider) {
    this.rootView = rootView;
    this.addressDetail = addressDetail;
    this.avgDeliveryTime = avgDeliveryTime;
    this.avgDeliveryTimeCap = avgDeliveryTimeCap;
    this.barrier = barrier;
    this.cardWarehouseClose = cardWarehouseClose;
    this.iconAddress = iconAddress;
    this.refundCaption = refundCaption;
    this.timeWorkDetail = timeWorkDetail;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailLayoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailLayoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build the root's layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.address_detail_layout_map, parent, false);
    // With the flag set, parent must be non-null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailLayoutMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block skips the return, so the code after it only runs with id holding
    // the first failed lookup.
    missingId: {
      id = R.id.addressDetail;
      TextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.avgDeliveryTime;
      TextView avgDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (avgDeliveryTime == null) {
        break missingId;
      }

      id = R.id.avgDeliveryTimeCap;
      TextView avgDeliveryTimeCap = ViewBindings.findChildViewById(rootView, id);
      if (avgDeliveryTimeCap == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cardWarehouseClose;
      ImageView cardWarehouseClose = ViewBindings.findChildViewById(rootView, id);
      if (cardWarehouseClose == null) {
        break missingId;
      }

      id = R.id.iconAddress;
      ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.refundCaption;
      TextView refundCaption = ViewBindings.findChildViewById(rootView, id);
      if (refundCaption == null) {
        break missingId;
      }

      id = R.id.timeWorkDetail;
      TextView timeWorkDetail = ViewBindings.findChildViewById(rootView, id);
      if (timeWorkDetail == null) {
        break missingId;
      }

      id = R.id.topDivider;
      // The lookup is generic, so a View target accepts whatever view type carries this id.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root changes
      // type.
      return new AddressDetailLayoutMapBinding((ConstraintLayout) rootView, addressDetail,
          avgDeliveryTime, avgDeliveryTimeCap, barrier, cardWarehouseClose, iconAddress,
          refundCaption, timeWorkDetail, topDivider);
    }
    // The error message names the missing view by its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
