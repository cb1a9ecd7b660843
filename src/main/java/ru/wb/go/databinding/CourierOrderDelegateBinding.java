/*
 * Wraps the courier_order_delegate layout in one object of final view references. The layout is a
 * LinearLayout root holding a background ConstraintLayout, a RecyclerView and three image buttons.
 * A caller inflates with one of the inflate overloads, or binds an existing tree, and then reads
 * the public fields. bind fails on the first required child it cannot find, so a finished instance
 * always has all ten children set.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierOrderDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatImageButton boxMinusRouteBtn;

  /**
   * Only the list view itself is held. No adapter or layout manager is attached here, so the
   * caller must set them before the list shows items.
   */
  @NonNull
  public final RecyclerView boxOrdersList;

  @NonNull
  public final AppCompatImageButton boxPlusRouteBtn;

  @NonNull
  public final AppCompatImageButton boxReturnBtn;

  @NonNull
  public final TextView cargo;

  @NonNull
  public final TextView cargoLabel;

  @NonNull
  public final TextView departureLabel;

  /**
   * The LinearLayout and taskDistanceTxt are exposed separately, so code can act on the container
   * and on the text independently.
   */
  @NonNull
  public final LinearLayout taskDistance;

  @NonNull
  public final TextView taskDistanceTxt;

  /**
   * Private, so instances come only from bind, which null-checks every argument before calling it.
   */
  private CourierOrderDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout background, @NonNull AppCompatImageButton boxMinusRouteBtn,
      @NonNull RecyclerView boxOrdersList, @NonNull AppCompatImageButton boxPlusRouteBtn,
      @NonNull AppCompatImageButton boxReturnBtn, @NonNull TextView cargo,
      @NonNull TextView cargoLabel, @NonNull TextView departureLabel,
      @NonNull LinearLayout taskDistance, @NonNull TextView taskDistanceTxt) {
    this.rootView = rootView;
    this.background = background;
    this.boxMinusRouteBtn = boxMinusRouteBtn;
    this.boxOrdersList = boxOrdersList;
    this.boxPlusRouteBtn = boxPlusRouteBtn;
    this.boxReturnBtn = boxReturnBtn;
    this.cargo = cargo;
    this.cargoLabel = cargoLabel;
    this.departureLabel = departureLabel;
    this.taskDistance = taskDistance;
    this.taskDistanceTxt = taskDistanceTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierOrderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root then has no layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierOrderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root. addView below attaches it only
    // when asked, and a null parent with attachToParent true throws a NullPointerException from
    // that call.
    View root = inflater.inflate(R.layout.courier_order_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierOrderDelegateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Each step assigns id before its lookup, so at a break id names the view that failed. For
    // example, a missing boxPlusRouteBtn exits with id equal to R.id.boxPlusRouteBtn, after
    // background, boxMinusRouteBtn and boxOrdersList were already found.
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.boxMinusRouteBtn;
      AppCompatImageButton boxMinusRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (boxMinusRouteBtn == null) {
        break missingId;
      }

      id = R.id.boxOrdersList;
      RecyclerView boxOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (boxOrdersList == null) {
        break missingId;
      }

      id = R.id.boxPlusRouteBtn;
      AppCompatImageButton boxPlusRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (boxPlusRouteBtn == null) {
        break missingId;
      }

      id = R.id.boxReturnBtn;
      AppCompatImageButton boxReturnBtn = ViewBindings.findChildViewById(rootView, id);
      if (boxReturnBtn == null) {
        break missingId;
      }

      id = R.id.cargo;
      TextView cargo = ViewBindings.findChildViewById(rootView, id);
      if (cargo == null) {
        break missingId;
      }

      id = R.id.cargoLabel;
      TextView cargoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cargoLabel == null) {
        break missingId;
      }

      id = R.id.departureLabel;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.taskDistance;
      LinearLayout taskDistance = ViewBindings.findChildViewById(rootView, id);
      if (taskDistance == null) {
        break missingId;
      }

      id = R.id.taskDistanceTxt;
      TextView taskDistanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (taskDistanceTxt == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this class to a layout whose root is a LinearLayout; any
      // other root type throws ClassCastException.
      return new CourierOrderDelegateBinding((LinearLayout) rootView, background, boxMinusRouteBtn,
          boxOrdersList, boxPlusRouteBtn, boxReturnBtn, cargo, cargoLabel, departureLabel,
          taskDistance, taskDistanceTxt);
    }
    // The message is built only on the failure path, so getResourceName is never called when
    // binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
