/*
 * Wraps the view_camera_controller layout: a ConstraintLayout root that holds a photo button and a
 * description text. Both inflate overloads lead into bind. The one-argument overload passes no
 * parent. The three-argument overload inflates detached and adds the root to the parent only on
 * request. bind looks up each child by ID and throws on the first one absent, so every instance
 * holds non-null views.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ViewCameraControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton makePhotoBtn;

  @NonNull
  public final TextView photoDescription;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each view exists.
   */
  private ViewCameraControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton makePhotoBtn, @NonNull TextView photoDescription) {
    this.rootView = rootView;
    this.makePhotoBtn = makePhotoBtn;
    this.photoDescription = photoDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the new root instead of the parent, while the
    // parent still supplies layout params. That is why bind receives the right view, and why
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_camera_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraControllerBinding bind(@NonNull View rootView) {
    int id;
    // id always keeps the last ID tried, so breaking out leaves it naming the first missing view.
    // Example: makePhotoBtn found but photoDescription absent gives id = R.id.photoDescription,
    // and the message ends with a name of the form package:id/photoDescription.
    missingId: {
      id = R.id.makePhotoBtn;
      AppCompatImageButton makePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (makePhotoBtn == null) {
        break missingId;
      }

      id = R.id.photoDescription;
      TextView photoDescription = ViewBindings.findChildViewById(rootView, id);
      if (photoDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewCameraControllerBinding((ConstraintLayout) rootView, makePhotoBtn,
          photoDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
