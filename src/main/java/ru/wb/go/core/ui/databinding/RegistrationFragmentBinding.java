/*
 * Wraps the registration_fragment layout so callers reach its twenty-one named child views through
 * typed final fields instead of repeated lookups. A caller either inflates the layout through one
 * of the two inflate methods or passes an already inflated view to bind. Both paths end in bind,
 * which resolves every id, casts the root to ConstraintLayout and calls the private constructor.
 * Lookup stops at the first id it cannot find and throws NullPointerException naming that id, so a
 * binding object exists only when every view was found. The instance holds no other state, and
 * getRoot returns the same root view that bind received.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Every field is final and set once in the constructor, and only bind calls the constructor, so
 * the references never change after construction.
 */
public final class RegistrationFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that class before storing it.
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
  public final WBTextInputField codeDepartmentLayout;

  @NonNull
  public final WBTextInputField dateOfIssueLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final WBTextInputField innLayout;

  @NonNull
  public final WBTextInputField nameLayout;

  @NonNull
  public final WBTextInputField numberLayout;

  @NonNull
  public final WBTextInputField passportIssuedLayout;

  @NonNull
  public final WBTextInputField patronymicLayout;

  @NonNull
  public final WBTextInputField phoneLayout;

  /**
   * The group and its two buttons are looked up under separate ids and each is required, so a
   * layout that has the group but lacks either button id fails in bind.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioIp;

  @NonNull
  public final RadioButton radioSelfEmployed;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WBTextInputField seriesLayout;

  @NonNull
  public final TextView showOffer;

  @NonNull
  public final WBTextInputField surnameLayout;

  @NonNull
  public final ImageView toolbarLayout;

  /**
   * Private, so an instance can only come from bind after every argument has been checked for
   * null; the arguments are stored exactly as given.
   */
  private RegistrationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull CheckBox checkBox,
      @NonNull AppCompatButton checkPhoneBtn, @NonNull WBTextInputField codeDepartmentLayout,
      @NonNull WBTextInputField dateOfIssueLayout, @NonNull View divider1,
      @NonNull View divider2, @NonNull WBTextInputField innLayout,
      @NonNull WBTextInputField nameLayout, @NonNull WBTextInputField numberLayout,
      @NonNull WBTextInputField passportIssuedLayout, @NonNull WBTextInputField patronymicLayout,
      @NonNull WBTextInputField phoneLayout, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioIp, @NonNull RadioButton radioSelfEmployed,
      @NonNull ScrollView scrollView, @NonNull WBTextInputField seriesLayout,
      @NonNull TextView showOffer, @NonNull WBTextInputField surnameLayout,
      @NonNull ImageView toolbarLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.checkPhoneBtn = checkPhoneBtn;
    this.codeDepartmentLayout = codeDepartmentLayout;
    this.dateOfIssueLayout = dateOfIssueLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.innLayout = innLayout;
    this.nameLayout = nameLayout;
    this.numberLayout = numberLayout;
    this.passportIssuedLayout = passportIssuedLayout;
    this.patronymicLayout = patronymicLayout;
    this.phoneLayout = phoneLayout;
    this.radioGroup = radioGroup;
    this.radioIp = radioIp;
    this.radioSelfEmployed = radioSelfEmployed;
    this.scrollView = scrollView;
    this.seriesLayout = seriesLayout;
    this.showOffer = showOffer;
    this.surnameLayout = surnameLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Implements ViewBinding by returning the view bind received, which for the inflate paths is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the inflater gets no parent
   * from which to build layout params, and the caller must add the root to a container itself.
   */
  @NonNull
  public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout params.
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_fragment, parent, false);
    // The view is attached here rather than through the inflater, so that bind receives the
    // layout's own root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view that was inflated elsewhere. Its root must be a ConstraintLayout, because the
   * constructor call below casts it and would otherwise throw ClassCastException.
   */
  @NonNull
  public static RegistrationFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The ids are checked in this fixed order, so when several are missing the message names the
      // first one here. For example, if checkBox and toolbar_layout are both absent, it reports
      // checkBox.
      id = R.id.cancelButton;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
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

      id = R.id.code_department_layout;
      WBTextInputField codeDepartmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeDepartmentLayout == null) {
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

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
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

      id = R.id.number_layout;
      WBTextInputField numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_ip;
      RadioButton radioIp = ViewBindings.findChildViewById(rootView, id);
      if (radioIp == null) {
        break missingId;
      }

      id = R.id.radio_self_employed;
      RadioButton radioSelfEmployed = ViewBindings.findChildViewById(rootView, id);
      if (radioSelfEmployed == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.series_layout;
      WBTextInputField seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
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

      // Reached only after all twenty-one lookups have succeeded.
      return new RegistrationFragmentBinding((ConstraintLayout) rootView, cancelButton, checkBox,
          checkPhoneBtn, codeDepartmentLayout, dateOfIssueLayout, divider1, divider2, innLayout,
          nameLayout, numberLayout, passportIssuedLayout, patronymicLayout, phoneLayout, radioGroup,
          radioIp, radioSelfEmployed, scrollView, seriesLayout, showOffer, surnameLayout,
          toolbarLayout);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName gives
    // the full package:type/entry name, such as an id/scroll_view entry, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by throwing, never by returning null, which keeps the @NonNull
    // contract of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
