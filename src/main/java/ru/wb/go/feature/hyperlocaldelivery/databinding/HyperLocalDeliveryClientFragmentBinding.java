/*
 * Wraps the inflated client fragment layout so callers reach its thirteen named child views
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and passes its root to bind, or a caller that already holds the root calls bind directly.
 * bind resolves every child under that root, and only when all thirteen are found does it call the
 * private constructor. The resulting object keeps the MotionLayout root for getRoot plus one final
 * field per child, fixed for the binding's lifetime.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class HyperLocalDeliveryClientFragmentBinding implements ViewBinding {
  /**
   * Private and typed as MotionLayout because bind casts the root to that type; callers get it
   * only through getRoot.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView currentOrderId;

  @NonNull
  public final TextView deliveryTotalCount;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final AppCompatTextView hyperLocalDeliveryChatBtn;

  @NonNull
  public final AppCompatTextView hyperLocalDeliveryScheduleBtn;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final ProgressBar progressLimit;

  @NonNull
  public final AppCompatButton takeGoodsButton;

  @NonNull
  public final ConstraintLayout tripInfoDialog;

  @NonNull
  public final RecyclerView tripInfoRecycler;

  /**
   * Private so instances come only from bind, which has already checked each argument for null
   * under the same root before any field is set.
   */
  private HyperLocalDeliveryClientFragmentBinding(@NonNull MotionLayout rootView,
      @NonNull TextView currentOrderId, @NonNull TextView deliveryTotalCount,
      @NonNull MaterialDivider divider, @NonNull View dragHandle,
      @NonNull AppCompatTextView hyperLocalDeliveryChatBtn,
      @NonNull AppCompatTextView hyperLocalDeliveryScheduleBtn, @NonNull ImageView imageCopy,
      @NonNull FragmentContainerView map, @NonNull TextView orderTitle,
      @NonNull ProgressBar progressLimit, @NonNull AppCompatButton takeGoodsButton,
      @NonNull ConstraintLayout tripInfoDialog, @NonNull RecyclerView tripInfoRecycler) {
    this.rootView = rootView;
    this.currentOrderId = currentOrderId;
    this.deliveryTotalCount = deliveryTotalCount;
    this.divider = divider;
    this.dragHandle = dragHandle;
    this.hyperLocalDeliveryChatBtn = hyperLocalDeliveryChatBtn;
    this.hyperLocalDeliveryScheduleBtn = hyperLocalDeliveryScheduleBtn;
    this.imageCopy = imageCopy;
    this.map = map;
    this.orderTitle = orderTitle;
    this.progressLimit = progressLimit;
    this.takeGoodsButton = takeGoodsButton;
    this.tripInfoDialog = tripInfoDialog;
    this.tripInfoRecycler = tripInfoRecycler;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams from; use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static HyperLocalDeliveryClientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static HyperLocalDeliveryClientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create LayoutParams from parent while
    // still returning the layout's own root, not parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.hyper_local_delivery_client_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing child, a ClassCastException follows if rootView
   * is not a MotionLayout or a found view's class does not fit its field, since
   * findChildViewById's generic result is cast at each assignment.
   */
  @NonNull
  public static HyperLocalDeliveryClientFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id holding the id just searched for, which the code after the block turns
    // into a name; success never reaches that code because the block ends in a return.
    missingId: {
      // Lookups run in field-name order and stop at the first null, so if both currentOrderId and
      // map are absent, only currentOrderId is reported.
      id = R.id.currentOrderId;
      TextView currentOrderId = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderId == null) {
        break missingId;
      }

      id = R.id.deliveryTotalCount;
      TextView deliveryTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalCount == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // The same chat and schedule ids appear in HyperLocalDeliveryHomeFragmentBinding; each
      // binding searches only under its own root, so the shared ids do not clash.
      id = R.id.hyperLocalDeliveryChatBtn;
      AppCompatTextView hyperLocalDeliveryChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryChatBtn == null) {
        break missingId;
      }

      id = R.id.hyperLocalDeliveryScheduleBtn;
      AppCompatTextView hyperLocalDeliveryScheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryScheduleBtn == null) {
        break missingId;
      }

      id = R.id.imageCopy;
      ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.progressLimit;
      ProgressBar progressLimit = ViewBindings.findChildViewById(rootView, id);
      if (progressLimit == null) {
        break missingId;
      }

      id = R.id.takeGoodsButton;
      AppCompatButton takeGoodsButton = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsButton == null) {
        break missingId;
      }

      id = R.id.tripInfoDialog;
      ConstraintLayout tripInfoDialog = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoDialog == null) {
        break missingId;
      }

      id = R.id.tripInfoRecycler;
      RecyclerView tripInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoRecycler == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new HyperLocalDeliveryClientFragmentBinding((MotionLayout) rootView, currentOrderId,
          deliveryTotalCount, divider, dragHandle, hyperLocalDeliveryChatBtn,
          hyperLocalDeliveryScheduleBtn, imageCopy, map, orderTitle, progressLimit, takeGoodsButton,
          tripInfoDialog, tripInfoRecycler);
    }
    // getResourceName returns the package:type/entry form, so a missing dragHandle gives a message
    // ending in id/dragHandle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
