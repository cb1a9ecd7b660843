/*
 * Binds box_order_item, whose root is a single TextView, so there are no child lookups: bind casts
 * the given view and stores it as both the root and boxOrderRoute.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.wb.go.R;

public final class BoxOrderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView boxOrderRoute;

  private BoxOrderItemBinding(@NonNull TextView rootView, @NonNull TextView boxOrderRoute) {
    this.rootView = rootView;
    this.boxOrderRoute = boxOrderRoute;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind receives the TextView itself
    // and not the parent.
    View root = inflater.inflate(R.layout.box_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderItemBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail first, so a null root is rejected explicitly, with
    // just "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView. A root that is not a TextView fails here with
    // ClassCastException.
    TextView boxOrderRoute = (TextView) rootView;

    return new BoxOrderItemBinding((TextView) rootView, boxOrderRoute);
  }
}
