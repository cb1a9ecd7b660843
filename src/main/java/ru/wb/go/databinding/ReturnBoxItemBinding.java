/*
 * Binds the return_box_item layout, a ConstraintLayout root with one text view and one image view.
 * bind looks up the text first and the image second, and throws naming the first of them that is
 * absent.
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

public final class ReturnBoxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView returnBoxInformation;

  @NonNull
  public final ImageView returnBoxState;

  private ReturnBoxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView returnBoxInformation, @NonNull ImageView returnBoxState) {
    this.rootView = rootView;
    this.returnBoxInformation = returnBoxInformation;
    this.returnBoxState = returnBoxState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built with attachToRoot false so bind always receives the item's own root; with
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.return_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnBoxItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // returnBoxInformation is a TextView here but a LinearLayout in ReturnBoxItemNewBinding;
      // each binding's types follow its own layout, and a mismatch shows up as ClassCastException
      // at this assignment.
      id = R.id.returnBoxInformation;
      TextView returnBoxInformation = ViewBindings.findChildViewById(rootView, id);
      if (returnBoxInformation == null) {
        break missingId;
      }

      id = R.id.returnBoxState;
      ImageView returnBoxState = ViewBindings.findChildViewById(rootView, id);
      if (returnBoxState == null) {
        break missingId;
      }

      return new ReturnBoxItemBinding((ConstraintLayout) rootView, returnBoxInformation,
          returnBoxState);
    }
    // Example: if only returnBoxState is absent, id holds R.id.returnBoxState and the message ends
    // in id/returnBoxState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
