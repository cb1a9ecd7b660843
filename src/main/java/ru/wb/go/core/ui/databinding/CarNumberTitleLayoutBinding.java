/*
 * Holds typed references to the views of the car_number_title_layout resource, so callers reach
 * them without repeated lookups. A caller either calls one of the two inflate overloads, which end
 * in bind, or passes an already inflated tree straight to bind. bind looks up each required child
 * by id in a fixed order. If a child is absent it throws with the resource name of the first
 * missing id; otherwise it builds the holder, whose fields are final and never reassigned. The
 * root is a ConstraintLayout, returned by getRoot and also stored as carTypeBlock.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CarNumberTitleLayoutBinding implements ViewBinding {
  /**
   * The inflated root after its cast in bind; it is the same object as carTypeBlock.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ImageView carChangeImage;

  public final TextView carMark;

  public final LinearLayout carMarkLayout;

  public final TextView carMarkNotSpecified;

  public final TextView carNumber;

  public final LinearLayout carNumberLayout;

  public final TextView carNumberNotSpecified;

  /**
   * Not found by id: bind assigns the root view itself here.
   */
  public final ConstraintLayout carTypeBlock;

  public final TextView emptyWarningText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CarNumberTitleLayoutBinding(ConstraintLayout rootView, Barrier barrier,
      ImageView carChangeImage, TextView carMark, LinearLayout carMarkLayout,
      TextView carMarkNotSpecified, TextView carNumber, LinearLayout carNumberLayout,
      TextView carNumberNotSpecified, ConstraintLayout carTypeBlock, TextView emptyWarningText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.carChangeImage = carChangeImage;
    this.carMark = carMark;
    this.carMarkLayout = carMarkLayout;
    this.carMarkNotSpecified = carMarkNotSpecified;
    this.carNumber = carNumber;
    this.carNumberLayout = carNumberLayout;
    this.carNumberNotSpecified = carNumberNotSpecified;
    this.carTypeBlock = carTypeBlock;
    this.emptyWarningText = emptyWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarNumberTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarNumberTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would return the parent, not this layout's root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.car_number_title_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarNumberTitleLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup being tried, so the code after the labeled block can name the one
    // that failed.
    int id;
    // Any failed lookup breaks out of this block; only a full set of views reaches the return
    // inside it.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.carChangeImage;
      ImageView carChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (carChangeImage == null) {
        break missingId;
      }

      id = R.id.carMark;
      TextView carMark = ViewBindings.findChildViewById(rootView, id);
      if (carMark == null) {
        break missingId;
      }

      id = R.id.carMarkLayout;
      LinearLayout carMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (carMarkLayout == null) {
        break missingId;
      }

      id = R.id.carMarkNotSpecified;
      TextView carMarkNotSpecified = ViewBindings.findChildViewById(rootView, id);
      if (carMarkNotSpecified == null) {
        break missingId;
      }

      id = R.id.carNumber;
      TextView carNumber = ViewBindings.findChildViewById(rootView, id);
      if (carNumber == null) {
        break missingId;
      }

      id = R.id.carNumberLayout;
      LinearLayout carNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberLayout == null) {
        break missingId;
      }

      id = R.id.carNumberNotSpecified;
      TextView carNumberNotSpecified = ViewBindings.findChildViewById(rootView, id);
      if (carNumberNotSpecified == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; no id lookup
      // happens here.
      ConstraintLayout carTypeBlock = (ConstraintLayout) rootView;

      id = R.id.emptyWarningText;
      TextView emptyWarningText = ViewBindings.findChildViewById(rootView, id);
      if (emptyWarningText == null) {
        break missingId;
      }

      return new CarNumberTitleLayoutBinding((ConstraintLayout) rootView, barrier, carChangeImage,
          carMark, carMarkLayout, carMarkNotSpecified, carNumber, carNumberLayout,
          carNumberNotSpecified, carTypeBlock, emptyWarningText);
    }
    // For example, if only emptyWarningText is absent, id still holds R.id.emptyWarningText and
    // getResourceName gives its full "package:id/emptyWarningText" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
