/*
 * Wraps the driver_task_and_money_fragment layout in one object that holds the root
 * ConstraintLayout and five views: a back image, a TabLayout, a toolbar frame, the toolbar title
 * and a ViewPager2. A caller either inflates the layout with an inflate method, which always ends
 * in bind, or passes an already inflated root to bind directly. bind finds every id under the root
 * in a fixed order and builds the object only when all of them are found, so each public field is
 * set once and is never null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.wb.go.core.ui.R;

public final class DriverTaskAndMoneyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The constructor is private, so an instance can only come from bind after every lookup has
   * succeeded.
   */
  private DriverTaskAndMoneyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TabLayout tabs, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView toolbarTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.tabs = tabs;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverTaskAndMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverTaskAndMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the addView below attaches the root explicitly. parent must not be null when
    // attachToParent is true, because addView would then throw a NullPointerException.
    View root = inflater.inflate(R.layout.driver_task_and_money_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverTaskAndMoneyFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new DriverTaskAndMoneyFragmentBinding((ConstraintLayout) rootView, back, tabs,
          toolbarLayout, toolbarTitle, viewpager);
    }
    // This line is reached only through a break, and id still holds the first lookup that returned
    // null. For example, if back is found but tabs is not, the message ends with the resource name
    // for R.id.tabs, in the form package:id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
