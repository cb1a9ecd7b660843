/*
 * Gives typed access to add_new_driver_universal_fragment, whose form is a single RecyclerView
 * rather than fixed input fields, plus a divider, an image and a phone-check button. Both inflate
 * overloads route the new root through bind, which resolves four ids in order and throws naming
 * the first absent one. The constructor only stores the found views.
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

public final class AddNewDriverUniversalFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton checkPhoneBtn;

  /**
   * Typed as plain View, so a view of any class with id divider_1 satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView toolbarLayout;

  @NonNull
  public final RecyclerView universalRegistrationForm;

  /**
   * Private; only bind calls it, after all four views were found.
   */
  private AddNewDriverUniversalFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton checkPhoneBtn, @NonNull View divider1,
      @NonNull ImageView toolbarLayout, @NonNull RecyclerView universalRegistrationForm) {
    this.rootView = rootView;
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
  public static AddNewDriverUniversalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unapplied until the caller adds it with
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewDriverUniversalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.add_new_driver_universal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewDriverUniversalFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups search every descendant of the root in field order; if checkPhoneBtn and divider_1
      // are both absent, only checkPhoneBtn is reported.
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

      // The RecyclerView arrives with no adapter or layout manager set here.
      id = R.id.universalRegistrationForm;
      RecyclerView universalRegistrationForm = ViewBindings.findChildViewById(rootView, id);
      if (universalRegistrationForm == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a wrong root type fails with ClassCastException,
      // not the missing-view message.
      return new AddNewDriverUniversalFragmentBinding((ConstraintLayout) rootView, checkPhoneBtn,
          divider1, toolbarLayout, universalRegistrationForm);
    }
    // Converts the failing id to its package:id/name form, e.g. ending in id/divider_1 when that
    // view was the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
