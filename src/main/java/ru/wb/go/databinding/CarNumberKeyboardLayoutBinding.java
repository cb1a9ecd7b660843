/*
 * Binds the car number keyboard layout to typed view references. The two inflate methods build the
 * view tree and pass its root to bind, which finds each required child by id and returns one
 * holder whose fields are all final. The two nested keyboard panels are not flattened into this
 * class. Instead, bind hands each found panel view to the numeric and symbol bindings, so their
 * own checks run as part of this one. A missing child anywhere stops binding with a
 * NullPointerException naming that id, so a caller gets either a binding with every field set or
 * an exception.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CarNumberKeyboardLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is private, so callers reach it
   * only through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBottomLeft;

  @NonNull
  public final ImageButton buttonBottomRight;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  /**
   * Binding for the nested numeric panel, built by passing the child found under id numeric to
   * that panel's bind, so its fields point into this same view tree.
   */
  @NonNull
  public final CarNumberKeyboardNumericLayoutBinding numeric;

  @NonNull
  public final View overlayKeyboard;

  /**
   * Binding for the nested letter panel, built the same way from the child found under id symbol.
   */
  @NonNull
  public final CarNumberKeyboardSymbolLayoutBinding symbol;

  private CarNumberKeyboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBottomLeft, @NonNull ImageButton buttonBottomRight,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline14,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull CarNumberKeyboardNumericLayoutBinding numeric,
      @NonNull View overlayKeyboard, @NonNull CarNumberKeyboardSymbolLayoutBinding symbol) {
    this.rootView = rootView;
    this.buttonBottomLeft = buttonBottomLeft;
    this.buttonBottomRight = buttonBottomRight;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline14 = guideline14;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.numeric = numeric;
    this.overlayKeyboard = overlayKeyboard;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarNumberKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for, and nothing is
    // attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarNumberKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout's own root rather than the
    // parent. Passing parent still lets it create layout params suited to that parent, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.car_number_keyboard_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarNumberKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path.
    // Because id is assigned before each lookup, it still holds the id that was not found after a
    // break. For example, if guideline5 is absent, id equals R.id.guideline5 when control lands
    // below.
    missingId: {
      id = R.id.button_bottom_left;
      // The generic lookup is cast to the declared type, so a view with this id but of another
      // class fails with ClassCastException, not with the missing-id error.
      Button buttonBottomLeft = ViewBindings.findChildViewById(rootView, R.id.button_bottom_left);
      if (buttonBottomLeft == null) {
        break missingId;
      }

      id = R.id.button_bottom_right;
      ImageButton buttonBottomRight = ViewBindings.findChildViewById(rootView, R.id.button_bottom_right);
      if (buttonBottomRight == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, R.id.guideline11);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, R.id.guideline12);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, R.id.guideline14);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, R.id.guideline4);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, R.id.guideline6);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, R.id.guideline7);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.numeric;
      View numeric = ViewBindings.findChildViewById(rootView, R.id.numeric);
      if (numeric == null) {
        break missingId;
      }
      // The numeric panel is bound before overlay_keyboard is looked up, so a child missing inside
      // that panel raises the panel's own missing-id error first.
      CarNumberKeyboardNumericLayoutBinding binding_numeric = CarNumberKeyboardNumericLayoutBinding.bind(numeric);

      id = R.id.overlay_keyboard;
      View overlayKeyboard = ViewBindings.findChildViewById(rootView, R.id.overlay_keyboard);
      if (overlayKeyboard == null) {
        break missingId;
      }

      id = R.id.symbol;
      View symbol = ViewBindings.findChildViewById(rootView, R.id.symbol);
      if (symbol == null) {
        break missingId;
      }
      // Same for the letter panel; its failure surfaces only after every lookup above has
      // succeeded.
      CarNumberKeyboardSymbolLayoutBinding binding_symbol = CarNumberKeyboardSymbolLayoutBinding.bind(symbol);

      // The root is cast without a check, so a root of another view class throws
      // ClassCastException here even when every child was found.
      return new CarNumberKeyboardLayoutBinding((ConstraintLayout) rootView, buttonBottomLeft,
          buttonBottomRight, guideline11, guideline12, guideline14, guideline4, guideline5,
          guideline6, guideline7, binding_numeric, overlayKeyboard, binding_symbol);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
