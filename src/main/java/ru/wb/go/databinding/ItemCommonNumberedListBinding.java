/*
 * Binds the item_common_numbered_list layout: two TextViews under a ConstraintLayout root. inflate
 * produces the root view and passes it to bind. bind finds both children by id in order and
 * returns the holder, or throws a NullPointerException naming the first id it could not find.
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

public final class ItemCommonNumberedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletView;

  @NonNull
  public final TextView labelTextView;

  private ItemCommonNumberedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulletView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.bulletView = bulletView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonNumberedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, since attach is false in the inflater call. The root
   * is added to parent only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemCommonNumberedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_numbered_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonNumberedListBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // Either child missing breaks out of this block to the exception below; otherwise the return
    // is reached.
    missingId: {
      id = R.id.bulletView;
      TextView bulletView = ViewBindings.findChildViewById(rootView, id);
      if (bulletView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCommonNumberedListBinding((ConstraintLayout) rootView, bulletView,
          labelTextView);
    }
    // id is the lookup that failed. For example, if bulletView exists but labelTextView does not,
    // R.id.labelTextView's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
