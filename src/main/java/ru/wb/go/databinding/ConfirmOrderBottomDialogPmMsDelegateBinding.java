/*
 * Binds the layout of the delegate section that shows the inStock, reserve and taskDistance
 * values, each next to a label view. The confirm-order dialog binding calls bind here on the view
 * under its delegatePmMsContainer id, and the inflate methods reach bind the same way. Every
 * listed view is required: the first missing id, taken in lookup order, produces a
 * NullPointerException that names it. The root is cast to ConstraintLayout and doubles as
 * mainContainer.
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

public final class ConfirmOrderBottomDialogPmMsDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inStock;

  @NonNull
  public final TextView inStockLbl;

  /**
   * The same object as rootView, assigned from the root instead of found by id.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView reserve;

  @NonNull
  public final TextView reserveLbl;

  @NonNull
  public final TextView taskDistance;

  @NonNull
  public final TextView taskDistanceLbl;

  /**
   * Private, so only bind creates instances, once every lookup has succeeded.
   */
  private ConfirmOrderBottomDialogPmMsDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inStock, @NonNull TextView inStockLbl,
      @NonNull ConstraintLayout mainContainer, @NonNull TextView reserve,
      @NonNull TextView reserveLbl, @NonNull TextView taskDistance,
      @NonNull TextView taskDistanceLbl) {
    this.rootView = rootView;
    this.inStock = inStock;
    this.inStockLbl = inStockLbl;
    this.mainContainer = mainContainer;
    this.reserve = reserve;
    this.reserveLbl = reserveLbl;
    this.taskDistance = taskDistance;
    this.taskDistanceLbl = taskDistanceLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderBottomDialogPmMsDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderBottomDialogPmMsDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, while a given parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.confirm_order_bottom_dialog_pm_ms_delegate, parent, false);
    // A true attachToParent with a null parent is not supported here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderBottomDialogPmMsDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inStock;
      TextView inStock = ViewBindings.findChildViewById(rootView, id);
      if (inStock == null) {
        break missingId;
      }

      id = R.id.inStockLbl;
      TextView inStockLbl = ViewBindings.findChildViewById(rootView, id);
      if (inStockLbl == null) {
        break missingId;
      }

      // id is left unchanged, and a root of another type fails with a ClassCastException instead
      // of the missing-view error.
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

      id = R.id.taskDistance;
      TextView taskDistance = ViewBindings.findChildViewById(rootView, id);
      if (taskDistance == null) {
        break missingId;
      }

      id = R.id.taskDistanceLbl;
      TextView taskDistanceLbl = ViewBindings.findChildViewById(rootView, id);
      if (taskDistanceLbl == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ConfirmOrderBottomDialogPmMsDelegateBinding((ConstraintLayout) rootView, inStock,
          inStockLbl, mainContainer, reserve, reserveLbl, taskDistance, taskDistanceLbl);
    }
    // id names the lookup that failed. If taskDistanceLbl is absent, the message ends with a name
    // of the form package:id/taskDistanceLbl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
