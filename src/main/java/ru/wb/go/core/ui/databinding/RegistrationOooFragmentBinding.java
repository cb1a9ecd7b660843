/*
 * Binds the registration_ooo_fragment layout to seventeen typed view fields, several of which are
 * company data inputs together with a billing account selector. Callers get an instance only
 * through bind, either directly or through the two inflate overloads, which inflate the layout and
 * then call bind. bind resolves every id in a fixed order, stops at the first one it cannot find,
 * and throws NullPointerException naming it. When every lookup succeeds, it casts the root to
 * ConstraintLayout and stores all views in final fields that never change afterwards.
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

/**
 * All public fields are final and non-null, so code holding an instance can use any view without a
 * null check.
 */
public final class RegistrationOooFragmentBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; typed ConstraintLayout because bind casts the incoming root to
   * that class.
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
  public final WBTextInputField kppLayout;

  @NonNull
  public final WBTextInputField legalAddressLayout;

  @NonNull
  public final WBTextInputField nameOfCompanyLayout;

  @NonNull
  public final WBTextInputField okpoLayout;

  /**
   * Looked up and required like every other field, so a layout lacking ooo_is_ready cannot be
   * bound.
   */
  @NonNull
  public final ImageView oooIsReady;

  @NonNull
  public final WBTextInputField phoneLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView showOffer;

  /**
   * Typed as the custom CourierBillingAccountSelectorSpinnerView, so the view under
   * spinner_account must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CourierBillingAccountSelectorSpinnerView spinnerAccount;

  /**
   * The drop image and the edging frame are separate required views from the spinner itself, each
   * resolved by its own id in bind.
   */
  @NonNull
  public final ImageView spinnerAccountDrop;

  @NonNull
  public final FrameLayout spinnerEdging;

  @NonNull
  public final ImageView toolbarLayout;

  /**
   * Private; bind calls it only after every lookup has returned a view, passing the arguments in
   * field declaration order.
   */
  private RegistrationOooFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull CheckBox checkBox,
      @NonNull AppCompatButton checkPhoneBtn, @NonNull View divider1,
      @NonNull WBTextInputField innLayout, @NonNull WBTextInputField kppLayout,
      @NonNull WBTextInputField legalAddressLayout, @NonNull WBTextInputField nameOfCompanyLayout,
      @NonNull WBTextInputField okpoLayout, @NonNull ImageView oooIsReady,
      @NonNull WBTextInputField phoneLayout, @NonNull ScrollView scrollView,
      @NonNull TextView showOffer, @NonNull CourierBillingAccountSelectorSpinnerView spinnerAccount,
      @NonNull ImageView spinnerAccountDrop, @NonNull FrameLayout spinnerEdging,
      @NonNull ImageView toolbarLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.checkPhoneBtn = checkPhoneBtn;
    this.divider1 = divider1;
    this.innLayout = innLayout;
    this.kppLayout = kppLayout;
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

  /**
   * Returns the root given to bind, which for the inflate methods is the newly inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so layout params from a parent are not applied and adding the
   * root to a container is left to the caller.
   */
  @NonNull
  public static RegistrationOooFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params while inflating; with attachToParent true it must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static RegistrationOooFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_ooo_fragment, parent, false);
    // Attaching through addView after inflation, rather than through the inflater, keeps root as
    // the layout's own view so bind gets the correct root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root must be a ConstraintLayout holding every id below, or bind throws
   * ClassCastException or NullPointerException.
   */
  @NonNull
  public static RegistrationOooFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run top to bottom, so the exception names the earliest missing id; if both
      // kpp_layout and spinner_edging are absent, kpp_layout is reported.
      id = R.id.cancelButton;
      // findChildViewById returns a generic type, so a view of the wrong class throws
      // ClassCastException at the assignment instead of following the break path.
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

      id = R.id.kpp_layout;
      WBTextInputField kppLayout = ViewBindings.findChildViewById(rootView, id);
      if (kppLayout == null) {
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
      // The custom spinner class is resolved the same way as the framework widgets, so a type
      // mismatch here fails at this assignment.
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

      // Runs only when all seventeen lookups have succeeded; the root cast is the last check that
      // can fail.
      return new RegistrationOooFragmentBinding((ConstraintLayout) rootView, cancelButton, checkBox,
          checkPhoneBtn, divider1, innLayout, kppLayout, legalAddressLayout, nameOfCompanyLayout,
          okpoLayout, oooIsReady, phoneLayout, scrollView, showOffer, spinnerAccount,
          spinnerAccountDrop, spinnerEdging, toolbarLayout);
    }
    // Reached only by break, with id still set to the lookup that returned null, which is turned
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps the @NonNull promise of bind and of both inflate overloads,
    // so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
