/*
 * Binds the registration_kg_fragment layout to fourteen typed view fields, using the same
 * inflate-then-bind path as the other registration bindings. Unlike RegistrationFragmentBinding,
 * it has no series, number, department code, second divider or radio group fields. Both inflate
 * overloads finish in bind, which looks up each id under the root and either builds the object or
 * throws NullPointerException naming the first id it could not find. Once built, the object only
 * hands out the references it was given.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.res.baseresourceprovider.WBTextInputField;
import ru.wb.go.core.ui.R;

/**
 * Immutable: the fields are final, public and assigned only by the private constructor, which is
 * reached solely through bind.
 */
public final class RegistrationKgFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot only, and typed ConstraintLayout because bind casts the root view
   * before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatButton checkPhoneBtn;

  @NonNull
  public final WBTextInputField dateOfIssueLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final WBTextInputField innLayout;

  @NonNull
  public final WBTextInputField nameLayout;

  @NonNull
  public final WBTextInputField passportIssuedLayout;

  @NonNull
  public final WBTextInputField patronymicLayout;

  @NonNull
  public final WBTextInputField phoneLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView showOffer;

  @NonNull
  public final WBTextInputField surnameLayout;

  @NonNull
  public final ImageView toolbarLayout;

  /**
   * Callers cannot construct this directly; bind passes the views in the order of their declared
   * fields once none of them is null.
   */
  private RegistrationKgFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull CheckBox checkBox,
      @NonNull AppCompatButton checkPhoneBtn, @NonNull WBTextInputField dateOfIssueLayout,
      @NonNull View divider1, @NonNull WBTextInputField innLayout,
      @NonNull WBTextInputField nameLayout, @NonNull WBTextInputField passportIssuedLayout,
      @NonNull WBTextInputField patronymicLayout, @NonNull WBTextInputField phoneLayout,
      @NonNull ScrollView scrollView, @NonNull TextView showOffer,
      @NonNull WBTextInputField surnameLayout, @NonNull ImageView toolbarLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.checkPhoneBtn = checkPhoneBtn;
    this.dateOfIssueLayout = dateOfIssueLayout;
    this.divider1 = divider1;
    this.innLayout = innLayout;
    this.nameLayout = nameLayout;
    this.passportIssuedLayout = passportIssuedLayout;
    this.patronymicLayout = patronymicLayout;
    this.phoneLayout = phoneLayout;
    this.scrollView = scrollView;
    this.showOffer = showOffer;
    this.surnameLayout = surnameLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the view given to bind, which is the inflated layout root whenever one of the inflate
   * methods was used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no parent layout params apply and
   * the caller attaches the root later.
   */
  @NonNull
  public static RegistrationKgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only shapes the layout params during inflation. A true attachToParent
   * requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static RegistrationKgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_kg_fragment, parent, false);
    // Adding the view manually after inflating keeps root as the layout's own view, which is what
    // bind needs, rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from a matching layout, but the root must be a ConstraintLayout or
   * the constructor call throws ClassCastException.
   */
  @NonNull
  public static RegistrationKgFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first id that fails to resolve is the one reported;
      // for instance, a layout missing both inn_layout and showOffer is reported as inn_layout.
      id = R.id.cancelButton;
      // Because findChildViewById is generic, a view whose class does not match the declared type
      // throws ClassCastException here rather than being treated as missing.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkPhoneBtn;
      AppCompatButton checkPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneBtn == null) {
        break missingId;
      }

      id = R.id.date_of_issue_layout;
      WBTextInputField dateOfIssueLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfIssueLayout == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.inn_layout;
      WBTextInputField innLayout = ViewBindings.findChildViewById(rootView, id);
      if (innLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      WBTextInputField nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.passport_issued_layout;
      WBTextInputField passportIssuedLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportIssuedLayout == null) {
        break missingId;
      }

      id = R.id.patronymic_layout;
      WBTextInputField patronymicLayout = ViewBindings.findChildViewById(rootView, id);
      if (patronymicLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      WBTextInputField phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showOffer;
      TextView showOffer = ViewBindings.findChildViewById(rootView, id);
      if (showOffer == null) {
        break missingId;
      }

      id = R.id.surname_layout;
      WBTextInputField surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ImageView toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Only reached once all fourteen lookups have produced views.
      return new RegistrationKgFragmentBinding((ConstraintLayout) rootView, cancelButton, checkBox,
          checkPhoneBtn, dateOfIssueLayout, divider1, innLayout, nameLayout, passportIssuedLayout,
          patronymicLayout, phoneLayout, scrollView, showOffer, surnameLayout, toolbarLayout);
    }
    // The loop is left by break with id set to the failing lookup, and that id is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, is what lets bind and both inflate methods promise
    // a non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
