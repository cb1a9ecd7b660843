/*
 * Wraps courier_loading_box_details_item, whose ConstraintLayout root holds two text views and a
 * divider view. bind resolves the three children by id in order and then builds the instance. The
 * root itself is stored twice, as the private root and as itemRefundContainer. Any missing child
 * ends in a NullPointerException naming its id.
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

public final class CourierLoadingBoxDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxCount;

  @NonNull
  public final TextView fullAddressWarehouse;

  /**
   * Same object as the root returned by getRoot; bind fills it from a cast of the root, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout itemRefundContainer;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View toolbarDivider;

  private CourierLoadingBoxDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boxCount, @NonNull TextView fullAddressWarehouse,
      @NonNull ConstraintLayout itemRefundContainer, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.boxCount = boxCount;
    this.fullAddressWarehouse = fullAddressWarehouse;
    this.itemRefundContainer = itemRefundContainer;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierLoadingBoxDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierLoadingBoxDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the item's own root. With attachToParent true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.courier_loading_box_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierLoadingBoxDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boxCount;
      TextView boxCount = ViewBindings.findChildViewById(rootView, id);
      if (boxCount == null) {
        break missingId;
      }

      id = R.id.fullAddressWarehouse;
      TextView fullAddressWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressWarehouse == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is cast instead. A root of
      // another type throws ClassCastException here, before toolbarDivider is checked.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new CourierLoadingBoxDetailsItemBinding((ConstraintLayout) rootView, boxCount,
          fullAddressWarehouse, itemRefundContainer, toolbarDivider);
    }
    // Example: if both text views are found but toolbarDivider is missing, id stays at
    // R.id.toolbarDivider, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
