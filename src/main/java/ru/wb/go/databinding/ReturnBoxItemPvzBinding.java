/*
 * Binds the return_box_item_pvz layout, a ConstraintLayout root with one required text view. bind
 * searches for that single view and either wraps it together with the root or throws naming its
 * id.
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

public final class ReturnBoxItemPvzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView returnBoxInformation;

  private ReturnBoxItemPvzBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView returnBoxInformation) {
    this.rootView = rootView;
    this.returnBoxInformation = returnBoxInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnBoxItemPvzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnBoxItemPvzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this item's root; when attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.return_box_item_pvz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnBoxItemPvzBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.returnBoxInformation;
      TextView returnBoxInformation = ViewBindings.findChildViewById(rootView, id);
      if (returnBoxInformation == null) {
        break missingId;
      }

      // Reached only when the text view is found; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ReturnBoxItemPvzBinding((ConstraintLayout) rootView, returnBoxInformation);
    }
    // With a single lookup, id can only be R.id.returnBoxInformation here, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
