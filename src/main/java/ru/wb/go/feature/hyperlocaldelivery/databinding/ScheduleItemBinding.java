/*
 * Inflates or binds the schedule_item layout, whose root is a CardView, and holds references to
 * that card and five TextViews. The inflate overloads create the view and hand it to bind. Bind
 * checks each TextView in a fixed order and either builds the binding or throws an error naming
 * the first absent ID.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class ScheduleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView scheduleCard;

  @NonNull
  public final TextView scheduleItemBreakTime;

  @NonNull
  public final TextView scheduleItemBreakTitle;

  @NonNull
  public final TextView scheduleItemDate;

  @NonNull
  public final TextView scheduleItemShiftTime;

  @NonNull
  public final TextView scheduleItemShiftTitle;

  private ScheduleItemBinding(@NonNull CardView rootView, @NonNull CardView scheduleCard,
      @NonNull TextView scheduleItemBreakTime, @NonNull TextView scheduleItemBreakTitle,
      @NonNull TextView scheduleItemDate, @NonNull TextView scheduleItemShiftTime,
      @NonNull TextView scheduleItemShiftTitle) {
    this.rootView = rootView;
    this.scheduleCard = scheduleCard;
    this.scheduleItemBreakTime = scheduleItemBreakTime;
    this.scheduleItemBreakTitle = scheduleItemBreakTitle;
    this.scheduleItemDate = scheduleItemDate;
    this.scheduleItemShiftTime = scheduleItemShiftTime;
    this.scheduleItemShiftTitle = scheduleItemShiftTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the CardView itself. Because attaching
    // is done afterwards by hand, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The card is the root view itself, cast rather than looked up, so scheduleCard and
      // getRoot() return the same object and no lookup can fail for it. A root of another type
      // throws a ClassCastException before any TextView is checked.
      CardView scheduleCard = (CardView) rootView;

      // Each step overwrites id before its lookup, so on a break id holds exactly the ID that was
      // not found. For example, if only scheduleItemDate is absent, both break views are found
      // first and the message names scheduleItemDate.
      id = R.id.scheduleItemBreakTime;
      TextView scheduleItemBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemBreakTime == null) {
        break missingId;
      }

      id = R.id.scheduleItemBreakTitle;
      TextView scheduleItemBreakTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemBreakTitle == null) {
        break missingId;
      }

      id = R.id.scheduleItemDate;
      TextView scheduleItemDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemDate == null) {
        break missingId;
      }

      id = R.id.scheduleItemShiftTime;
      TextView scheduleItemShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemShiftTime == null) {
        break missingId;
      }

      id = R.id.scheduleItemShiftTitle;
      TextView scheduleItemShiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemShiftTitle == null) {
        break missingId;
      }

      return new ScheduleItemBinding((CardView) rootView, scheduleCard, scheduleItemBreakTime,
          scheduleItemBreakTitle, scheduleItemDate, scheduleItemShiftTime, scheduleItemShiftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
