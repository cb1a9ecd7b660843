/*
 * Binds the views of the addresses_wh_ms_fragment layout to typed fields, so callers reach them
 * without doing their own lookups. Callers get an instance through either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a view they already
 * inflated. bind looks up each required child by id in a fixed order and gives up at the first one
 * that is absent. Only when all are found does it call the private constructor, so every public
 * field of a built instance is non-null.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import ru.wb.go.R;

public final class AddressesWhMsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressesBottomSheet;

  @NonNull
  public final TextView averageDeliveryLabel;

  @NonNull
  public final TextView averageDeliveryTime;

  @NonNull
  public final TextView bonusInfo;

  @NonNull
  public final TextView bonusLabel;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView distanceInfo;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final AppCompatImageView makeRouteButtonImage1;

  @NonNull
  public final AppCompatImageView makeRouteButtonImage2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already known to
   * be non-null.
   */
  private AddressesWhMsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressesBottomSheet,
      @NonNull TextView averageDeliveryLabel, @NonNull TextView averageDeliveryTime,
      @NonNull TextView bonusInfo, @NonNull TextView bonusLabel, @NonNull TextView description1,
      @NonNull TextView description2, @NonNull TextView distanceInfo,
      @NonNull TextView distanceLabel, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull AppCompatImageView makeRouteButtonImage1,
      @NonNull AppCompatImageView makeRouteButtonImage2, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.addressesBottomSheet = addressesBottomSheet;
    this.averageDeliveryLabel = averageDeliveryLabel;
    this.averageDeliveryTime = averageDeliveryTime;
    this.bonusInfo = bonusInfo;
    this.bonusLabel = bonusLabel;
    this.description1 = description1;
    this.description2 = description2;
    this.distanceInfo = distanceInfo;
    this.distanceLabel = distanceLabel;
    this.dragHandle = dragHandle;
    this.makeRouteButtonImage1 = makeRouteButtonImage1;
    this.makeRouteButtonImage2 = makeRouteButtonImage2;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressesWhMsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the inflater has no
    // parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressesWhMsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because with true LayoutInflater
    // returns the parent instead of the inflated root, and bind would then search and cast the
    // wrong view. Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.addresses_wh_ms_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressesWhMsFragmentBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than with the missing-view error.
    ConstraintLayout addressesBottomSheet = (ConstraintLayout) rootView;
    // Holds the id most recently tried; after a break it still names the child that was not found,
    // and the error below reports it.
    int id;
    missingId: {
      id = R.id.averageDeliveryLabel;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      TextView averageDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageDeliveryLabel == null) {
        // Leaving the labeled block skips every later lookup and the constructor, and control
        // falls through to the error. For example, with averageDeliveryLabel present but
        // averageDeliveryTime absent, id is left at R.id.averageDeliveryTime and later views are
        // never searched.
        break missingId;
      }

      id = R.id.averageDeliveryTime;
      TextView averageDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (averageDeliveryTime == null) {
        break missingId;
      }

      id = R.id.bonusInfo;
      TextView bonusInfo = ViewBindings.findChildViewById(rootView, id);
      if (bonusInfo == null) {
        break missingId;
      }

      id = R.id.bonusLabel;
      TextView bonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusLabel == null) {
        break missingId;
      }

      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.distanceInfo;
      TextView distanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (distanceInfo == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      // The result is assigned to a BottomSheetDragHandleView variable, so a view with this id but
      // of another type fails with ClassCastException here, not with the missing-view error.
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.makeRouteButtonImage1;
      AppCompatImageView makeRouteButtonImage1 = ViewBindings.findChildViewById(rootView, id);
      if (makeRouteButtonImage1 == null) {
        break missingId;
      }

      id = R.id.makeRouteButtonImage2;
      AppCompatImageView makeRouteButtonImage2 = ViewBindings.findChildViewById(rootView, id);
      if (makeRouteButtonImage2 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is passed twice, as rootView and
      // as addressesBottomSheet.
      return new AddressesWhMsFragmentBinding((ConstraintLayout) rootView, addressesBottomSheet,
          averageDeliveryLabel, averageDeliveryTime, bonusInfo, bonusLabel, description1,
          description2, distanceInfo, distanceLabel, dragHandle, makeRouteButtonImage1,
          makeRouteButtonImage2, title1, title2);
    }
    // getResourceName turns the numeric id left in id into the resource's name, so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
