/*
 * Binds the app_activity layout: the root drawer, a navigation view and two included layouts, each
 * of which gets its own nested binding object. bind finds each child by id and fails on the first
 * absent one with that id's resource name. For an included layout, it passes the found view to
 * that layout's own bind before moving on to the next lookup.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import ru.wb.go.R;

public final class AppActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationAppHostBinding layoutHost;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NavigationHeaderMainBinding navigationHeaderMain;

  private AppActivityBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationAppHostBinding layoutHost, @NonNull NavigationView navView,
      @NonNull NavigationHeaderMainBinding navigationHeaderMain) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layoutHost = layoutHost;
    this.navView = navView;
    this.navigationHeaderMain = navigationHeaderMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a DrawerLayout fails with
    // ClassCastException first.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    missingId: {
      id = R.id.layout_host;
      View layoutHost = ViewBindings.findChildViewById(rootView, id);
      if (layoutHost == null) {
        break missingId;
      }
      // The nested bind runs before nav_view is looked up, so whatever it does happens even if a
      // later lookup fails.
      NavigationAppHostBinding binding_layoutHost = NavigationAppHostBinding.bind(layoutHost);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigation_header_main;
      View navigationHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderMain == null) {
        break missingId;
      }
      // As with layout_host, the found view is handed to the included layout's own binding rather
      // than stored directly.
      NavigationHeaderMainBinding binding_navigationHeaderMain = NavigationHeaderMainBinding.bind(navigationHeaderMain);

      return new AppActivityBinding((DrawerLayout) rootView, drawerLayout, binding_layoutHost,
          navView, binding_navigationHeaderMain);
    }
    // Names the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
