/*
 * Binds the kbt_shifts_finish_fragment layout: inflate builds the view tree and hands its root to
 * bind, which finds each required child by ID and then calls the private constructor with all of
 * them. The root is also exposed as main, so main and getRoot return the same object. The included
 * toolbar is stored as its own ToolbarLayoutBinding rather than as a plain View. A missing child
 * ends bind with a NullPointerException that names the resource ID.
 */
package com.example.kbtshifts.databinding;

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

import com.example.kbtshifts.R;

/**
 * The fields are final and set once by the constructor, but the views they point to stay mutable,
 * so text, visibility and listeners can be changed through them.
 */
public final class KbtShiftsFinishFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it holds the same object as the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusCost;

  @NonNull
  public final TextView bonusCostTitle;

  @NonNull
  public final TextView boxesDelivered;

  @NonNull
  public final TextView boxesDeliveredTitle;

  @NonNull
  public final TextView boxesReturned;

  @NonNull
  public final TextView boxesReturnedTitle;

  @NonNull
  public final AppCompatButton completeDeliveryButton;

  @NonNull
  public final TextView deliveryCost;

  @NonNull
  public final TextView deliveryCostTitle;

  @NonNull
  public final ImageView firstLineDivider;

  @NonNull
  public final ImageView imageView3;

  /**
   * Filled by casting the root rather than by a lookup, so bind can never report it as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView orderCost;

  @NonNull
  public final TextView orderCostAmount;

  @NonNull
  public final TextView rejectCount;

  @NonNull
  public final TextView rejectTitle;

  @NonNull
  public final TextView returnCost;

  @NonNull
  public final TextView returnCostTitle;

  @NonNull
  public final ImageView secondLineDivider;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView thirdLineDivider;

  /**
   * A nested binding for the included toolbar, so that layout's own views are reached through
   * toolbarLayout's fields rather than from this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvCongratulations;

  /**
   * Private, so instances come only from bind; the arguments arrive already checked for null.
   */
  private KbtShiftsFinishFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusCost, @NonNull TextView bonusCostTitle,
      @NonNull TextView boxesDelivered, @NonNull TextView boxesDeliveredTitle,
      @NonNull TextView boxesReturned, @NonNull TextView boxesReturnedTitle,
      @NonNull AppCompatButton completeDeliveryButton, @NonNull TextView deliveryCost,
      @NonNull TextView deliveryCostTitle, @NonNull ImageView firstLineDivider,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout main, @NonNull TextView orderCost,
      @NonNull TextView orderCostAmount, @NonNull TextView rejectCount,
      @NonNull TextView rejectTitle, @NonNull TextView returnCost,
      @NonNull TextView returnCostTitle, @NonNull ImageView secondLineDivider,
      @NonNull TextView textView2, @NonNull ImageView thirdLineDivider,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvCongratulations) {
    this.rootView = rootView;
    this.bonusCost = bonusCost;
    this.bonusCostTitle = bonusCostTitle;
    this.boxesDelivered = boxesDelivered;
    this.boxesDeliveredTitle = boxesDeliveredTitle;
    this.boxesReturned = boxesReturned;
    this.boxesReturnedTitle = boxesReturnedTitle;
    this.completeDeliveryButton = completeDeliveryButton;
    this.deliveryCost = deliveryCost;
    this.deliveryCostTitle = deliveryCostTitle;
    this.firstLineDivider = firstLineDivider;
    this.imageView3 = imageView3;
    this.main = main;
    this.orderCost = orderCost;
    this.orderCostAmount = orderCostAmount;
    this.rejectCount = rejectCount;
    this.rejectTitle = rejectTitle;
    this.returnCost = returnCost;
    this.returnCostTitle = returnCostTitle;
    this.secondLineDivider = secondLineDivider;
    this.textView2 = textView2;
    this.thirdLineDivider = thirdLineDivider;
    this.toolbarLayout = toolbarLayout;
    this.tvCongratulations = tvCongratulations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are dropped; use the three-argument
   * form when the container is known.
   */
  @NonNull
  public static KbtShiftsFinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent,
    // while parent still supplies the layout params type.
    View root = inflater.inflate(R.layout.kbt_shifts_finish_fragment, parent, false);
    // Attachment happens by hand so that bind always receives the layout root; a true flag
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view of this layout; the root must be a ConstraintLayout and every ID
   * below must be present beneath it.
   */
  @NonNull
  public static KbtShiftsFinishFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by its ID.
    int id;
    // Labelled block: a failed lookup breaks out with id left at that ID for the message after the
    // block, and the return inside runs only when every lookup succeeds.
    missingId: {
      id = R.id.bonusCost;
      TextView bonusCost = ViewBindings.findChildViewById(rootView, id);
      if (bonusCost == null) {
        break missingId;
      }

      id = R.id.bonusCostTitle;
      TextView bonusCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusCostTitle == null) {
        break missingId;
      }

      id = R.id.boxesDelivered;
      TextView boxesDelivered = ViewBindings.findChildViewById(rootView, id);
      if (boxesDelivered == null) {
        break missingId;
      }

      id = R.id.boxesDeliveredTitle;
      TextView boxesDeliveredTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxesDeliveredTitle == null) {
        break missingId;
      }

      id = R.id.boxesReturned;
      TextView boxesReturned = ViewBindings.findChildViewById(rootView, id);
      if (boxesReturned == null) {
        break missingId;
      }

      id = R.id.boxesReturnedTitle;
      TextView boxesReturnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxesReturnedTitle == null) {
        break missingId;
      }

      id = R.id.completeDeliveryButton;
      AppCompatButton completeDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (completeDeliveryButton == null) {
        break missingId;
      }

      id = R.id.deliveryCost;
      TextView deliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCost == null) {
        break missingId;
      }

      id = R.id.deliveryCostTitle;
      TextView deliveryCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostTitle == null) {
        break missingId;
      }

      id = R.id.firstLineDivider;
      ImageView firstLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstLineDivider == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // No lookup for main: the root is cast directly, so a root that is not a ConstraintLayout
      // throws ClassCastException here, before orderCost and the later children are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.orderCost;
      TextView orderCost = ViewBindings.findChildViewById(rootView, id);
      if (orderCost == null) {
        break missingId;
      }

      id = R.id.orderCostAmount;
      TextView orderCostAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderCostAmount == null) {
        break missingId;
      }

      id = R.id.rejectCount;
      TextView rejectCount = ViewBindings.findChildViewById(rootView, id);
      if (rejectCount == null) {
        break missingId;
      }

      id = R.id.rejectTitle;
      TextView rejectTitle = ViewBindings.findChildViewById(rootView, id);
      if (rejectTitle == null) {
        break missingId;
      }

      id = R.id.returnCost;
      TextView returnCost = ViewBindings.findChildViewById(rootView, id);
      if (returnCost == null) {
        break missingId;
      }

      id = R.id.returnCostTitle;
      TextView returnCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnCostTitle == null) {
        break missingId;
      }

      id = R.id.secondLineDivider;
      ImageView secondLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondLineDivider == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.thirdLineDivider;
      ImageView thirdLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineDivider == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Taken as a plain View because its children belong to the included layout; here only the
      // presence of its container is checked.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind resolves the toolbar's own children, and its result, not the raw
      // view, is what the constructor stores.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tvCongratulations;
      TextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      // rootView is cast again next to main, so the private root and the public main field point
      // at the same ConstraintLayout.
      return new KbtShiftsFinishFragmentBinding((ConstraintLayout) rootView, bonusCost,
          bonusCostTitle, boxesDelivered, boxesDeliveredTitle, boxesReturned, boxesReturnedTitle,
          completeDeliveryButton, deliveryCost, deliveryCostTitle, firstLineDivider, imageView3,
          main, orderCost, orderCostAmount, rejectCount, rejectTitle, returnCost, returnCostTitle,
          secondLineDivider, textView2, thirdLineDivider, binding_toolbarLayout, tvCongratulations);
    }
    // getResourceName gives the readable package:type/entry name, e.g. a missing tvCongratulations
    // yields com.example.kbtshifts:id/tvCongratulations.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means no caller ever holds a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
