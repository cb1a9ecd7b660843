/*
 * Binds the preload screen layout, whose root holds a map container, schedule and support
 * controls, and six included blocks, each wrapped in its own binding type. inflate builds the
 * layout and passes it to bind; bind can also be called directly on an inflated view. bind
 * resolves the children in a fixed order and calls each nested binding's bind as soon as its child
 * is found, so one call checks the whole tree, including the views inside every included block.
 * The first required view found missing anywhere stops the process with a NullPointerException
 * that names its resource.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtshiftPreloadBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the incoming view to ConstraintLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Six of the fields, this one included, hold bindings of included layouts rather than views; the
   * field name is the ID of the include and the type is the binding of the layout it brings in.
   */
  @NonNull
  public final KbtshiftPreloadWaitAgreeBinding assignedRoute;

  /**
   * A constraint helper rather than drawn content, yet it is still required: if no view with this
   * ID exists, bind fails.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final KbtshiftPreloadOnrouteBinding confirmed;

  @NonNull
  public final BottomsheetDialogHolidayTaskBinding holiday;

  /**
   * Holds the container view only; bind does not look up or create any fragment inside it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final BottomsheetDialogWaitingTaskBinding notAssignedTask;

  @NonNull
  public final LinearLayout scheduleKbtButton;

  @NonNull
  public final TextView scheduleKbtCaption;

  @NonNull
  public final AppCompatImageButton supportButton;

  @NonNull
  public final BottomsheetDialogWaitingDistributionBinding waitDistr;

  @NonNull
  public final KbtshiftPreloadWhBinding whSelected;

  private KbtshiftPreloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull KbtshiftPreloadWaitAgreeBinding assignedRoute, @NonNull Barrier bottomBarrier,
      @NonNull KbtshiftPreloadOnrouteBinding confirmed,
      @NonNull BottomsheetDialogHolidayTaskBinding holiday, @NonNull FragmentContainerView map,
      @NonNull BottomsheetDialogWaitingTaskBinding notAssignedTask,
      @NonNull LinearLayout scheduleKbtButton, @NonNull TextView scheduleKbtCaption,
      @NonNull AppCompatImageButton supportButton,
      @NonNull BottomsheetDialogWaitingDistributionBinding waitDistr,
      @NonNull KbtshiftPreloadWhBinding whSelected) {
    this.rootView = rootView;
    this.assignedRoute = assignedRoute;
    this.bottomBarrier = bottomBarrier;
    this.confirmed = confirmed;
    this.holiday = holiday;
    this.map = map;
    this.notAssignedTask = notAssignedTask;
    this.scheduleKbtButton = scheduleKbtButton;
    this.scheduleKbtCaption = scheduleKbtCaption;
    this.supportButton = supportButton;
    this.waitDistr = waitDistr;
    this.whSelected = whSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtshiftPreloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params on the root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtshiftPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; a non-null parent still supplies
    // layout params, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.kbtshift_preload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtshiftPreloadBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID and reports it.
    int id;
    // Lookups run in the order written, and id always holds the ID of the view being checked, so
    // the one reported on failure is the first missing in this order, not in layout order.
    missingId: {
      id = R.id.assignedRoute;
      View assignedRoute = ViewBindings.findChildViewById(rootView, id);
      if (assignedRoute == null) {
        break missingId;
      }
      // A nested failure reports the inner ID: if assignedRoute exists but lacks its remainTime
      // child, KbtshiftPreloadWaitAgreeBinding.bind throws naming remainTime, and bottomBarrier is
      // never checked.
      KbtshiftPreloadWaitAgreeBinding binding_assignedRoute = KbtshiftPreloadWaitAgreeBinding.bind(assignedRoute);

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.confirmed;
      View confirmed = ViewBindings.findChildViewById(rootView, id);
      if (confirmed == null) {
        break missingId;
      }
      // Both this nested binding and the one for assignedRoute look up a shiftTitle, but each
      // search starts under the view passed in, so each binding gets the shiftTitle inside its own
      // subtree.
      KbtshiftPreloadOnrouteBinding binding_confirmed = KbtshiftPreloadOnrouteBinding.bind(confirmed);

      id = R.id.holiday;
      View holiday = ViewBindings.findChildViewById(rootView, id);
      if (holiday == null) {
        break missingId;
      }
      BottomsheetDialogHolidayTaskBinding binding_holiday = BottomsheetDialogHolidayTaskBinding.bind(holiday);

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.notAssignedTask;
      View notAssignedTask = ViewBindings.findChildViewById(rootView, id);
      if (notAssignedTask == null) {
        break missingId;
      }
      BottomsheetDialogWaitingTaskBinding binding_notAssignedTask = BottomsheetDialogWaitingTaskBinding.bind(notAssignedTask);

      id = R.id.scheduleKbtButton;
      LinearLayout scheduleKbtButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleKbtButton == null) {
        break missingId;
      }

      id = R.id.scheduleKbtCaption;
      TextView scheduleKbtCaption = ViewBindings.findChildViewById(rootView, id);
      if (scheduleKbtCaption == null) {
        break missingId;
      }

      id = R.id.supportButton;
      AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.waitDistr;
      View waitDistr = ViewBindings.findChildViewById(rootView, id);
      if (waitDistr == null) {
        break missingId;
      }
      BottomsheetDialogWaitingDistributionBinding binding_waitDistr = BottomsheetDialogWaitingDistributionBinding.bind(waitDistr);

      id = R.id.whSelected;
      View whSelected = ViewBindings.findChildViewById(rootView, id);
      if (whSelected == null) {
        break missingId;
      }
      KbtshiftPreloadWhBinding binding_whSelected = KbtshiftPreloadWhBinding.bind(whSelected);

      // Reached only after every top-level lookup and all six nested binds have succeeded.
      return new KbtshiftPreloadBinding((ConstraintLayout) rootView, binding_assignedRoute,
          bottomBarrier, binding_confirmed, binding_holiday, map, binding_notAssignedTask,
          scheduleKbtButton, scheduleKbtCaption, supportButton, binding_waitDistr, binding_whSelected);
    }
    // Turns the integer ID into its package:type/name form so the message names the missing
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
