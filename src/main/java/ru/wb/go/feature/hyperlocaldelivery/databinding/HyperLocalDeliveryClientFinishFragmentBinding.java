/*
 * Binds the hyper_local_delivery_client_finish_fragment layout: a toolbar, a finish button, titled
 * text pairs, dividers and images under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which checks ten children by id and uses the root itself as main. Only when
 * every lookup succeeds does it construct the binding. A missing child raises a
 * NullPointerException naming the first absent id, so later lookups are skipped.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class HyperLocalDeliveryClientFinishFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton clientFinishDeliveryButton;

  @NonNull
  public final ImageView firstLineDivider;

  @NonNull
  public final TextView goodsDelivered;

  @NonNull
  public final TextView goodsDeliveredTitle;

  @NonNull
  public final TextView goodsDeliveryCost;

  @NonNull
  public final TextView goodsDeliveryCostTitle;

  @NonNull
  public final ImageView imageView3;

  /**
   * Not a child view: bind assigns the root here, so main and rootView hold the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView secondLineDivider;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MaterialToolbar toolbar;

  private HyperLocalDeliveryClientFinishFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton clientFinishDeliveryButton, @NonNull ImageView firstLineDivider,
      @NonNull TextView goodsDelivered, @NonNull TextView goodsDeliveredTitle,
      @NonNull TextView goodsDeliveryCost, @NonNull TextView goodsDeliveryCostTitle,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout main,
      @NonNull ImageView secondLineDivider, @NonNull TextView textView2,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clientFinishDeliveryButton = clientFinishDeliveryButton;
    this.firstLineDivider = firstLineDivider;
    this.goodsDelivered = goodsDelivered;
    this.goodsDeliveredTitle = goodsDeliveredTitle;
    this.goodsDeliveryCost = goodsDeliveryCost;
    this.goodsDeliveryCostTitle = goodsDeliveryCostTitle;
    this.imageView3 = imageView3;
    this.main = main;
    this.secondLineDivider = secondLineDivider;
    this.textView2 = textView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyperLocalDeliveryClientFinishFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A detached inflation. The caller decides where getRoot() ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperLocalDeliveryClientFinishFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params, because attachment is done separately
    // below. This avoids adding the root twice. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.hyper_local_delivery_client_finish_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyperLocalDeliveryClientFinishFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A failed lookup breaks out with id still set, so the
    // message names that view, for example R.id.goodsDeliveryCost if that text view is missing.
    int id;
    missingId: {
      id = R.id.clientFinishDeliveryButton;
      AppCompatButton clientFinishDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (clientFinishDeliveryButton == null) {
        break missingId;
      }

      id = R.id.firstLineDivider;
      ImageView firstLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstLineDivider == null) {
        break missingId;
      }

      id = R.id.goodsDelivered;
      TextView goodsDelivered = ViewBindings.findChildViewById(rootView, id);
      if (goodsDelivered == null) {
        break missingId;
      }

      id = R.id.goodsDeliveredTitle;
      TextView goodsDeliveredTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsDeliveredTitle == null) {
        break missingId;
      }

      id = R.id.goodsDeliveryCost;
      TextView goodsDeliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (goodsDeliveryCost == null) {
        break missingId;
      }

      id = R.id.goodsDeliveryCostTitle;
      TextView goodsDeliveryCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsDeliveryCostTitle == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before secondLineDivider, textView2 and toolbar are looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      // The last required lookup. Passing it means all ten children exist.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as main. The argument order must match the
      // constructor's parameter order, since most parameters share a type and a swap would still
      // compile.
      return new HyperLocalDeliveryClientFinishFragmentBinding((ConstraintLayout) rootView,
          clientFinishDeliveryButton, firstLineDivider, goodsDelivered, goodsDeliveredTitle,
          goodsDeliveryCost, goodsDeliveryCostTitle, imageView3, main, secondLineDivider, textView2,
          toolbar);
    }
    // Only a break reaches this line, with id set to the failed lookup. getResourceName turns the
    // numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
