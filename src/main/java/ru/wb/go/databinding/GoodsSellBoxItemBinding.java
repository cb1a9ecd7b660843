/*
 * Gives typed access to the views of the goods_sell_box_item layout: two TextViews, a RadioGroup,
 * two RadioButtons and a Barrier. inflate produces the root view and passes it to bind. bind
 * resolves the six children by id in a fixed order and uses the root itself as the container
 * field. It returns the finished holder, or throws a NullPointerException naming the first id it
 * could not find.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class GoodsSellBoxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView boxNumber;

  /**
   * Assigned the root in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout kbtSellBoxItemContainer;

  @NonNull
  public final TextView notScan;

  @NonNull
  public final RadioGroup radioGroupContainer;

  /**
   * Looked up from the root by its own id, like sellBox, not through radioGroupContainer.
   */
  @NonNull
  public final RadioButton returnBox;

  @NonNull
  public final RadioButton sellBox;

  private GoodsSellBoxItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView boxNumber, @NonNull ConstraintLayout kbtSellBoxItemContainer,
      @NonNull TextView notScan, @NonNull RadioGroup radioGroupContainer,
      @NonNull RadioButton returnBox, @NonNull RadioButton sellBox) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.boxNumber = boxNumber;
    this.kbtSellBoxItemContainer = kbtSellBoxItemContainer;
    this.notScan = notScan;
    this.radioGroupContainer = radioGroupContainer;
    this.returnBox = returnBox;
    this.sellBox = sellBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSellBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false in the inflater call, so the returned view is the layout root, sized
   * with the parent's layout params. addView runs only when attachToParent is true, and then
   * parent must be non-null.
   */
  @NonNull
  public static GoodsSellBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_sell_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSellBoxItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // Each null lookup breaks out of this block to the exception below. Falling through to the
    // return means all six children were found.
    missingId: {
      // barrier is checked first, so a layout missing both barrier and boxNumber reports barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.boxNumber;
      TextView boxNumber = ViewBindings.findChildViewById(rootView, id);
      if (boxNumber == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is done and id is left unchanged. The cast
      // throws ClassCastException if the root is another type.
      ConstraintLayout kbtSellBoxItemContainer = (ConstraintLayout) rootView;

      id = R.id.notScan;
      TextView notScan = ViewBindings.findChildViewById(rootView, id);
      if (notScan == null) {
        break missingId;
      }

      id = R.id.radioGroupContainer;
      RadioGroup radioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupContainer == null) {
        break missingId;
      }

      id = R.id.returnBox;
      RadioButton returnBox = ViewBindings.findChildViewById(rootView, id);
      if (returnBox == null) {
        break missingId;
      }

      id = R.id.sellBox;
      RadioButton sellBox = ViewBindings.findChildViewById(rootView, id);
      if (sellBox == null) {
        break missingId;
      }

      return new GoodsSellBoxItemBinding((ConstraintLayout) rootView, barrier, boxNumber,
          kbtSellBoxItemContainer, notScan, radioGroupContainer, returnBox, sellBox);
    }
    // id holds the last id tried. For example, a row lacking only sellBox gets past returnBox and
    // reports R.id.sellBox by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
