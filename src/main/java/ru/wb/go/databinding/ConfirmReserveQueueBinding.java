/*
 * Binds the reserve-queue confirmation layout, giving callers typed access to its confirm and
 * cancel buttons, car number and title texts, icon and divider. The inflate overloads load the
 * layout and pass its root to bind. bind looks up each child by id, stops with a
 * NullPointerException naming the first missing one, and otherwise builds one immutable instance.
 * The root must be a ConstraintLayout, and that same object is stored as rootView and
 * mainContainer.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ConfirmReserveQueueBinding implements ViewBinding {
  /**
   * The layout root. getRoot() returns it, and a caller uses it to show the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatButton reserveQueueCancelBtn;

  @NonNull
  public final TextView reserveQueueCarNumber;

  @NonNull
  public final TextView reserveQueueCarNumberTitle;

  @NonNull
  public final AppCompatButton reserveQueueConfirmBtn;

  @NonNull
  public final View reserveQueueDivider;

  @NonNull
  public final AppCompatImageView reserveQueueIcon;

  @NonNull
  public final TextView reserveQueueTitle;

  /**
   * Private, so instances come only from bind, after each reference has been checked.
   */
  private ConfirmReserveQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer, @NonNull AppCompatButton reserveQueueCancelBtn,
      @NonNull TextView reserveQueueCarNumber, @NonNull TextView reserveQueueCarNumberTitle,
      @NonNull AppCompatButton reserveQueueConfirmBtn, @NonNull View reserveQueueDivider,
      @NonNull AppCompatImageView reserveQueueIcon, @NonNull TextView reserveQueueTitle) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.reserveQueueCancelBtn = reserveQueueCancelBtn;
    this.reserveQueueCarNumber = reserveQueueCarNumber;
    this.reserveQueueCarNumberTitle = reserveQueueCarNumberTitle;
    this.reserveQueueConfirmBtn = reserveQueueConfirmBtn;
    this.reserveQueueDivider = reserveQueueDivider;
    this.reserveQueueIcon = reserveQueueIcon;
    this.reserveQueueTitle = reserveQueueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmReserveQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until it is added to a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmReserveQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the layout root, not the parent. The parent, when given, is
    // used only for layout params.
    View root = inflater.inflate(R.layout.confirm_reserve_queue, parent, false);
    // Adding the view by hand keeps that root for bind. A parent is required when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmReserveQueueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before id is ever assigned. Java still accepts the later use of id, because
      // every break comes right after an assignment. A wrong root type ends binding here with a
      // ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.reserveQueueCancelBtn;
      AppCompatButton reserveQueueCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (reserveQueueCancelBtn == null) {
        break missingId;
      }

      id = R.id.reserveQueueCarNumber;
      TextView reserveQueueCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (reserveQueueCarNumber == null) {
        break missingId;
      }

      id = R.id.reserveQueueCarNumberTitle;
      TextView reserveQueueCarNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (reserveQueueCarNumberTitle == null) {
        break missingId;
      }

      id = R.id.reserveQueueConfirmBtn;
      AppCompatButton reserveQueueConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (reserveQueueConfirmBtn == null) {
        break missingId;
      }

      id = R.id.reserveQueueDivider;
      View reserveQueueDivider = ViewBindings.findChildViewById(rootView, id);
      if (reserveQueueDivider == null) {
        break missingId;
      }

      id = R.id.reserveQueueIcon;
      AppCompatImageView reserveQueueIcon = ViewBindings.findChildViewById(rootView, id);
      if (reserveQueueIcon == null) {
        break missingId;
      }

      id = R.id.reserveQueueTitle;
      TextView reserveQueueTitle = ViewBindings.findChildViewById(rootView, id);
      if (reserveQueueTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views.
      return new ConfirmReserveQueueBinding((ConstraintLayout) rootView, mainContainer,
          reserveQueueCancelBtn, reserveQueueCarNumber, reserveQueueCarNumberTitle,
          reserveQueueConfirmBtn, reserveQueueDivider, reserveQueueIcon, reserveQueueTitle);
    }
    // id holds the lookup that returned null. For example, if reserveQueueIcon is absent, the
    // message ends with a name of the form package:id/reserveQueueIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
