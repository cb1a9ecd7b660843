/*
 * Binds a small layout with two text views under a ConstraintLayout root; KbtshiftPreloadBinding
 * uses it for its confirmed block. inflate builds the layout and calls bind, and bind requires
 * both views and throws at the first one that is missing.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class KbtshiftPreloadOnrouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shiftTitle;

  @NonNull
  public final TextView timeToStart;

  private KbtshiftPreloadOnrouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shiftTitle, @NonNull TextView timeToStart) {
    this.rootView = rootView;
    this.shiftTitle = shiftTitle;
    this.timeToStart = timeToStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtshiftPreloadOnrouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtshiftPreloadOnrouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.kbtshift_preload_onroute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtshiftPreloadOnrouteBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID and reports it.
    int id;
    // Order decides what is reported: if both views are absent, the break happens at shiftTitle,
    // so the message names shiftTitle and timeToStart is never looked up.
    missingId: {
      id = R.id.shiftTitle;
      TextView shiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (shiftTitle == null) {
        break missingId;
      }

      id = R.id.timeToStart;
      TextView timeToStart = ViewBindings.findChildViewById(rootView, id);
      if (timeToStart == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout; a different root type
      // throws ClassCastException even when both children exist.
      return new KbtshiftPreloadOnrouteBinding((ConstraintLayout) rootView, shiftTitle,
          timeToStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
