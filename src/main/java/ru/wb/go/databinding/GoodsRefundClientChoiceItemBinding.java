/*
 * Binds the goods_refund_client_choice_item layout, a ConstraintLayout root with three text views.
 * Either inflate overload builds the tree and hands its root to bind. bind finds the three
 * TextViews by id and uses the root itself as itemRefundContainer. If any text view is absent,
 * bind throws with that view's name.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class GoodsRefundClientChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodRefundDescription;

  @NonNull
  public final TextView goodRefundTitle;

  /**
   * Same object as the root. bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout itemRefundContainer;

  @NonNull
  public final TextView refundTypeTitle;

  private GoodsRefundClientChoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodRefundDescription, @NonNull TextView goodRefundTitle,
      @NonNull ConstraintLayout itemRefundContainer, @NonNull TextView refundTypeTitle) {
    this.rootView = rootView;
    this.goodRefundDescription = goodRefundDescription;
    this.goodRefundTitle = goodRefundTitle;
    this.itemRefundContainer = itemRefundContainer;
    this.refundTypeTitle = refundTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRefundClientChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the layout's own root is returned. The root is added
   * to parent afterwards only when asked, which needs a non-null parent.
   */
  @NonNull
  public static GoodsRefundClientChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_refund_client_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRefundClientChoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the first missing id for the message
    // below.
    missingId: {
      id = R.id.goodRefundDescription;
      TextView goodRefundDescription = ViewBindings.findChildViewById(rootView, id);
      if (goodRefundDescription == null) {
        break missingId;
      }

      id = R.id.goodRefundTitle;
      TextView goodRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodRefundTitle == null) {
        break missingId;
      }

      // Casting the root leaves id untouched. If refundTypeTitle is then missing, the message
      // names refundTypeTitle.
      ConstraintLayout itemRefundContainer = (ConstraintLayout) rootView;

      id = R.id.refundTypeTitle;
      TextView refundTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundTypeTitle == null) {
        break missingId;
      }

      return new GoodsRefundClientChoiceItemBinding((ConstraintLayout) rootView,
          goodRefundDescription, goodRefundTitle, itemRefundContainer, refundTypeTitle);
    }
    // Reached only through a break. Turns the saved numeric id into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
