/*
 * Binds a ConstraintLayout-rooted item layout to five child views: addressDetail, avgDeliveryTime,
 * avgDeliveryTimeCap, iconAddress and timeWorkDetail. The inflate overloads create the tree and
 * pass the root to bind, which checks the five children in a fixed order and throws naming the
 * first missing one. A full set goes to the private constructor, and getRoot returns the stored
 * root.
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

public final class AddressDetailLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView avgDeliveryTime;

  @NonNull
  public final TextView avgDeliveryTimeCap;

  @NonNull
  public final ImageView iconAddress;

  @NonNull
  public final TextView timeWorkDetail;

  /**
   * Private so only bind, after all five lookups pass, can build an instance.
   */
  private AddressDetailLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetail, @NonNull TextView avgDeliveryTime,
      @NonNull TextView avgDeliveryTimeCap, @NonNull ImageView iconAddress,
      @NonNull TextView timeWorkDetail) {
    this.rootView = rootView;
    this.addressDetail = addressDetail;
    this.avgDeliveryTime = avgDeliveryTime;
    this.avgDeliveryTimeCap = avgDeliveryTimeCap;
    this.iconAddress = iconAddress;
    this.timeWorkDetail = timeWorkDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned View is the layout root bind
    // expects.
    View root = inflater.inflate(R.layout.address_detail_layout_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailLayoutItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any null check exits this labelled block with id naming the failed lookup and
    // goes straight to the throw.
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

      id = R.id.iconAddress;
      ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.timeWorkDetail;
      TextView timeWorkDetail = ViewBindings.findChildViewById(rootView, id);
      if (timeWorkDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new AddressDetailLayoutItemBinding((ConstraintLayout) rootView, addressDetail,
          avgDeliveryTime, avgDeliveryTimeCap, iconAddress, timeWorkDetail);
    }
    // The numeric id becomes its package:type/name form so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
