/*
 * Wraps the views of the kbt_shifts_refund_client_choice_item layout in one object. inflate
 * produces the view tree and bind resolves the child views by id. The root ConstraintLayout
 * doubles as the itemRefundContainer field. An absent child makes bind throw instead of returning
 * a binding.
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

public final class KbtShiftsRefundClientChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodRefundDescription;

  @NonNull
  public final TextView goodRefundTitle;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final TextView refundTypeTitle;

  private KbtShiftsRefundClientChoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodRefundDescription, @NonNull TextView goodRefundTitle,
      @NonNull ConstraintLayout itemRefundContainer, @NonNull TextView refundTypeTitle) {
    this.rootView = rootView;
    this.goodRefundDescription = goodRefundDescription;
    this.goodRefundTitle = goodRefundTitle;
    this.itemRefundContainer = itemRefundContainer;
    this.refundTypeTitle = refundTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsRefundClientChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so the root view, not the parent, is bound.
   * When attachToParent is true the root is added afterwards and parent must not be null.
   */
  @NonNull
  public static KbtShiftsRefundClientChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kbt_shifts_refund_client_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsRefundClientChoiceItemBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that failed, which the exception message uses.
    int id;
    missingId: {
      id = R.id.goodRefundDescription;
      TextView goodRefundDescription = ViewBindings.findChildViewById(rootView, id);
      if (goodRefundDescription == null) {
        break missingId;
      }

      id = R.id.goodRefundTitle;
      TextView goodRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodRefundTitle == null) {
        break missingId;
      }

      // This cast runs between the lookups. A non-ConstraintLayout root throws ClassCastException
      // before refundTypeTitle is ever checked.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.refundTypeTitle;
      TextView refundTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundTypeTitle == null) {
        break missingId;
      }

      return new KbtShiftsRefundClientChoiceItemBinding((ConstraintLayout) rootView,
          goodRefundDescription, goodRefundTitle, itemRefundContainer, refundTypeTitle);
    }
    // Converts the failing id to its resource name, e.g. package:id/goodRefundTitle, and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
