/*
 * Inflates or wraps bottomsheet_dialog_waiting_distribution and looks up its title TextView once
 * in bind. Each instance then holds the root and that view.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

/**
 * Binding for bottomsheet_dialog_waiting_distribution, whose title the caller fills.
 */
public final class BottomsheetDialogWaitingDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up once in bind, so callers set the title without searching the hierarchy again.
   */
  @NonNull
  public final TextView titleTextView;

  private BottomsheetDialogWaitingDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogWaitingDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDialogWaitingDistributionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only the addView below attaches the root, and a parent is then
    // required.
    View root = inflater.inflate(R.layout.bottomsheet_dialog_waiting_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDialogWaitingDistributionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup, so breaking out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new BottomsheetDialogWaitingDistributionBinding((ConstraintLayout) rootView,
          titleTextView);
    }
    // getResourceName turns the int id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
