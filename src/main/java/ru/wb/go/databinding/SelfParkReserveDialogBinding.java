/*
 * Gives typed access to the views of the self_park_reserve_dialog layout: a support button, a
 * timer and a title under a FrameLayout root. Both inflate methods end in bind, which looks up
 * every child by id and builds an instance only once all three are found.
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

public final class SelfParkReserveDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton supportButton;

  @NonNull
  public final WaitingReserveTimerView timer;

  @NonNull
  public final TextView title;

  private SelfParkReserveDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton supportButton, @NonNull WaitingReserveTimerView timer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.supportButton = supportButton;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfParkReserveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfParkReserveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only borrows layout params from parent;
    // attaching is done by the addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.self_park_reserve_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfParkReserveDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block and skips the return; id still holds the failing
    // id, e.g. with title missing the break comes right after id becomes R.id.title.
    missingId: {
      id = R.id.supportButton;
      AppCompatButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.timer;
      WaitingReserveTimerView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new SelfParkReserveDialogBinding((FrameLayout) rootView, supportButton, timer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the full resource name, of the form
    // package:id/title, rather than the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
