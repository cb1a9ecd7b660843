/*
 * Inflates popup_window_nds_item or wraps an inflated instance, exposing the account selector
 * spinner, its drop-down image and the FrameLayout edging. bind looks up the spinner and then the
 * image, stops at the first one absent and throws naming its ID. spinnerEdging needs no lookup, so
 * getRoot and spinnerEdging return the same object.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorSpinnerView;

public final class PopupWindowNdsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CourierBillingAccountSelectorSpinnerView spinnerAccount;

  @NonNull
  public final ImageView spinnerAccountDrop;

  @NonNull
  public final FrameLayout spinnerEdging;

  private PopupWindowNdsItemBinding(@NonNull FrameLayout rootView,
      @NonNull CourierBillingAccountSelectorSpinnerView spinnerAccount,
      @NonNull ImageView spinnerAccountDrop, @NonNull FrameLayout spinnerEdging) {
    this.rootView = rootView;
    this.spinnerAccount = spinnerAccount;
    this.spinnerAccountDrop = spinnerAccountDrop;
    this.spinnerEdging = spinnerEdging;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowNdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout parameters are not
    // resolved against a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowNdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachToParent is honoured by addView instead. A true
    // flag with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_window_nds_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowNdsItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID that failed.
    // With both children absent, the message names spinner_account, the first one tried.
    int id;
    missingId: {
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

      // The edging is the root layout itself.
      FrameLayout spinnerEdging = (FrameLayout) rootView;

      // rootView and spinnerEdging are passed as the same reference, so any change made through
      // either field affects one view.
      return new PopupWindowNdsItemBinding((FrameLayout) rootView, spinnerAccount,
          spinnerAccountDrop, spinnerEdging);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
