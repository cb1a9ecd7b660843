/*
 * Collects the views of the kbt_shifts_refund_client_choice_order layout into typed fields,
 * including a nested binding for the included toolbar. inflate creates the tree and passes its
 * root to bind. bind looks up each required child in a fixed order and constructs the object only
 * when all are present. Here the container field is a child found by id, not the root itself. The
 * first view that cannot be found is reported by name in a thrown exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtShiftsRefundClientChoiceOrderBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; no other field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final TextView clientAddress;

  @NonNull
  public final TextView clientFio;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView goodsTitle;

  /**
   * Found by id beneath the root, so unlike the container fields of the sibling bindings it is a
   * separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView refundChoiceRecycler;

  /**
   * Nested binding made from the included toolbar view; the raw view is not stored.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private KbtShiftsRefundClientChoiceOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callBtn, @NonNull TextView clientAddress, @NonNull TextView clientFio,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull TextView goodsTitle,
      @NonNull ConstraintLayout mainContainer, @NonNull RecyclerView refundChoiceRecycler,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.clientAddress = clientAddress;
    this.clientFio = clientFio;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.goodsTitle = goodsTitle;
    this.mainContainer = mainContainer;
    this.refundChoiceRecycler = refundChoiceRecycler;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsRefundClientChoiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the new root. The parent only provides layout
   * parameters until addView attaches it, which fails on a null parent.
   */
  @NonNull
  public static KbtShiftsRefundClientChoiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kbt_shifts_refund_client_choice_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsRefundClientChoiceOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break leaves id pointing at the missing view.
    int id;
    missingId: {
      id = R.id.callBtn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.clientAddress;
      TextView clientAddress = ViewBindings.findChildViewById(rootView, id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.clientFio;
      TextView clientFio = ViewBindings.findChildViewById(rootView, id);
      if (clientFio == null) {
        break missingId;
      }

      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.goodsTitle;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      // Searched among descendants like any other child. A layout whose root alone carries this id
      // would fail to bind here.
      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.refundChoiceRecycler;
      RecyclerView refundChoiceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (refundChoiceRecycler == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Called only after the null check, so ToolbarLayoutBinding.bind always receives an existing
      // view.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The single cast of the root happens here, after all lookups. A non-ConstraintLayout root
      // raises ClassCastException at this point.
      return new KbtShiftsRefundClientChoiceOrderBinding((ConstraintLayout) rootView, callBtn,
          clientAddress, clientFio, dividerOne, dividerTwo, goodsTitle, mainContainer,
          refundChoiceRecycler, binding_toolbarLayout);
    }
    // For example, if only refundChoiceRecycler is missing, id is R.id.refundChoiceRecycler and
    // the message ends with its package:id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
