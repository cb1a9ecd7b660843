/*
 * Binds the queue timer layout, whose root is a FrameLayout, to fields for its cancel button,
 * timer view and two text views. inflate inflates the layout and hands the root to bind. bind
 * looks up each child by ID and returns a binding only when all four are found; otherwise it
 * throws, naming the first missing ID.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.views.driverexamination.WaitingReserveTimerView;

public final class PersonalRoutesQueueTimerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final AppCompatButton cancelQueueButton;

  @NonNull public final WaitingReserveTimerView timer;

  @NonNull public final TextView title;

  @NonNull public final TextView warehouseTitle;

  private PersonalRoutesQueueTimerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton cancelQueueButton, @NonNull WaitingReserveTimerView timer,
      @NonNull TextView title, @NonNull TextView warehouseTitle) {
    this.rootView = rootView;
    this.cancelQueueButton = cancelQueueButton;
    this.timer = timer;
    this.title = title;
    this.warehouseTitle = warehouseTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalRoutesQueueTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalRoutesQueueTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if there is one, only supplies layout params here. The addView below attaches
    // the view when attachToParent is true.
    View root = inflater.inflate(R.layout.personal_routes_queue_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalRoutesQueueTimerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still set to the view that was not found.
    // For example, if only the timer is missing, id is R.id.timer.
    missingId: {
      id = R.id.cancelQueueButton;
      AppCompatButton cancelQueueButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelQueueButton == null) {
        break missingId;
      }

      id = R.id.timer;
      // The view is returned typed as the target variable, so a view with this ID but of another
      // class fails with a ClassCastException at this assignment.
      WaitingReserveTimerView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warehouseTitle;
      TextView warehouseTitle = ViewBindings.findChildViewById(rootView, id);
      if (warehouseTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout.
      return new PersonalRoutesQueueTimerBinding((FrameLayout) rootView, cancelQueueButton, timer,
          title, warehouseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
