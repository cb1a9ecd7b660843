/*
 * Exposes the five required views of universal_registration_fragment under a ConstraintLayout
 * root: two buttons, a divider View, an ImageView and a RecyclerView. Construction goes only
 * through bind, reached directly or via inflate. bind checks each child before any field is set,
 * so users of the binding never need null checks on its fields.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class UniversalRegistrationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton checkPhoneBtn;

  @NonNull
  public final View divider1;

  /**
   * Despite the name, toolbarLayout is an ImageView; bind looks it up by the toolbar_layout id
   * with that type.
   */
  @NonNull
  public final ImageView toolbarLayout;

  /**
   * The binding only holds the RecyclerView. Its adapter and layout manager are not set here, and
   * the caller must attach them before any items show.
   */
  @NonNull
  public final RecyclerView universalRegistrationForm;

  private UniversalRegistrationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton checkPhoneBtn,
      @NonNull View divider1, @NonNull ImageView toolbarLayout,
      @NonNull RecyclerView universalRegistrationForm) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkPhoneBtn = checkPhoneBtn;
    this.divider1 = divider1;
    this.toolbarLayout = toolbarLayout;
    this.universalRegistrationForm = universalRegistrationForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that the root's layout params come from it, but attaching is left to the
    // following lines.
    View root = inflater.inflate(R.layout.universal_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalRegistrationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in a fixed order: cancelButton, checkPhoneBtn, divider_1, toolbar_layout,
      // universalRegistrationForm. Only the first one missing appears in the error.
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkPhoneBtn;
      AppCompatButton checkPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneBtn == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ImageView toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.universalRegistrationForm;
      RecyclerView universalRegistrationForm = ViewBindings.findChildViewById(rootView, id);
      if (universalRegistrationForm == null) {
        break missingId;
      }

      // All five lookups succeeded at this point, but the root cast still needs rootView to be a
      // ConstraintLayout.
      return new UniversalRegistrationFragmentBinding((ConstraintLayout) rootView, cancelButton,
          checkPhoneBtn, divider1, toolbarLayout, universalRegistrationForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
