/*
 * Gives typed access to the views of the billing_accounts_adapter_layout layout under a
 * FrameLayout root: an add group with its image and text, an edit group with its image, and text1.
 * bind finds the six views by id in order. It returns a binding only when all of them exist and
 * otherwise throws with the name of the first missing id. Both inflate overloads lead to bind, so
 * every binding built here has all fields non-null.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class BillingAccountsAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textAdd;

  /**
   * Private; instances come only from bind.
   */
  private BillingAccountsAdapterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull ConstraintLayout editLayout,
      @NonNull ImageView imageAdd, @NonNull ImageView imageEdit, @NonNull TextView text1,
      @NonNull TextView textAdd) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.editLayout = editLayout;
    this.imageAdd = imageAdd;
    this.imageEdit = imageEdit;
    this.text1 = text1;
    this.textAdd = textAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingAccountsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingAccountsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent on request, so root is the FrameLayout
    // passed to bind. Requesting attach with a null parent fails in addView.
    View root = inflater.inflate(R.layout.billing_accounts_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingAccountsAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and goes to the throw, with id set to
    // the view that failed.
    missingId: {
      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      // findChildViewById returns the found view as the assigned type. If the view with this id is
      // not a ConstraintLayout, or add_layout is not a LinearLayout, it fails with
      // ClassCastException rather than a missing-id error.
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_add;
      TextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      // Casting requires the layout root to be a FrameLayout.
      return new BillingAccountsAdapterLayoutBinding((FrameLayout) rootView, addLayout, editLayout,
          imageAdd, imageEdit, text1, textAdd);
    }
    // getResourceName converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
