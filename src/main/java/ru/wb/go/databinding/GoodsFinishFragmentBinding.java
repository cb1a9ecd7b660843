/*
 * Holds direct references to every view in the goods_finish_fragment layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds each required child by id, wraps the toolbar sub-tree in its
 * own ToolbarLayoutBinding and passes everything to the private constructor. All fields are final
 * and set once, so the binding always reflects the tree it was built from. A layout that lacks any
 * required id makes bind throw instead of returning a partly filled binding.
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

public final class GoodsFinishFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is exposed only through getRoot and is the same object that main
   * holds.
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
   * Not found by an id lookup. bind casts the root itself into this field, so main and getRoot()
   * refer to one ConstraintLayout.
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
   * A nested binding rather than a view. Its own fields reach the views inside the included
   * toolbar sub-tree.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvCongratulations;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * Arguments follow the field order, with the root first.
   */
  private GoodsFinishFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bonusCost,
      @NonNull TextView bonusCostTitle, @NonNull TextView boxesDelivered,
      @NonNull TextView boxesDeliveredTitle, @NonNull TextView boxesReturned,
      @NonNull TextView boxesReturnedTitle, @NonNull AppCompatButton completeDeliveryButton,
      @NonNull TextView deliveryCost, @NonNull TextView deliveryCostTitle,
      @NonNull ImageView firstLineDivider, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout main, @NonNull TextView orderCost,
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

  /**
   * Returns the top view of the bound tree, which is the single object needed to display the whole
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until it is added to one.
   */
  @NonNull
  public static GoodsFinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params for the
    // root. With attachToRoot false, inflate returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.goods_finish_fragment, parent, false);
    // Attaching is done by hand here. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id in a fixed order and builds the binding, or
   * throws if any child is missing. rootView must be a ConstraintLayout, otherwise the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static GoodsFinishFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each step stores its id in id before searching, so a break leaves id holding
    // the first view that was not found.
    missingId: {
      id = R.id.bonusCost;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // that id, rather than throwing.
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

      // The root itself fills main, so id is not changed here. If orderCost is missing next, the
      // error still names orderCost.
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
      // Found as a plain View and then passed to ToolbarLayoutBinding.bind, which resolves the
      // toolbar's own children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tvCongratulations;
      TextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView goes in twice: once as the root and
      // once as main.
      return new GoodsFinishFragmentBinding((ConstraintLayout) rootView, bonusCost, bonusCostTitle,
          boxesDelivered, boxesDeliveredTitle, boxesReturned, boxesReturnedTitle,
          completeDeliveryButton, deliveryCost, deliveryCostTitle, firstLineDivider, imageView3,
          main, orderCost, orderCostAmount, rejectCount, rejectTitle, returnCost, returnCostTitle,
          secondLineDivider, textView2, thirdLineDivider, binding_toolbarLayout, tvCongratulations);
    }
    // Reached only through a break. For example, if bonusCost and tvCongratulations are both
    // absent, id holds R.id.bonusCost because it is checked first, so only that name appears in
    // the message. getResourceName turns the numeric id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
