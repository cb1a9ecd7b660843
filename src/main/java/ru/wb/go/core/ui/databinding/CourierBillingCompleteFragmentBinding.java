/*
 * Binds the courier_billing_complete_fragment layout: a completion button, an image, an info text
 * and a title. Callers use the inflate overloads, which inflate and then call bind, or pass an
 * existing tree to bind. bind looks up four ids in order and throws for the first missing one. The
 * ConstraintLayout root is returned by getRoot and is also stored as main.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CourierBillingCompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton completeDeliveryButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView info;

  /**
   * The root view itself, assigned in bind without an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView title;

  private CourierBillingCompleteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton completeDeliveryButton, @NonNull ImageView imageView3,
      @NonNull TextView info, @NonNull ConstraintLayout main, @NonNull TextView title) {
    this.rootView = rootView;
    this.completeDeliveryButton = completeDeliveryButton;
    this.imageView3 = imageView3;
    this.info = info;
    this.main = main;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierBillingCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierBillingCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns this layout's root; adding to parent is
    // done separately.
    View root = inflater.inflate(R.layout.courier_billing_complete_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierBillingCompleteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the error code with id set to the failed view.
    missingId: {
      id = R.id.complete_delivery_button;
      AppCompatButton completeDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (completeDeliveryButton == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Shares the root with rootView; the cast throws ClassCastException if the root is another
      // type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CourierBillingCompleteFragmentBinding((ConstraintLayout) rootView,
          completeDeliveryButton, imageView3, info, main, title);
    }
    // For example, a missing title leaves id at R.id.title, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
