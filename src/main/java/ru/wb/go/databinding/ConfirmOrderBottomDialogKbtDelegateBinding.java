/*
 * Binds the layout of the delegate section with the kbt, kbtRefund, reserve and sales text fields,
 * each paired with its label view. The confirm-order dialog binding calls bind here on the view it
 * finds under its delegateKbtContainer id. This class can also inflate the layout itself, through
 * the same inflate-then-bind path. Lookups run in a fixed order, and the first missing id ends
 * binding with a NullPointerException. The root must be a ConstraintLayout, and it is returned
 * both by getRoot() and as mainContainer.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ConfirmOrderBottomDialogKbtDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView kbt;

  @NonNull
  public final TextView kbtLbl;

  @NonNull
  public final TextView kbtRefund;

  @NonNull
  public final TextView kbtRefundLbl;

  /**
   * The same object as rootView, taken from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView reserve;

  @NonNull
  public final TextView reserveLbl;

  @NonNull
  public final TextView sales;

  @NonNull
  public final TextView salesLbl;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ConfirmOrderBottomDialogKbtDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView kbt, @NonNull TextView kbtLbl, @NonNull TextView kbtRefund,
      @NonNull TextView kbtRefundLbl, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView reserve, @NonNull TextView reserveLbl, @NonNull TextView sales,
      @NonNull TextView salesLbl) {
    this.rootView = rootView;
    this.kbt = kbt;
    this.kbtLbl = kbtLbl;
    this.kbtRefund = kbtRefund;
    this.kbtRefundLbl = kbtRefundLbl;
    this.mainContainer = mainContainer;
    this.reserve = reserve;
    this.reserveLbl = reserveLbl;
    this.sales = sales;
    this.salesLbl = salesLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderBottomDialogKbtDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderBottomDialogKbtDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the parent only provides layout params and the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.confirm_order_bottom_dialog_kbt_delegate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderBottomDialogKbtDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.kbt;
      TextView kbt = ViewBindings.findChildViewById(rootView, id);
      if (kbt == null) {
        break missingId;
      }

      id = R.id.kbtLbl;
      TextView kbtLbl = ViewBindings.findChildViewById(rootView, id);
      if (kbtLbl == null) {
        break missingId;
      }

      id = R.id.kbtRefund;
      TextView kbtRefund = ViewBindings.findChildViewById(rootView, id);
      if (kbtRefund == null) {
        break missingId;
      }

      id = R.id.kbtRefundLbl;
      TextView kbtRefundLbl = ViewBindings.findChildViewById(rootView, id);
      if (kbtRefundLbl == null) {
        break missingId;
      }

      // Sits between lookups without changing id. A root that is not a ConstraintLayout throws a
      // ClassCastException here.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.reserve;
      TextView reserve = ViewBindings.findChildViewById(rootView, id);
      if (reserve == null) {
        break missingId;
      }

      id = R.id.reserveLbl;
      TextView reserveLbl = ViewBindings.findChildViewById(rootView, id);
      if (reserveLbl == null) {
        break missingId;
      }

      id = R.id.sales;
      TextView sales = ViewBindings.findChildViewById(rootView, id);
      if (sales == null) {
        break missingId;
      }

      id = R.id.salesLbl;
      TextView salesLbl = ViewBindings.findChildViewById(rootView, id);
      if (salesLbl == null) {
        break missingId;
      }

      // Built only after all eight lookups returned a view.
      return new ConfirmOrderBottomDialogKbtDelegateBinding((ConstraintLayout) rootView, kbt,
          kbtLbl, kbtRefund, kbtRefundLbl, mainContainer, reserve, reserveLbl, sales, salesLbl);
    }
    // id still holds the id whose lookup returned null. For example, if sales is absent, the
    // message ends with a name of the form package:id/sales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
