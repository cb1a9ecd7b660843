/*
 * Binds the refund info layout, built the same way as the defect layout: a FrameLayout root with
 * one required checkTitle child. bind throws a NullPointerException naming checkTitle if it is
 * missing. Otherwise it passes the root twice, once as rootView and once as itemRefundContainer.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtShiftsRefundInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkTitle;

  @NonNull
  public final FrameLayout itemRefundContainer;

  private KbtShiftsRefundInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView checkTitle, @NonNull FrameLayout itemRefundContainer) {
    this.rootView = rootView;
    this.checkTitle = checkTitle;
    this.itemRefundContainer = itemRefundContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsRefundInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsRefundInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView attaches the root when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.kbt_shifts_refund_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsRefundInfoLayoutBinding bind(@NonNull View rootView) {
    // A single lookup, so a failure throws right away with the resource name of checkTitle.
    int id;
    id = R.id.checkTitle;
    TextView checkTitle = ViewBindings.findChildViewById(rootView, id);
    if (checkTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view itself is the container.
    FrameLayout itemRefundContainer = (FrameLayout) rootView;

    // rootView and itemRefundContainer receive one object, so changes through either field affect
    // the same FrameLayout. A non-FrameLayout root throws ClassCastException at the cast above.
    return new KbtShiftsRefundInfoLayoutBinding(itemRefundContainer, checkTitle,
        itemRefundContainer);
  }
}
