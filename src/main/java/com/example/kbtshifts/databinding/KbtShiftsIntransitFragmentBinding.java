/*
 * Gives typed access to the views of the kbt_shifts_intransit_fragment layout. Callers use it
 * instead of looking each view up by id. Both inflate methods build the view tree and pass its
 * root to bind. bind finds every required child, turns the two included sub-layouts into their own
 * binding objects, and only then calls the private constructor. A returned object therefore has
 * every field set. If a required view is absent, bind throws instead of returning a partly filled
 * binding.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtShiftsIntransitFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; layout2 holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds what KbtShiftsClientFollowLayoutBinding.bind returned for the included view, not the
   * included view itself.
   */
  @NonNull
  public final KbtShiftsClientFollowLayoutBinding clientFollowCardLayout;

  @NonNull
  public final AppCompatButton completeOrderButton;

  @NonNull
  public final TextView currentOrderId;

  @NonNull
  public final ImageView dragHandle;

  /**
   * Same instance as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView mapTimer;

  @NonNull
  public final ConstraintLayout orderInfo;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final AppCompatImageButton supportButton;

  /**
   * Like clientFollowCardLayout, this is the nested binding built from the included view, not the
   * view.
   */
  @NonNull
  public final KbtShiftsWhInfoBinding warehouseInfoCard;

  private KbtShiftsIntransitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull KbtShiftsClientFollowLayoutBinding clientFollowCardLayout,
      @NonNull AppCompatButton completeOrderButton, @NonNull TextView currentOrderId,
      @NonNull ImageView dragHandle, @NonNull ConstraintLayout layout2,
      @NonNull FragmentContainerView map, @NonNull TextView mapTimer,
      @NonNull ConstraintLayout orderInfo, @NonNull TextView orderTitle,
      @NonNull AppCompatImageButton supportButton,
      @NonNull KbtShiftsWhInfoBinding warehouseInfoCard) {
    this.rootView = rootView;
    this.clientFollowCardLayout = clientFollowCardLayout;
    this.completeOrderButton = completeOrderButton;
    this.currentOrderId = currentOrderId;
    this.dragHandle = dragHandle;
    this.layout2 = layout2;
    this.map = map;
    this.mapTimer = mapTimer;
    this.orderInfo = orderInfo;
    this.orderTitle = orderTitle;
    this.supportButton = supportButton;
    this.warehouseInfoCard = warehouseInfoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element have no container to
   * resolve against, and nothing is attached.
   */
  @NonNull
  public static KbtShiftsIntransitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * layout parameters and the new root, not the parent, is what gets bound. The view is then added
   * by hand. A null parent with attachToParent true fails with NullPointerException at addView.
   */
  @NonNull
  public static KbtShiftsIntransitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kbt_shifts_intransit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsIntransitFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.clientFollowCardLayout;
      View clientFollowCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientFollowCardLayout == null) {
        break missingId;
      }
      // The included view's root goes to that layout's own bind; the null check above has already
      // ruled out a missing include.
      KbtShiftsClientFollowLayoutBinding binding_clientFollowCardLayout = KbtShiftsClientFollowLayoutBinding.bind(clientFollowCardLayout);

      id = R.id.completeOrderButton;
      AppCompatButton completeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderButton == null) {
        break missingId;
      }

      id = R.id.currentOrderId;
      TextView currentOrderId = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderId == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById only looks below the
      // given view. A root that is not a ConstraintLayout throws ClassCastException here, after
      // the four earlier lookups have succeeded.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapTimer;
      TextView mapTimer = ViewBindings.findChildViewById(rootView, id);
      if (mapTimer == null) {
        break missingId;
      }

      id = R.id.orderInfo;
      ConstraintLayout orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.supportButton;
      AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.warehouseInfoCard;
      View warehouseInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (warehouseInfoCard == null) {
        break missingId;
      }
      KbtShiftsWhInfoBinding binding_warehouseInfoCard = KbtShiftsWhInfoBinding.bind(warehouseInfoCard);

      return new KbtShiftsIntransitFragmentBinding((ConstraintLayout) rootView,
          binding_clientFollowCardLayout, completeOrderButton, currentOrderId, dragHandle, layout2,
          map, mapTimer, orderInfo, orderTitle, supportButton, binding_warehouseInfoCard);
    }
    // Reached only through a break. For example, if every view but mapTimer exists, id is
    // R.id.mapTimer and the message ends in a name of the form package:id/mapTimer. An id unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
