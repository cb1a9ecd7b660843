/*
 * Binds the bottomsheet_dialog_assigned_warehouse layout, which has text views, two dividers and a
 * RequirementListView, to typed fields. Either inflate overload inflates the layout and passes its
 * root to bind, or callers call bind directly. bind searches for each child by id in a fixed order
 * and throws an error naming the first one that is absent. Only after every lookup succeeds does
 * it build the instance through the private constructor, so no public field of a built binding is
 * null.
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

import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.R;
import ru.wb.go.views.driverexamination.RequirementListView;

public final class BottomsheetDialogAssignedWarehouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView makeRouteButton;

  @NonNull
  public final TextView needHelpButton;

  @NonNull
  public final TextView pickupStatusButton;

  @NonNull
  public final MaterialDivider requirementsDivider;

  @NonNull
  public final RequirementListView requirementsListView;

  @NonNull
  public final MaterialDivider titleDivider;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView warehouseAddress;

  @NonNull
  public final TextView warehouseTitle;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private BottomsheetDialogAssignedWarehouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView makeRouteButton, @NonNull TextView needHelpButton,
      @NonNull TextView pickupStatusButton, @NonNull MaterialDivider requirementsDivider,
      @NonNull RequirementListView requirementsListView, @NonNull MaterialDivider titleDivider,
      @NonNull TextView titleTextView, @NonNull TextView warehouseAddress,
      @NonNull TextView warehouseTitle) {
    this.rootView = rootView;
    this.makeRouteButton = makeRouteButton;
    this.needHelpButton = needHelpButton;
    this.pickupStatusButton = pickupStatusButton;
    this.requirementsDivider = requirementsDivider;
    this.requirementsListView = requirementsListView;
    this.titleDivider = titleDivider;
    this.titleTextView = titleTextView;
    this.warehouseAddress = warehouseAddress;
    this.warehouseTitle = warehouseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogAssignedWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDialogAssignedWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent; bind
    // needs that root to search.
    View root = inflater.inflate(R.layout.bottomsheet_dialog_assigned_warehouse, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDialogAssignedWarehouseBinding bind(@NonNull View rootView) {
    // Holds the last id tried; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.makeRouteButton;
      // Searches descendants of the root, not the root itself, and returns null if no view has the
      // id.
      TextView makeRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (makeRouteButton == null) {
        // If makeRouteButton is the absent view, this first check breaks out, id stays
        // R.id.makeRouteButton, and no other view is searched.
        break missingId;
      }

      id = R.id.needHelpButton;
      TextView needHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (needHelpButton == null) {
        break missingId;
      }

      id = R.id.pickupStatusButton;
      TextView pickupStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (pickupStatusButton == null) {
        break missingId;
      }

      id = R.id.requirementsDivider;
      MaterialDivider requirementsDivider = ViewBindings.findChildViewById(rootView, id);
      if (requirementsDivider == null) {
        break missingId;
      }

      id = R.id.requirementsListView;
      // Assignment to RequirementListView means a view with this id but of another class fails
      // with ClassCastException rather than the missing-view error.
      RequirementListView requirementsListView = ViewBindings.findChildViewById(rootView, id);
      if (requirementsListView == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      MaterialDivider titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.warehouseAddress;
      TextView warehouseAddress = ViewBindings.findChildViewById(rootView, id);
      if (warehouseAddress == null) {
        break missingId;
      }

      id = R.id.warehouseTitle;
      TextView warehouseTitle = ViewBindings.findChildViewById(rootView, id);
      if (warehouseTitle == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout, so a root of another type that holds all
      // the ids fails with ClassCastException at this point.
      return new BottomsheetDialogAssignedWarehouseBinding((ConstraintLayout) rootView,
          makeRouteButton, needHelpButton, pickupStatusButton, requirementsDivider,
          requirementsListView, titleDivider, titleTextView, warehouseAddress, warehouseTitle);
    }
    // Converts the remaining id into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
