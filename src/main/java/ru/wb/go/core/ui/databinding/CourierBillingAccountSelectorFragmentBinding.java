/*
 * Binds the courier_billing_account_selector_fragment layout: an amount input with its wrapping
 * layout, balance texts, an account spinner with its drop icon and edging, a next button, a scroll
 * container, a divider and a nested toolbar binding. Both inflate overloads inflate the resource
 * and finish in bind. bind resolves each child by id in a fixed order and throws for the first
 * missing one. The root ConstraintLayout is both getRoot and loginLayout, and toolbar_layout
 * becomes a ToolbarLayoutBinding built from its subtree. Fields carry @NonNull because the single
 * constructor is reached only after every lookup succeeds.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorSpinnerView;

public final class CourierBillingAccountSelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Set to the root itself by bind rather than found by its own id.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final TextView prefixBalance;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View settDivider0;

  /**
   * This module's own spinner view for choosing an account, found under spinner_account; the drop
   * icon and edging frame are separate views.
   */
  @NonNull
  public final CourierBillingAccountSelectorSpinnerView spinnerAccount;

  @NonNull
  public final ImageView spinnerAccountDrop;

  @NonNull
  public final FrameLayout spinnerEdging;

  /**
   * Nested binding for the toolbar_layout subtree; toolbar widgets are reached through it, not by
   * ids of this layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private CourierBillingAccountSelectorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amount, @NonNull TextInputLayout amountLayout,
      @NonNull TextView balance, @NonNull LinearLayout inputLayout,
      @NonNull ConstraintLayout loginLayout, @NonNull AppCompatButton nextBtn,
      @NonNull TextView prefixBalance, @NonNull ScrollView scrollView, @NonNull View settDivider0,
      @NonNull CourierBillingAccountSelectorSpinnerView spinnerAccount,
      @NonNull ImageView spinnerAccountDrop, @NonNull FrameLayout spinnerEdging,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.balance = balance;
    this.inputLayout = inputLayout;
    this.loginLayout = loginLayout;
    this.nextBtn = nextBtn;
    this.prefixBalance = prefixBalance;
    this.scrollView = scrollView;
    this.settDivider0 = settDivider0;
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
  public static CourierBillingAccountSelectorFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierBillingAccountSelectorFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns this layout's root and not the parent.
    View root = inflater.inflate(R.layout.courier_billing_account_selector_fragment, parent, false);
    if (attachToParent) {
      // Adding is manual, so a null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierBillingAccountSelectorFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // Labeled block used as a single failure exit: each null lookup breaks here, and only a
    // complete set reaches the return.
    missingId: {
      id = R.id.amount;
      TextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Not a lookup, so id still holds R.id.inputLayout here; a failure to cast throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.nextBtn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.prefix_balance;
      TextView prefixBalance = ViewBindings.findChildViewById(rootView, id);
      if (prefixBalance == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sett_divider_0;
      View settDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (settDivider0 == null) {
        break missingId;
      }

      id = R.id.spinner_account;
      // The generic findChildViewById infers the spinner type from this assignment.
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
      // Looked up as a plain View; its children are bound by the nested binding created next.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Builds the nested binding from the found subtree, so ToolbarLayoutBinding.bind looks only
      // inside toolbar_layout.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The root is cast again for the rootView field, giving the same instance as loginLayout.
      return new CourierBillingAccountSelectorFragmentBinding((ConstraintLayout) rootView, amount,
          amountLayout, balance, inputLayout, loginLayout, nextBtn, prefixBalance, scrollView,
          settDivider0, spinnerAccount, spinnerAccountDrop, spinnerEdging, binding_toolbarLayout);
    }
    // Turns the last id tried into its full resource name, e.g. ending in "id/spinner_edging" if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
