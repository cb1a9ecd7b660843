/*
 * Binds the polygon order item layout to its FrameLayout root and a single TextView. inflate
 * produces the root and passes it to bind. bind finds the text view by its ID, or throws an error
 * that names that ID.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class PolygonOrderItemBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView polygonRoute;

  private PolygonOrderItemBinding(@NonNull FrameLayout rootView, @NonNull TextView polygonRoute) {
    this.rootView = rootView;
    this.polygonRoute = polygonRoute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolygonOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolygonOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.polygon_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolygonOrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is written with an underscore while the field is camel case. The lookup
      // must match the view ID in the layout, not the field name.
      id = R.id.polygon_route;
      TextView polygonRoute = ViewBindings.findChildViewById(rootView, id);
      if (polygonRoute == null) {
        break missingId;
      }

      return new PolygonOrderItemBinding((FrameLayout) rootView, polygonRoute);
    }
    // There is only one lookup, so any failure here reports the polygon_route ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
