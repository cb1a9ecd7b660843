/*
 * Binds the views of courier_order_qr_dialog_fragment, whose ConstraintLayout root holds an image,
 * title and subtitle texts, a timer text, a ProgressBar, and close and next buttons. Construction
 * goes through inflate into bind, or calls bind directly on a view tree created elsewhere. bind
 * looks up each of the nine children by id in turn and hands them to the private constructor. If
 * one is absent, it throws a NullPointerException carrying the resource name of the first missing
 * child.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierOrderQrDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton orderQrDialogCloseBtn;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup; no narrower cast
   * is applied.
   */
  @NonNull
  public final View orderQrDialogDivider;

  @NonNull
  public final AppCompatImageView orderQrDialogImage;

  @NonNull
  public final AppCompatButton orderQrDialogNextBtn;

  @NonNull
  public final TextView orderQrDialogSubtitle;

  @NonNull
  public final TextView orderQrDialogTitle;

  /**
   * Only the reference is held here. Its max and progress stay as the layout declares until a
   * caller changes them.
   */
  @NonNull
  public final ProgressBar orderQrPbHorizontal;

  @NonNull
  public final TextView orderQrTimer;

  @NonNull
  public final LinearLayout titleGroup;

  private CourierOrderQrDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton orderQrDialogCloseBtn, @NonNull View orderQrDialogDivider,
      @NonNull AppCompatImageView orderQrDialogImage, @NonNull AppCompatButton orderQrDialogNextBtn,
      @NonNull TextView orderQrDialogSubtitle, @NonNull TextView orderQrDialogTitle,
      @NonNull ProgressBar orderQrPbHorizontal, @NonNull TextView orderQrTimer,
      @NonNull LinearLayout titleGroup) {
    this.rootView = rootView;
    this.orderQrDialogCloseBtn = orderQrDialogCloseBtn;
    this.orderQrDialogDivider = orderQrDialogDivider;
    this.orderQrDialogImage = orderQrDialogImage;
    this.orderQrDialogNextBtn = orderQrDialogNextBtn;
    this.orderQrDialogSubtitle = orderQrDialogSubtitle;
    this.orderQrDialogTitle = orderQrDialogTitle;
    this.orderQrPbHorizontal = orderQrPbHorizontal;
    this.orderQrTimer = orderQrTimer;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierOrderQrDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierOrderQrDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so inflate returns the dialog's root, not the parent,
    // which is what bind needs. Attaching happens only through the explicit addView, and
    // requesting it with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.courier_order_qr_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierOrderQrDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Lookups stop at the first null. For example, if orderQrDialogImage is missing, id is
    // R.id.orderQrDialogImage, the close button and divider were already found, and the remaining
    // six are never searched.
    missingId: {
      id = R.id.orderQrDialogCloseBtn;
      AppCompatButton orderQrDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderQrDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.orderQrDialogDivider;
      View orderQrDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderQrDialogDivider == null) {
        break missingId;
      }

      id = R.id.orderQrDialogImage;
      AppCompatImageView orderQrDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (orderQrDialogImage == null) {
        break missingId;
      }

      id = R.id.orderQrDialogNextBtn;
      AppCompatButton orderQrDialogNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderQrDialogNextBtn == null) {
        break missingId;
      }

      id = R.id.orderQrDialogSubtitle;
      TextView orderQrDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orderQrDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.orderQrDialogTitle;
      TextView orderQrDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderQrDialogTitle == null) {
        break missingId;
      }

      id = R.id.orderQrPbHorizontal;
      ProgressBar orderQrPbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (orderQrPbHorizontal == null) {
        break missingId;
      }

      id = R.id.orderQrTimer;
      TextView orderQrTimer = ViewBindings.findChildViewById(rootView, id);
      if (orderQrTimer == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with another root type fails with
      // ClassCastException even when all children exist.
      return new CourierOrderQrDialogFragmentBinding((ConstraintLayout) rootView,
          orderQrDialogCloseBtn, orderQrDialogDivider, orderQrDialogImage, orderQrDialogNextBtn,
          orderQrDialogSubtitle, orderQrDialogTitle, orderQrPbHorizontal, orderQrTimer, titleGroup);
    }
    // getResourceName converts the int id into a name such as package:id/orderQrTimer, so the
    // message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
