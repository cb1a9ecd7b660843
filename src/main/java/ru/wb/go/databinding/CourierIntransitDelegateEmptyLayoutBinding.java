/*
 * Binds the courier_intransit_delegate_empty_layout. inflate creates the view tree, and bind
 * checks eight required child views, then builds the binding with the ConstraintLayout root held
 * as both rootView and main. Most resource ids here are in snake_case, e.g. R.id.box_address,
 * while the fields use camelCase, e.g. boxAddress. A missing id makes bind throw a
 * NullPointerException naming the first one that was not found.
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

public final class CourierIntransitDelegateEmptyLayoutBinding implements ViewBinding {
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

  /**
   * Not looked up by id: bind fills it with the root itself, so it and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView selectedBackground;

  @NonNull
  public final TextView timeWorkDetail12;

  /**
   * Private, so instances exist only after bind has found every view; each reference is stored
   * once and never changes.
   */
  private CourierIntransitDelegateEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boxAddress, @NonNull TextView deliveryCount, @NonNull TextView dividerCount,
      @NonNull TextView fromCount, @NonNull ImageView imageItemBorder,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout main,
      @NonNull ImageView selectedBackground, @NonNull TextView timeWorkDetail12) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: layout_ attributes on the root are not applied until the view is added to a
   * container.
   */
  @NonNull
  public static CourierIntransitDelegateEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierIntransitDelegateEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root; when attachToParent
    // is true, the root is added to parent by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.courier_intransit_delegate_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierIntransitDelegateEmptyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id naming that view, skipping the return
    // below.
    missingId: {
      // Resource box_address maps to the field boxAddress; an error message shows the resource
      // form, ending in id/box_address, not the field name.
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

      // Here the resource name imageView6 already matches the field name, unlike its snake_case
      // neighbours.
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException after the six lookups above have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.selected_background;
      ImageView selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      // time_work_detail_12 becomes timeWorkDetail12: each underscore is dropped, the letter after
      // it is capitalized, and the digits are kept.
      id = R.id.time_work_detail_12;
      TextView timeWorkDetail12 = ViewBindings.findChildViewById(rootView, id);
      if (timeWorkDetail12 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast again for rootView, giving
      // the same reference as main.
      return new CourierIntransitDelegateEmptyLayoutBinding((ConstraintLayout) rootView, boxAddress,
          deliveryCount, dividerCount, fromCount, imageItemBorder, imageView6, main,
          selectedBackground, timeWorkDetail12);
    }
    // Turns the failed numeric id back into its resource name for the message, e.g. one ending in
    // id/selected_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
