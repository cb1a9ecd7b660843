/*
 * Binds the return goods fragment layout: a ConstraintLayout root with a complete button, two
 * Material dividers, a RecyclerView and a MaterialToolbar. Either inflate overload loads the
 * layout and hands the root to bind. bind looks up the five ids in order and throws a
 * NullPointerException naming the first one missing. Only when all five are found does it build
 * the instance through the private constructor, whose final fields are then fixed for the
 * binding's life.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;

/**
 * All view fields are public and final, so callers read views directly but cannot swap them after
 * bind.
 */
public final class KbtShiftsReturnGoodsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton completeButton;

  @NonNull
  public final MaterialDivider dividerFirst;

  @NonNull
  public final MaterialDivider dividerSecond;

  @NonNull
  public final RecyclerView returnGoodsRv;

  @NonNull
  public final MaterialToolbar toolbar;

  private KbtShiftsReturnGoodsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton completeButton, @NonNull MaterialDivider dividerFirst,
      @NonNull MaterialDivider dividerSecond, @NonNull RecyclerView returnGoodsRv,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.returnGoodsRv = returnGoodsRv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsReturnGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsReturnGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView call below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kbt_shifts_return_goods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: completeButton, dividerFirst, dividerSecond, returnGoodsRv, then
   * toolbar. If, say, returnGoodsRv is absent, the block is left with id = R.id.returnGoodsRv and
   * toolbar is never searched.
   */
  @NonNull
  public static KbtShiftsReturnGoodsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.completeButton;
      AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.dividerFirst;
      // The declared type must match the view in the layout, or the assignment from
      // findChildViewById throws ClassCastException instead of the missing-view message.
      MaterialDivider dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.dividerSecond;
      MaterialDivider dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.returnGoodsRv;
      RecyclerView returnGoodsRv = ViewBindings.findChildViewById(rootView, id);
      if (returnGoodsRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a wrong root
      // type surfaces here as a ClassCastException.
      return new KbtShiftsReturnGoodsFragmentBinding((ConstraintLayout) rootView, completeButton,
          dividerFirst, dividerSecond, returnGoodsRv, toolbar);
    }
    // Runs only after a break, so id identifies exactly the missing view, rendered by
    // getResourceName as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
