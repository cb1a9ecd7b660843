/*
 * Binds a layout made of one text view under a ConstraintLayout root. inflate builds the layout
 * and calls bind, which requires the phone child and exposes the root under a second field name.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class PhoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes both from the view passed in; no
   * lookup backs it.
   */
  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final TextView phone;

  private PhoneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRefundContainer, @NonNull TextView phone) {
    this.rootView = rootView;
    this.itemRefundContainer = itemRefundContainer;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params on the root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.phone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its ID and reports it.
    int id;
    missingId: {
      // The root is used directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here before phone is checked.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Reached only when the phone lookup succeeded.
      return new PhoneItemBinding((ConstraintLayout) rootView, itemRefundContainer, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
