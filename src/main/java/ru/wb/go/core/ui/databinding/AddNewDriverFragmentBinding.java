/*
 * Gives typed access to the views of the add_new_driver_fragment layout: a toolbar with back image
 * and title, several WBTextInputField inputs, a row with two AppCompatImageView selectors and a
 * phone-check button. Both inflate overloads end in bind, which resolves sixteen child views by id
 * in a fixed order and stops at the first absent one. The constructor only stores what bind found,
 * so every public field is non-null once an instance exists. The class sets no listeners or values
 * on any view.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.res.baseresourceprovider.WBTextInputField;
import ru.wb.go.core.ui.R;

public final class AddNewDriverFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton checkPhoneBtn;

  @NonNull
  public final WBTextInputField nameLayout;

  @NonNull
  public final WBTextInputField numberLayout;

  @NonNull
  public final WBTextInputField passportLayout;

  @NonNull
  public final TextView passportText;

  @NonNull
  public final WBTextInputField patronymicLayout;

  @NonNull
  public final LinearLayoutCompat phoneFlagRow;

  @NonNull
  public final WBTextInputField phoneLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView selectCountryArrow;

  @NonNull
  public final AppCompatImageView selectCountryCode;

  @NonNull
  public final WBTextInputField seriesLayout;

  @NonNull
  public final WBTextInputField surnameLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument is
   * non-null.
   */
  private AddNewDriverFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatButton checkPhoneBtn, @NonNull WBTextInputField nameLayout,
      @NonNull WBTextInputField numberLayout, @NonNull WBTextInputField passportLayout,
      @NonNull TextView passportText, @NonNull WBTextInputField patronymicLayout,
      @NonNull LinearLayoutCompat phoneFlagRow, @NonNull WBTextInputField phoneLayout,
      @NonNull ScrollView scrollView, @NonNull AppCompatImageView selectCountryArrow,
      @NonNull AppCompatImageView selectCountryCode, @NonNull WBTextInputField seriesLayout,
      @NonNull WBTextInputField surnameLayout, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.checkPhoneBtn = checkPhoneBtn;
    this.nameLayout = nameLayout;
    this.numberLayout = numberLayout;
    this.passportLayout = passportLayout;
    this.passportText = passportText;
    this.patronymicLayout = patronymicLayout;
    this.phoneFlagRow = phoneFlagRow;
    this.phoneLayout = phoneLayout;
    this.scrollView = scrollView;
    this.selectCountryArrow = selectCountryArrow;
    this.selectCountryCode = selectCountryCode;
    this.seriesLayout = seriesLayout;
    this.surnameLayout = surnameLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewDriverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped; the caller supplies layout
    // params when attaching it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewDriverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind sees the new root, not the parent; parent must be
    // non-null when attachToParent is true, otherwise addView throws.
    View root = inflater.inflate(R.layout.add_new_driver_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewDriverFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, so if both back and toolbar_title are absent only back is
      // reported.
      id = R.id.back;
      // Each lookup searches all descendants of the root, so a view nested several levels deep is
      // found, but the root itself is never matched.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkPhoneBtn;
      AppCompatButton checkPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneBtn == null) {
        break missingId;
      }

      // name_layout, patronymic_layout, phone_layout, scroll_view and surname_layout are ids also
      // used by other layouts, so bind checks only presence and type, not which layout the tree
      // came from.
      id = R.id.name_layout;
      WBTextInputField nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.number_layout;
      WBTextInputField numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.passport_layout;
      WBTextInputField passportLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportLayout == null) {
        break missingId;
      }

      id = R.id.passport_text;
      TextView passportText = ViewBindings.findChildViewById(rootView, id);
      if (passportText == null) {
        break missingId;
      }

      id = R.id.patronymic_layout;
      WBTextInputField patronymicLayout = ViewBindings.findChildViewById(rootView, id);
      if (patronymicLayout == null) {
        break missingId;
      }

      id = R.id.phoneFlagRow;
      // The declared type must match the real view, or the assignment fails with
      // ClassCastException instead of the missing-view error.
      LinearLayoutCompat phoneFlagRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneFlagRow == null) {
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

      id = R.id.series_layout;
      WBTextInputField seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
        break missingId;
      }

      id = R.id.surname_layout;
      WBTextInputField surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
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

      // The root cast runs only after all sixteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than a missing-view message.
      return new AddNewDriverFragmentBinding((ConstraintLayout) rootView, back, checkPhoneBtn,
          nameLayout, numberLayout, passportLayout, passportText, patronymicLayout, phoneFlagRow,
          phoneLayout, scrollView, selectCountryArrow, selectCountryCode, seriesLayout,
          surnameLayout, toolbarLayout, toolbarTitle);
    }
    // getResourceName turns the int id into its package:type/entry form; if toolbar_title was the
    // first absent view, the message ends in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
