/*
 * Holds typed references to the views of the refund client status screen, so callers look each one
 * up only once. Either inflate overload loads the layout and hands its root to bind. bind resolves
 * each required id in turn and wraps the four included layouts in their own binding objects. It
 * then builds the instance through the private constructor. A missing id stops the lookups at once
 * with a NullPointerException naming that id, so an instance exists only when every view and
 * nested binding was found. All fields are final and set only in that constructor.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

/**
 * Implements ViewBinding so code that works with any binding can reach the inflated tree through
 * getRoot alone.
 */
public final class KbtShiftsRefundClientStatusBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns this same ConstraintLayout
   * that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView callBtn;

  /**
   * Included layouts are held as their own binding objects rather than raw views, so their
   * children are reached as checkInfoLayout.checkTitle and the like.
   */
  @NonNull
  public final KbtShiftsRefundStatusCheckInfoLayoutBinding checkInfoLayout;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * hiding this hides the whole client detail block at once.
   */
  @NonNull
  public final Group clientDetailGroup;

  @NonNull
  public final AppCompatButton confirmRefundButton;

  @NonNull
  public final KbtShiftsRefundDefectLayoutBinding defectLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fioCaption;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final CardView imgContainer;

  @NonNull
  public final ImageView imgPoint;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView mainPhoto;

  @NonNull
  public final RecyclerView recyclerRefund;

  @NonNull
  public final TextView refundClientAddress;

  @NonNull
  public final TextView refundDescription;

  @NonNull
  public final KbtShiftsRefundInfoLayoutBinding refundInfoLayout;

  @NonNull
  public final ScrollView refundScrollView;

  @NonNull
  public final TextView refundTitle;

  @NonNull
  public final AppCompatButton rejectRefundButton;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView typeDelivery;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for presence.
   */
  private KbtShiftsRefundClientStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageView callBtn,
      @NonNull KbtShiftsRefundStatusCheckInfoLayoutBinding checkInfoLayout,
      @NonNull Group clientDetailGroup, @NonNull AppCompatButton confirmRefundButton,
      @NonNull KbtShiftsRefundDefectLayoutBinding defectLayout, @NonNull View divider,
      @NonNull TextView fioCaption, @NonNull TextView goodsTitle, @NonNull CardView imgContainer,
      @NonNull ImageView imgPoint, @NonNull TextView itemTitle, @NonNull ImageView mainPhoto,
      @NonNull RecyclerView recyclerRefund, @NonNull TextView refundClientAddress,
      @NonNull TextView refundDescription,
      @NonNull KbtShiftsRefundInfoLayoutBinding refundInfoLayout,
      @NonNull ScrollView refundScrollView, @NonNull TextView refundTitle,
      @NonNull AppCompatButton rejectRefundButton, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull Barrier topBarrier, @NonNull TextView typeDelivery) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.callBtn = callBtn;
    this.checkInfoLayout = checkInfoLayout;
    this.clientDetailGroup = clientDetailGroup;
    this.confirmRefundButton = confirmRefundButton;
    this.defectLayout = defectLayout;
    this.divider = divider;
    this.fioCaption = fioCaption;
    this.goodsTitle = goodsTitle;
    this.imgContainer = imgContainer;
    this.imgPoint = imgPoint;
    this.itemTitle = itemTitle;
    this.mainPhoto = mainPhoto;
    this.recyclerRefund = recyclerRefund;
    this.refundClientAddress = refundClientAddress;
    this.refundDescription = refundDescription;
    this.refundInfoLayout = refundInfoLayout;
    this.refundScrollView = refundScrollView;
    this.refundTitle = refundTitle;
    this.rejectRefundButton = rejectRefundButton;
    this.toolbarLayout = toolbarLayout;
    this.topBarrier = topBarrier;
    this.typeDelivery = typeDelivery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it.
   */
  @NonNull
  public static KbtShiftsRefundClientStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsRefundClientStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout params are resolved against it, while
    // attachToRoot stays false.
    View root = inflater.inflate(R.layout.kbt_shifts_refund_client_status, parent, false);
    // Attaching is done by addView only when asked. A true attachToParent therefore needs a
    // non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id beneath rootView in field order and returns a binding, or throws for
   * the first id not found. For example, if callBtn is absent, id still holds R.id.callBtn when
   * the block is left. The message then reads "Missing required view with ID:
   * com.example.kbtshifts:id/callBtn".
   */
  @NonNull
  public static KbtShiftsRefundClientStatusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonsContainer;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null instead of throwing when nothing matches.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.callBtn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.checkInfoLayout;
      // An include is located by its id as a plain View, because its real type belongs to the
      // included layout.
      View checkInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkInfoLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately and throws on its own if a view inside the include is
      // missing, before any later id here is checked.
      KbtShiftsRefundStatusCheckInfoLayoutBinding binding_checkInfoLayout = KbtShiftsRefundStatusCheckInfoLayoutBinding.bind(checkInfoLayout);

      id = R.id.clientDetailGroup;
      Group clientDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailGroup == null) {
        break missingId;
      }

      id = R.id.confirmRefundButton;
      AppCompatButton confirmRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmRefundButton == null) {
        break missingId;
      }

      id = R.id.defectLayout;
      View defectLayout = ViewBindings.findChildViewById(rootView, id);
      if (defectLayout == null) {
        break missingId;
      }
      KbtShiftsRefundDefectLayoutBinding binding_defectLayout = KbtShiftsRefundDefectLayoutBinding.bind(defectLayout);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fioCaption;
      TextView fioCaption = ViewBindings.findChildViewById(rootView, id);
      if (fioCaption == null) {
        break missingId;
      }

      id = R.id.goodsTitle;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      CardView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.imgPoint;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.mainPhoto;
      ImageView mainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.recyclerRefund;
      RecyclerView recyclerRefund = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRefund == null) {
        break missingId;
      }

      id = R.id.refundClientAddress;
      TextView refundClientAddress = ViewBindings.findChildViewById(rootView, id);
      if (refundClientAddress == null) {
        break missingId;
      }

      id = R.id.refundDescription;
      TextView refundDescription = ViewBindings.findChildViewById(rootView, id);
      if (refundDescription == null) {
        break missingId;
      }

      id = R.id.refundInfoLayout;
      View refundInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundInfoLayout == null) {
        break missingId;
      }
      KbtShiftsRefundInfoLayoutBinding binding_refundInfoLayout = KbtShiftsRefundInfoLayoutBinding.bind(refundInfoLayout);

      id = R.id.refundScrollView;
      ScrollView refundScrollView = ViewBindings.findChildViewById(rootView, id);
      if (refundScrollView == null) {
        break missingId;
      }

      id = R.id.refundTitle;
      TextView refundTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundTitle == null) {
        break missingId;
      }

      id = R.id.rejectRefundButton;
      AppCompatButton rejectRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectRefundButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is wrapped in its binding the same way, so its own lookups also run
      // before topBarrier and typeDelivery are checked.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.typeDelivery;
      TextView typeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (typeDelivery == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after every lookup has succeeded.
      return new KbtShiftsRefundClientStatusBinding((ConstraintLayout) rootView, buttonsContainer,
          callBtn, binding_checkInfoLayout, clientDetailGroup, confirmRefundButton,
          binding_defectLayout, divider, fioCaption, goodsTitle, imgContainer, imgPoint, itemTitle,
          mainPhoto, recyclerRefund, refundClientAddress, refundDescription,
          binding_refundInfoLayout, refundScrollView, refundTitle, rejectRefundButton,
          binding_toolbarLayout, topBarrier, typeDelivery);
    }
    // Reached only through a break, so id names the first missing view. getResourceName renders it
    // as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
