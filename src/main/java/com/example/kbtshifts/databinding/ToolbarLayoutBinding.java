/*
 * Binds the toolbar layout's views to typed public fields so callers can reach them without their
 * own lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * seven child views by id in a fixed order and builds an instance only when every one is found.
 * The first missing view stops the lookups and raises a NullPointerException naming its resource,
 * so a returned binding always holds all seven views.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * getRoot hands this out, and bind casts the given root to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatImageButton profile;

  @NonNull
  public final TextView regularCourierLabel;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatImageButton supportApp;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatImageButton profile, @NonNull TextView regularCourierLabel,
      @NonNull View statusBar, @NonNull AppCompatImageButton supportApp,
      @NonNull View toolbarDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.profile = profile;
    this.regularCourierLabel = regularCourierLabel;
    this.statusBar = statusBar;
    this.supportApp = supportApp;
    this.toolbarDivider = toolbarDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters
    // against, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout parameters; attaching is left
    // false here and done below, so the call returns the inflated view rather than the parent.
    View view = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this line throws a
      // NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, the error names the
      // first one reached, for example back before profile.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.profile;
      AppCompatImageButton profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.regularCourierLabel;
      TextView regularCourierLabel = ViewBindings.findChildViewById(rootView, id);
      if (regularCourierLabel == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.supportApp;
      AppCompatImageButton supportApp = ViewBindings.findChildViewById(rootView, id);
      if (supportApp == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((ConstraintLayout) rootView, back, profile,
          regularCourierLabel, statusBar, supportApp, toolbarDivider, toolbarTitle);
    }
    // Reached only through a break, when id still holds the failed lookup; getResourceName turns
    // it into a readable name in the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
