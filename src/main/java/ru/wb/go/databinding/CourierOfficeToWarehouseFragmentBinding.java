/*
 * Gives the courier_office_to_warehouse_fragment layout three typed TextView handles under a
 * LinearLayout root. The handles are built by inflate then bind, and construction fails with a
 * NullPointerException naming the first child that bind cannot find.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierOfficeToWarehouseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myImageViewText;

  @NonNull
  public final TextView retBoxesWhDistance;

  @NonNull
  public final TextView warehouseAddressTextView;

  private CourierOfficeToWarehouseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myImageViewText, @NonNull TextView retBoxesWhDistance,
      @NonNull TextView warehouseAddressTextView) {
    this.rootView = rootView;
    this.myImageViewText = myImageViewText;
    this.retBoxesWhDistance = retBoxesWhDistance;
    this.warehouseAddressTextView = warehouseAddressTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierOfficeToWarehouseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierOfficeToWarehouseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done separately below, so the method
    // still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.courier_office_to_warehouse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierOfficeToWarehouseFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // The three lookups run in a fixed order. If retBoxesWhDistance is absent, the block exits
    // while id equals R.id.retBoxesWhDistance, and warehouseAddressTextView is never looked up.
    missingId: {
      id = R.id.myImageViewText;
      TextView myImageViewText = ViewBindings.findChildViewById(rootView, id);
      if (myImageViewText == null) {
        break missingId;
      }

      id = R.id.retBoxesWhDistance;
      TextView retBoxesWhDistance = ViewBindings.findChildViewById(rootView, id);
      if (retBoxesWhDistance == null) {
        break missingId;
      }

      id = R.id.warehouseAddressTextView;
      TextView warehouseAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (warehouseAddressTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the type getRoot returns, or the cast throws
      // ClassCastException.
      return new CourierOfficeToWarehouseFragmentBinding((LinearLayout) rootView, myImageViewText,
          retBoxesWhDistance, warehouseAddressTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
