/*
 * Binds the views of the courier_warehouse_ms_fragment layout to typed final fields, so screen
 * code can reach each child without doing its own lookups. Callers either use one of the inflate
 * overloads, which always end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required child by ID in a fixed order and wraps five included sub-layouts in their
 * own binding classes. It stops at the first absent view with a NullPointerException that names
 * that ID. After construction the object holds no other state, and none of its fields can be
 * reassigned.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.core.ui.base.customview.FavoriteRouteButton;
import ru.wb.go.core.ui.databinding.CourierWirehouseCardFragmentBinding;
import ru.wb.go.ui.courierwarehouses.search.SearchFormView;

/**
 * Holds one reference per bound view. Fields typed as another binding class
 * (addressDetailLayoutItem, officeToWarehouseHint, orderDetails, returnOfficeCard, warehouseCard)
 * wrap an included layout and expose its children through that class, not through a single view.
 */
public final class CourierWarehouseMsFragmentBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind passes the same object in as
   * warehouseLayout, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressDetailLayoutMapBinding addressDetailLayoutItem;

  @NonNull
  public final AppCompatImageButton backBtn;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout changeDeliveryTypeButton;

  @NonNull
  public final TextView deliveryTypeCaption;

  /**
   * Declared as a plain View, so callers get only the base View API for it and no cast is done
   * during bind.
   */
  @NonNull
  public final View holdLayout;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final CourierOfficeToWarehouseFragmentBinding officeToWarehouseHint;

  /**
   * Built by CourierWarehouseOderDetailsFragmentBinding.bind, so any of that class's required
   * children being absent also makes this outer bind fail.
   */
  @NonNull
  public final CourierWarehouseOderDetailsFragmentBinding orderDetails;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageButton refreshDataBtn;

  @NonNull
  public final ReturnOfficeCardBinding returnOfficeCard;

  @NonNull
  public final SearchFormView searchFormView;

  @NonNull
  public final FavoriteRouteButton showRoutesBtn;

  @NonNull
  public final AppCompatImageButton supportButton;

  @NonNull
  public final AppCompatButton toRegistration;

  @NonNull
  public final CourierWirehouseCardFragmentBinding warehouseCard;

  @NonNull
  public final ConstraintLayout warehouseLayout;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every
   * argument has been found non-null.
   */
  private CourierWarehouseMsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressDetailLayoutMapBinding addressDetailLayoutItem,
      @NonNull AppCompatImageButton backBtn, @NonNull Barrier barrier,
      @NonNull LinearLayout changeDeliveryTypeButton, @NonNull TextView deliveryTypeCaption,
      @NonNull View holdLayout, @NonNull FragmentContainerView map,
      @NonNull CourierOfficeToWarehouseFragmentBinding officeToWarehouseHint,
      @NonNull CourierWarehouseOderDetailsFragmentBinding orderDetails,
      @NonNull ProgressBar progress, @NonNull AppCompatImageButton refreshDataBtn,
      @NonNull ReturnOfficeCardBinding returnOfficeCard,
      @NonNull SearchFormView searchFormView, @NonNull FavoriteRouteButton showRoutesBtn,
      @NonNull AppCompatImageButton supportButton, @NonNull AppCompatButton toRegistration,
      @NonNull CourierWirehouseCardFragmentBinding warehouseCard,
      @NonNull ConstraintLayout warehouseLayout) {
    this.rootView = rootView;
    this.addressDetailLayoutItem = addressDetailLayoutItem;
    this.backBtn = backBtn;
    this.barrier = barrier;
    this.changeDeliveryTypeButton = changeDeliveryTypeButton;
    this.deliveryTypeCaption = deliveryTypeCaption;
    this.holdLayout = holdLayout;
    this.map = map;
    this.officeToWarehouseHint = officeToWarehouseHint;
    this.orderDetails = orderDetails;
    this.progress = progress;
    this.refreshDataBtn = refreshDataBtn;
    this.returnOfficeCard = returnOfficeCard;
    this.searchFormView = searchFormView;
    this.showRoutesBtn = showRoutesBtn;
    this.supportButton = supportButton;
    this.toRegistration = toRegistration;
    this.warehouseCard = warehouseCard;
    this.warehouseLayout = warehouseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not resolved against a
   * container. The caller must attach the returned root itself.
   */
  @NonNull
  public static CourierWarehouseMsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierWarehouseMsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent is used only to build the root's layout params.
    // The addView below does the actual attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.courier_warehouse_ms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, because the construction step casts
   * it. Any other root type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  public static CourierWarehouseMsFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed. Each step sets id before searching.
    int id;
    // Breaking out of missingId skips construction and falls through to the error path. Running to
    // the end of the block always returns.
    missingId: {
      id = R.id.addressDetailLayoutItem;
      // findChildViewById searches below rootView rather than rootView itself. For an include, the
      // found view is the included layout's root, which is then handed to that layout's own bind.
      View addressDetailLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailLayoutItem == null) {
        break missingId;
      }
      // The nested bind checks its own children and throws with its own missing ID, so a failure
      // there stops this method before any later lookup runs.
      AddressDetailLayoutMapBinding binding_addressDetailLayoutItem = AddressDetailLayoutMapBinding.bind(addressDetailLayoutItem);

      id = R.id.backBtn;
      AppCompatImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.changeDeliveryTypeButton;
      LinearLayout changeDeliveryTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryTypeButton == null) {
        break missingId;
      }

      id = R.id.deliveryTypeCaption;
      TextView deliveryTypeCaption = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeCaption == null) {
        break missingId;
      }

      id = R.id.holdLayout;
      View holdLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdLayout == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.officeToWarehouseHint;
      View officeToWarehouseHint = ViewBindings.findChildViewById(rootView, id);
      if (officeToWarehouseHint == null) {
        break missingId;
      }
      CourierOfficeToWarehouseFragmentBinding binding_officeToWarehouseHint = CourierOfficeToWarehouseFragmentBinding.bind(officeToWarehouseHint);

      id = R.id.orderDetails;
      View orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }
      CourierWarehouseOderDetailsFragmentBinding binding_orderDetails = CourierWarehouseOderDetailsFragmentBinding.bind(orderDetails);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refreshDataBtn;
      AppCompatImageButton refreshDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshDataBtn == null) {
        break missingId;
      }

      id = R.id.returnOfficeCard;
      View returnOfficeCard = ViewBindings.findChildViewById(rootView, id);
      if (returnOfficeCard == null) {
        break missingId;
      }
      ReturnOfficeCardBinding binding_returnOfficeCard = ReturnOfficeCardBinding.bind(returnOfficeCard);

      id = R.id.searchFormView;
      SearchFormView searchFormView = ViewBindings.findChildViewById(rootView, id);
      if (searchFormView == null) {
        break missingId;
      }

      id = R.id.showRoutesBtn;
      FavoriteRouteButton showRoutesBtn = ViewBindings.findChildViewById(rootView, id);
      if (showRoutesBtn == null) {
        break missingId;
      }

      id = R.id.supportButton;
      AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.toRegistration;
      AppCompatButton toRegistration = ViewBindings.findChildViewById(rootView, id);
      if (toRegistration == null) {
        break missingId;
      }

      id = R.id.warehouseCard;
      View warehouseCard = ViewBindings.findChildViewById(rootView, id);
      if (warehouseCard == null) {
        break missingId;
      }
      CourierWirehouseCardFragmentBinding binding_warehouseCard = CourierWirehouseCardFragmentBinding.bind(warehouseCard);

      // The root view itself is the warehouse layout
      ConstraintLayout warehouseLayout = (ConstraintLayout) rootView;

      // rootView is cast to ConstraintLayout for the private root, and the same cast object is
      // passed again as warehouseLayout.
      return new CourierWarehouseMsFragmentBinding((ConstraintLayout) rootView,
          binding_addressDetailLayoutItem, backBtn, barrier, changeDeliveryTypeButton,
          deliveryTypeCaption, holdLayout, map, binding_officeToWarehouseHint,
          binding_orderDetails, progress, refreshDataBtn, binding_returnOfficeCard, searchFormView,
          showRoutesBtn, supportButton, toRegistration, binding_warehouseCard, warehouseLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its package:id/entry
    // form, so the message names the view, for example the map entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of producing a partly filled binding, which keeps
    // every @NonNull field true for any returned instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
