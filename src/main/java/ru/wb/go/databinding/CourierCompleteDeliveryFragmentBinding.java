/*
 * Binds the courier_complete_delivery_fragment layout to typed fields. inflate builds the view
 * tree from that layout and passes its root to bind, which looks up twenty required child views by
 * id and hands them, with the root, to the private constructor. The root must be a
 * ConstraintLayout, and it is stored both as rootView, which getRoot returns, and as the public
 * field main. The toolbarLayout child is not kept as a view but wrapped in its own
 * ToolbarLayoutBinding. If a required id has no matching view, bind stops at the first one and
 * throws a NullPointerException naming that resource, so a partly filled binding is never
 * returned.
 */
package ru.wb.go.databinding;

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

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;

public final class CourierCompleteDeliveryFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable from outside only through getRoot; it is the same
   * object that bind also stores in main.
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

  /**
   * Typed as AppCompatButton, so the view carrying this id in the layout must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton completeDeliveryButton;

  @NonNull
  public final ImageView completeDeliveryIcon;

  @NonNull
  public final TextView completeDeliveryTitle;

  @NonNull
  public final TextView deliveryCost;

  @NonNull
  public final TextView deliveryCostTitle;

  @NonNull
  public final ImageView firstLineDivider;

  /**
   * Not found by id: bind fills this with rootView cast to ConstraintLayout, so main and getRoot()
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView orderCost;

  @NonNull
  public final TextView orderCostAmount;

  @NonNull
  public final TextView returnCost;

  @NonNull
  public final TextView returnCostTitle;

  @NonNull
  public final ImageView secondLineDivider;

  @NonNull
  public final ImageView thirdLineDivider;

  /**
   * Holds a nested binding built by ToolbarLayoutBinding.bind from the toolbarLayout child, so the
   * toolbar's views are reached through this object rather than through a view field here.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvCongratulations;

  private CourierCompleteDeliveryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusCost, @NonNull TextView bonusCostTitle,
      @NonNull TextView boxesDelivered, @NonNull TextView boxesDeliveredTitle,
      @NonNull TextView boxesReturned, @NonNull TextView boxesReturnedTitle,
      @NonNull AppCompatButton completeDeliveryButton,
      @NonNull ImageView completeDeliveryIcon, @NonNull TextView completeDeliveryTitle,
      @NonNull TextView deliveryCost, @NonNull TextView deliveryCostTitle,
      @NonNull ImageView firstLineDivider, @NonNull ConstraintLayout main,
      @NonNull TextView orderCost, @NonNull TextView orderCostAmount,
      @NonNull TextView returnCost, @NonNull TextView returnCostTitle,
      @NonNull ImageView secondLineDivider, @NonNull ImageView thirdLineDivider,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvCongratulations) {
    this.rootView = rootView;
    this.bonusCost = bonusCost;
    this.bonusCostTitle = bonusCostTitle;
    this.boxesDelivered = boxesDelivered;
    this.boxesDeliveredTitle = boxesDeliveredTitle;
    this.boxesReturned = boxesReturned;
    this.boxesReturnedTitle = boxesReturnedTitle;
    this.completeDeliveryButton = completeDeliveryButton;
    this.completeDeliveryIcon = completeDeliveryIcon;
    this.completeDeliveryTitle = completeDeliveryTitle;
    this.deliveryCost = deliveryCost;
    this.deliveryCostTitle = deliveryCostTitle;
    this.firstLineDivider = firstLineDivider;
    this.main = main;
    this.orderCost = orderCost;
    this.orderCostAmount = orderCostAmount;
    this.returnCost = returnCost;
    this.returnCostTitle = returnCostTitle;
    this.secondLineDivider = secondLineDivider;
    this.thirdLineDivider = thirdLineDivider;
    this.toolbarLayout = toolbarLayout;
    this.tvCongratulations = tvCongratulations;
  }

  /**
   * Satisfies ViewBinding by handing back the ConstraintLayout root, which the caller uses as the
   * top view of the bound layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not turned into
   * LayoutParams, and its size is decided by whatever container it is added to later.
   */
  @NonNull
  public static CourierCompleteDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierCompleteDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to inflate, so the parent only supplies LayoutParams and inflate returns
    // the layout root rather than the parent; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.courier_complete_delivery_fragment, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a required view is missing, the root is
    // already in parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere, as long as that view is the ConstraintLayout
   * root of this layout with every required id below it.
   */
  @NonNull
  public static CourierCompleteDeliveryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed null check breaks out with id still holding the id that failed,
    // skipping the return; only a run in which all twenty checks pass reaches the constructor.
    missingId: {
      id = R.id.bonusCost;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself,
      // returns null when none carries the id, and casts a match to the declared type.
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

      id = R.id.completeDeliveryIcon;
      ImageView completeDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.completeDeliveryTitle;
      TextView completeDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeDeliveryTitle == null) {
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

      // The root itself fills main, so a rootView that is not a ConstraintLayout fails here with a
      // ClassCastException, after the twelve lookups above have already passed.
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

      id = R.id.thirdLineDivider;
      ImageView thirdLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineDivider == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View, because only ToolbarLayoutBinding.bind needs it, and that call
      // receives it as a View.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapping happens in field order, before tvCongratulations is checked; the constructor
      // receives this nested binding, not the raw view.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tvCongratulations;
      TextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      // The cast here repeats the one made for main, so rootView and main end up as the same
      // reference.
      return new CourierCompleteDeliveryFragmentBinding((ConstraintLayout) rootView, bonusCost,
          bonusCostTitle, boxesDelivered, boxesDeliveredTitle, boxesReturned, boxesReturnedTitle,
          completeDeliveryButton, completeDeliveryIcon, completeDeliveryTitle, deliveryCost,
          deliveryCostTitle, firstLineDivider, main, orderCost, orderCostAmount, returnCost,
          returnCostTitle, secondLineDivider, thirdLineDivider, binding_toolbarLayout,
          tvCongratulations);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, so a missing tvCongratulations gives a message ending in
    // id/tvCongratulations. Only the first missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
