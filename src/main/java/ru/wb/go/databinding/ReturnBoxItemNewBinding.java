/*
 * Binds the return_box_item_new layout to typed fields: a loaded date, a box id, a position text
 * and a LinearLayout of box information. It also exposes the root a second time as
 * remainBoxLayout. inflate builds the layout and hands its root to bind. bind checks the four
 * searched ids in order and then builds the instance.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ReturnBoxItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadedDate;

  /**
   * Holds the same ConstraintLayout as rootView, not a child; bind sets it from the root without a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout remainBoxLayout;

  @NonNull
  public final TextView returnBoxId;

  @NonNull
  public final LinearLayout returnBoxInformation;

  @NonNull
  public final TextView returnBoxPosition;

  private ReturnBoxItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadedDate, @NonNull ConstraintLayout remainBoxLayout,
      @NonNull TextView returnBoxId, @NonNull LinearLayout returnBoxInformation,
      @NonNull TextView returnBoxPosition) {
    this.rootView = rootView;
    this.loadedDate = loadedDate;
    this.remainBoxLayout = remainBoxLayout;
    this.returnBoxId = returnBoxId;
    this.returnBoxInformation = returnBoxInformation;
    this.returnBoxPosition = returnBoxPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnBoxItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnBoxItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item's own view, which bind needs; attaching is done
    // afterwards only when asked for, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.return_box_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnBoxItemNewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.loadedDate;
      TextView loadedDate = ViewBindings.findChildViewById(rootView, id);
      if (loadedDate == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than searched for, so no id is checked and no break can
      // happen here; the cast throws ClassCastException for a root of any other class.
      ConstraintLayout remainBoxLayout = (ConstraintLayout) rootView;

      id = R.id.returnBoxId;
      TextView returnBoxId = ViewBindings.findChildViewById(rootView, id);
      if (returnBoxId == null) {
        break missingId;
      }

      id = R.id.returnBoxInformation;
      // Typed as LinearLayout in this binding; a view with this id but another class throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout returnBoxInformation = ViewBindings.findChildViewById(rootView, id);
      if (returnBoxInformation == null) {
        break missingId;
      }

      id = R.id.returnBoxPosition;
      TextView returnBoxPosition = ViewBindings.findChildViewById(rootView, id);
      if (returnBoxPosition == null) {
        break missingId;
      }

      return new ReturnBoxItemNewBinding((ConstraintLayout) rootView, loadedDate, remainBoxLayout,
          returnBoxId, returnBoxInformation, returnBoxPosition);
    }
    // Example: with loadedDate and returnBoxId found but returnBoxInformation absent, id holds
    // R.id.returnBoxInformation and returnBoxPosition is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
