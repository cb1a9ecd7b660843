/*
 * Binds one in-transit list item layout to typed final fields, so callers reach its views without
 * repeated id lookups. Both inflate overloads build the hierarchy and pass it to bind. bind
 * resolves every required child by id and either returns a fully populated binding or throws,
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierIntransitDelegateUndeliveredAllLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxAddress;

  @NonNull
  public final TextView deliveryCount;

  @NonNull
  public final TextView dividerCount;

  @NonNull
  public final TextView fromCount;

  @NonNull
  public final ImageView imageItemBorder;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView selectedBackground;

  @NonNull
  public final TextView timeWorkDetail12;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private CourierIntransitDelegateUndeliveredAllLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boxAddress, @NonNull TextView deliveryCount,
      @NonNull TextView dividerCount, @NonNull TextView fromCount,
      @NonNull ImageView imageItemBorder, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout main, @NonNull ImageView selectedBackground,
      @NonNull TextView timeWorkDetail12) {
    this.rootView = rootView;
    this.boxAddress = boxAddress;
    this.deliveryCount = deliveryCount;
    this.dividerCount = dividerCount;
    this.fromCount = fromCount;
    this.imageItemBorder = imageItemBorder;
    this.imageView6 = imageView6;
    this.main = main;
    this.selectedBackground = selectedBackground;
    this.timeWorkDetail12 = timeWorkDetail12;
  }

  /**
   * Returns the root that bind received; main holds the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout parameters are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static CourierIntransitDelegateUndeliveredAllLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierIntransitDelegateUndeliveredAllLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind gets the
    // inflated view itself rather than the parent, and parent only supplies layout parameters.
    // When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.courier_intransit_delegate_undelivered_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierIntransitDelegateUndeliveredAllLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path below while id still
    // holds the failing resource. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.box_address;
      TextView boxAddress = ViewBindings.findChildViewById(rootView, id);
      if (boxAddress == null) {
        break missingId;
      }

      id = R.id.delivery_count;
      TextView deliveryCount = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCount == null) {
        break missingId;
      }

      id = R.id.divider_count;
      TextView dividerCount = ViewBindings.findChildViewById(rootView, id);
      if (dividerCount == null) {
        break missingId;
      }

      id = R.id.from_count;
      TextView fromCount = ViewBindings.findChildViewById(rootView, id);
      if (fromCount == null) {
        break missingId;
      }

      id = R.id.image_item_border;
      ImageView imageItemBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageItemBorder == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // main is not searched for: it is the root itself, cast directly. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.selected_background;
      ImageView selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.time_work_detail_12;
      TextView timeWorkDetail12 = ViewBindings.findChildViewById(rootView, id);
      if (timeWorkDetail12 == null) {
        break missingId;
      }

      return new CourierIntransitDelegateUndeliveredAllLayoutBinding((ConstraintLayout) rootView, boxAddress,
          deliveryCount, dividerCount, fromCount, imageItemBorder, imageView6, main,
          selectedBackground, timeWorkDetail12);
    }
    // Turns the last id tried into its resource name in package:type/entry form. For example, if
    // box_address is absent, the first check breaks out and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
