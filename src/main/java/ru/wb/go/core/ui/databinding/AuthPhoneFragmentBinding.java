/*
 * Binds the phone number entry screen: it keeps final references to the button, country selector
 * images, progress bar, titles, numeric keyboard and included toolbar of the auth_phone_fragment
 * layout. inflate builds the tree and hands its root to bind. bind checks each required id in a
 * fixed order and either constructs the binding or throws, naming the first absent view. No state
 * is shared beyond the views themselves, and the root is reachable through getRoot.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.auth.keyboard.KeyboardNumericView;

public final class AuthPhoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton checkPhoneBtn;

  /**
   * Same object as the root. bind obtains it by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final LinearLayoutCompat phoneFlagRow;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView selectCountryArrow;

  @NonNull
  public final AppCompatImageView selectCountryCode;

  @NonNull
  public final TextView title;

  /**
   * Nested binding over the included toolbar, so its inner views are reached through its fields.
   */
  @NonNull
  public final ToolbarAuthLayoutBinding toolbarLayout;

  @NonNull
  public final KeyboardNumericView viewKeyboard;

  private AuthPhoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton checkPhoneBtn, @NonNull ConstraintLayout loginLayout,
      @NonNull LinearLayoutCompat phoneFlagRow, @NonNull TextView phoneNumberTitle,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView selectCountryArrow,
      @NonNull AppCompatImageView selectCountryCode, @NonNull TextView title,
      @NonNull ToolbarAuthLayoutBinding toolbarLayout, @NonNull KeyboardNumericView viewKeyboard) {
    this.rootView = rootView;
    this.checkPhoneBtn = checkPhoneBtn;
    this.loginLayout = loginLayout;
    this.phoneFlagRow = phoneFlagRow;
    this.phoneNumberTitle = phoneNumberTitle;
    this.progress = progress;
    this.selectCountryArrow = selectCountryArrow;
    this.selectCountryCode = selectCountryCode;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.viewKeyboard = viewKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params; adding it to a hierarchy is up to
   * the caller.
   */
  @NonNull
  public static AuthPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root's layout params for
    // that parent while still returning the root. When attachToParent is true, parent must not be
    // null, or the addView call below fails.
    View root = inflater.inflate(R.layout.auth_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPhoneFragmentBinding bind(@NonNull View rootView) {
    // Records the id being checked, so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.checkPhoneBtn;
      AppCompatButton checkPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneBtn == null) {
        break missingId;
      }

      // Runs after the checkPhoneBtn lookup. A missing checkPhoneBtn is therefore reported before
      // a root of the wrong type would throw ClassCastException here.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.phoneFlagRow;
      LinearLayoutCompat phoneFlagRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneFlagRow == null) {
        break missingId;
      }

      id = R.id.phone_number_title;
      TextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selectCountryArrow;
      AppCompatImageView selectCountryArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryArrow == null) {
        break missingId;
      }

      id = R.id.selectCountryCode;
      AppCompatImageView selectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The included toolbar is found as a generic View and then wrapped by its own binding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarAuthLayoutBinding binding_toolbarLayout = ToolbarAuthLayoutBinding.bind(toolbarLayout);

      id = R.id.view_keyboard;
      KeyboardNumericView viewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time for the private rootView field; this is
      // the same object already held in loginLayout.
      return new AuthPhoneFragmentBinding((ConstraintLayout) rootView, checkPhoneBtn, loginLayout,
          phoneFlagRow, phoneNumberTitle, progress, selectCountryArrow, selectCountryCode, title,
          binding_toolbarLayout, viewKeyboard);
    }
    // Builds the message from the resource name of the first failing id. For example, if progress
    // is the first view missing, the message names progress and not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
