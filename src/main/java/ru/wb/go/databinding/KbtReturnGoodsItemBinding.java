/*
 * Holds typed references to the views of the kbt_return_goods_item layout: a ConstraintLayout
 * root, a MaterialDivider and two TextViews. Both inflate overloads end in bind. bind looks up
 * each required child by id, then either builds the holder through the private constructor or
 * throws, naming the first view it could not find. Callers read the public final fields directly,
 * and nothing here reassigns them after construction.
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

import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.R;

public final class KbtReturnGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider dividerFirst;

  @NonNull
  public final TextView returnGoodsInfo;

  @NonNull
  public final TextView returnGoodsSticker;

  private KbtReturnGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider dividerFirst, @NonNull TextView returnGoodsInfo,
      @NonNull TextView returnGoodsSticker) {
    this.rootView = rootView;
    this.dividerFirst = dividerFirst;
    this.returnGoodsInfo = returnGoodsInfo;
    this.returnGoodsSticker = returnGoodsSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtReturnGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtReturnGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent still supplies layout params
    // and the add happens in the next step. If attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.kbt_return_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtReturnGoodsItemBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the first missing view. For
    // example, if returnGoodsInfo is absent, the search stops there and the message reports that
    // id without ever looking for returnGoodsSticker.
    int id;
    missingId: {
      id = R.id.dividerFirst;
      MaterialDivider dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.returnGoodsInfo;
      TextView returnGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (returnGoodsInfo == null) {
        break missingId;
      }

      id = R.id.returnGoodsSticker;
      TextView returnGoodsSticker = ViewBindings.findChildViewById(rootView, id);
      if (returnGoodsSticker == null) {
        break missingId;
      }

      return new KbtReturnGoodsItemBinding((ConstraintLayout) rootView, dividerFirst,
          returnGoodsInfo, returnGoodsSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
