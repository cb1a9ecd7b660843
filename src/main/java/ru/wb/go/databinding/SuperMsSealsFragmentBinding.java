/*
 * Binds the super_ms_seals_fragment layout: a ConstraintLayout root with a back button, a finish
 * button, a title and two text inputs, plombsOne and plombsTwo, each inside its own
 * TextInputLayout. Callers inflate it or pass an inflated root to bind, which checks all required
 * children by id and throws on the first one missing. Both edit texts and their wrapping layouts
 * are looked up separately, so each of the four needs its own id in the layout.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.R;

public final class SuperMsSealsFragmentBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public layout field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backBtn;

  @NonNull
  public final AppCompatButton finishLoadingBtn;

  /**
   * Alias of the root set in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextInputEditText plombsOne;

  /**
   * TextInputLayout shows the hint and error for plombsOne; the entered text is read from
   * plombsOne itself.
   */
  @NonNull
  public final TextInputLayout plombsOneLayout;

  @NonNull
  public final TextInputEditText plombsTwo;

  @NonNull
  public final TextInputLayout plombsTwoLayout;

  @NonNull
  public final TextView superMsSealsTitle;

  private SuperMsSealsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backBtn, @NonNull AppCompatButton finishLoadingBtn,
      @NonNull ConstraintLayout layout, @NonNull TextInputEditText plombsOne,
      @NonNull TextInputLayout plombsOneLayout, @NonNull TextInputEditText plombsTwo,
      @NonNull TextInputLayout plombsTwoLayout, @NonNull TextView superMsSealsTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.finishLoadingBtn = finishLoadingBtn;
    this.layout = layout;
    this.plombsOne = plombsOne;
    this.plombsOneLayout = plombsOneLayout;
    this.plombsTwo = plombsTwo;
    this.plombsTwoLayout = plombsTwoLayout;
    this.superMsSealsTitle = superMsSealsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperMsSealsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperMsSealsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens through addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.super_ms_seals_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperMsSealsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw; id then names the
    // failed lookup, e.g. a missing plombsTwo leaves id at R.id.plombsTwo with backBtn,
    // finishLoadingBtn, plombsOne and plombsOneLayout already found.
    missingId: {
      id = R.id.backBtn;
      AppCompatImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.finishLoadingBtn;
      AppCompatButton finishLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishLoadingBtn == null) {
        break missingId;
      }

      // The root view itself is the layout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout has thrown ClassCastException at the cast just
      // above, after backBtn and finishLoadingBtn were checked but before the remaining ids.
      id = R.id.plombsOne;
      TextInputEditText plombsOne = ViewBindings.findChildViewById(rootView, id);
      if (plombsOne == null) {
        break missingId;
      }

      id = R.id.plombsOneLayout;
      TextInputLayout plombsOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (plombsOneLayout == null) {
        break missingId;
      }

      id = R.id.plombsTwo;
      TextInputEditText plombsTwo = ViewBindings.findChildViewById(rootView, id);
      if (plombsTwo == null) {
        break missingId;
      }

      id = R.id.plombsTwoLayout;
      TextInputLayout plombsTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (plombsTwoLayout == null) {
        break missingId;
      }

      id = R.id.superMsSealsTitle;
      TextView superMsSealsTitle = ViewBindings.findChildViewById(rootView, id);
      if (superMsSealsTitle == null) {
        break missingId;
      }

      return new SuperMsSealsFragmentBinding((ConstraintLayout) rootView, backBtn, finishLoadingBtn,
          layout, plombsOne, plombsOneLayout, plombsTwo, plombsTwoLayout, superMsSealsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the full resource name instead of the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
