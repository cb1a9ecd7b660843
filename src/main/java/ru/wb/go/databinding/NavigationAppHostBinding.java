/*
 * Binds navigation_app_host: a ConstraintLayout root with a FragmentContainerView, an
 * AppCompatImageButton, a FrameLayout, a plain View with id is_read, and the view under
 * toolbar_layout. bind resolves these in order. For the toolbar, it wraps the found view in its
 * own ToolbarAppBinding, so that layout's children are reached through toolbarLayout. A missing
 * view stops the process with a NullPointerException carrying the resource name of its id.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class NavigationAppHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View isRead;

  @NonNull
  public final AppCompatImageButton navDrawerMenu;

  @NonNull
  public final FrameLayout navDrawerMenuLayout;

  @NonNull
  public final FragmentContainerView navHostAppFragment;

  @NonNull
  public final ToolbarAppBinding toolbarLayout;

  private NavigationAppHostBinding(@NonNull ConstraintLayout rootView, @NonNull View isRead,
      @NonNull AppCompatImageButton navDrawerMenu, @NonNull FrameLayout navDrawerMenuLayout,
      @NonNull FragmentContainerView navHostAppFragment,
      @NonNull ToolbarAppBinding toolbarLayout) {
    this.rootView = rootView;
    this.isRead = isRead;
    this.navDrawerMenu = navDrawerMenu;
    this.navDrawerMenuLayout = navDrawerMenuLayout;
    this.navHostAppFragment = navHostAppFragment;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationAppHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationAppHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_app_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationAppHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here are snake_case while the Java names are camelCase, so is_read maps to
      // isRead and nav_host_app_fragment to navHostAppFragment.
      id = R.id.is_read;
      View isRead = ViewBindings.findChildViewById(rootView, id);
      if (isRead == null) {
        break missingId;
      }

      id = R.id.nav_drawer_menu;
      AppCompatImageButton navDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerMenu == null) {
        break missingId;
      }

      id = R.id.nav_drawer_menu_layout;
      FrameLayout navDrawerMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerMenuLayout == null) {
        break missingId;
      }

      id = R.id.nav_host_app_fragment;
      FragmentContainerView navHostAppFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostAppFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because it serves only as the root handed to
      // ToolbarAppBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null. Anything it throws
      // propagates out of this bind uncaught.
      ToolbarAppBinding binding_toolbarLayout = ToolbarAppBinding.bind(toolbarLayout);

      // The root cast to ConstraintLayout comes last, after all five lookups and the nested bind
      // have succeeded.
      return new NavigationAppHostBinding((ConstraintLayout) rootView, isRead, navDrawerMenu,
          navDrawerMenuLayout, navHostAppFragment, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
