/*
 * Binds the warehouse info layout, whose root is a ConstraintLayout, to a close image and four
 * text views. The inflate overloads build the view tree from the layout resource and pass the root
 * to bind. bind resolves each child by id and constructs the binding only after all five are
 * found. A missing child makes bind throw a NullPointerException that names it, so callers never
 * receive a binding with null fields.
 */
package ru.wb.go.core.ui.databinding;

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

import ru.wb.go.core.ui.R;

public final class WhInfoCompBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardWarehouseClose;

  @NonNull
  public final TextView distanceFromYou;

  @NonNull
  public final TextView distanceLocation;

  @NonNull
  public final TextView nameWarehouse;

  @NonNull
  public final TextView warehouseArrivedAddress;

  private WhInfoCompBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardWarehouseClose, @NonNull TextView distanceFromYou,
      @NonNull TextView distanceLocation, @NonNull TextView nameWarehouse,
      @NonNull TextView warehouseArrivedAddress) {
    this.rootView = rootView;
    this.cardWarehouseClose = cardWarehouseClose;
    this.distanceFromYou = distanceFromYou;
    this.distanceLocation = distanceLocation;
    this.nameWarehouse = nameWarehouse;
    this.warehouseArrivedAddress = warehouseArrivedAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhInfoCompBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhInfoCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wh_info_comp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhInfoCompBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Lookups go in field order. With both distanceLocation and name_warehouse absent, for
    // example, the error names distanceLocation; reaching the return means all five were found.
    missingId: {
      // Some layout ids are snake_case (card_warehouse_close, name_warehouse,
      // warehouse_arrived_address) while the fields are camelCase. Renaming an id in the layout
      // means changing the constant read here.
      id = R.id.card_warehouse_close;
      ImageView cardWarehouseClose = ViewBindings.findChildViewById(rootView, id);
      if (cardWarehouseClose == null) {
        break missingId;
      }

      id = R.id.distanceFromYou;
      TextView distanceFromYou = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromYou == null) {
        break missingId;
      }

      id = R.id.distanceLocation;
      TextView distanceLocation = ViewBindings.findChildViewById(rootView, id);
      if (distanceLocation == null) {
        break missingId;
      }

      id = R.id.name_warehouse;
      TextView nameWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (nameWarehouse == null) {
        break missingId;
      }

      id = R.id.warehouse_arrived_address;
      TextView warehouseArrivedAddress = ViewBindings.findChildViewById(rootView, id);
      if (warehouseArrivedAddress == null) {
        break missingId;
      }

      return new WhInfoCompBinding((ConstraintLayout) rootView, cardWarehouseClose, distanceFromYou,
          distanceLocation, nameWarehouse, warehouseArrivedAddress);
    }
    // Turns the id left by the failed step into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
