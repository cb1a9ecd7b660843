/*
 * Wraps one inflated return-goods row so its divider and two text views are reached through typed
 * final fields instead of repeated id lookups. An instance comes only from bind, either called
 * directly on an inflated root or through inflate. bind checks every required child and throws
 * before any instance exists if one is absent.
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
import com.google.android.material.divider.MaterialDivider;

public final class KbtShiftsReturnGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider dividerFirst;

  @NonNull
  public final TextView returnGoodsInfo;

  @NonNull
  public final TextView returnGoodsSticker;

  private KbtShiftsReturnGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider dividerFirst, @NonNull TextView returnGoodsInfo,
      @NonNull TextView returnGoodsSticker) {
    this.rootView = rootView;
    this.dividerFirst = dividerFirst;
    this.returnGoodsInfo = returnGoodsInfo;
    this.returnGoodsSticker = returnGoodsSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsReturnGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsReturnGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout parameters. Attaching
    // is done by addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.kbt_shifts_return_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsReturnGoodsItemBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so a break out of the labeled block leaves it holding the
    // id that returned null. With both dividerFirst and returnGoodsSticker absent, the message
    // names dividerFirst because it is checked first.
    int id;
    missingId: {
      id = R.id.dividerFirst;
      MaterialDivider dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.returnGoodsInfo;
      TextView returnGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (returnGoodsInfo == null) {
        break missingId;
      }

      id = R.id.returnGoodsSticker;
      TextView returnGoodsSticker = ViewBindings.findChildViewById(rootView, id);
      if (returnGoodsSticker == null) {
        break missingId;
      }

      return new KbtShiftsReturnGoodsItemBinding((ConstraintLayout) rootView, dividerFirst,
          returnGoodsInfo, returnGoodsSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
