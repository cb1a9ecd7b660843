/*
 * Inflates or binds the order_item layout and exposes its ConstraintLayout root plus a TextView
 * and an ImageView found by ID. Callers either inflate a fresh view through the two inflate
 * overloads, which both end in bind, or pass an existing view straight to bind.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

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

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderItemNumber;

  @NonNull
  public final ImageView orderItemState;

  private OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView orderItemNumber,
      @NonNull ImageView orderItemState) {
    this.rootView = rootView;
    this.orderItemNumber = orderItemNumber;
    this.orderItemState = orderItemState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always sees the
    // ConstraintLayout root. A null parent with attachToParent true throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.orderItemNumber;
      TextView orderItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderItemNumber == null) {
        break missingId;
      }

      // Lookups run in order and stop at the first absent view. If both views are missing, the
      // error names orderItemNumber, because id still holds that value when the block is left.
      id = R.id.orderItemState;
      ImageView orderItemState = ViewBindings.findChildViewById(rootView, id);
      if (orderItemState == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when both children were found.
      return new OrderItemBinding((ConstraintLayout) rootView, orderItemNumber, orderItemState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
