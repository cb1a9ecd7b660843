/*
 * Binds the goods_refund_status_no_data_item layout, a ConstraintLayout root with a title text and
 * a warning image. inflate creates the tree and passes its root to bind. bind finds the two
 * children, reuses the root as itemRefundContainer and reports the first missing child by id.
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

public final class GoodsRefundStatusNoDataItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodRefundTitle;

  /**
   * The same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final ImageView warningImage;

  private GoodsRefundStatusNoDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodRefundTitle, @NonNull ConstraintLayout itemRefundContainer,
      @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.goodRefundTitle = goodRefundTitle;
    this.itemRefundContainer = itemRefundContainer;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRefundStatusNoDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRefundStatusNoDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.goods_refund_status_no_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRefundStatusNoDataItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the id that failed. For example, if
    // goodRefundTitle is found but warningImage is not, the message names warningImage.
    missingId: {
      id = R.id.goodRefundTitle;
      TextView goodRefundTitle = ViewBindings.findChildViewById(rootView, R.id.goodRefundTitle);
      if (goodRefundTitle == null) {
        break missingId;
      }

      // The cast happens between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before warningImage is checked.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, R.id.warningImage);
      if (warningImage == null) {
        break missingId;
      }

      return new GoodsRefundStatusNoDataItemBinding((ConstraintLayout) rootView, goodRefundTitle,
          itemRefundContainer, warningImage);
    }
    // Reached only after a break; getResourceName gives the full name, in the form
    // package:id/entry, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
