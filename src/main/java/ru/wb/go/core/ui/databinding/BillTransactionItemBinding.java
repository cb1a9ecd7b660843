/*
 * Gives typed access to the views of the bill_transaction_item layout: texts for amount, date,
 * time, reason, status description and needCheck, two images, a divider, and the ConstraintLayout
 * root. bind finds eight views by id in order and throws with the name of the first one that is
 * absent. background is not looked up; it is the root itself. Both inflate overloads end in bind.
 */
package ru.wb.go.core.ui.databinding;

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

import ru.wb.go.core.ui.R;

public final class BillTransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Same object as rootView; bind fills it from the root by a cast rather than by id.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final ImageView icStatus;

  @NonNull
  public final TextView needCheck;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView time;

  @NonNull
  public final View viewDivider;

  /**
   * Private; bind passes the root twice, once as rootView and once as background.
   */
  private BillTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull ConstraintLayout background, @NonNull TextView date,
      @NonNull ImageView icIcon, @NonNull ImageView icStatus, @NonNull TextView needCheck,
      @NonNull TextView reason, @NonNull TextView statusDescription, @NonNull TextView time,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.amount = amount;
    this.background = background;
    this.date = date;
    this.icIcon = icIcon;
    this.icStatus = icStatus;
    this.needCheck = needCheck;
    this.reason = reason;
    this.statusDescription = statusDescription;
    this.time = time;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only if asked, so bind always gets the item root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bill_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillTransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block leaves it on the view that was
    // missing.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Taken by cast, because ViewBindings.findChildViewById searches the root's descendants and
      // not the root itself. This cast and the one in the return both need a ConstraintLayout
      // root, else they throw ClassCastException.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ic_icon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.ic_status;
      ImageView icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.needCheck;
      TextView needCheck = ViewBindings.findChildViewById(rootView, id);
      if (needCheck == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Typed only as View, so any view class with this id satisfies the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new BillTransactionItemBinding((ConstraintLayout) rootView, amount, background, date,
          icIcon, icStatus, needCheck, reason, statusDescription, time, viewDivider);
    }
    // Reached only after a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
