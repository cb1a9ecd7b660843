/*
 * Binds the courier_delivery_not_available layout. inflate builds it and passes the root to bind,
 * which checks five required child views (description, downloadButton, info, supportBtn, title) in
 * that order and stores them with the root through the private constructor. The root is cast to
 * ConstraintLayout only when the binding is built. The first missing id ends bind with a
 * NullPointerException that names it.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.wb.go.R;

public final class CourierDeliveryNotAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final ShapeableImageView info;

  @NonNull
  public final AppCompatButton supportBtn;

  @NonNull
  public final TextView title;

  private CourierDeliveryNotAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull AppCompatButton downloadButton,
      @NonNull ShapeableImageView info, @NonNull AppCompatButton supportBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.downloadButton = downloadButton;
    this.info = info;
    this.supportBtn = supportBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierDeliveryNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root itself when asked, so the layout root rather than
   * parent is what gets bound; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CourierDeliveryNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.courier_delivery_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierDeliveryNotAvailableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.info;
      // info is typed ShapeableImageView, so the view with this id must be that Material class or
      // a subclass.
      ShapeableImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.supportBtn;
      AppCompatButton supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast once here, only after all five lookups have passed, so a
      // non-ConstraintLayout root fails with a ClassCastException at this point.
      return new CourierDeliveryNotAvailableBinding((ConstraintLayout) rootView, description,
          downloadButton, info, supportBtn, title);
    }
    // For example, a missing supportBtn yields a message ending in id/supportBtn; later ids are
    // not checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
