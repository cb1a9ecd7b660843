/*
 * Inflates or wraps the custom_client_call_status_dialog layout and returns an object whose final
 * fields point at its seventeen required child views and whose getRoot returns the
 * ConstraintLayout root. Callers either call inflate, which builds the view tree and then
 * delegates to bind, or call bind directly on a tree they already hold. bind looks each view up in
 * a fixed order and stops at the first ID it cannot find, throwing a NullPointerException, so a
 * returned instance never holds a null field.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.core.ui.R;

/**
 * Instances can only be made through bind, which fills every field before construction; the fields
 * are final, so the references never change for the object's lifetime.
 */
public final class CustomClientCallStatusDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final AutoCompleteTextView autoCompleteDate;

  @NonNull
  public final AutoCompleteTextView autoCompleteReject;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout dateSelect;

  @NonNull
  public final TextInputLayout inputCode;

  @NonNull
  public final LinearLayout outLayout;

  @NonNull
  public final RadioButton radioButtonOk;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAutoCall;

  @NonNull
  public final RadioButton rbNoCall;

  @NonNull
  public final RadioButton rbReject;

  @NonNull
  public final RadioButton rbTransfer;

  @NonNull
  public final TextInputLayout rejectSelect;

  @NonNull
  public final LinearLayout supportConfirmLayout;

  /**
   * Private so that bind is the only caller, and bind passes a non-null view for every parameter
   * only after all seventeen lookups succeed.
   */
  private CustomClientCallStatusDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull AutoCompleteTextView autoCompleteDate,
      @NonNull AutoCompleteTextView autoCompleteReject, @NonNull View bottomDivider,
      @NonNull AppCompatButton cancelButton, @NonNull TextInputEditText code,
      @NonNull TextInputLayout dateSelect, @NonNull TextInputLayout inputCode,
      @NonNull LinearLayout outLayout, @NonNull RadioButton radioButtonOk,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAutoCall,
      @NonNull RadioButton rbNoCall, @NonNull RadioButton rbReject,
      @NonNull RadioButton rbTransfer, @NonNull TextInputLayout rejectSelect,
      @NonNull LinearLayout supportConfirmLayout) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.autoCompleteDate = autoCompleteDate;
    this.autoCompleteReject = autoCompleteReject;
    this.bottomDivider = bottomDivider;
    this.cancelButton = cancelButton;
    this.code = code;
    this.dateSelect = dateSelect;
    this.inputCode = inputCode;
    this.outLayout = outLayout;
    this.radioButtonOk = radioButtonOk;
    this.radioGroup = radioGroup;
    this.rbAutoCall = rbAutoCall;
    this.rbNoCall = rbNoCall;
    this.rbReject = rbReject;
    this.rbTransfer = rbTransfer;
    this.rejectSelect = rejectSelect;
    this.supportConfirmLayout = supportConfirmLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomClientCallStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomClientCallStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params; attachment
    // is false here so the view returned is the layout root itself, not the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.custom_client_call_status_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomClientCallStatusDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed; for example, if
    // code is absent, id equals R.id.code and the lookups after it never run.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so leaving the
    // block always means a view was missing.
    missingId: {
      id = R.id.agreeButton;
      // findChildViewById looks the ID up among rootView's child views and returns null rather
      // than throwing when it is absent, which the null checks rely on.
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.autoCompleteDate;
      AutoCompleteTextView autoCompleteDate = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDate == null) {
        break missingId;
      }

      id = R.id.autoCompleteReject;
      AutoCompleteTextView autoCompleteReject = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteReject == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.dateSelect;
      TextInputLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
      if (dateSelect == null) {
        break missingId;
      }

      id = R.id.inputCode;
      TextInputLayout inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.outLayout;
      LinearLayout outLayout = ViewBindings.findChildViewById(rootView, id);
      if (outLayout == null) {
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

      id = R.id.rbAutoCall;
      RadioButton rbAutoCall = ViewBindings.findChildViewById(rootView, id);
      if (rbAutoCall == null) {
        break missingId;
      }

      id = R.id.rbNoCall;
      RadioButton rbNoCall = ViewBindings.findChildViewById(rootView, id);
      if (rbNoCall == null) {
        break missingId;
      }

      id = R.id.rbReject;
      RadioButton rbReject = ViewBindings.findChildViewById(rootView, id);
      if (rbReject == null) {
        break missingId;
      }

      id = R.id.rbTransfer;
      RadioButton rbTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rbTransfer == null) {
        break missingId;
      }

      id = R.id.rejectSelect;
      TextInputLayout rejectSelect = ViewBindings.findChildViewById(rootView, id);
      if (rejectSelect == null) {
        break missingId;
      }

      id = R.id.supportConfirmLayout;
      LinearLayout supportConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportConfirmLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even when every child was found.
      return new CustomClientCallStatusDialogBinding((ConstraintLayout) rootView, agreeButton,
          autoCompleteDate, autoCompleteReject, bottomDivider, cancelButton, code, dateSelect,
          inputCode, outLayout, radioButtonOk, radioGroup, rbAutoCall, rbNoCall, rbReject,
          rbTransfer, rejectSelect, supportConfirmLayout);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message names the
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported; callers never receive a half-bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
