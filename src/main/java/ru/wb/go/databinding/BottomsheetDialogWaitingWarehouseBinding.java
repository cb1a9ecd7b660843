/*
 * Holds typed references to the three child views of the bottomsheet_dialog_waiting_warehouse
 * layout, whose root is a ConstraintLayout. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up each child by id in a fixed order and stops at the first one it cannot find,
 * throwing NullPointerException with that id's resource name. If all three are found, it builds a
 * binding whose fields never change afterwards.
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

public final class BottomsheetDialogWaitingWarehouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RequirementListView requirementsListView;

  @NonNull
  public final MaterialDivider titleDivider;

  @NonNull
  public final TextView titleTextView;

  private BottomsheetDialogWaitingWarehouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RequirementListView requirementsListView, @NonNull MaterialDivider titleDivider,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.requirementsListView = requirementsListView;
    this.titleDivider = titleDivider;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogWaitingWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDialogWaitingWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the parent's layout parameters. Attaching is done
    // separately below because LayoutInflater.inflate returns the parent, not the inflated view,
    // when it attaches, and bind must receive the inflated root.
    View root = inflater.inflate(R.layout.bottomsheet_dialog_waiting_warehouse, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, or this call throws
      // NullPointerException. The one-argument inflate always passes false, so it never reaches
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDialogWaitingWarehouseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is a single exit for every failed lookup. A break skips the return and
    // falls through to the error code, with id still holding the id that failed.
    missingId: {
      id = R.id.requirementsListView;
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

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, but only after all three children were found.
      return new BottomsheetDialogWaitingWarehouseBinding((ConstraintLayout) rootView,
          requirementsListView, titleDivider, titleTextView);
    }
    // getResourceName turns the failed int id into its full package:type/entry name for the
    // message. An id the resources do not know would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
