/*
 * Gives typed access to the views of add_new_driver_kg_fragment: a scroll view, seven
 * WBTextInputField inputs and a phone-check button. bind is the one place views are resolved: both
 * inflate overloads end there, it checks nine ids in field order and either returns a fully
 * populated instance or throws naming the first absent id. All fields are final, so the binding
 * keeps pointing at the views it was built with.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.res.baseresourceprovider.WBTextInputField;
import ru.wb.go.core.ui.R;

public final class AddNewDriverKgFragmentBinding implements ViewBinding {
  /**
   * Root of this tree; hidden behind getRoot so callers use the typed fields for children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton checkPhoneBtn;

  @NonNull
  public final WBTextInputField dateOfIssueLayout;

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
  public final WBTextInputField surnameLayout;

  /**
   * Private, so every instance comes through bind with all nine views already found.
   */
  private AddNewDriverKgFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton checkPhoneBtn, @NonNull WBTextInputField dateOfIssueLayout,
      @NonNull WBTextInputField innLayout, @NonNull WBTextInputField nameLayout,
      @NonNull WBTextInputField passportIssuedLayout, @NonNull WBTextInputField patronymicLayout,
      @NonNull WBTextInputField phoneLayout, @NonNull ScrollView scrollView,
      @NonNull WBTextInputField surnameLayout) {
    this.rootView = rootView;
    this.checkPhoneBtn = checkPhoneBtn;
    this.dateOfIssueLayout = dateOfIssueLayout;
    this.innLayout = innLayout;
    this.nameLayout = nameLayout;
    this.passportIssuedLayout = passportIssuedLayout;
    this.patronymicLayout = patronymicLayout;
    this.phoneLayout = phoneLayout;
    this.scrollView = scrollView;
    this.surnameLayout = surnameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewDriverKgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_* attributes are not applied until the
    // caller attaches it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewDriverKgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand so bind always receives the new
    // root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.add_new_driver_kg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewDriverKgFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups go in field order; if both checkPhoneBtn and surname_layout are absent, only
      // checkPhoneBtn is named in the exception.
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

      id = R.id.inn_layout;
      WBTextInputField innLayout = ViewBindings.findChildViewById(rootView, id);
      if (innLayout == null) {
        break missingId;
      }

      // name_layout is also looked up by AddNewDriverFragmentBinding, so a tree from that layout
      // passes this check and fails only on an id it lacks, such as inn_layout.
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

      // Only the type ScrollView is checked; where the form inputs sit relative to it does not
      // matter, since every lookup searches all descendants of the root.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.surname_layout;
      WBTextInputField surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new AddNewDriverKgFragmentBinding((ConstraintLayout) rootView, checkPhoneBtn,
          dateOfIssueLayout, innLayout, nameLayout, passportIssuedLayout, patronymicLayout,
          phoneLayout, scrollView, surnameLayout);
    }
    // id is the first one that was not found, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
