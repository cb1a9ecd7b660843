/*
 * Binds the box_item layout, a ConstraintLayout root with the three children boxID, editIcon and
 * itemDivider. Either inflate overload inflates the layout and hands its root to bind. bind
 * resolves the three children in order and throws NullPointerException naming the first id it
 * cannot find.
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

public final class BoxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxID;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final View itemDivider;

  private BoxItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boxID,
      @NonNull ImageView editIcon, @NonNull View itemDivider) {
    this.rootView = rootView;
    this.boxID = boxID;
    this.editIcon = editIcon;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below, so bind gets the inflated view rather than
    // the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup jumps to the error code after the block and leaves id set to
    // the id that was not found.
    missingId: {
      id = R.id.boxID;
      TextView boxID = ViewBindings.findChildViewById(rootView, id);
      if (boxID == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      // rootView is cast only after every child lookup succeeds. A missing child is therefore
      // reported before a wrong root type would be.
      return new BoxItemBinding((ConstraintLayout) rootView, boxID, editIcon, itemDivider);
    }
    // Example: if boxID is found but editIcon is not, id still equals R.id.editIcon here, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
