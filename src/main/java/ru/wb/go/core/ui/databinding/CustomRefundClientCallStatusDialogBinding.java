/*
 * Inflates or wraps the custom_refund_client_call_status_dialog layout and exposes eight required
 * child views plus the ConstraintLayout root as typed fields. inflate builds the tree without
 * attaching it, optionally adds it to the parent, then passes it to bind. bind looks the eight IDs
 * up one at a time and stops at the first that is missing, reporting it by resource name through a
 * NullPointerException.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CustomRefundClientCallStatusDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView callStatusTitle;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Found among the root's child views, so this is a different ConstraintLayout from rootView even
   * though both share the type.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RadioButton radioButtonOk;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbNoCall;

  private CustomRefundClientCallStatusDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull View bottomDivider,
      @NonNull TextView callStatusTitle, @NonNull AppCompatButton cancelButton,
      @NonNull ConstraintLayout mainContainer, @NonNull RadioButton radioButtonOk,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbNoCall) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.bottomDivider = bottomDivider;
    this.callStatusTitle = callStatusTitle;
    this.cancelButton = cancelButton;
    this.mainContainer = mainContainer;
    this.radioButtonOk = radioButtonOk;
    this.radioGroup = radioGroup;
    this.rbNoCall = rbNoCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRefundClientCallStatusDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRefundClientCallStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_refund_client_call_status_dialog, parent, false);
    // addView is called on parent directly, so a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRefundClientCallStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break leaves it naming the missing view, for example
    // R.id.callStatusTitle if the title is absent, and the views after it are never looked up.
    missingId: {
      id = R.id.agreeButton;
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.callStatusTitle;
      TextView callStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (callStatusTitle == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.radioButtonOk;
      RadioButton radioButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOk == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbNoCall;
      RadioButton rbNoCall = ViewBindings.findChildViewById(rootView, id);
      if (rbNoCall == null) {
        break missingId;
      }

      // Reached only once all eight lookups return non-null; the root cast still requires a
      // ConstraintLayout.
      return new CustomRefundClientCallStatusDialogBinding((ConstraintLayout) rootView, agreeButton,
          bottomDivider, callStatusTitle, cancelButton, mainContainer, radioButtonOk, radioGroup,
          rbNoCall);
    }
    // Turns the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
