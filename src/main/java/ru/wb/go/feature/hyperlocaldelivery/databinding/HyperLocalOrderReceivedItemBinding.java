/*
 * Holds typed references to the views of one item row in the order-received list. The
 * ConstraintLayout root holds a destination title and description, an arrival time, a countdown
 * text, a comment, phone, point and route icons, and a container for a connecting line. Passing a
 * parent with attachToParent false gives the row the parent's layout params without adding it.
 * That suits containers such as RecyclerView, which add item views themselves. bind requires all
 * nine children and throws, naming the first missing one, instead of returning a partial binding.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class HyperLocalOrderReceivedItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivedBefore;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final TextView destinationDescription;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final LinearLayout imageLineContainer;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final ImageView imagePoint;

  @NonNull
  public final ImageView imageRouteIcon;

  /**
   * Private, so bind is the only way to create a row binding, and it runs only after all nine
   * views are found.
   */
  private HyperLocalOrderReceivedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivedBefore, @NonNull AppCompatTextView comment,
      @NonNull TextView countdownTimer, @NonNull TextView destinationDescription,
      @NonNull TextView destinationTitle, @NonNull LinearLayout imageLineContainer,
      @NonNull ImageView imagePhone, @NonNull ImageView imagePoint,
      @NonNull ImageView imageRouteIcon) {
    this.rootView = rootView;
    this.arrivedBefore = arrivedBefore;
    this.comment = comment;
    this.countdownTimer = countdownTimer;
    this.destinationDescription = destinationDescription;
    this.destinationTitle = destinationTitle;
    this.imageLineContainer = imageLineContainer;
    this.imagePhone = imagePhone;
    this.imagePoint = imagePoint;
    this.imageRouteIcon = imageRouteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyperLocalOrderReceivedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which is the same as inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperLocalOrderReceivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A supplied parent only provides layout params for
    // the row's root.
    View root = inflater.inflate(R.layout.hyper_local_order_received_item, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the children in a fixed order inside the labeled block. Any lookup that returns null
   * breaks out, leaving id set to that child's id. For example, if imagePhone is missing, the six
   * lookups before it succeed, id becomes R.id.imagePhone, and the thrown message names that
   * resource.
   */
  @NonNull
  public static HyperLocalOrderReceivedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrivedBefore;
      TextView arrivedBefore = ViewBindings.findChildViewById(rootView, id);
      if (arrivedBefore == null) {
        break missingId;
      }

      id = R.id.comment;
      AppCompatTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.countdownTimer;
      TextView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.destinationDescription;
      TextView destinationDescription = ViewBindings.findChildViewById(rootView, id);
      if (destinationDescription == null) {
        break missingId;
      }

      id = R.id.destinationTitle;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.imageLineContainer;
      LinearLayout imageLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageLineContainer == null) {
        break missingId;
      }

      id = R.id.imagePhone;
      ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.imagePoint;
      ImageView imagePoint = ViewBindings.findChildViewById(rootView, id);
      if (imagePoint == null) {
        break missingId;
      }

      id = R.id.imageRouteIcon;
      ImageView imageRouteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageRouteIcon == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root of another type throws
      // ClassCastException here.
      return new HyperLocalOrderReceivedItemBinding((ConstraintLayout) rootView, arrivedBefore,
          comment, countdownTimer, destinationDescription, destinationTitle, imageLineContainer,
          imagePhone, imagePoint, imageRouteIcon);
    }
    // Only a break reaches this line, so id is the first required child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
