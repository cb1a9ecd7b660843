/*
 * Holds typed references to the views of the kbt_shifts_client_follow_layout layout, so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves all twenty-eight child views by ID and only then calls the private
 * constructor, so every instance holds a complete set of non-null references. A missing child ends
 * bind with a NullPointerException that names the resource. A root that is not a ConstraintLayout
 * fails at the final cast.
 */
package com.example.kbtshifts.databinding;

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

import com.example.kbtshifts.R;

import ru.wb.go.core.ui.CountdownTimerView;

/**
 * Implementing ViewBinding lets code that only knows that interface still reach the root through
 * getRoot.
 */
public final class KbtShiftsClientFollowLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout; the value is the cast root that bind passes in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callBtn;

  /**
   * A ConstraintLayout Group, as are deliveryGroupView, refundGroupView and transitGroupView:
   * changing its visibility or elevation applies to each view it references, so a whole block of
   * views can be shown or hidden with one call.
   */
  @NonNull
  public final Group callStatusGroupView;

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

  @NonNull
  public final CountdownTimerView countDownTimerView;

  @NonNull
  public final View deliveryCountDivider;

  @NonNull
  public final Group deliveryGroupView;

  @NonNull
  public final TextView goToClientButton;

  /**
   * A Guideline is a positioning aid for constraints and draws nothing, yet it is bound like any
   * other child, so bind fails if it is absent.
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

  @NonNull
  public final View vc1;

  @NonNull
  public final View vc2;

  /**
   * Private, so bind, called directly or through inflate, is the only way to get an instance; it
   * stores the references without checks because bind has already rejected every null.
   */
  private KbtShiftsClientFollowLayoutBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the same ConstraintLayout that bind received, so it is the view to place on screen or
   * hand back as a fragment's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes on the XML root have nothing to be resolved against and
   * are dropped; use the three-argument form when the container is known.
   */
  @NonNull
  public static KbtShiftsClientFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsClientFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; passing parent still turns the root's layout attributes into layout params for that
    // parent.
    View root = inflater.inflate(R.layout.kbt_shifts_client_follow_layout, parent, false);
    // Attaching is done by hand after inflation, so in both cases bind wraps the layout root; a
    // true flag requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout, not only one from inflate; the view must be
   * a ConstraintLayout and contain every ID checked below.
   */
  @NonNull
  public static KbtShiftsClientFollowLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by its ID.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that failed, so
    // the code after the block knows what to report, while reaching the return inside means every
    // lookup succeeded.
    missingId: {
      id = R.id.callBtn;
      // findChildViewById returns a match under rootView or null; the result is cast to the
      // declared variable type, so a view of another class under this ID throws ClassCastException
      // instead of taking the missing-ID path.
      TextView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.callStatusGroupView;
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
      View vc1 = ViewBindings.findChildViewById(rootView, id);
      if (vc1 == null) {
        break missingId;
      }

      id = R.id.vc2;
      View vc2 = ViewBindings.findChildViewById(rootView, id);
      if (vc2 == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type that
      // also lacks children reports the missing ID first.
      return new KbtShiftsClientFollowLayoutBinding((ConstraintLayout) rootView, callBtn,
          callStatusGroupView, cancelButtonDivider, clientAddress, clientAddressLayout,
          clientAddressTitle, clientAddressTopSubtitle, clientAddressTopTitle,
          clientHiddenAddressTitle, clientStatusText, clientTitle, closeBtn, countDownTimerView,
          deliveryCountDivider, deliveryGroupView, goToClientButton, guideline2, hereBtn,
          kbtTypeDelivery, kbtTypeDeliveryCounter, kbtTypeRefund, kbtTypeRefundCounter,
          makeRouteButton, refundGroupView, selectStatusBtn, transitGroupView, vc1, vc2);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, e.g. a missing
    // callBtn yields com.example.kbtshifts:id/callBtn, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
