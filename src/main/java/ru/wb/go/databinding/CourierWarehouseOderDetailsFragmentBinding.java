/*
 * Binds the courier_warehouse_oder_details_fragment layout. inflate creates the view tree, and
 * bind finds each required child by ID and returns an object whose final fields point at those
 * children. Three children, selectedBoxOrder, selectedKbtOrder and selectedMsOrder, are included
 * layouts, and each is wrapped by its own binding class's bind before this object is built. The
 * first missing view stops the lookups and raises a NullPointerException that carries its resource
 * name. CourierWarehouseMsFragmentBinding.bind calls this bind for its orderDetails include, so a
 * failure here also fails that outer call.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.core.ui.base.customview.CarNumberView;
import ru.wb.go.core.ui.base.customview.TwoLineTextButton;

public final class CourierWarehouseOderDetailsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton addFavoriteRouteBtn;

  @NonNull
  public final TextView addressWarehouse;

  @NonNull
  public final TwoLineTextButton buttonOrderTake;

  @NonNull
  public final CarNumberView carMarkNumberLayout;

  @NonNull
  public final FrameLayout frameIncludedLayouts;

  @NonNull
  public final TextView route;

  /**
   * selectedBoxOrder, selectedKbtOrder and selectedMsOrder are all required and all bound
   * together, whichever of them the screen actually shows.
   */
  @NonNull
  public final CourierOrderDelegateBinding selectedBoxOrder;

  @NonNull
  public final CourierKbtOrderDelegateBinding selectedKbtOrder;

  @NonNull
  public final CourierMsOrderDelegateBinding selectedMsOrder;

  @NonNull
  public final View titleDivider;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private CourierWarehouseOderDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton addFavoriteRouteBtn, @NonNull TextView addressWarehouse,
      @NonNull TwoLineTextButton buttonOrderTake, @NonNull CarNumberView carMarkNumberLayout,
      @NonNull FrameLayout frameIncludedLayouts, @NonNull TextView route,
      @NonNull CourierOrderDelegateBinding selectedBoxOrder,
      @NonNull CourierKbtOrderDelegateBinding selectedKbtOrder,
      @NonNull CourierMsOrderDelegateBinding selectedMsOrder, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.addFavoriteRouteBtn = addFavoriteRouteBtn;
    this.addressWarehouse = addressWarehouse;
    this.buttonOrderTake = buttonOrderTake;
    this.carMarkNumberLayout = carMarkNumberLayout;
    this.frameIncludedLayouts = frameIncludedLayouts;
    this.route = route;
    this.selectedBoxOrder = selectedBoxOrder;
    this.selectedKbtOrder = selectedKbtOrder;
    this.selectedMsOrder = selectedMsOrder;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller is responsible for placing the
   * returned root.
   */
  @NonNull
  public static CourierWarehouseOderDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierWarehouseOderDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.courier_warehouse_oder_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierWarehouseOderDetailsFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path after a break knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.addFavoriteRouteBtn;
      AppCompatImageButton addFavoriteRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteRouteBtn == null) {
        break missingId;
      }

      id = R.id.addressWarehouse;
      TextView addressWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (addressWarehouse == null) {
        break missingId;
      }

      id = R.id.buttonOrderTake;
      TwoLineTextButton buttonOrderTake = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderTake == null) {
        break missingId;
      }

      id = R.id.carMarkNumberLayout;
      CarNumberView carMarkNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (carMarkNumberLayout == null) {
        break missingId;
      }

      id = R.id.frameIncludedLayouts;
      FrameLayout frameIncludedLayouts = ViewBindings.findChildViewById(rootView, id);
      if (frameIncludedLayouts == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.selectedBoxOrder;
      View selectedBoxOrder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBoxOrder == null) {
        break missingId;
      }
      // The included layout's bind checks that layout's own children. If one is missing, it throws
      // with that inner ID before selectedKbtOrder is searched.
      CourierOrderDelegateBinding binding_selectedBoxOrder = CourierOrderDelegateBinding.bind(selectedBoxOrder);

      id = R.id.selectedKbtOrder;
      View selectedKbtOrder = ViewBindings.findChildViewById(rootView, id);
      if (selectedKbtOrder == null) {
        break missingId;
      }
      CourierKbtOrderDelegateBinding binding_selectedKbtOrder = CourierKbtOrderDelegateBinding.bind(selectedKbtOrder);

      id = R.id.selectedMsOrder;
      View selectedMsOrder = ViewBindings.findChildViewById(rootView, id);
      if (selectedMsOrder == null) {
        break missingId;
      }
      CourierMsOrderDelegateBinding binding_selectedMsOrder = CourierMsOrderDelegateBinding.bind(selectedMsOrder);

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view, so no @NonNull field can be null.
      return new CourierWarehouseOderDetailsFragmentBinding((ConstraintLayout) rootView,
          addFavoriteRouteBtn, addressWarehouse, buttonOrderTake, carMarkNumberLayout,
          frameIncludedLayouts, route, binding_selectedBoxOrder, binding_selectedKbtOrder,
          binding_selectedMsOrder, titleDivider);
    }
    // getResourceName maps the failing ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
