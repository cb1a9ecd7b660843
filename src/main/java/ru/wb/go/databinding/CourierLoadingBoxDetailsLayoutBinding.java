/*
 * Wraps courier_loading_box_details_layout, a LinearLayout root holding three text views, a
 * RecyclerView, an image and a divider. Callers get an instance from either inflate overload or
 * from bind on an existing tree. bind resolves all six children by id in declared order and
 * constructs the binding only when every one is present. The first id that cannot be found is
 * reported by name in a NullPointerException.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierLoadingBoxDetailsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accepted;

  @NonNull
  public final TextView boxCount;

  @NonNull
  public final RecyclerView boxDetailsItems;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView pvzCount;

  /**
   * Plain View type, so the lookup accepts whichever view class carries this id.
   */
  @NonNull
  public final View viewDivider;

  private CourierLoadingBoxDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accepted, @NonNull TextView boxCount,
      @NonNull RecyclerView boxDetailsItems, @NonNull ImageView dragHandle,
      @NonNull TextView pvzCount, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.boxCount = boxCount;
    this.boxDetailsItems = boxDetailsItems;
    this.dragHandle = dragHandle;
    this.pvzCount = pvzCount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierLoadingBoxDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierLoadingBoxDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view rather than the parent; here the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.courier_loading_box_details_layout, parent, false);
    // Only this branch touches parent, so a null parent is acceptable when the flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierLoadingBoxDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break the variable holds the failing
    // id. For example, if accepted and boxCount are found but boxDetailsItems is missing, id is
    // left at R.id.boxDetailsItems.
    missingId: {
      id = R.id.accepted;
      TextView accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.boxCount;
      TextView boxCount = ViewBindings.findChildViewById(rootView, id);
      if (boxCount == null) {
        break missingId;
      }

      id = R.id.boxDetailsItems;
      RecyclerView boxDetailsItems = ViewBindings.findChildViewById(rootView, id);
      if (boxDetailsItems == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.pvzCount;
      TextView pvzCount = ViewBindings.findChildViewById(rootView, id);
      if (pvzCount == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast runs after all six lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child has been found.
      return new CourierLoadingBoxDetailsLayoutBinding((LinearLayout) rootView, accepted, boxCount,
          boxDetailsItems, dragHandle, pvzCount, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
