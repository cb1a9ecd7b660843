/*
 * Wraps the item_office layout. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up the four required child views by id and keeps them, with the
 * ConstraintLayout root, in final fields. Code that already has an inflated tree calls bind
 * directly, so every path shares the same lookup and failure rules.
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

/**
 * A view binding type that holds the layout for the `item_office` layout file.
 */
public final class ItemOfficeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view #boxCount.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView boxCount;

  /**
   * Id: {@link R.id#ico ico}
   * Type: {@link ImageView} ImageView}
   */
  @NonNull
  public final ImageView ico;

  /**
   * The view #officeName.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView officeName;

  /**
   * The view #showBtn.
   * Type: {@link ImageView} ImageView}
   */
  @NonNull
  public final ImageView showBtn;

  private ItemOfficeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boxCount,
      @NonNull ImageView ico, @NonNull TextView officeName, @NonNull ImageView showBtn) {
    this.rootView = rootView;
    this.boxCount = boxCount;
    this.ico = ico;
    this.officeName = officeName;
    this.showBtn = showBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent while still returning the root itself, not the parent, which is the view bind needs.
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check. A break therefore leaves id on the first view
    // that was not found, and the code after this block names that resource in the
    // NullPointerException.
    missingId: {
      id = R.id.boxCount;
      TextView boxCount = ViewBindings.findChildViewById(rootView, id);
      if (boxCount == null) {
        break missingId;
      }

      id = R.id.ico;
      ImageView ico = ViewBindings.findChildViewById(rootView, id);
      if (ico == null) {
        break missingId;
      }

      id = R.id.officeName;
      TextView officeName = ViewBindings.findChildViewById(rootView, id);
      if (officeName == null) {
        break missingId;
      }

      id = R.id.showBtn;
      ImageView showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      return new ItemOfficeBinding((ConstraintLayout) rootView, boxCount, ico, officeName, showBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
