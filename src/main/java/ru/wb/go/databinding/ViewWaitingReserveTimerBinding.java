/*
 * Binds the view_waiting_reserve_timer layout: eight TextViews under a ConstraintLayout root,
 * namely hour, minute and second values, their subtitles, and two dividers. bind resolves every
 * child by ID in a fixed order and creates the binding only when all eight exist. Otherwise it
 * throws a NullPointerException that names the first absent one. Both inflate overloads funnel
 * into bind, so a binding held by a caller always has all eight views.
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

public final class ViewWaitingReserveTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the eight public TextView fields is final and set once by the constructor. Callers
   * write text into these views directly, and a binding cannot be pointed at different views
   * later.
   */
  @NonNull
  public final TextView hourMinuteDivider;

  @NonNull
  public final TextView hourSubtitleTextView;

  @NonNull
  public final TextView hourTextView;

  @NonNull
  public final TextView minuteSecondDivider;

  @NonNull
  public final TextView minuteSubtitleTextView;

  @NonNull
  public final TextView minuteTextView;

  @NonNull
  public final TextView secondSubtitleTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Private, so construction happens only after bind has checked all eight views. The argument
   * order matches the lookup order in bind.
   */
  private ViewWaitingReserveTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourMinuteDivider, @NonNull TextView hourSubtitleTextView,
      @NonNull TextView hourTextView, @NonNull TextView minuteSecondDivider,
      @NonNull TextView minuteSubtitleTextView, @NonNull TextView minuteTextView,
      @NonNull TextView secondSubtitleTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.hourMinuteDivider = hourMinuteDivider;
    this.hourSubtitleTextView = hourSubtitleTextView;
    this.hourTextView = hourTextView;
    this.minuteSecondDivider = minuteSecondDivider;
    this.minuteSubtitleTextView = minuteSubtitleTextView;
    this.minuteTextView = minuteTextView;
    this.secondSubtitleTextView = secondSubtitleTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingReserveTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingReserveTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the timer root rather than the parent. When
    // attachToParent is true, addView attaches it, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_waiting_reserve_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingReserveTimerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID whose view was
    // missing. Example: the first five views found and minuteTextView absent gives id =
    // R.id.minuteTextView. The last two views are never searched.
    missingId: {
      id = R.id.hourMinuteDivider;
      // The generic lookup casts to TextView on assignment, so a non-TextView with this ID throws
      // ClassCastException before the null check.
      TextView hourMinuteDivider = ViewBindings.findChildViewById(rootView, id);
      if (hourMinuteDivider == null) {
        break missingId;
      }

      id = R.id.hourSubtitleTextView;
      TextView hourSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.hourTextView;
      TextView hourTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourTextView == null) {
        break missingId;
      }

      id = R.id.minuteSecondDivider;
      TextView minuteSecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (minuteSecondDivider == null) {
        break missingId;
      }

      id = R.id.minuteSubtitleTextView;
      TextView minuteSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (minuteSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.minuteTextView;
      TextView minuteTextView = ViewBindings.findChildViewById(rootView, id);
      if (minuteTextView == null) {
        break missingId;
      }

      id = R.id.secondSubtitleTextView;
      TextView secondSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // This root cast is the last step, and a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new ViewWaitingReserveTimerBinding((ConstraintLayout) rootView, hourMinuteDivider,
          hourSubtitleTextView, hourTextView, minuteSecondDivider, minuteSubtitleTextView,
          minuteTextView, secondSubtitleTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
