/*
 * Binds one sell-box row: its box number and not-scanned texts, a radio group with sell and return
 * buttons, a constraint barrier, and the root layout exposed again as kbtSellBoxItemContainer.
 * Instances come only from bind, reached directly or through inflate. bind builds one only when
 * all six looked-up children are present, so every public field is non-null.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtShiftsSellBoxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView boxNumber;

  @NonNull
  public final ConstraintLayout kbtSellBoxItemContainer;

  @NonNull
  public final TextView notScan;

  @NonNull
  public final RadioGroup radioGroupContainer;

  @NonNull
  public final RadioButton returnBox;

  @NonNull
  public final RadioButton sellBox;

  private KbtShiftsSellBoxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView boxNumber,
      @NonNull ConstraintLayout kbtSellBoxItemContainer, @NonNull TextView notScan,
      @NonNull RadioGroup radioGroupContainer, @NonNull RadioButton returnBox,
      @NonNull RadioButton sellBox) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.boxNumber = boxNumber;
    this.kbtSellBoxItemContainer = kbtSellBoxItemContainer;
    this.notScan = notScan;
    this.radioGroupContainer = radioGroupContainer;
    this.returnBox = returnBox;
    this.sellBox = sellBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsSellBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsSellBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so the parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.kbt_shifts_sell_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsSellBoxItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first null. id is set before each one, so the
    // message after the block names that id; with notScan and sellBox both absent, only notScan is
    // reported.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.boxNumber;
      TextView boxNumber = ViewBindings.findChildViewById(rootView, id);
      if (boxNumber == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast with no lookup, so it and rootView refer
      // to the same object.
      ConstraintLayout kbtSellBoxItemContainer = (ConstraintLayout) rootView;

      id = R.id.notScan;
      TextView notScan = ViewBindings.findChildViewById(rootView, id);
      if (notScan == null) {
        break missingId;
      }

      id = R.id.radioGroupContainer;
      RadioGroup radioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupContainer == null) {
        break missingId;
      }

      // returnBox and sellBox are found from rootView, not through radioGroupContainer. Any
      // descendant of the root with the matching id satisfies the lookup.
      id = R.id.returnBox;
      RadioButton returnBox = ViewBindings.findChildViewById(rootView, id);
      if (returnBox == null) {
        break missingId;
      }

      id = R.id.sellBox;
      RadioButton sellBox = ViewBindings.findChildViewById(rootView, id);
      if (sellBox == null) {
        break missingId;
      }

      return new KbtShiftsSellBoxItemBinding((ConstraintLayout) rootView, barrier, boxNumber,
          kbtSellBoxItemContainer, notScan, radioGroupContainer, returnBox, sellBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
