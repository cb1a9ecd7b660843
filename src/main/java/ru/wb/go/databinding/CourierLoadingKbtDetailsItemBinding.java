/*
 * Wraps the courier_loading_kbt_details_item layout. inflate builds the tree, and bind looks up
 * four child views by ID before calling the private constructor, throwing a NullPointerException
 * that names the first ID it cannot find. The root view itself serves as itemRefundContainer.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierLoadingKbtDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxNumber;

  @NonNull
  public final CheckBox checkDelete;

  @NonNull
  public final TextView clientAddress;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout itemRefundContainer;

  private CourierLoadingKbtDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boxNumber, @NonNull CheckBox checkDelete,
      @NonNull TextView clientAddress, @NonNull View divider,
      @NonNull ConstraintLayout itemRefundContainer) {
    this.rootView = rootView;
    this.boxNumber = boxNumber;
    this.checkDelete = checkDelete;
    this.clientAddress = clientAddress;
    this.divider = divider;
    this.itemRefundContainer = itemRefundContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierLoadingKbtDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierLoadingKbtDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.courier_loading_kbt_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierLoadingKbtDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failed lookup. For example, if clientAddress is absent, boxNumber
    // and checkDelete pass, id stays R.id.clientAddress, and the throw below reports that name.
    missingId: {
      id = R.id.boxNumber;
      TextView boxNumber = ViewBindings.findChildViewById(rootView, id);
      if (boxNumber == null) {
        break missingId;
      }

      id = R.id.checkDelete;
      CheckBox checkDelete = ViewBindings.findChildViewById(rootView, id);
      if (checkDelete == null) {
        break missingId;
      }

      id = R.id.clientAddress;
      TextView clientAddress = ViewBindings.findChildViewById(rootView, id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // There is no lookup for the root, because findChildViewById only searches descendants. A
      // root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      return new CourierLoadingKbtDetailsItemBinding((ConstraintLayout) rootView, boxNumber,
          checkDelete, clientAddress, divider, itemRefundContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
