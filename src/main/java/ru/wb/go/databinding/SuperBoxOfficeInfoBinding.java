/*
 * Binds the super_box_office_info layout, whose ConstraintLayout root is itself exposed as
 * msBoxesInfo, next to a count text, a delivery list, two address texts and two dividers. It is
 * used directly through inflate or bind, and SuperBoxLoaderBinding also calls bind on the included
 * view found under superMsInfo.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class SuperBoxOfficeInfoBinding implements ViewBinding {
  /**
   * Same object as msBoxesInfo, since bind passes the root in both places.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msBoxCount;

  /**
   * Alias of the root, so changes made through it and through getRoot affect one view.
   */
  @NonNull
  public final ConstraintLayout msBoxesInfo;

  @NonNull
  public final RecyclerView msDeliveryList;

  @NonNull
  public final View titleAddressDivider;

  @NonNull
  public final TextView whAddress;

  @NonNull
  public final TextView whAddressTitle;

  @NonNull
  public final View whAddressTitleDivider;

  private SuperBoxOfficeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msBoxCount, @NonNull ConstraintLayout msBoxesInfo,
      @NonNull RecyclerView msDeliveryList, @NonNull View titleAddressDivider,
      @NonNull TextView whAddress, @NonNull TextView whAddressTitle,
      @NonNull View whAddressTitleDivider) {
    this.rootView = rootView;
    this.msBoxCount = msBoxCount;
    this.msBoxesInfo = msBoxesInfo;
    this.msDeliveryList = msDeliveryList;
    this.titleAddressDivider = titleAddressDivider;
    this.whAddress = whAddress;
    this.whAddressTitle = whAddressTitle;
    this.whAddressTitleDivider = whAddressTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperBoxOfficeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperBoxOfficeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater only borrows layout params from parent; the addView
    // below handles attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.super_box_office_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperBoxOfficeInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id still set to the failing id, e.g. a missing
    // whAddress leaves id equal to R.id.whAddress after three lookups passed.
    missingId: {
      id = R.id.msBoxCount;
      TextView msBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (msBoxCount == null) {
        break missingId;
      }

      // The root view itself is the boxes info layout.
      ConstraintLayout msBoxesInfo = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout has already thrown ClassCastException at the cast
      // above, before this or any later id is checked.
      id = R.id.msDeliveryList;
      RecyclerView msDeliveryList = ViewBindings.findChildViewById(rootView, id);
      if (msDeliveryList == null) {
        break missingId;
      }

      id = R.id.titleAddressDivider;
      View titleAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleAddressDivider == null) {
        break missingId;
      }

      id = R.id.whAddress;
      TextView whAddress = ViewBindings.findChildViewById(rootView, id);
      if (whAddress == null) {
        break missingId;
      }

      id = R.id.whAddressTitle;
      TextView whAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (whAddressTitle == null) {
        break missingId;
      }

      id = R.id.whAddressTitleDivider;
      View whAddressTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (whAddressTitleDivider == null) {
        break missingId;
      }

      return new SuperBoxOfficeInfoBinding((ConstraintLayout) rootView, msBoxCount, msBoxesInfo,
          msDeliveryList, titleAddressDivider, whAddress, whAddressTitle, whAddressTitleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException naming the resource, e.g. package:id/whAddress; when called
    // from SuperBoxLoaderBinding it propagates out of that bind unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
