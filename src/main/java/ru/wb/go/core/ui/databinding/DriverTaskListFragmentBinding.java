/*
 * Binds the driver_task_list_fragment layout, which has a ConstraintLayout root, a RecyclerView
 * for the list, the SwipeRefreshLayout around it and a TextView for the empty state. inflate
 * creates the tree and passes it to bind, and bind then looks up the three ids in order and
 * creates the binding only when all three exist. If one is missing, bind stops at that id and
 * throws, naming it.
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

public final class DriverTaskListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView driversList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView youDontHaveDrivers;

  /**
   * The constructor is private, so a caller cannot create a binding with views that are missing.
   */
  private DriverTaskListFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static DriverTaskListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverTaskListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so parent only supplies layout
    // params. Attaching happens below and only when asked, and then parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.driver_task_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverTaskListFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // Each lookup searches below rootView. A null result breaks out at once, leaving id on the
      // view that was not found.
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

      // This cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new DriverTaskListFragmentBinding((ConstraintLayout) rootView, driversList,
          swipeToRefresh, youDontHaveDrivers);
    }
    // Reached only when a lookup failed. For example, if swipe_to_refresh is absent, the message
    // names swipe_to_refresh, and you_dont_have_drivers is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
