/*
 * Gives typed access to the views of the goods_scan_sell_boxes_item layout. Both inflate overloads
 * produce the root view and pass it to bind. bind finds each required child by id, reuses the root
 * as the container field and builds the holder. If a child is missing, it throws a
 * NullPointerException that names that resource instead.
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

public final class GoodsScanSellBoxesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxNumber;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final ImageView scanIco;

  private GoodsScanSellBoxesItemBinding(@NonNull ConstraintLayout rootView,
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
  public static GoodsScanSellBoxesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent with attach set to false, so the parent's layout params
   * apply and the inflated view itself is returned. It is added to parent only when attachToParent
   * is true, and that case needs a non-null parent.
   */
  @NonNull
  public static GoodsScanSellBoxesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_scan_sell_boxes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsScanSellBoxesItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.boxNumber;
      TextView boxNumber = ViewBindings.findChildViewById(rootView, id);
      if (boxNumber == null) {
        break missingId;
      }

      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.scanIco;
      ImageView scanIco = ViewBindings.findChildViewById(rootView, id);
      if (scanIco == null) {
        break missingId;
      }

      return new GoodsScanSellBoxesItemBinding((ConstraintLayout) rootView, boxNumber,
          itemRefundContainer, scanIco);
    }
    // id still holds the lookup that failed. For example, if boxNumber was found but scanIco was
    // not, id is R.id.scanIco and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
