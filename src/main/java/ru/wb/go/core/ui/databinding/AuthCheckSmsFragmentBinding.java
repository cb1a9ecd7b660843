/*
 * Holds direct references to the views of the SMS code check screen, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree from the auth_check_sms_fragment
 * layout and pass its root to bind. bind finds each required child by id, stops at the first one
 * that is missing and reports its name, and otherwise passes every view to the private
 * constructor. The finished object has only final fields and the root, so each instance belongs to
 * exactly one inflated tree.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.auth.keyboard.KeyboardNumericView;
import ru.wb.go.core.ui.auth.keyboard.UnderlinedPinView;

public final class AuthCheckSmsFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind sets it to the same object as
   * loginLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baseNumbers;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView lastFourNumbers;

  /**
   * This view is not looked up by id. bind fills it by casting the root view itself, so it and
   * getRoot always refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView numberPhoneTitle;

  @NonNull
  public final LinearLayout phoneCallTitle;

  @NonNull
  public final ProgressBar repeatPasswordProgress;

  @NonNull
  public final TextView repeatSms;

  @NonNull
  public final TextView repeatSmsTimer;

  @NonNull
  public final ProgressBar smsCodeProgress;

  @NonNull
  public final TextView title;

  /**
   * Holds a nested binding for the included toolbar rather than the raw view, so its children are
   * reached through this binding's own fields.
   */
  @NonNull
  public final ToolbarAuthLayoutBinding toolbarLayout;

  @NonNull
  public final KeyboardNumericView viewKeyboard;

  @NonNull
  public final UnderlinedPinView viewPinCode;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AuthCheckSmsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baseNumbers, @NonNull Guideline guideline1,
      @NonNull TextView lastFourNumbers, @NonNull ConstraintLayout loginLayout,
      @NonNull TextView numberPhoneTitle, @NonNull LinearLayout phoneCallTitle,
      @NonNull ProgressBar repeatPasswordProgress, @NonNull TextView repeatSms,
      @NonNull TextView repeatSmsTimer, @NonNull ProgressBar smsCodeProgress,
      @NonNull TextView title, @NonNull ToolbarAuthLayoutBinding toolbarLayout,
      @NonNull KeyboardNumericView viewKeyboard, @NonNull UnderlinedPinView viewPinCode) {
    this.rootView = rootView;
    this.baseNumbers = baseNumbers;
    this.guideline1 = guideline1;
    this.lastFourNumbers = lastFourNumbers;
    this.loginLayout = loginLayout;
    this.numberPhoneTitle = numberPhoneTitle;
    this.phoneCallTitle = phoneCallTitle;
    this.repeatPasswordProgress = repeatPasswordProgress;
    this.repeatSms = repeatSms;
    this.repeatSmsTimer = repeatSmsTimer;
    this.smsCodeProgress = smsCodeProgress;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.viewKeyboard = viewKeyboard;
    this.viewPinCode = viewPinCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached; the
   * caller must add getRoot to a view tree.
   */
  @NonNull
  public static AuthCheckSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly.
   */
  @NonNull
  public static AuthCheckSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it. Attaching
    // is always deferred here and done by hand below, so bind receives the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.auth_check_sms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthCheckSmsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it on that
    // missing id, and the code after the block turns it into the error message.
    int id;
    // Breaking out of this labeled block is the single failure path. Every successful path ends in
    // the return inside it, so reaching the statements after the block means a required view was
    // absent.
    missingId: {
      id = R.id.base_numbers;
      TextView baseNumbers = ViewBindings.findChildViewById(rootView, id);
      if (baseNumbers == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.last_four_numbers;
      TextView lastFourNumbers = ViewBindings.findChildViewById(rootView, id);
      if (lastFourNumbers == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Because it runs
      // before the remaining lookups, such a root fails here even when later views are also
      // missing.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.number_phone_title;
      TextView numberPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberPhoneTitle == null) {
        break missingId;
      }

      id = R.id.phone_call_title;
      LinearLayout phoneCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallTitle == null) {
        break missingId;
      }

      id = R.id.repeat_password_progress;
      ProgressBar repeatPasswordProgress = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordProgress == null) {
        break missingId;
      }

      id = R.id.repeat_sms;
      TextView repeatSms = ViewBindings.findChildViewById(rootView, id);
      if (repeatSms == null) {
        break missingId;
      }

      id = R.id.repeat_sms_timer;
      TextView repeatSmsTimer = ViewBindings.findChildViewById(rootView, id);
      if (repeatSmsTimer == null) {
        break missingId;
      }

      id = R.id.sms_code_progress;
      ProgressBar smsCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because it is the root of an included layout, then wrapped in
      // its own binding on the next line.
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

      id = R.id.view_pin_code;
      UnderlinedPinView viewPinCode = ViewBindings.findChildViewById(rootView, id);
      if (viewPinCode == null) {
        break missingId;
      }

      return new AuthCheckSmsFragmentBinding((ConstraintLayout) rootView, baseNumbers, guideline1,
          lastFourNumbers, loginLayout, numberPhoneTitle, phoneCallTitle, repeatPasswordProgress,
          repeatSms, repeatSmsTimer, smsCodeProgress, title, binding_toolbarLayout, viewKeyboard,
          viewPinCode);
    }
    // Turns the failing integer id into its full resource name (package, type and entry), so if
    // view_pin_code is the first view missing, the message names view_pin_code instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
