/*
 * Binds courier_order_timer_fragment, a ConstraintLayout screen with a TimerProgressView, gate and
 * time digits, name, warehouse and route texts, an arrival button, a refuse button and an included
 * toolbar. bind resolves children by id in a fixed order, but two fields are not found the same
 * way as the rest. layout is the root view itself, and toolbarLayout is a ToolbarLayoutBinding
 * built from the included view. Callers use inflate or bind and then read the final fields; a
 * missing child aborts with a NullPointerException naming it.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.ui.courierordertimer.view.TimerProgressView;

public final class CourierOrderTimerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxInfoLayout;

  @NonNull
  public final TextView gateDigit;

  @NonNull
  public final TextView gateTitle;

  @NonNull
  public final AppCompatButton iArrived;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here. layout and
   * getRoot() therefore refer to one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parkTitle;

  @NonNull
  public final ImageButton refuseOrder;

  @NonNull
  public final TextView routeTV;

  @NonNull
  public final TextView timeDigit;

  /**
   * TimerProgressView is an app class, so the layout must use that view class under this id, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimerProgressView timer;

  /**
   * Holds a binding object for the included toolbar rather than a View, so the toolbar's own views
   * are reached through it and not through this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView warehouseName;

  private CourierOrderTimerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxInfoLayout, @NonNull TextView gateDigit,
      @NonNull TextView gateTitle, @NonNull AppCompatButton iArrived,
      @NonNull ConstraintLayout layout, @NonNull TextView name, @NonNull TextView parkTitle,
      @NonNull ImageButton refuseOrder, @NonNull TextView routeTV, @NonNull TextView timeDigit,
      @NonNull TimerProgressView timer, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull TextView warehouseName) {
    this.rootView = rootView;
    this.boxInfoLayout = boxInfoLayout;
    this.gateDigit = gateDigit;
    this.gateTitle = gateTitle;
    this.iArrived = iArrived;
    this.layout = layout;
    this.name = name;
    this.parkTitle = parkTitle;
    this.refuseOrder = refuseOrder;
    this.routeTV = routeTV;
    this.timeDigit = timeDigit;
    this.timer = timer;
    this.toolbarLayout = toolbarLayout;
    this.warehouseName = warehouseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierOrderTimerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierOrderTimerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attachment is an explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.courier_order_timer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierOrderTimerFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Order matters for error reporting: the first absent view in this sequence sets id and ends
    // the block, so later absences go unreported.
    missingId: {
      id = R.id.boxInfoLayout;
      ConstraintLayout boxInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoLayout == null) {
        break missingId;
      }

      id = R.id.gateDigit;
      TextView gateDigit = ViewBindings.findChildViewById(rootView, id);
      if (gateDigit == null) {
        break missingId;
      }

      id = R.id.gateTitle;
      TextView gateTitle = ViewBindings.findChildViewById(rootView, id);
      if (gateTitle == null) {
        break missingId;
      }

      id = R.id.iArrived;
      AppCompatButton iArrived = ViewBindings.findChildViewById(rootView, id);
      if (iArrived == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself becomes the layout field. If the
      // root is not a ConstraintLayout, the cast throws ClassCastException at this point, before
      // the remaining lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parkTitle;
      TextView parkTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkTitle == null) {
        break missingId;
      }

      id = R.id.refuseOrder;
      ImageButton refuseOrder = ViewBindings.findChildViewById(rootView, id);
      if (refuseOrder == null) {
        break missingId;
      }

      id = R.id.routeTV;
      TextView routeTV = ViewBindings.findChildViewById(rootView, id);
      if (routeTV == null) {
        break missingId;
      }

      id = R.id.timeDigit;
      TextView timeDigit = ViewBindings.findChildViewById(rootView, id);
      if (timeDigit == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerProgressView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because it is handed on to ToolbarLayoutBinding.bind rather than
      // stored. The null check must pass first so that bind receives a real view.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapping happens before warehouseName is checked, so the toolbar binding is built even on
      // a run that later breaks on warehouseName.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.warehouseName;
      TextView warehouseName = ViewBindings.findChildViewById(rootView, id);
      if (warehouseName == null) {
        break missingId;
      }

      return new CourierOrderTimerFragmentBinding((ConstraintLayout) rootView, boxInfoLayout,
          gateDigit, gateTitle, iArrived, layout, name, parkTitle, refuseOrder, routeTV, timeDigit,
          timer, binding_toolbarLayout, warehouseName);
    }
    // Reached only after a break, with id holding the missing view's id. A ClassCastException from
    // the casts above propagates instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
