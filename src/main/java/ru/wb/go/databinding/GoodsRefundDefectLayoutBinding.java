/*
 * Wraps the goods_refund_defect_layout, a FrameLayout holding a checkTitle text view;
 * GoodsRefundClientStatusBinding builds one through bind for its defect section. The root itself
 * serves as itemRefundContainer, so only checkTitle needs a lookup.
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

public final class GoodsRefundDefectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkTitle;

  @NonNull
  public final FrameLayout itemRefundContainer;

  private GoodsRefundDefectLayoutBinding(@NonNull FrameLayout rootView,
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
  public static GoodsRefundDefectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRefundDefectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated FrameLayout; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.goods_refund_defect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRefundDefectLayoutBinding bind(@NonNull View rootView) {
    // With a single required child there is no labelled block; a miss throws right here and names
    // checkTitle.
    TextView checkTitle = ViewBindings.findChildViewById(rootView, R.id.checkTitle);
    if (checkTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.checkTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The container is the root itself, so itemRefundContainer and getRoot return the same object;
    // a root that is not a FrameLayout fails this cast.
    FrameLayout itemRefundContainer = (FrameLayout) rootView;

    return new GoodsRefundDefectLayoutBinding((FrameLayout) rootView, checkTitle,
        itemRefundContainer);
  }
}
