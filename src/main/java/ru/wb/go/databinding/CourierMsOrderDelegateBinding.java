/*
 * Holds typed references to the views of the courier_ms_order_delegate layout, so callers reach
 * them as fields instead of making repeated id lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind resolves each required child by id and passes all of them to the
 * private constructor. A missing child stops construction with a NullPointerException that names
 * it. All fields are final and set once, so an instance is a fixed snapshot of one inflated tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierMsOrderDelegateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires. Its type
   * matches the cast in bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowedInfo;

  @NonNull
  public final TextView allowedLabel;

  @NonNull
  public final TextView averageDeliveryLabel;

  @NonNull
  public final TextView averageDeliveryTime;

  @NonNull
  public final TextView destName;

  @NonNull
  public final ImageView iconDown;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation to the
   * views it references, so changing it affects several views at once.
   */
  @NonNull
  public final Group infoCostGroup;

  @NonNull
  public final TextView loadInfo;

  @NonNull
  public final TextView loadLabel;

  @NonNull
  public final TextView targetDst;

  @NonNull
  public final TextView targetName;

  /**
   * Found by id like the other fields, so it is a descendant of the root and not the root itself.
   */
  @NonNull
  public final ConstraintLayout wrapper1;

  private CourierMsOrderDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowedInfo, @NonNull TextView allowedLabel,
      @NonNull TextView averageDeliveryLabel, @NonNull TextView averageDeliveryTime,
      @NonNull TextView destName, @NonNull ImageView iconDown, @NonNull Group infoCostGroup,
      @NonNull TextView loadInfo, @NonNull TextView loadLabel, @NonNull TextView targetDst,
      @NonNull TextView targetName, @NonNull ConstraintLayout wrapper1) {
    this.rootView = rootView;
    this.allowedInfo = allowedInfo;
    this.allowedLabel = allowedLabel;
    this.averageDeliveryLabel = averageDeliveryLabel;
    this.averageDeliveryTime = averageDeliveryTime;
    this.destName = destName;
    this.iconDown = iconDown;
    this.infoCostGroup = infoCostGroup;
    this.loadInfo = loadInfo;
    this.loadLabel = loadLabel;
    this.targetDst = targetDst;
    this.targetName = targetName;
    this.wrapper1 = wrapper1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierMsOrderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent at inflation; whatever
    // container later adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierMsOrderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned View is the layout root itself. A
    // given parent still shapes the root's layout params, and addView below keeps them. When
    // attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.courier_ms_order_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierMsOrderDelegateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Lookups run in this order and the first missing one wins. For example, if destName and
    // targetName are both absent, id still holds R.id.destName when the break fires, so only
    // destName is reported.
    missingId: {
      id = R.id.allowedInfo;
      TextView allowedInfo = ViewBindings.findChildViewById(rootView, id);
      if (allowedInfo == null) {
        break missingId;
      }

      id = R.id.allowedLabel;
      TextView allowedLabel = ViewBindings.findChildViewById(rootView, id);
      if (allowedLabel == null) {
        break missingId;
      }

      id = R.id.averageDeliveryLabel;
      TextView averageDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.averageDeliveryTime;
      TextView averageDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (averageDeliveryTime == null) {
        break missingId;
      }

      id = R.id.destName;
      TextView destName = ViewBindings.findChildViewById(rootView, id);
      if (destName == null) {
        break missingId;
      }

      id = R.id.iconDown;
      ImageView iconDown = ViewBindings.findChildViewById(rootView, id);
      if (iconDown == null) {
        break missingId;
      }

      id = R.id.infoCostGroup;
      Group infoCostGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoCostGroup == null) {
        break missingId;
      }

      id = R.id.loadInfo;
      TextView loadInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadInfo == null) {
        break missingId;
      }

      id = R.id.loadLabel;
      TextView loadLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadLabel == null) {
        break missingId;
      }

      id = R.id.targetDst;
      TextView targetDst = ViewBindings.findChildViewById(rootView, id);
      if (targetDst == null) {
        break missingId;
      }

      id = R.id.targetName;
      TextView targetName = ViewBindings.findChildViewById(rootView, id);
      if (targetName == null) {
        break missingId;
      }

      id = R.id.wrapper1;
      ConstraintLayout wrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (wrapper1 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all children were found.
      return new CourierMsOrderDelegateBinding((ConstraintLayout) rootView, allowedInfo,
          allowedLabel, averageDeliveryLabel, averageDeliveryTime, destName, iconDown,
          infoCostGroup, loadInfo, loadLabel, targetDst, targetName, wrapper1);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
