/*
 * Gives typed access to the bottomsheet_waif_for_order layout: an error text, a progress bar, a
 * subtitle and a title under a ConstraintLayout root. The inflate overloads produce the view tree
 * and hand it to bind. bind resolves the four children by id in a fixed order and builds the
 * binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class BottomsheetWaifForOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView waitForOrderLocationError;

  @NonNull
  public final ProgressBar waitForOrderProgressBar;

  @NonNull
  public final TextView waitForOrderSubtitle;

  @NonNull
  public final TextView waitForOrderTitle;

  private BottomsheetWaifForOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView waitForOrderLocationError, @NonNull ProgressBar waitForOrderProgressBar,
      @NonNull TextView waitForOrderSubtitle, @NonNull TextView waitForOrderTitle) {
    this.rootView = rootView;
    this.waitForOrderLocationError = waitForOrderLocationError;
    this.waitForOrderProgressBar = waitForOrderProgressBar;
    this.waitForOrderSubtitle = waitForOrderSubtitle;
    this.waitForOrderTitle = waitForOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWaifForOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWaifForOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done with addView only when requested.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_waif_for_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWaifForOrderBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that a break leaves the failing id here. A missing subtitle,
    // for instance, leaves R.id.waitForOrderSubtitle.
    int id;
    missingId: {
      id = R.id.waitForOrderLocationError;
      TextView waitForOrderLocationError = ViewBindings.findChildViewById(rootView, id);
      if (waitForOrderLocationError == null) {
        break missingId;
      }

      id = R.id.waitForOrderProgressBar;
      ProgressBar waitForOrderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitForOrderProgressBar == null) {
        break missingId;
      }

      id = R.id.waitForOrderSubtitle;
      TextView waitForOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (waitForOrderSubtitle == null) {
        break missingId;
      }

      id = R.id.waitForOrderTitle;
      TextView waitForOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitForOrderTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed. A non-ConstraintLayout root
      // throws ClassCastException instead of the missing-view error.
      return new BottomsheetWaifForOrderBinding((ConstraintLayout) rootView,
          waitForOrderLocationError, waitForOrderProgressBar, waitForOrderSubtitle,
          waitForOrderTitle);
    }
    // Reached only by breaking out of the block. The resource name of the stored id makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
