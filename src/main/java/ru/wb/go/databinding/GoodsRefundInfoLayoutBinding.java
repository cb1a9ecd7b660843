/*
 * Wraps the goods_refund_info_layout, a FrameLayout root with one checkTitle text view. inflate
 * creates the tree and hands its root to bind, which finds checkTitle and reuses the root as
 * itemRefundContainer.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class GoodsRefundInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkTitle;

  @NonNull
  public final FrameLayout itemRefundContainer;

  private GoodsRefundInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView checkTitle, @NonNull FrameLayout itemRefundContainer) {
    this.rootView = rootView;
    this.checkTitle = checkTitle;
    this.itemRefundContainer = itemRefundContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRefundInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRefundInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout itself; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.goods_refund_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRefundInfoLayoutBinding bind(@NonNull View rootView) {
    // Only one view is looked up, so a miss is reported directly, without tracking the id in a
    // labelled block.
    TextView checkTitle = ViewBindings.findChildViewById(rootView, R.id.checkTitle);
    if (checkTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.checkTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is needed, since the root is the container; getRoot and itemRefundContainer
    // therefore return the same object, and a non-FrameLayout root throws ClassCastException here.
    FrameLayout itemRefundContainer = (FrameLayout) rootView;

    return new GoodsRefundInfoLayoutBinding((FrameLayout) rootView, checkTitle,
        itemRefundContainer);
  }
}
