/*
 * Binds the view_transition_item_button layout, which holds one title text under a
 * ConstraintLayout root. Inflation and bind work as in the other bindings of this package. Because
 * there is only one child, bind checks it directly and throws at once if it is absent.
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

public final class ViewTransitionItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  private ViewTransitionItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransitionItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes wait for a later
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransitionItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root, which bind needs. Attaching
    // is then done by hand, and only when requested.
    View root = inflater.inflate(R.layout.view_transition_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransitionItemButtonBinding bind(@NonNull View rootView) {
    // With a single required view, the lookup is checked inline instead of inside a labeled block.
    // The message is the same resource-name form, for example ending in id/titleView.
    int id = R.id.titleView;
    TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
    return new ViewTransitionItemButtonBinding((ConstraintLayout) rootView, titleView);
  }
}
