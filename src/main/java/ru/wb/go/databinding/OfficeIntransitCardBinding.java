/*
 * Holds typed references to the views of the office_intransit_card layout, so callers can reach
 * them without their own findViewById calls. Callers either inflate the layout, which then calls
 * bind on the new root, or pass an already inflated root straight to bind. bind looks up each
 * required child in a fixed order and wraps the two included panels in their own binding classes.
 * It builds the instance only when every child was found; otherwise it throws, naming the first
 * missing id. All fields are final and set once in the private constructor, so an instance keeps
 * the views it was bound with.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class OfficeIntransitCardBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView avg;

  @NonNull
  public final TextView avgH;

  @NonNull
  public final TextView bh;

  @NonNull
  public final TextView bhr;

  @NonNull
  public final TextView boxCount;

  @NonNull
  public final TextView boxrCount;

  @NonNull
  public final ImageView closeCard;

  /**
   * Holds the nested binding for the door lock panel, not the panel view itself; the panel's own
   * view is reached through its getRoot.
   */
  @NonNull
  public final OfficeIntransitDoorLockPanelActionBinding doorLockPanelAction;

  @NonNull
  public final TextView geoInfo;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconAddress;

  @NonNull
  public final TextView internetErrorText;

  /**
   * Also a nested binding rather than a view, built from the officeIntransitErrorPanelAction child
   * during bind.
   */
  @NonNull
  public final OfficeIntransitErrorPanelActionBinding officeIntransitErrorPanelAction;

  @NonNull
  public final TextView refundCaption;

  @NonNull
  public final TextView timeWorkDetail;

  /**
   * vc1 and vc2 are typed only as View, so anything beyond View methods needs a cast by the
   * caller.
   */
  @NonNull
  public final View vc1;

  @NonNull
  public final View vc2;

  /**
   * Private, so instances come only from bind, which passes arguments only after every lookup
   * succeeded.
   */
  private OfficeIntransitCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetail, @NonNull TextView avg, @NonNull TextView avgH,
      @NonNull TextView bh, @NonNull TextView bhr, @NonNull TextView boxCount,
      @NonNull TextView boxrCount, @NonNull ImageView closeCard,
      @NonNull OfficeIntransitDoorLockPanelActionBinding doorLockPanelAction,
      @NonNull TextView geoInfo, @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconAddress, @NonNull TextView internetErrorText,
      @NonNull OfficeIntransitErrorPanelActionBinding officeIntransitErrorPanelAction,
      @NonNull TextView refundCaption, @NonNull TextView timeWorkDetail, @NonNull View vc1,
      @NonNull View vc2) {
    this.rootView = rootView;
    this.addressDetail = addressDetail;
    this.avg = avg;
    this.avgH = avgH;
    this.bh = bh;
    this.bhr = bhr;
    this.boxCount = boxCount;
    this.boxrCount = boxrCount;
    this.closeCard = closeCard;
    this.doorLockPanelAction = doorLockPanelAction;
    this.geoInfo = geoInfo;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconAddress = iconAddress;
    this.internetErrorText = internetErrorText;
    this.officeIntransitErrorPanelAction = officeIntransitErrorPanelAction;
    this.refundCaption = refundCaption;
    this.timeWorkDetail = timeWorkDetail;
    this.vc1 = vc1;
    this.vc2 = vc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static OfficeIntransitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeIntransitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.office_intransit_card, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static OfficeIntransitCardBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it, while the success
    // path returns from inside, so reaching the lines after the block means a lookup failed.
    missingId: {
      id = R.id.address_detail;
      // Lookups stop at the first null, so later ids are never checked. Example: with
      // address_detail and avg present but avgH absent, id holds R.id.avgH at the break and the
      // message ends in that id's resource name, of the form package:id/avgH.
      TextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.avg;
      TextView avg = ViewBindings.findChildViewById(rootView, id);
      if (avg == null) {
        break missingId;
      }

      id = R.id.avgH;
      TextView avgH = ViewBindings.findChildViewById(rootView, id);
      if (avgH == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView bh = ViewBindings.findChildViewById(rootView, id);
      if (bh == null) {
        break missingId;
      }

      id = R.id.bhr;
      TextView bhr = ViewBindings.findChildViewById(rootView, id);
      if (bhr == null) {
        break missingId;
      }

      id = R.id.boxCount;
      TextView boxCount = ViewBindings.findChildViewById(rootView, id);
      if (boxCount == null) {
        break missingId;
      }

      id = R.id.boxrCount;
      TextView boxrCount = ViewBindings.findChildViewById(rootView, id);
      if (boxrCount == null) {
        break missingId;
      }

      id = R.id.closeCard;
      ImageView closeCard = ViewBindings.findChildViewById(rootView, id);
      if (closeCard == null) {
        break missingId;
      }

      id = R.id.doorLockPanelAction;
      View doorLockPanelAction = ViewBindings.findChildViewById(rootView, id);
      if (doorLockPanelAction == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a child missing inside the door lock
      // panel throws from that class, with that child's id, before geoInfo and the later views are
      // checked.
      OfficeIntransitDoorLockPanelActionBinding binding_doorLockPanelAction = OfficeIntransitDoorLockPanelActionBinding.bind(doorLockPanelAction);

      id = R.id.geoInfo;
      TextView geoInfo = ViewBindings.findChildViewById(rootView, id);
      if (geoInfo == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_address;
      ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.internetErrorText;
      TextView internetErrorText = ViewBindings.findChildViewById(rootView, id);
      if (internetErrorText == null) {
        break missingId;
      }

      id = R.id.officeIntransitErrorPanelAction;
      View officeIntransitErrorPanelAction = ViewBindings.findChildViewById(rootView, id);
      if (officeIntransitErrorPanelAction == null) {
        break missingId;
      }
      // Both nested panels contain an id named makeRouteButton; each nested bind searches only its
      // own subtree, so each binding gets the button inside its own panel.
      OfficeIntransitErrorPanelActionBinding binding_officeIntransitErrorPanelAction = OfficeIntransitErrorPanelActionBinding.bind(officeIntransitErrorPanelAction);

      id = R.id.refundCaption;
      TextView refundCaption = ViewBindings.findChildViewById(rootView, id);
      if (refundCaption == null) {
        break missingId;
      }

      id = R.id.time_work_detail;
      TextView timeWorkDetail = ViewBindings.findChildViewById(rootView, id);
      if (timeWorkDetail == null) {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; the
      // getRoot return type depends on it.
      return new OfficeIntransitCardBinding((ConstraintLayout) rootView, addressDetail, avg, avgH,
          bh, bhr, boxCount, boxrCount, closeCard, binding_doorLockPanelAction, geoInfo,
          guidelineLeft, guidelineRight, iconAddress, internetErrorText,
          binding_officeIntransitErrorPanelAction, refundCaption, timeWorkDetail, vc1, vc2);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
