/*
 * Binds the driver_task_item_layout layout, a ConstraintLayout root with nine TextViews that show
 * a common sum, delivered and returned counts and amounts, a route id, and start and end times.
 * inflate builds the view tree and hands it to bind, while bind can also take a root that was
 * inflated elsewhere, for example one being reused. bind resolves the nine ids one after another
 * and stops at the first one it cannot find, so a returned binding always has all nine fields
 * filled. Every field is final, so code that holds the binding can set text on these views without
 * null checks.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class DriverTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonSum;

  @NonNull
  public final TextView delivered;

  @NonNull
  public final TextView deliveredAmount;

  @NonNull
  public final TextView deliveredText;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView idTaskRouteId;

  @NonNull
  public final TextView returned;

  @NonNull
  public final TextView returnedAmount;

  @NonNull
  public final TextView startTime;

  /**
   * The constructor is private and is reached only from bind, once all nine views have been
   * resolved.
   */
  private DriverTaskItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonSum, @NonNull TextView delivered, @NonNull TextView deliveredAmount,
      @NonNull TextView deliveredText, @NonNull TextView endTime, @NonNull TextView idTaskRouteId,
      @NonNull TextView returned, @NonNull TextView returnedAmount, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.commonSum = commonSum;
    this.delivered = delivered;
    this.deliveredAmount = deliveredAmount;
    this.deliveredText = deliveredText;
    this.endTime = endTime;
    this.idTaskRouteId = idTaskRouteId;
    this.returned = returned;
    this.returnedAmount = returnedAmount;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form gives the root no parent, so any layout params declared on the root element are
    // not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate uses parent only to create layout params and never attaches here, so the root is
    // added at most once, by the addView below. When attachToParent is true, parent must not be
    // null, or the call throws a NullPointerException.
    View root = inflater.inflate(R.layout.driver_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverTaskItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in this fixed order, and that order decides which id the error names when
      // several views are absent.
      id = R.id.common_sum;
      TextView commonSum = ViewBindings.findChildViewById(rootView, id);
      if (commonSum == null) {
        break missingId;
      }

      id = R.id.delivered;
      TextView delivered = ViewBindings.findChildViewById(rootView, id);
      if (delivered == null) {
        break missingId;
      }

      // For example, if common_sum and delivered are present but delivered_amount is missing, the
      // loop breaks here and the exception names delivered_amount. Views further down, such as
      // start_time, are never checked.
      id = R.id.delivered_amount;
      TextView deliveredAmount = ViewBindings.findChildViewById(rootView, id);
      if (deliveredAmount == null) {
        break missingId;
      }

      id = R.id.delivered_text;
      TextView deliveredText = ViewBindings.findChildViewById(rootView, id);
      if (deliveredText == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.id_task_route_id;
      TextView idTaskRouteId = ViewBindings.findChildViewById(rootView, id);
      if (idTaskRouteId == null) {
        break missingId;
      }

      id = R.id.returned;
      TextView returned = ViewBindings.findChildViewById(rootView, id);
      if (returned == null) {
        break missingId;
      }

      id = R.id.returned_amount;
      TextView returnedAmount = ViewBindings.findChildViewById(rootView, id);
      if (returnedAmount == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and any other root type throws
      // ClassCastException even though all nine children were found.
      return new DriverTaskItemLayoutBinding((ConstraintLayout) rootView, commonSum, delivered,
          deliveredAmount, deliveredText, endTime, idTaskRouteId, returned, returnedAmount,
          startTime);
    }
    // getResourceName turns the integer id left by the failed lookup into a readable name such as
    // package:id/end_time, so the crash shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
