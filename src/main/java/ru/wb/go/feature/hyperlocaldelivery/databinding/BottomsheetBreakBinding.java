/*
 * Holds typed references to the views of the bottomsheet_break layout: a divider, a progress bar
 * and two text views under a ConstraintLayout root. Both inflate overloads build the view tree
 * from that layout and pass it to bind. bind looks up each child by id in a fixed order and stops
 * at the first one missing. A binding is created only when all four children are found, so its
 * public fields are never null.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class BottomsheetBreakBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialDivider breakDivider;

  public final ProgressBar breakProgressBar;

  public final TextView breakTimer;

  public final TextView breakTitle;

  private BottomsheetBreakBinding(final ConstraintLayout rootView,
      final MaterialDivider breakDivider, final ProgressBar breakProgressBar,
      final TextView breakTimer, final TextView breakTitle) {
    this.rootView = rootView;
    this.breakDivider = breakDivider;
    this.breakProgressBar = breakProgressBar;
    this.breakTimer = breakTimer;
    this.breakTitle = breakTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomsheetBreakBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomsheetBreakBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does so only when asked, so
    // parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.bottomsheet_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomsheetBreakBinding bind(final View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.breakDivider;
      final MaterialDivider breakDivider = ViewBindings.findChildViewById(rootView, id);
      if (breakDivider == null) {
        break missingId;
      }

      id = R.id.breakProgressBar;
      final ProgressBar breakProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (breakProgressBar == null) {
        break missingId;
      }

      id = R.id.breakTimer;
      final TextView breakTimer = ViewBindings.findChildViewById(rootView, id);
      if (breakTimer == null) {
        break missingId;
      }

      id = R.id.breakTitle;
      final TextView breakTitle = ViewBindings.findChildViewById(rootView, id);
      if (breakTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new BottomsheetBreakBinding((ConstraintLayout) rootView, breakDivider, breakProgressBar,
          breakTimer, breakTitle);
    }
    // For example, if breakTimer is absent, id is R.id.breakTimer here and the message ends with
    // that view's resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
