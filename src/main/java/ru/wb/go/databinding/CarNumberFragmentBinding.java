/*
 * Binds car_number_fragment, a ConstraintLayout root with two AppCompatButtons, two
 * WBTextInputField views, a FrameLayout and a TextView. It also holds supportConfirmLayout, which
 * is not looked up but is the root itself. Both inflate overloads pass the inflated root to bind.
 * bind searches the other six ids in order and throws NullPointerException naming the first one
 * absent. When all are found, bind builds the binding, whose public final fields are set only in
 * the private constructor.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.core.res.baseresourceprovider.WBTextInputField;

public final class CarNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final WBTextInputField carMarkLayout;

  @NonNull
  public final WBTextInputField carNumberLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final ConstraintLayout supportConfirmLayout;

  @NonNull
  public final TextView title1;

  /**
   * The parameters follow the field order. bind is the only caller and passes the root twice, once
   * as rootView and once as supportConfirmLayout.
   */
  private CarNumberFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull AppCompatButton cancelButton,
      @NonNull WBTextInputField carMarkLayout, @NonNull WBTextInputField carNumberLayout,
      @NonNull FrameLayout frameLayout2, @NonNull ConstraintLayout supportConfirmLayout,
      @NonNull TextView title1) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.carMarkLayout = carMarkLayout;
    this.carNumberLayout = carNumberLayout;
    this.frameLayout2 = frameLayout2;
    this.supportConfirmLayout = supportConfirmLayout;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added below, so bind receives the inflated root
    // and not the parent that inflate would return.
    View root = inflater.inflate(R.layout.car_number_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException. The
      // single-argument inflate always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarNumberFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view. The code
    // after the block builds the error from it.
    missingId: {
      id = R.id.agreeButton;
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.carMarkLayout;
      // WBTextInputField is a project class. The view under this id must be an instance of it, or
      // the assignment throws ClassCastException.
      WBTextInputField carMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (carMarkLayout == null) {
        break missingId;
      }

      id = R.id.carNumberLayout;
      WBTextInputField carNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // Taken from rootView instead of looked up, so it can never be the reported missing id. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException before title1 is
      // even checked.
      ConstraintLayout supportConfirmLayout = (ConstraintLayout) rootView;

      // title1 is the last lookup. A layout missing only this view still passes every earlier
      // check and fails here.
      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // rootView is cast again to the same type. Both root-typed arguments are therefore the same
      // object.
      return new CarNumberFragmentBinding((ConstraintLayout) rootView, agreeButton, cancelButton,
          carMarkLayout, carNumberLayout, frameLayout2, supportConfirmLayout, title1);
    }
    // Example: if agreeButton, cancelButton and both WBTextInputFields are found but frameLayout2
    // is not, id stays R.id.frameLayout2, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
