/*
 * Binds a scan-sell box row to typed fields: the box number text, the scan icon, and the row root
 * itself exposed a second time as itemRefundContainer. inflate builds the view and delegates to
 * bind, which resolves the children and throws with the resource name of the first one it cannot
 * find.
 */
package com.example.kbtshifts.databinding;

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

import com.example.kbtshifts.R;

public final class KbtShiftsScanSellBoxesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxNumber;

  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final ImageView scanIco;

  private KbtShiftsScanSellBoxesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boxNumber, @NonNull ConstraintLayout itemRefundContainer,
      @NonNull ImageView scanIco) {
    this.rootView = rootView;
    this.boxNumber = boxNumber;
    this.itemRefundContainer = itemRefundContainer;
    this.scanIco = scanIco;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsScanSellBoxesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsScanSellBoxesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kbt_shifts_scan_sell_boxes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsScanSellBoxesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boxNumber;
      TextView boxNumber = ViewBindings.findChildViewById(rootView, id);
      if (boxNumber == null) {
        break missingId;
      }

      // itemRefundContainer is the root, not a looked-up child, so it is the same object getRoot
      // returns. The cast throws ClassCastException if the root is not a ConstraintLayout, and it
      // runs only after boxNumber was found.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.scanIco;
      ImageView scanIco = ViewBindings.findChildViewById(rootView, id);
      if (scanIco == null) {
        break missingId;
      }

      return new KbtShiftsScanSellBoxesItemBinding((ConstraintLayout) rootView, boxNumber,
          itemRefundContainer, scanIco);
    }
    // Reached only through a break, so id is the one whose lookup returned null. For example, if
    // boxNumber exists but the icon does not, the message names scanIco.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
