/*
 * Binds the goods_refund_status_check_info_layout, whose ConstraintLayout root holds a title, two
 * description texts and a warning image. The inflate methods create the tree and pass its root to
 * bind. bind checks the four children in a fixed order and reuses the root as itemRefundContainer.
 * A missing child ends the lookups and is reported by its id in a NullPointerException.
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

public final class GoodsRefundStatusCheckInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkDescriptionAvailability;

  @NonNull
  public final TextView checkDescriptionCorresponds;

  @NonNull
  public final TextView checkTitle;

  /**
   * The same object as rootView, so getRoot and this field refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final ImageView warningImage;

  private GoodsRefundStatusCheckInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkDescriptionAvailability,
      @NonNull TextView checkDescriptionCorresponds, @NonNull TextView checkTitle,
      @NonNull ConstraintLayout itemRefundContainer, @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.checkDescriptionAvailability = checkDescriptionAvailability;
    this.checkDescriptionCorresponds = checkDescriptionCorresponds;
    this.checkTitle = checkTitle;
    this.itemRefundContainer = itemRefundContainer;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRefundStatusCheckInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRefundStatusCheckInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout rather than parent; attaching is done by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.goods_refund_status_check_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRefundStatusCheckInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the first view not found. For
    // example, if both descriptions and checkTitle exist but warningImage does not, id holds
    // R.id.warningImage when the exception is built.
    missingId: {
      id = R.id.checkDescriptionAvailability;
      TextView checkDescriptionAvailability = ViewBindings.findChildViewById(rootView, R.id.checkDescriptionAvailability);
      if (checkDescriptionAvailability == null) {
        break missingId;
      }

      id = R.id.checkDescriptionCorresponds;
      TextView checkDescriptionCorresponds = ViewBindings.findChildViewById(rootView, R.id.checkDescriptionCorresponds);
      if (checkDescriptionCorresponds == null) {
        break missingId;
      }

      id = R.id.checkTitle;
      TextView checkTitle = ViewBindings.findChildViewById(rootView, R.id.checkTitle);
      if (checkTitle == null) {
        break missingId;
      }

      // The container needs no lookup and leaves id unchanged. This cast runs before warningImage
      // is checked, so a root that is not a ConstraintLayout fails with ClassCastException even if
      // warningImage is also missing.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, R.id.warningImage);
      if (warningImage == null) {
        break missingId;
      }

      return new GoodsRefundStatusCheckInfoLayoutBinding((ConstraintLayout) rootView,
          checkDescriptionAvailability, checkDescriptionCorresponds, checkTitle,
          itemRefundContainer, warningImage);
    }
    // Runs only after a break; the resource's full name, in the form package:id/entry, identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
