/*
 * Wraps the warehouse info card layout in a holder whose public final fields give typed access to
 * its views, so each lookup happens once. Callers get an instance from inflate, which builds the
 * layout from resources and then calls bind, or from bind on a view inflated elsewhere. bind looks
 * up every required child by ID in a fixed order and throws at the first one it cannot find. The
 * nested contact block is passed to WhContactInfoBinding.bind, so that block's own children are
 * checked as well.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtShiftsWhInfoBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the incoming view to ConstraintLayout, so a
   * root of any other type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built over the contactsInfoLayer child rather than a view, so its
   * fields reach into that included block.
   */
  @NonNull
  public final WhContactInfoBinding contactsInfoLayer;

  @NonNull
  public final TextView distanceFromYou;

  @NonNull
  public final TextView distanceLocation;

  @NonNull
  public final AppCompatButton goToNextReserve;

  @NonNull
  public final AppCompatButton goToUnload;

  @NonNull
  public final TextView routeListTitle;

  @NonNull
  public final TextView routes;

  @NonNull
  public final TextView whAddress;

  @NonNull
  public final ImageView whCardClose;

  @NonNull
  public final TextView whName;

  private KbtShiftsWhInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WhContactInfoBinding contactsInfoLayer, @NonNull TextView distanceFromYou,
      @NonNull TextView distanceLocation, @NonNull AppCompatButton goToNextReserve,
      @NonNull AppCompatButton goToUnload, @NonNull TextView routeListTitle,
      @NonNull TextView routes, @NonNull TextView whAddress, @NonNull ImageView whCardClose,
      @NonNull TextView whName) {
    this.rootView = rootView;
    this.contactsInfoLayer = contactsInfoLayer;
    this.distanceFromYou = distanceFromYou;
    this.distanceLocation = distanceLocation;
    this.goToNextReserve = goToNextReserve;
    this.goToUnload = goToUnload;
    this.routeListTitle = routeListTitle;
    this.routes = routes;
    this.whAddress = whAddress;
    this.whCardClose = whCardClose;
    this.whName = whName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsWhInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params on the root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsWhInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while a
    // non-null parent still supplies layout params; attaching by hand below means both paths bind
    // the same root, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.kbt_shifts_wh_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsWhInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID and reports it.
    int id;
    // id is set before each lookup so that after a break it still names the view that was not
    // found; for example, if whAddress is absent but every earlier view exists, the exception
    // names the whAddress resource.
    missingId: {
      id = R.id.contactsInfoLayer;
      View contactsInfoLayer = ViewBindings.findChildViewById(rootView, id);
      if (contactsInfoLayer == null) {
        break missingId;
      }
      // Binding the included block here means a view missing inside it throws from
      // WhContactInfoBinding.bind before any later ID in this layout is checked.
      WhContactInfoBinding binding_contactsInfoLayer = WhContactInfoBinding.bind(contactsInfoLayer);

      id = R.id.distanceFromYou;
      TextView distanceFromYou = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromYou == null) {
        break missingId;
      }

      id = R.id.distanceLocation;
      TextView distanceLocation = ViewBindings.findChildViewById(rootView, id);
      if (distanceLocation == null) {
        break missingId;
      }

      id = R.id.goToNextReserve;
      AppCompatButton goToNextReserve = ViewBindings.findChildViewById(rootView, id);
      if (goToNextReserve == null) {
        break missingId;
      }

      id = R.id.goToUnload;
      AppCompatButton goToUnload = ViewBindings.findChildViewById(rootView, id);
      if (goToUnload == null) {
        break missingId;
      }

      id = R.id.routeListTitle;
      TextView routeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeListTitle == null) {
        break missingId;
      }

      id = R.id.routes;
      TextView routes = ViewBindings.findChildViewById(rootView, id);
      if (routes == null) {
        break missingId;
      }

      id = R.id.whAddress;
      TextView whAddress = ViewBindings.findChildViewById(rootView, id);
      if (whAddress == null) {
        break missingId;
      }

      id = R.id.whCardClose;
      ImageView whCardClose = ViewBindings.findChildViewById(rootView, id);
      if (whCardClose == null) {
        break missingId;
      }

      id = R.id.whName;
      TextView whName = ViewBindings.findChildViewById(rootView, id);
      if (whName == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded, so no field of the new instance is null.
      return new KbtShiftsWhInfoBinding((ConstraintLayout) rootView, binding_contactsInfoLayer,
          distanceFromYou, distanceLocation, goToNextReserve, goToUnload, routeListTitle, routes,
          whAddress, whCardClose, whName);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message names
    // the resource instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
