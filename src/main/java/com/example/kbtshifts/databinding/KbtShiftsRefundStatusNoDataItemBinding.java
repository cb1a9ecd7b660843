/*
 * Binds the empty-state refund item: a ConstraintLayout root with a title text view and a warning
 * image. bind looks up both ids and throws a NullPointerException naming the first one missing.
 * The root itself doubles as itemRefundContainer. Either inflate overload loads the layout and
 * delegates to bind.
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

public final class KbtShiftsRefundStatusNoDataItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodRefundTitle;

  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final ImageView warningImage;

  private KbtShiftsRefundStatusNoDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodRefundTitle, @NonNull ConstraintLayout itemRefundContainer,
      @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.goodRefundTitle = goodRefundTitle;
    this.itemRefundContainer = itemRefundContainer;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsRefundStatusNoDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsRefundStatusNoDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout params only. The root is added with addView when attachToParent
    // is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.kbt_shifts_refund_status_no_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * goodRefundTitle is checked before warningImage. If both are absent, only goodRefundTitle is
   * reported.
   */
  @NonNull
  public static KbtShiftsRefundStatusNoDataItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goodRefundTitle;
      TextView goodRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodRefundTitle == null) {
        break missingId;
      }

      // The root is taken as the container by casting, since the lookups only search below it. A
      // root of another type throws ClassCastException before warningImage is checked.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // The same ConstraintLayout is stored as both rootView and itemRefundContainer.
      return new KbtShiftsRefundStatusNoDataItemBinding((ConstraintLayout) rootView,
          goodRefundTitle, itemRefundContainer, warningImage);
    }
    // id still holds the value set just before the failed lookup, giving a message such as
    // "Missing required view with ID: com.example.kbtshifts:id/warningImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
