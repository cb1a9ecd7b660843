/*
 * Binds the drivers_list_fragment layout, which has a ConstraintLayout root, a toolbar frame with
 * a back image, a title and an AppCompatImageButton, and below them a RecyclerView in a
 * SwipeRefreshLayout next to an empty-state TextView. Each inflate overload ends in bind, and bind
 * resolves the seven ids one at a time in a fixed order. Only after all seven are found does bind
 * call the private constructor, so no public field is ever null. The first id that cannot be found
 * ends the lookups and is named in a NullPointerException.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class DriversListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView driversList;

  @NonNull
  public final AppCompatImageButton supportApp;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView youDontHaveDrivers;

  /**
   * The constructor is private, so instances come only from bind, and bind reaches it only when
   * every lookup has returned a view.
   */
  private DriversListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView driversList, @NonNull AppCompatImageButton supportApp,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView toolbarTitle, @NonNull TextView youDontHaveDrivers) {
    this.rootView = rootView;
    this.back = back;
    this.driversList = driversList;
    this.supportApp = supportApp;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.youDontHaveDrivers = youDontHaveDrivers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and must be added
    // to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to create the root's layout params, because attach is always false here.
    // Adding the root is left to the branch below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.drivers_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversListFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in this order: back, drivers_list, support_app, swipe_to_refresh,
      // toolbar_layout, toolbar_title, you_dont_have_drivers. When several views are absent, the
      // one nearest the top of this list is the one reported.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.drivers_list;
      RecyclerView driversList = ViewBindings.findChildViewById(rootView, id);
      if (driversList == null) {
        break missingId;
      }

      // findChildViewById returns the found view as the type the variable asks for. A view with
      // this id that is not an AppCompatImageButton fails with ClassCastException rather than
      // giving null.
      id = R.id.support_app;
      AppCompatImageButton supportApp = ViewBindings.findChildViewById(rootView, id);
      if (supportApp == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.you_dont_have_drivers;
      TextView youDontHaveDrivers = ViewBindings.findChildViewById(rootView, id);
      if (youDontHaveDrivers == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed. The root itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new DriversListFragmentBinding((ConstraintLayout) rootView, back, driversList,
          supportApp, swipeToRefresh, toolbarLayout, toolbarTitle, youDontHaveDrivers);
    }
    // id keeps the value from the lookup that failed. For example, if back, drivers_list and
    // support_app are found but swipe_to_refresh is not, the message names swipe_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
