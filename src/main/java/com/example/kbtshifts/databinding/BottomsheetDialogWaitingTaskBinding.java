/*
 * Inflates bottomsheet_dialog_waiting_task, or wraps an existing copy of it, and exposes the
 * ConstraintLayout root. Both inflate overloads finish in bind.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.kbtshifts.R;

/**
 * Binding for bottomsheet_dialog_waiting_task. The layout has no views with ids, so the root is
 * the only view held.
 */
public final class BottomsheetDialogWaitingTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BottomsheetDialogWaitingTaskBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogWaitingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDialogWaitingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView lets the parent provide layout params while the
    // root is attached only once.
    View root = inflater.inflate(R.layout.bottomsheet_dialog_waiting_task, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDialogWaitingTaskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a ConstraintLayout.
    return new BottomsheetDialogWaitingTaskBinding((ConstraintLayout) rootView);
  }
}
