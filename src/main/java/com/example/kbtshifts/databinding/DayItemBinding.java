/*
 * Inflates day_item, or wraps an existing copy of it, and resolves its month-day text, week-day
 * text and scheduleStatus view once in bind. The instance then holds the root and these three
 * views for the caller to fill. A missing view fails in bind and is never found later as a null
 * field.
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
 * Binding for day_item, one day of the shift schedule strip.
 */
public final class DayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView monthDay;

  /**
   * Typed as plain View, so any widget with this id binds.
   */
  @NonNull
  public final View scheduleStatus;

  @NonNull
  public final TextView weekDay;

  private DayItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView monthDay,
      @NonNull View scheduleStatus, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.monthDay = monthDay;
    this.scheduleStatus = scheduleStatus;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, and it is attached only by the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if monthDay is present but scheduleStatus is absent, the message names
    // scheduleStatus and weekDay is never searched.
    int id;
    missingId: {
      id = R.id.monthDay;
      TextView monthDay = ViewBindings.findChildViewById(rootView, id);
      if (monthDay == null) {
        break missingId;
      }

      id = R.id.scheduleStatus;
      View scheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStatus == null) {
        break missingId;
      }

      id = R.id.weekDay;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DayItemBinding((ConstraintLayout) rootView, monthDay, scheduleStatus, weekDay);
    }
    // Converts the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
