/*
 * Binds the numeric panel of the car number keyboard: ten digit keys, nine guidelines and an
 * overlay view, all under one ConstraintLayout root. The panel is either inflated here and passed
 * to bind, or already inflated elsewhere and handed straight to bind, as the full keyboard binding
 * does with its child whose id is numeric. bind checks the required ids in a fixed order, stops at
 * the first one not found and throws a NullPointerException naming it. Otherwise it builds the
 * holder in one constructor call, so every field is set once and never changes.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.core.ui.auth.keyboard.KeyboardButtonView;

public final class CarNumberKeyboardNumericLayoutBinding implements ViewBinding {
  /**
   * Root of the panel, returned by getRoot; the same object is also exposed as numeric.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Digit keys 0 to 9, one KeyboardButtonView per field; each must be present in the layout,
   * because bind fails otherwise.
   */
  @NonNull
  public final KeyboardButtonView button0;

  @NonNull
  public final KeyboardButtonView button1;

  @NonNull
  public final KeyboardButtonView button2;

  @NonNull
  public final KeyboardButtonView button3;

  @NonNull
  public final KeyboardButtonView button4;

  @NonNull
  public final KeyboardButtonView button5;

  @NonNull
  public final KeyboardButtonView button6;

  @NonNull
  public final KeyboardButtonView button7;

  @NonNull
  public final KeyboardButtonView button8;

  @NonNull
  public final KeyboardButtonView button9;

  /**
   * Nine guideline references, checked by bind in the order declared here; a missing one is
   * reported by its id like any other child.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  /**
   * Not a separate child. bind sets it to the root itself, so numeric and getRoot() return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout numeric;

  /**
   * Required overlay view inside this panel; its lookup starts at this panel's root, not at the
   * outer keyboard's.
   */
  @NonNull
  public final View overlayKeyboard;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private CarNumberKeyboardNumericLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardButtonView button0, @NonNull KeyboardButtonView button1,
      @NonNull KeyboardButtonView button2, @NonNull KeyboardButtonView button3,
      @NonNull KeyboardButtonView button4, @NonNull KeyboardButtonView button5,
      @NonNull KeyboardButtonView button6, @NonNull KeyboardButtonView button7,
      @NonNull KeyboardButtonView button8, @NonNull KeyboardButtonView button9,
      @NonNull Guideline guideline10, @NonNull Guideline guideline12, @NonNull Guideline guideline13,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull ConstraintLayout numeric, @NonNull View overlayKeyboard) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.guideline10 = guideline10;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.numeric = numeric;
    this.overlayKeyboard = overlayKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarNumberKeyboardNumericLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there are no parent-specific layout params and nothing is attached; the
    // caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarNumberKeyboardNumericLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the panel's root. Attaching happens
    // below only when requested, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.car_number_keyboard_numeric_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarNumberKeyboardNumericLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before every lookup so that, after any break, it names the lookup that
    // returned null.
    missingId: {
      id = R.id.button_0;
      // The result is cast to KeyboardButtonView, so a view under this id of another class throws
      // ClassCastException instead of the missing-id error.
      KeyboardButtonView button0 = ViewBindings.findChildViewById(rootView, R.id.button_0);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      KeyboardButtonView button1 = ViewBindings.findChildViewById(rootView, R.id.button_1);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      KeyboardButtonView button2 = ViewBindings.findChildViewById(rootView, R.id.button_2);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      KeyboardButtonView button3 = ViewBindings.findChildViewById(rootView, R.id.button_3);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      KeyboardButtonView button4 = ViewBindings.findChildViewById(rootView, R.id.button_4);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      KeyboardButtonView button5 = ViewBindings.findChildViewById(rootView, R.id.button_5);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      KeyboardButtonView button6 = ViewBindings.findChildViewById(rootView, R.id.button_6);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      KeyboardButtonView button7 = ViewBindings.findChildViewById(rootView, R.id.button_7);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      KeyboardButtonView button8 = ViewBindings.findChildViewById(rootView, R.id.button_8);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      KeyboardButtonView button9 = ViewBindings.findChildViewById(rootView, R.id.button_9);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, R.id.guideline10);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, R.id.guideline12);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, R.id.guideline13);
      if (guideline13 == null) {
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

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, R.id.guideline8);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, R.id.guideline9);
      if (guideline9 == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused as numeric. The cast happens before
      // overlay_keyboard is searched, so a root of another class throws ClassCastException even if
      // overlay_keyboard is also missing.
      ConstraintLayout numeric = (ConstraintLayout) rootView;

      id = R.id.overlay_keyboard;
      View overlayKeyboard = ViewBindings.findChildViewById(rootView, R.id.overlay_keyboard);
      if (overlayKeyboard == null) {
        break missingId;
      }

      // The root is passed twice in effect, once as rootView and once as numeric, both referring
      // to the same object.
      return new CarNumberKeyboardNumericLayoutBinding((ConstraintLayout) rootView, button0, button1,
          button2, button3, button4, button5, button6, button7, button8, button9, guideline10,
          guideline12, guideline13, guideline4, guideline5, guideline6, guideline7, guideline8,
          guideline9, numeric, overlayKeyboard);
    }
    // Reached only by a break. For example, with button_0 through button_9 present but guideline10
    // absent, id is R.id.guideline10 and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
