/*
 * Binds the selected-warehouse card layout under a ConstraintLayout root; KbtshiftPreloadBinding
 * uses it for its whSelected block. inflate builds the layout and calls bind. bind looks up eleven
 * required children in a fixed order, and when it finds the contact block it hands it to
 * WhContactInfoBinding.bind, so views missing inside that block are reported too. At the first
 * missing view it throws a NullPointerException naming the resource; otherwise it returns an
 * instance with every field set.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtshiftPreloadWhBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the incoming view to ConstraintLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxCnt;

  @NonNull
  public final TextView boxHint;

  /**
   * Three fields use camelCase names for snake_case IDs; this one is found by
   * card_warehouse_close, nameWarehouse by name_warehouse and warehouseArrivedAddress by
   * warehouse_arrived_address.
   */
  @NonNull
  public final ImageView cardWarehouseClose;

  /**
   * Holds the nested binding over the included contact block rather than a view.
   */
  @NonNull
  public final WhContactInfoBinding contactsInfoLayer;

  @NonNull
  public final TextView distanceFromYou;

  @NonNull
  public final TextView distanceLocation;

  @NonNull
  public final TextView nameWarehouse;

  @NonNull
  public final TextView routeListTitle;

  @NonNull
  public final TextView routes;

  @NonNull
  public final AppCompatButton shiftBtn;

  @NonNull
  public final TextView warehouseArrivedAddress;

  private KbtshiftPreloadWhBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boxCnt,
      @NonNull TextView boxHint, @NonNull ImageView cardWarehouseClose,
      @NonNull WhContactInfoBinding contactsInfoLayer, @NonNull TextView distanceFromYou,
      @NonNull TextView distanceLocation, @NonNull TextView nameWarehouse,
      @NonNull TextView routeListTitle, @NonNull TextView routes,
      @NonNull AppCompatButton shiftBtn, @NonNull TextView warehouseArrivedAddress) {
    this.rootView = rootView;
    this.boxCnt = boxCnt;
    this.boxHint = boxHint;
    this.cardWarehouseClose = cardWarehouseClose;
    this.contactsInfoLayer = contactsInfoLayer;
    this.distanceFromYou = distanceFromYou;
    this.distanceLocation = distanceLocation;
    this.nameWarehouse = nameWarehouse;
    this.routeListTitle = routeListTitle;
    this.routes = routes;
    this.shiftBtn = shiftBtn;
    this.warehouseArrivedAddress = warehouseArrivedAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtshiftPreloadWhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params on the root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtshiftPreloadWhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; a non-null parent still supplies layout
    // params, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.kbtshift_preload_wh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtshiftPreloadWhBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID and reports it.
    int id;
    // The message uses the resource name, not the field name: if the close icon is missing, it
    // reports card_warehouse_close rather than cardWarehouseClose.
    missingId: {
      id = R.id.boxCnt;
      TextView boxCnt = ViewBindings.findChildViewById(rootView, id);
      if (boxCnt == null) {
        break missingId;
      }

      id = R.id.boxHint;
      TextView boxHint = ViewBindings.findChildViewById(rootView, id);
      if (boxHint == null) {
        break missingId;
      }

      id = R.id.card_warehouse_close;
      ImageView cardWarehouseClose = ViewBindings.findChildViewById(rootView, id);
      if (cardWarehouseClose == null) {
        break missingId;
      }

      id = R.id.contactsInfoLayer;
      View contactsInfoLayer = ViewBindings.findChildViewById(rootView, id);
      if (contactsInfoLayer == null) {
        break missingId;
      }
      // A view missing inside the contact block throws from WhContactInfoBinding.bind here, before
      // distanceFromYou and every later ID are checked.
      WhContactInfoBinding binding_contactsInfoLayer = WhContactInfoBinding.bind(contactsInfoLayer);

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

      id = R.id.routeListTitle;
      TextView routeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeListTitle == null) {
        break missingId;
      }

      id = R.id.routes;
      TextView routes = ViewBindings.findChildViewById(rootView, id);
      if (routes == null) {
        break missingId;
      }

      id = R.id.shiftBtn;
      AppCompatButton shiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (shiftBtn == null) {
        break missingId;
      }

      id = R.id.warehouse_arrived_address;
      TextView warehouseArrivedAddress = ViewBindings.findChildViewById(rootView, id);
      if (warehouseArrivedAddress == null) {
        break missingId;
      }

      // Reached only when all lookups and the nested contact bind have succeeded.
      return new KbtshiftPreloadWhBinding((ConstraintLayout) rootView, boxCnt, boxHint,
          cardWarehouseClose, binding_contactsInfoLayer, distanceFromYou, distanceLocation,
          nameWarehouse, routeListTitle, routes, shiftBtn, warehouseArrivedAddress);
    }
    // Turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
