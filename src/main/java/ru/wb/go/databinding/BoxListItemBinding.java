/*
 * Binds box_list_item, a ConstraintLayout root with four children: two TextViews, a plain View
 * used as a divider, and an AppCompatImageView. Both inflate overloads funnel into bind. bind
 * checks the children in the order boxDeliveryInfo, boxDivider, boxID, boxIcon. The first child
 * not found ends the search, and its resource name is put into a NullPointerException. The public
 * final fields are set once in the private constructor, which only bind calls.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class BoxListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxDeliveryInfo;

  @NonNull
  public final View boxDivider;

  @NonNull
  public final TextView boxID;

  /**
   * The view under this id must be an AppCompatImageView or a subclass. The generic result of
   * findChildViewById is cast at the assignment, so a mismatch shows up there as
   * ClassCastException, not as a missing view.
   */
  @NonNull
  public final AppCompatImageView boxIcon;

  private BoxListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boxDeliveryInfo,
      @NonNull View boxDivider, @NonNull TextView boxID, @NonNull AppCompatImageView boxIcon) {
    this.rootView = rootView;
    this.boxDeliveryInfo = boxDeliveryInfo;
    this.boxDivider = boxDivider;
    this.boxID = boxID;
    this.boxIcon = boxIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added separately, because inflate would return the
    // parent instead of the new view if it attached.
    View root = inflater.inflate(R.layout.box_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. When several views are absent, only the first in this
    // order is reported.
    missingId: {
      id = R.id.boxDeliveryInfo;
      TextView boxDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (boxDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.boxDivider;
      View boxDivider = ViewBindings.findChildViewById(rootView, id);
      if (boxDivider == null) {
        break missingId;
      }

      id = R.id.boxID;
      TextView boxID = ViewBindings.findChildViewById(rootView, id);
      if (boxID == null) {
        break missingId;
      }

      id = R.id.boxIcon;
      AppCompatImageView boxIcon = ViewBindings.findChildViewById(rootView, id);
      if (boxIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups. A different root
      // type fails with ClassCastException at this point.
      return new BoxListItemBinding((ConstraintLayout) rootView, boxDeliveryInfo, boxDivider,
          boxID, boxIcon);
    }
    // Example: with boxDeliveryInfo and boxDivider present but boxID missing, id is R.id.boxID,
    // and that entry's full name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
