/*
 * Holds typed references to the views of the order-received screen. The root is a MotionLayout
 * that holds a map fragment container, a trip info panel with a recycler, a progress bar, buttons
 * and several text views. Callers get an instance from inflate, which inflates the layout and
 * passes the root to bind, or call bind directly on a view that is already inflated. bind finds
 * all thirteen children before it builds the object, so a binding it returns has every child
 * reference set. If any child is missing, bind throws an exception and no partly filled binding is
 * returned.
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

public final class HyperLocalDeliveryOrderReceivedFragmentBinding implements ViewBinding {
  /**
   * The root is private and is handed out only through getRoot, typed as MotionLayout because bind
   * casts it to that type.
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
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private HyperLocalDeliveryOrderReceivedFragmentBinding(@NonNull MotionLayout rootView,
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
   * Same as inflate(inflater, null, false): there is no parent for layout params and the view is
   * not attached.
   */
  @NonNull
  public static HyperLocalDeliveryOrderReceivedFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperLocalDeliveryOrderReceivedFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used to build layout
    // params for the root, and the addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.hyper_local_delivery_order_received_fragment, parent, false);
    // If attachToParent is true and parent is null, the call fails here with a
    // NullPointerException, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block, and the first lookup
   * that returns null breaks out. For example, if dragHandle is absent, the first three lookups
   * succeed, id becomes R.id.dragHandle, and the break skips construction. The code after the
   * block then throws with the dragHandle resource name in the message.
   */
  @NonNull
  public static HyperLocalDeliveryOrderReceivedFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, not after, so whichever lookup fails, the value left after
      // the break is the id of the missing view.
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

      // Reached only when every lookup succeeded. The root is cast here, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new HyperLocalDeliveryOrderReceivedFragmentBinding((MotionLayout) rootView,
          currentOrderId, deliveryTotalCount, divider, dragHandle, hyperLocalDeliveryChatBtn,
          hyperLocalDeliveryScheduleBtn, imageCopy, map, orderTitle, progressLimit,
          takeGoodsButton, tripInfoDialog, tripInfoRecycler);
    }
    // Reachable only through a break, when id holds the id of the first child that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
