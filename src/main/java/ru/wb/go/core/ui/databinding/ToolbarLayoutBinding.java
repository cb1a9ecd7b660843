/*
 * Provides typed access to the seven required views of the toolbar_layout tree, whose root is a
 * ConstraintLayout. These are a back icon, profile and support image buttons, a label, a title,
 * and two plain View strips named statusBar and toolbarDivider. inflate builds the tree and always
 * ends in bind, which checks the seven children one after another and builds the instance only
 * when all are present. Each field is final and assigned once in the private constructor, so the
 * binding keeps the views found at bind time.
 */
package ru.wb.go.core.ui.databinding;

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

import ru.wb.go.core.ui.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatImageButton profile;

  @NonNull
  public final TextView regularCourierLabel;

  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatImageButton supportApp;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance and its null checks
   * cannot be skipped.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource id selects the XML. The parent, when given, only shapes the root's
    // layout params here.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and reaches
    // the exception code.
    int id;
    missingId: {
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
    // Reached only through a break. The NullPointerException carries the full resource name of the
    // first of the seven ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
