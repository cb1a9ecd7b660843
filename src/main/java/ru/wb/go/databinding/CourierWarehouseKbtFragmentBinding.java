/*
 * Gathers typed references to the views of the courier_warehouse_kbt_fragment layout so screen
 * code can reach them without repeated lookups. Callers get an instance from inflate, which builds
 * the view tree and hands its root to bind, or they call bind on a root that is already inflated.
 * bind finds each child by id in a fixed order and wraps each included sub-layout in its own
 * binding class. It then passes everything to the private constructor. If any view is not found,
 * binding stops with an exception that names that view.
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
import ru.wb.go.core.ui.databinding.CourierWirehouseCardFragmentBinding;
import ru.wb.go.ui.courierwarehouses.search.SearchFormView;

public final class CourierWarehouseKbtFragmentBinding implements ViewBinding {
  /**
   * The view the binding was made from; it is the same object as warehouseLayout and is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the child with id addressDetailLayoutItem, so that layout's own children are reached
   * through this field rather than from the root.
   */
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
   * Declared only as View, so subclass methods need a cast by the caller.
   */
  @NonNull
  public final View holdLayout;

  @NonNull
  public final FragmentContainerView map;

  /**
   * Like the other binding-typed fields, this is built by the nested class's bind on the child
   * found under the same id.
   */
  @NonNull
  public final CourierOfficeToWarehouseFragmentBinding officeToWarehouseHint;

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
  public final AppCompatImageButton supportButton;

  @NonNull
  public final AppCompatButton toRegistration;

  @NonNull
  public final CourierWirehouseCardFragmentBinding warehouseCard;

  /**
   * Not looked up by id: bind casts the root itself, so this always equals rootView.
   */
  @NonNull
  public final ConstraintLayout warehouseLayout;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private CourierWarehouseKbtFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressDetailLayoutMapBinding addressDetailLayoutItem,
      @NonNull AppCompatImageButton backBtn, @NonNull Barrier barrier,
      @NonNull LinearLayout changeDeliveryTypeButton, @NonNull TextView deliveryTypeCaption,
      @NonNull View holdLayout, @NonNull FragmentContainerView map,
      @NonNull CourierOfficeToWarehouseFragmentBinding officeToWarehouseHint,
      @NonNull CourierWarehouseOderDetailsFragmentBinding orderDetails,
      @NonNull ProgressBar progress, @NonNull AppCompatImageButton refreshDataBtn,
      @NonNull ReturnOfficeCardBinding returnOfficeCard, @NonNull SearchFormView searchFormView,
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
    this.supportButton = supportButton;
    this.toRegistration = toRegistration;
    this.warehouseCard = warehouseCard;
    this.warehouseLayout = warehouseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Top of the bound tree; every field is inside it, except warehouseLayout, which is this same
    // object.
    return rootView;
  }

  @NonNull
  public static CourierWarehouseKbtFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the XML root's layout parameters
    // against, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierWarehouseKbtFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that the call returns the inflated root rather than
    // parent; parent still supplies layout parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.courier_warehouse_kbt_fragment, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierWarehouseKbtFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the missing view.
    // If several are missing, only the first in this order is reported. For example, if only map
    // is absent, the seven earlier checks pass and id is R.id.map at the break.
    missingId: {
      id = R.id.addressDetailLayoutItem;
      View addressDetailLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailLayoutItem == null) {
        break missingId;
      }
      // The included layout is bound right after it is found, so a failure inside it surfaces
      // before any later view here is checked.
      AddressDetailLayoutMapBinding binding_addressDetailLayoutItem = AddressDetailLayoutMapBinding.bind(addressDetailLayoutItem);

      id = R.id.backBtn;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id fails with ClassCastException.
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and
      // this happens only after every child lookup has passed.
      ConstraintLayout warehouseLayout = (ConstraintLayout) rootView;

      // Reached only when no check broke out, so every argument is non-null.
      return new CourierWarehouseKbtFragmentBinding((ConstraintLayout) rootView,
          binding_addressDetailLayoutItem, backBtn, barrier, changeDeliveryTypeButton,
          deliveryTypeCaption, holdLayout, map, binding_officeToWarehouseHint,
          binding_orderDetails, progress, refreshDataBtn, binding_returnOfficeCard, searchFormView,
          supportButton, toRegistration, binding_warehouseCard, warehouseLayout);
    }
    // Runs only after a break; getResourceName turns the stored numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
