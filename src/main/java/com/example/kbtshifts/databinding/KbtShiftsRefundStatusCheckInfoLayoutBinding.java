/*
 * Binds the status check info layout: a ConstraintLayout root with three text views and a warning
 * image. bind resolves the ids in order, breaking out of a labeled block at the first one missing.
 * It then throws a NullPointerException naming that id. The root itself is exposed twice, through
 * getRoot and through itemRefundContainer.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtShiftsRefundStatusCheckInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkDescriptionAvailability;

  @NonNull
  public final TextView checkDescriptionCorresponds;

  @NonNull
  public final TextView checkTitle;

  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final ImageView warningImage;

  private KbtShiftsRefundStatusCheckInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkDescriptionAvailability,
      @NonNull TextView checkDescriptionCorresponds, @NonNull TextView checkTitle,
      @NonNull ConstraintLayout itemRefundContainer, @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.checkDescriptionAvailability = checkDescriptionAvailability;
    this.checkDescriptionCorresponds = checkDescriptionCorresponds;
    this.checkTitle = checkTitle;
    this.itemRefundContainer = itemRefundContainer;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsRefundStatusCheckInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsRefundStatusCheckInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the caller's control via addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.kbt_shifts_refund_status_check_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so the throw at the end always reports the view that
   * failed. For example, a missing warningImage yields a message ending in ":id/warningImage".
   */
  @NonNull
  public static KbtShiftsRefundStatusCheckInfoLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkDescriptionAvailability;
      TextView checkDescriptionAvailability = ViewBindings.findChildViewById(rootView, id);
      if (checkDescriptionAvailability == null) {
        break missingId;
      }

      id = R.id.checkDescriptionCorresponds;
      TextView checkDescriptionCorresponds = ViewBindings.findChildViewById(rootView, id);
      if (checkDescriptionCorresponds == null) {
        break missingId;
      }

      id = R.id.checkTitle;
      TextView checkTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkTitle == null) {
        break missingId;
      }

      // The container is the root cast, not a lookup, because findChildViewById never matches the
      // root itself. The cast runs before warningImage is checked, so a non-ConstraintLayout root
      // fails here with ClassCastException rather than with the missing-view message.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // rootView and itemRefundContainer are the same object, so getRoot() == itemRefundContainer
      // holds for every instance.
      return new KbtShiftsRefundStatusCheckInfoLayoutBinding((ConstraintLayout) rootView,
          checkDescriptionAvailability, checkDescriptionCorresponds, checkTitle,
          itemRefundContainer, warningImage);
    }
    // Reached only when a break fired, so id is never stale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
