/*
 * Binds the flow_of_funds_list_fragment layout, which has a ConstraintLayout root with a
 * RecyclerView, a SwipeRefreshLayout and an empty-state TextView. It looks them up by the same
 * three ids used in DriverTaskListFragmentBinding: drivers_list, swipe_to_refresh and
 * you_dont_have_drivers. inflate creates the tree and always hands it to bind. bind checks the ids
 * in that order and builds the binding only when all three resolve, so each field is non-null for
 * the binding's whole life.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class FlowOfFundsListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView driversList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView youDontHaveDrivers;

  /**
   * The constructor is private and receives only views that bind has already found, together with
   * the root cast to ConstraintLayout.
   */
  private FlowOfFundsListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView driversList, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextView youDontHaveDrivers) {
    this.rootView = rootView;
    this.driversList = driversList;
    this.swipeToRefresh = swipeToRefresh;
    this.youDontHaveDrivers = youDontHaveDrivers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowOfFundsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowOfFundsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, and adding the root is handled by
    // the branch below. When attachToParent is true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.flow_of_funds_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowOfFundsListFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookup searches below rootView. If no view has this id, the block is left at once and
      // id still points at drivers_list.
      id = R.id.drivers_list;
      RecyclerView driversList = ViewBindings.findChildViewById(rootView, id);
      if (driversList == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.you_dont_have_drivers;
      TextView youDontHaveDrivers = ViewBindings.findChildViewById(rootView, id);
      if (youDontHaveDrivers == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is something other than a
      // ConstraintLayout.
      return new FlowOfFundsListFragmentBinding((ConstraintLayout) rootView, driversList,
          swipeToRefresh, youDontHaveDrivers);
    }
    // Reached only by a break. For example, if drivers_list and swipe_to_refresh exist but
    // you_dont_have_drivers does not, id is still you_dont_have_drivers and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
