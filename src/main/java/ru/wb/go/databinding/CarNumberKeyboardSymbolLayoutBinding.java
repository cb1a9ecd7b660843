/*
 * Binds the letter panel of the car number keyboard: twelve letter keys, nine guidelines and an
 * overlay view under one ConstraintLayout root. Inflation goes through inflate, which always calls
 * bind on the new root, or an existing view is passed to bind directly, as the full keyboard
 * binding does with its child whose id is symbol. bind checks each required id in turn and throws
 * a NullPointerException naming the first one missing. When all are found, it calls the
 * constructor once, and every field stays fixed afterwards.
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

public final class CarNumberKeyboardSymbolLayoutBinding implements ViewBinding {
  /**
   * Root of the panel and the value of getRoot; bind also stores it as symbol.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Letter keys checked by bind in the order A, B, C, E, H, K, M, O, P, T, X, Y; each is required.
   */
  @NonNull
  public final KeyboardButtonView buttonA;

  @NonNull
  public final KeyboardButtonView buttonB;

  @NonNull
  public final KeyboardButtonView buttonC;

  @NonNull
  public final KeyboardButtonView buttonE;

  @NonNull
  public final KeyboardButtonView buttonH;

  @NonNull
  public final KeyboardButtonView buttonK;

  @NonNull
  public final KeyboardButtonView buttonM;

  @NonNull
  public final KeyboardButtonView buttonO;

  @NonNull
  public final KeyboardButtonView buttonP;

  @NonNull
  public final KeyboardButtonView buttonT;

  @NonNull
  public final KeyboardButtonView buttonX;

  @NonNull
  public final KeyboardButtonView buttonY;

  /**
   * Nine guideline references, looked up after all letter keys; a missing one is reported by its
   * id.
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
   * Required overlay view, looked up from this panel's root after every guideline has been found.
   */
  @NonNull
  public final View overlayKeyboard;

  /**
   * The root itself, not a child. bind assigns it from rootView, so symbol and getRoot() always
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout symbol;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, both of which reach
   * this only after every lookup succeeded.
   */
  private CarNumberKeyboardSymbolLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardButtonView buttonA, @NonNull KeyboardButtonView buttonB,
      @NonNull KeyboardButtonView buttonC, @NonNull KeyboardButtonView buttonE,
      @NonNull KeyboardButtonView buttonH, @NonNull KeyboardButtonView buttonK,
      @NonNull KeyboardButtonView buttonM, @NonNull KeyboardButtonView buttonO,
      @NonNull KeyboardButtonView buttonP, @NonNull KeyboardButtonView buttonT,
      @NonNull KeyboardButtonView buttonX, @NonNull KeyboardButtonView buttonY,
      @NonNull Guideline guideline10, @NonNull Guideline guideline12, @NonNull Guideline guideline13,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull View overlayKeyboard, @NonNull ConstraintLayout symbol) {
    this.rootView = rootView;
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonE = buttonE;
    this.buttonH = buttonH;
    this.buttonK = buttonK;
    this.buttonM = buttonM;
    this.buttonO = buttonO;
    this.buttonP = buttonP;
    this.buttonT = buttonT;
    this.buttonX = buttonX;
    this.buttonY = buttonY;
    this.guideline10 = guideline10;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.overlayKeyboard = overlayKeyboard;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarNumberKeyboardSymbolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the panel is neither attached nor given layout params for a
    // container; the caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarNumberKeyboardSymbolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the panel's root rather than the
    // parent. The parent, if any, only shapes the layout params here.
    View root = inflater.inflate(R.layout.car_number_keyboard_symbol_layout, parent, false);
    // Attaching is done by hand; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarNumberKeyboardSymbolLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block. Since id was set just before that lookup, the
    // code below reports exactly the child that was missing.
    missingId: {
      id = R.id.button_a;
      // The lookup result is cast to KeyboardButtonView at assignment, so a view under this id of
      // a different class throws ClassCastException rather than the missing-id error.
      KeyboardButtonView buttonA = ViewBindings.findChildViewById(rootView, R.id.button_a);
      if (buttonA == null) {
        break missingId;
      }

      id = R.id.button_b;
      KeyboardButtonView buttonB = ViewBindings.findChildViewById(rootView, R.id.button_b);
      if (buttonB == null) {
        break missingId;
      }

      id = R.id.button_c;
      KeyboardButtonView buttonC = ViewBindings.findChildViewById(rootView, R.id.button_c);
      if (buttonC == null) {
        break missingId;
      }

      id = R.id.button_e;
      KeyboardButtonView buttonE = ViewBindings.findChildViewById(rootView, R.id.button_e);
      if (buttonE == null) {
        break missingId;
      }

      id = R.id.button_h;
      KeyboardButtonView buttonH = ViewBindings.findChildViewById(rootView, R.id.button_h);
      if (buttonH == null) {
        break missingId;
      }

      id = R.id.button_k;
      KeyboardButtonView buttonK = ViewBindings.findChildViewById(rootView, R.id.button_k);
      if (buttonK == null) {
        break missingId;
      }

      id = R.id.button_m;
      KeyboardButtonView buttonM = ViewBindings.findChildViewById(rootView, R.id.button_m);
      if (buttonM == null) {
        break missingId;
      }

      id = R.id.button_o;
      KeyboardButtonView buttonO = ViewBindings.findChildViewById(rootView, R.id.button_o);
      if (buttonO == null) {
        break missingId;
      }

      id = R.id.button_p;
      KeyboardButtonView buttonP = ViewBindings.findChildViewById(rootView, R.id.button_p);
      if (buttonP == null) {
        break missingId;
      }

      id = R.id.button_t;
      KeyboardButtonView buttonT = ViewBindings.findChildViewById(rootView, R.id.button_t);
      if (buttonT == null) {
        break missingId;
      }

      id = R.id.button_x;
      KeyboardButtonView buttonX = ViewBindings.findChildViewById(rootView, R.id.button_x);
      if (buttonX == null) {
        break missingId;
      }

      id = R.id.button_y;
      KeyboardButtonView buttonY = ViewBindings.findChildViewById(rootView, R.id.button_y);
      if (buttonY == null) {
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

      id = R.id.overlay_keyboard;
      View overlayKeyboard = ViewBindings.findChildViewById(rootView, R.id.overlay_keyboard);
      if (overlayKeyboard == null) {
        break missingId;
      }

      // The root is cast only after overlay_keyboard was found, the reverse of the numeric panel's
      // order. So for a root that is not a ConstraintLayout and also lacks overlay_keyboard, this
      // binding reports the missing id, while the numeric one throws ClassCastException.
      ConstraintLayout symbol = (ConstraintLayout) rootView;

      // rootView is cast again here and passed alongside symbol, so both constructor arguments are
      // the same object.
      return new CarNumberKeyboardSymbolLayoutBinding((ConstraintLayout) rootView, buttonA, buttonB,
          buttonC, buttonE, buttonH, buttonK, buttonM, buttonO, buttonP, buttonT, buttonX, buttonY,
          guideline10, guideline12, guideline13, guideline4, guideline5, guideline6, guideline7,
          guideline8, guideline9, overlayKeyboard, symbol);
    }
    // Reached only through a break. For example, if every letter key exists but guideline4 is
    // absent, id is R.id.guideline4 and getResourceName puts its full name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
