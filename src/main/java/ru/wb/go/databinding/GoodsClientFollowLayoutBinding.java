/*
 * Binds goods_client_follow_layout, a ConstraintLayout screen with client details, address lines,
 * delivery and refund counters, a countdown timer and several action controls. inflate creates the
 * tree and hands it to bind, which resolves every child id in a fixed order and stops with a
 * NullPointerException at the first one it cannot find. Only a fully resolved tree produces a
 * binding, and its fields are final, so one instance always refers to the views of a single
 * inflated tree. Group and Guideline fields are ConstraintLayout helpers rather than visible
 * content.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.core.ui.CountdownTimerView;

public final class GoodsClientFollowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView despite its name, so only TextView methods are available without a
   * cast.
   */
  @NonNull
  public final TextView callBtn;

  /**
   * A ConstraintLayout Group; setting its visibility applies to the views it references, so one
   * call shows or hides that set together.
   */
  @NonNull
  public final Group callStatusGroupView;

  /**
   * Held as a plain View, so any view type under this id passes the lookup.
   */
  @NonNull
  public final View cancelButtonDivider;

  @NonNull
  public final TextView clientAddress;

  @NonNull
  public final LinearLayout clientAddressLayout;

  @NonNull
  public final TextView clientAddressTitle;

  @NonNull
  public final TextView clientAddressTopSubtitle;

  @NonNull
  public final TextView clientAddressTopTitle;

  @NonNull
  public final TextView clientHiddenAddressTitle;

  @NonNull
  public final TextView clientStatusText;

  @NonNull
  public final TextView clientTitle;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * Project view type; a different class under countDownTimerView fails with ClassCastException
   * during bind.
   */
  @NonNull
  public final CountdownTimerView countDownTimerView;

  @NonNull
  public final View deliveryCountDivider;

  @NonNull
  public final Group deliveryGroupView;

  @NonNull
  public final TextView goToClientButton;

  /**
   * Guideline is a positioning helper in the layout; it is exposed only because it carries an id.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatButton hereBtn;

  @NonNull
  public final TextView kbtTypeDelivery;

  @NonNull
  public final TextView kbtTypeDeliveryCounter;

  @NonNull
  public final TextView kbtTypeRefund;

  @NonNull
  public final TextView kbtTypeRefundCounter;

  @NonNull
  public final TextView makeRouteButton;

  @NonNull
  public final Group refundGroupView;

  @NonNull
  public final AppCompatButton selectStatusBtn;

  @NonNull
  public final Group transitGroupView;

  /**
   * vc1 and vc2 are plain Views, so bind accepts any view type for them.
   */
  @NonNull
  public final View vc1;

  @NonNull
  public final View vc2;

  /**
   * Parameters arrive in the same order as the fields and the bind lookups, so adding a view means
   * changing the field, this signature and the call in bind together.
   */
  private GoodsClientFollowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callBtn, @NonNull Group callStatusGroupView,
      @NonNull View cancelButtonDivider, @NonNull TextView clientAddress,
      @NonNull LinearLayout clientAddressLayout, @NonNull TextView clientAddressTitle,
      @NonNull TextView clientAddressTopSubtitle, @NonNull TextView clientAddressTopTitle,
      @NonNull TextView clientHiddenAddressTitle, @NonNull TextView clientStatusText,
      @NonNull TextView clientTitle, @NonNull ImageButton closeBtn,
      @NonNull CountdownTimerView countDownTimerView, @NonNull View deliveryCountDivider,
      @NonNull Group deliveryGroupView, @NonNull TextView goToClientButton,
      @NonNull Guideline guideline2, @NonNull AppCompatButton hereBtn,
      @NonNull TextView kbtTypeDelivery, @NonNull TextView kbtTypeDeliveryCounter,
      @NonNull TextView kbtTypeRefund, @NonNull TextView kbtTypeRefundCounter,
      @NonNull TextView makeRouteButton, @NonNull Group refundGroupView,
      @NonNull AppCompatButton selectStatusBtn, @NonNull Group transitGroupView, @NonNull View vc1,
      @NonNull View vc2) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.callStatusGroupView = callStatusGroupView;
    this.cancelButtonDivider = cancelButtonDivider;
    this.clientAddress = clientAddress;
    this.clientAddressLayout = clientAddressLayout;
    this.clientAddressTitle = clientAddressTitle;
    this.clientAddressTopSubtitle = clientAddressTopSubtitle;
    this.clientAddressTopTitle = clientAddressTopTitle;
    this.clientHiddenAddressTitle = clientHiddenAddressTitle;
    this.clientStatusText = clientStatusText;
    this.clientTitle = clientTitle;
    this.closeBtn = closeBtn;
    this.countDownTimerView = countDownTimerView;
    this.deliveryCountDivider = deliveryCountDivider;
    this.deliveryGroupView = deliveryGroupView;
    this.goToClientButton = goToClientButton;
    this.guideline2 = guideline2;
    this.hereBtn = hereBtn;
    this.kbtTypeDelivery = kbtTypeDelivery;
    this.kbtTypeDeliveryCounter = kbtTypeDeliveryCounter;
    this.kbtTypeRefund = kbtTypeRefund;
    this.kbtTypeRefundCounter = kbtTypeRefundCounter;
    this.makeRouteButton = makeRouteButton;
    this.refundGroupView = refundGroupView;
    this.selectStatusBtn = selectStatusBtn;
    this.transitGroupView = transitGroupView;
    this.vc1 = vc1;
    this.vc2 = vc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsClientFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsClientFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params; attaching happens afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.goods_client_follow_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsClientFollowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.callBtn;
      TextView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.callStatusGroupView;
      // Group is looked up like any child; a missing Group stops the bind just as a missing
      // visible view does.
      Group callStatusGroupView = ViewBindings.findChildViewById(rootView, id);
      if (callStatusGroupView == null) {
        break missingId;
      }

      id = R.id.cancelButtonDivider;
      View cancelButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonDivider == null) {
        break missingId;
      }

      id = R.id.clientAddress;
      TextView clientAddress = ViewBindings.findChildViewById(rootView, id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.clientAddressLayout;
      LinearLayout clientAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientAddressLayout == null) {
        break missingId;
      }

      id = R.id.clientAddressTitle;
      TextView clientAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientAddressTitle == null) {
        break missingId;
      }

      id = R.id.clientAddressTopSubtitle;
      TextView clientAddressTopSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clientAddressTopSubtitle == null) {
        break missingId;
      }

      id = R.id.clientAddressTopTitle;
      TextView clientAddressTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientAddressTopTitle == null) {
        break missingId;
      }

      id = R.id.clientHiddenAddressTitle;
      TextView clientHiddenAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientHiddenAddressTitle == null) {
        break missingId;
      }

      id = R.id.clientStatusText;
      TextView clientStatusText = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusText == null) {
        break missingId;
      }

      id = R.id.clientTitle;
      TextView clientTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientTitle == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.countDownTimerView;
      // The generic lookup is checked against CountdownTimerView at this assignment, not inside
      // findChildViewById.
      CountdownTimerView countDownTimerView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimerView == null) {
        break missingId;
      }

      id = R.id.deliveryCountDivider;
      View deliveryCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCountDivider == null) {
        break missingId;
      }

      id = R.id.deliveryGroupView;
      Group deliveryGroupView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGroupView == null) {
        break missingId;
      }

      id = R.id.goToClientButton;
      TextView goToClientButton = ViewBindings.findChildViewById(rootView, id);
      if (goToClientButton == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // Guideline has no visual content but is still required; a layout without guideline2 makes
      // bind throw.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.hereBtn;
      AppCompatButton hereBtn = ViewBindings.findChildViewById(rootView, id);
      if (hereBtn == null) {
        break missingId;
      }

      id = R.id.kbtTypeDelivery;
      TextView kbtTypeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (kbtTypeDelivery == null) {
        break missingId;
      }

      id = R.id.kbtTypeDeliveryCounter;
      TextView kbtTypeDeliveryCounter = ViewBindings.findChildViewById(rootView, id);
      if (kbtTypeDeliveryCounter == null) {
        break missingId;
      }

      id = R.id.kbtTypeRefund;
      TextView kbtTypeRefund = ViewBindings.findChildViewById(rootView, id);
      if (kbtTypeRefund == null) {
        break missingId;
      }

      id = R.id.kbtTypeRefundCounter;
      TextView kbtTypeRefundCounter = ViewBindings.findChildViewById(rootView, id);
      if (kbtTypeRefundCounter == null) {
        break missingId;
      }

      id = R.id.makeRouteButton;
      TextView makeRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (makeRouteButton == null) {
        break missingId;
      }

      id = R.id.refundGroupView;
      Group refundGroupView = ViewBindings.findChildViewById(rootView, id);
      if (refundGroupView == null) {
        break missingId;
      }

      id = R.id.selectStatusBtn;
      AppCompatButton selectStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectStatusBtn == null) {
        break missingId;
      }

      id = R.id.transitGroupView;
      Group transitGroupView = ViewBindings.findChildViewById(rootView, id);
      if (transitGroupView == null) {
        break missingId;
      }

      id = R.id.vc1;
      // Plain View lookups cannot fail on type, only on absence.
      View vc1 = ViewBindings.findChildViewById(rootView, id);
      if (vc1 == null) {
        break missingId;
      }

      id = R.id.vc2;
      View vc2 = ViewBindings.findChildViewById(rootView, id);
      if (vc2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each constructor argument is a
      // real view from this tree.
      return new GoodsClientFollowLayoutBinding((ConstraintLayout) rootView, callBtn,
          callStatusGroupView, cancelButtonDivider, clientAddress, clientAddressLayout,
          clientAddressTitle, clientAddressTopSubtitle, clientAddressTopTitle,
          clientHiddenAddressTitle, clientStatusText, clientTitle, closeBtn, countDownTimerView,
          deliveryCountDivider, deliveryGroupView, goToClientButton, guideline2, hereBtn,
          kbtTypeDelivery, kbtTypeDeliveryCounter, kbtTypeRefund, kbtTypeRefundCounter,
          makeRouteButton, refundGroupView, selectStatusBtn, transitGroupView, vc1, vc2);
    }
    // Example: if clientTitle is the first absent id in the order above, id holds
    // R.id.clientTitle, later ids such as closeBtn are never checked, and the message ends in
    // id/clientTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
