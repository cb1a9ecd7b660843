/*
 * Inflates bottomsheet_dialog_holiday_task, or wraps an already inflated copy of it, and exposes
 * its ConstraintLayout root through getRoot. Both inflate overloads end in bind.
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
 * Binding for bottomsheet_dialog_holiday_task. The layout has no views with ids, so the root is
 * the only view held.
 */
public final class BottomsheetDialogHolidayTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BottomsheetDialogHolidayTaskBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogHolidayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDialogHolidayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params, while attaching is
    // left to addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.bottomsheet_dialog_holiday_task, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDialogHolidayTaskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
    return new BottomsheetDialogHolidayTaskBinding((ConstraintLayout) rootView);
  }
}
