/*
 * Gives typed access to the views of the car_number_layout layout: carChangeImage, carNumber and
 * carNumberNotSpecified under a LinearLayout root. bind finds the three by id in order and returns
 * a binding only if all of them exist; otherwise it throws with the name of the first missing id.
 * Both inflate overloads end in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CarNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carChangeImage;

  @NonNull
  public final TextView carNumber;

  @NonNull
  public final TextView carNumberNotSpecified;

  /**
   * Private; only bind creates instances.
   */
  private CarNumberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carChangeImage, @NonNull TextView carNumber,
      @NonNull TextView carNumberNotSpecified) {
    this.rootView = rootView;
    this.carChangeImage = carChangeImage;
    this.carNumber = carNumber;
    this.carNumberNotSpecified = carNumberNotSpecified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only on request, so bind always gets this layout's
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.car_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarNumberLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break here jumps past the constructor to the throw, with id still naming the failed
    // lookup. For example, with carNumber absent, carNumberNotSpecified is never looked up.
    missingId: {
      id = R.id.carChangeImage;
      ImageView carChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (carChangeImage == null) {
        break missingId;
      }

      id = R.id.carNumber;
      TextView carNumber = ViewBindings.findChildViewById(rootView, id);
      if (carNumber == null) {
        break missingId;
      }

      id = R.id.carNumberNotSpecified;
      TextView carNumberNotSpecified = ViewBindings.findChildViewById(rootView, id);
      if (carNumberNotSpecified == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new CarNumberLayoutBinding((LinearLayout) rootView, carChangeImage, carNumber,
          carNumberNotSpecified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
