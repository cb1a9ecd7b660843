/*
 * Inflates pin_cluster or wraps an inflated instance, and keeps a typed reference to its pin
 * TextView beside the FrameLayout root. Both inflate paths go through bind, which throws a
 * NullPointerException naming pinTextView when that child cannot be found.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class PinClusterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pinTextView;

  private PinClusterBinding(@NonNull FrameLayout rootView, @NonNull TextView pinTextView) {
    this.rootView = rootView;
    this.pinTextView = pinTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachment is requested it happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinClusterBinding bind(@NonNull View rootView) {
    int id = R.id.pinTextView;
    TextView pinTextView = ViewBindings.findChildViewById(rootView, id);
    if (pinTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root other than a FrameLayout fails here with ClassCastException, after the child lookup
    // has already succeeded.
    return new PinClusterBinding((FrameLayout) rootView, pinTextView);
  }
}
