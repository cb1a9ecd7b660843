/*
 * Binds one card item that shows a car's type, capacity and icon, where the card itself is the
 * layout root. inflate builds the view tree and passes it to bind. bind checks the three child
 * views and throws with the missing view's resource name if any one is absent.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.wb.go.R;

public final class CarTypeItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView carCapacity;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView carType;

  /**
   * This is the same object as rootView, because bind fills both from one cast of the root. The
   * card can therefore be reached by its own name as well as through getRoot.
   */
  @NonNull
  public final MaterialCardView carTypeCard;

  private CarTypeItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView carCapacity,
      @NonNull ImageView carIcon, @NonNull TextView carType,
      @NonNull MaterialCardView carTypeCard) {
    this.rootView = rootView;
    this.carCapacity = carCapacity;
    this.carIcon = carIcon;
    this.carType = carType;
    this.carTypeCard = carTypeCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card itself rather than parent. Attaching, when asked for,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.car_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTypeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.carCapacity;
      TextView carCapacity = ViewBindings.findChildViewById(rootView, id);
      if (carCapacity == null) {
        break missingId;
      }

      id = R.id.carIcon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.carType;
      TextView carType = ViewBindings.findChildViewById(rootView, id);
      if (carType == null) {
        break missingId;
      }

      // No lookup here: the card is the root view, which the child search does not cover, so it is
      // taken by a cast. A root of another type throws ClassCastException.
      MaterialCardView carTypeCard = (MaterialCardView) rootView;

      return new CarTypeItemBinding((MaterialCardView) rootView, carCapacity, carIcon, carType,
          carTypeCard);
    }
    // Reached only after a break, with id holding carCapacity, carIcon or carType, whichever
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
