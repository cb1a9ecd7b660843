/*
 * Binds one kbt_shifts_loading_item view tree to six typed fields. inflate builds the tree and
 * hands its root to bind. bind looks up each child by id and only then constructs the object, so
 * no field is ever left null. A missing child stops the binding with an exception that names the
 * first id not found.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

/**
 * Holds no nested bindings; every field is a direct view found below the root.
 */
public final class KbtShiftsLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adress;

  @NonNull
  public final TextView boxID;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView mcap;

  @NonNull
  public final TextView route;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private KbtShiftsLoadingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adress,
      @NonNull TextView boxID, @NonNull View divider, @NonNull AppCompatImageView icon,
      @NonNull TextView mcap, @NonNull TextView route) {
    this.rootView = rootView;
    this.adress = adress;
    this.boxID = boxID;
    this.divider = divider;
    this.icon = icon;
    this.mcap = mcap;
    this.route = route;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root is returned detached but sized by the parent's layout
   * parameters. With true it is added to parent, which must then be non-null.
   */
  @NonNull
  public static KbtShiftsLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kbt_shifts_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsLoadingItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception after the block can name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.adress;
      TextView adress = ViewBindings.findChildViewById(rootView, id);
      if (adress == null) {
        break missingId;
      }

      id = R.id.boxID;
      TextView boxID = ViewBindings.findChildViewById(rootView, id);
      if (boxID == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mcap;
      TextView mcap = ViewBindings.findChildViewById(rootView, id);
      if (mcap == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as a missing-view error.
      return new KbtShiftsLoadingItemBinding((ConstraintLayout) rootView, adress, boxID, divider,
          icon, mcap, route);
    }
    // Reached only when a lookup breaks out. For example, if icon alone is absent, id is R.id.icon
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
