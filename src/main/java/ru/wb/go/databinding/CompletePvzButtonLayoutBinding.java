/*
 * Binds a small ConstraintLayout that holds a completion button and an ImageView with the id
 * editReturnBoxes. inflate inflates the layout, attaches it to parent if asked, and then calls
 * bind. bind resolves both children and throws, naming the resource, if either one is missing.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CompletePvzButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton completeButton;

  @NonNull
  public final ImageView editReturnBoxes;

  private CompletePvzButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton completeButton, @NonNull ImageView editReturnBoxes) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.editReturnBoxes = editReturnBoxes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletePvzButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletePvzButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent. When attaching is
    // requested, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.complete_pvz_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletePvzButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The id in the layout is complete_button, while the field is completeButton, so a search
      // for the id by the field's name will not find it.
      id = R.id.complete_button;
      AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.editReturnBoxes;
      ImageView editReturnBoxes = ViewBindings.findChildViewById(rootView, id);
      if (editReturnBoxes == null) {
        break missingId;
      }

      // Reached only when both lookups have succeeded. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new CompletePvzButtonLayoutBinding((ConstraintLayout) rootView, completeButton,
          editReturnBoxes);
    }
    // id holds complete_button or editReturnBoxes, whichever lookup failed. complete_button is
    // checked first, so when both are missing only complete_button is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
