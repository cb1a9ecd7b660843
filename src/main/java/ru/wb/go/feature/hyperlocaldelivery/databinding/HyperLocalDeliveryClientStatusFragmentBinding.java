/*
 * Gives typed access to the twenty named child views of the client status layout, whose root is a
 * ConstraintLayout. Inflation and binding are split: both inflate overloads end in bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up each child in a fixed order,
 * stops at the first one it cannot find and throws with that id's resource name, and otherwise
 * passes all twenty views to the private constructor. After construction the binding only hands
 * out references; each field is final and set once, so a caller that needs a different view tree
 * must bind again.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class HyperLocalDeliveryClientStatusFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clientStatusAddress;

  @NonNull
  public final ImageView clientStatusCallBtn;

  @NonNull
  public final AppCompatButton clientStatusCodeBtn;

  @NonNull
  public final TextView clientStatusGiveGoodsTitle;

  @NonNull
  public final ProgressBar clientStatusPb;

  @NonNull
  public final TextView clientStatusSelectCancelTitle;

  @NonNull
  public final TextView clientStatusSelectSellTitle;

  @NonNull
  public final TextView clientStatusSelectTitle;

  @NonNull
  public final AppCompatRadioButton clientStatusSellBtn;

  @NonNull
  public final AppCompatRadioButton clientStatusSellCancelBtn;

  @NonNull
  public final LinearLayout clientStatusSellCancelGroup;

  @NonNull
  public final LinearLayout clientStatusSellGroup;

  @NonNull
  public final TextView clientStatusSupportInfo;

  @NonNull
  public final TextView clientStatusTimer;

  @NonNull
  public final TextView clientStatusTitle;

  @NonNull
  public final MaterialDivider dividerFirst;

  @NonNull
  public final MaterialDivider dividerSecond;

  @NonNull
  public final MaterialDivider dividerThird;

  /**
   * A Guideline is a ConstraintLayout helper view with an id like any other child, so it is looked
   * up and required the same way; layout code can move it through this field.
   */
  @NonNull
  public final Guideline timerGuideLine;

  /**
   * Looked up last, so a missing toolbar is reported only when all nineteen other children were
   * found.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so the only way to get an instance is through bind, which passes views it has already
   * checked for null; argument order must match bind's constructor call exactly.
   */
  private HyperLocalDeliveryClientStatusFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clientStatusAddress, @NonNull ImageView clientStatusCallBtn,
      @NonNull AppCompatButton clientStatusCodeBtn, @NonNull TextView clientStatusGiveGoodsTitle,
      @NonNull ProgressBar clientStatusPb, @NonNull TextView clientStatusSelectCancelTitle,
      @NonNull TextView clientStatusSelectSellTitle, @NonNull TextView clientStatusSelectTitle,
      @NonNull AppCompatRadioButton clientStatusSellBtn,
      @NonNull AppCompatRadioButton clientStatusSellCancelBtn,
      @NonNull LinearLayout clientStatusSellCancelGroup, @NonNull LinearLayout clientStatusSellGroup,
      @NonNull TextView clientStatusSupportInfo, @NonNull TextView clientStatusTimer,
      @NonNull TextView clientStatusTitle, @NonNull MaterialDivider dividerFirst,
      @NonNull MaterialDivider dividerSecond, @NonNull MaterialDivider dividerThird,
      @NonNull Guideline timerGuideLine, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clientStatusAddress = clientStatusAddress;
    this.clientStatusCallBtn = clientStatusCallBtn;
    this.clientStatusCodeBtn = clientStatusCodeBtn;
    this.clientStatusGiveGoodsTitle = clientStatusGiveGoodsTitle;
    this.clientStatusPb = clientStatusPb;
    this.clientStatusSelectCancelTitle = clientStatusSelectCancelTitle;
    this.clientStatusSelectSellTitle = clientStatusSelectSellTitle;
    this.clientStatusSelectTitle = clientStatusSelectTitle;
    this.clientStatusSellBtn = clientStatusSellBtn;
    this.clientStatusSellCancelBtn = clientStatusSellCancelBtn;
    this.clientStatusSellCancelGroup = clientStatusSellCancelGroup;
    this.clientStatusSellGroup = clientStatusSellGroup;
    this.clientStatusSupportInfo = clientStatusSupportInfo;
    this.clientStatusTimer = clientStatusTimer;
    this.clientStatusTitle = clientStatusTitle;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.timerGuideLine = timerGuideLine;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no LayoutParams from a container; suitable when the
   * caller attaches the root itself with its own params.
   */
  @NonNull
  public static HyperLocalDeliveryClientStatusFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static HyperLocalDeliveryClientStatusFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than parent;
    // parent is still used to derive the root's LayoutParams, and attaching, if asked for, is done
    // by addView afterwards.
    View root = inflater.inflate(R.layout.hyper_local_delivery_client_status_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can throw a NullPointerException that names the first missing id, or a ClassCastException when
   * rootView is not a ConstraintLayout or a found child does not fit the type of the local it is
   * assigned to.
   */
  @NonNull
  public static HyperLocalDeliveryClientStatusFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every failed check breaks out with id set to the id just searched for, so the statements
    // after the block know which child was missing without any extra bookkeeping.
    missingId: {
      // Children are checked alphabetically by field name; with clientStatusAddress and toolbar
      // both absent, the first break fires at clientStatusAddress and toolbar is never searched.
      id = R.id.clientStatusAddress;
      TextView clientStatusAddress = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusAddress == null) {
        break missingId;
      }

      id = R.id.clientStatusCallBtn;
      ImageView clientStatusCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusCallBtn == null) {
        break missingId;
      }

      id = R.id.clientStatusCodeBtn;
      AppCompatButton clientStatusCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusCodeBtn == null) {
        break missingId;
      }

      id = R.id.clientStatusGiveGoodsTitle;
      TextView clientStatusGiveGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusGiveGoodsTitle == null) {
        break missingId;
      }

      id = R.id.clientStatusPb;
      ProgressBar clientStatusPb = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusPb == null) {
        break missingId;
      }

      id = R.id.clientStatusSelectCancelTitle;
      TextView clientStatusSelectCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusSelectCancelTitle == null) {
        break missingId;
      }

      id = R.id.clientStatusSelectSellTitle;
      TextView clientStatusSelectSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusSelectSellTitle == null) {
        break missingId;
      }

      id = R.id.clientStatusSelectTitle;
      TextView clientStatusSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusSelectTitle == null) {
        break missingId;
      }

      // Both radio buttons are looked up individually by id, so each must exist in the layout even
      // if they share a group there.
      id = R.id.clientStatusSellBtn;
      AppCompatRadioButton clientStatusSellBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusSellBtn == null) {
        break missingId;
      }

      id = R.id.clientStatusSellCancelBtn;
      AppCompatRadioButton clientStatusSellCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusSellCancelBtn == null) {
        break missingId;
      }

      // The two LinearLayout groups are required in the same way as leaf views; a group found here
      // says nothing about whether its own children are present.
      id = R.id.clientStatusSellCancelGroup;
      LinearLayout clientStatusSellCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusSellCancelGroup == null) {
        break missingId;
      }

      id = R.id.clientStatusSellGroup;
      LinearLayout clientStatusSellGroup = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusSellGroup == null) {
        break missingId;
      }

      id = R.id.clientStatusSupportInfo;
      TextView clientStatusSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusSupportInfo == null) {
        break missingId;
      }

      id = R.id.clientStatusTimer;
      TextView clientStatusTimer = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusTimer == null) {
        break missingId;
      }

      id = R.id.clientStatusTitle;
      TextView clientStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusTitle == null) {
        break missingId;
      }

      id = R.id.dividerFirst;
      MaterialDivider dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.dividerSecond;
      MaterialDivider dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.dividerThird;
      MaterialDivider dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      id = R.id.timerGuideLine;
      Guideline timerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (timerGuideLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views; the cast assumes the layout
      // root element is a ConstraintLayout.
      return new HyperLocalDeliveryClientStatusFragmentBinding((ConstraintLayout) rootView,
          clientStatusAddress, clientStatusCallBtn, clientStatusCodeBtn,
          clientStatusGiveGoodsTitle, clientStatusPb, clientStatusSelectCancelTitle,
          clientStatusSelectSellTitle, clientStatusSelectTitle, clientStatusSellBtn,
          clientStatusSellCancelBtn, clientStatusSellCancelGroup, clientStatusSellGroup,
          clientStatusSupportInfo, clientStatusTimer, clientStatusTitle, dividerFirst, dividerSecond,
          dividerThird, timerGuideLine, toolbar);
    }
    // id still holds the value from the failed step, and getResourceName turns it into
    // package:type/entry text, so a missing clientStatusTimer yields a message ending in
    // id/clientStatusTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
