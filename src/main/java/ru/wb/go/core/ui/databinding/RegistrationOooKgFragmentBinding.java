/*
 * Binds the registration_ooo_kg_fragment layout to typed fields, giving callers its sixteen
 * required child views without their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each child by ID in a fixed order, then either returns a
 * fully populated instance or throws on the first view it cannot find. The instance then only
 * holds these references and does no further lookups.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorSpinnerView;

public final class RegistrationOooKgFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to ConstraintLayout, so a layout with another
   * root class fails with ClassCastException rather than the missing-view error.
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
  public final View divider1;

  @NonNull
  public final WBTextInputField innLayout;

  @NonNull
  public final WBTextInputField legalAddressLayout;

  @NonNull
  public final WBTextInputField nameOfCompanyLayout;

  @NonNull
  public final WBTextInputField okpoLayout;

  @NonNull
  public final ImageView oooIsReady;

  @NonNull
  public final WBTextInputField phoneLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView showOffer;

  @NonNull
  public final CourierBillingAccountSelectorSpinnerView spinnerAccount;

  @NonNull
  public final ImageView spinnerAccountDrop;

  @NonNull
  public final FrameLayout spinnerEdging;

  @NonNull
  public final ImageView toolbarLayout;

  /**
   * Private, so instances only come from bind, which has checked every argument for null before
   * calling.
   */
  private RegistrationOooKgFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull CheckBox checkBox,
      @NonNull AppCompatButton checkPhoneBtn, @NonNull View divider1,
      @NonNull WBTextInputField innLayout, @NonNull WBTextInputField legalAddressLayout,
      @NonNull WBTextInputField nameOfCompanyLayout, @NonNull WBTextInputField okpoLayout,
      @NonNull ImageView oooIsReady, @NonNull WBTextInputField phoneLayout,
      @NonNull ScrollView scrollView, @NonNull TextView showOffer,
      @NonNull CourierBillingAccountSelectorSpinnerView spinnerAccount,
      @NonNull ImageView spinnerAccountDrop, @NonNull FrameLayout spinnerEdging,
      @NonNull ImageView toolbarLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.checkPhoneBtn = checkPhoneBtn;
    this.divider1 = divider1;
    this.innLayout = innLayout;
    this.legalAddressLayout = legalAddressLayout;
    this.nameOfCompanyLayout = nameOfCompanyLayout;
    this.okpoLayout = okpoLayout;
    this.oooIsReady = oooIsReady;
    this.phoneLayout = phoneLayout;
    this.scrollView = scrollView;
    this.showOffer = showOffer;
    this.spinnerAccount = spinnerAccount;
    this.spinnerAccountDrop = spinnerAccountDrop;
    this.spinnerEdging = spinnerEdging;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationOooKgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays unattached; the
    // caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationOooKgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself, which bind
    // needs. parent only supplies LayoutParams, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.registration_ooo_kg_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationOooKgFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is reported by name below.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the error code after it. The block never ends normally because it closes with a return.
    missingId: {
      // Lookups run in field order. The first null stops the scan, so later views are never
      // searched and only one missing ID is reported per call.
      id = R.id.cancelButton;
      // findChildViewById returns null when no descendant of rootView has this ID. The assignment
      // casts the result, so a view of another class under the ID throws ClassCastException here.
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

      id = R.id.legal_address_layout;
      WBTextInputField legalAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalAddressLayout == null) {
        break missingId;
      }

      id = R.id.name_of_company_layout;
      WBTextInputField nameOfCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameOfCompanyLayout == null) {
        break missingId;
      }

      id = R.id.okpo_layout;
      WBTextInputField okpoLayout = ViewBindings.findChildViewById(rootView, id);
      if (okpoLayout == null) {
        break missingId;
      }

      id = R.id.ooo_is_ready;
      ImageView oooIsReady = ViewBindings.findChildViewById(rootView, id);
      if (oooIsReady == null) {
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

      id = R.id.spinner_account;
      CourierBillingAccountSelectorSpinnerView spinnerAccount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccount == null) {
        break missingId;
      }

      id = R.id.spinner_account_drop;
      ImageView spinnerAccountDrop = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccountDrop == null) {
        break missingId;
      }

      id = R.id.spinner_edging;
      FrameLayout spinnerEdging = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEdging == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ImageView toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is cast rather than looked up
      // because it is the view being bound.
      return new RegistrationOooKgFragmentBinding((ConstraintLayout) rootView, cancelButton,
          checkBox, checkPhoneBtn, divider1, innLayout, legalAddressLayout, nameOfCompanyLayout,
          okpoLayout, oooIsReady, phoneLayout, scrollView, showOffer, spinnerAccount,
          spinnerAccountDrop, spinnerEdging, toolbarLayout);
    }
    // id holds the first ID that failed. If inn_layout is missing, the four earlier lookups
    // succeeded and id is R.id.inn_layout, which getResourceName turns into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views end in an exception, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
