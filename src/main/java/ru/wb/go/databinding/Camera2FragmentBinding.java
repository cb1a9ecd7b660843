/*
 * Binds camera2_fragment, a ConstraintLayout root holding a CameraControllerView, an
 * AppCompatImageButton, a SurfaceView and an included toolbar. The toolbar is wrapped in its own
 * ToolbarLayoutBinding. Both inflate overloads end in bind, which finds the children in order and
 * binds the nested toolbar as soon as its view is found. bind throws NullPointerException with the
 * resource name of the first id it cannot find.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.views.camera.CameraControllerView;

public final class Camera2FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraControllerView controllerView;

  @NonNull
  public final AppCompatImageButton flashButton;

  /**
   * Holds a binding, not a view. The toolbar's child views are reached through this object's own
   * fields, and its root is the view found under R.id.toolbarLayout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final SurfaceView viewFinder;

  private Camera2FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraControllerView controllerView, @NonNull AppCompatImageButton flashButton,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull SurfaceView viewFinder) {
    this.rootView = rootView;
    this.controllerView = controllerView;
    this.flashButton = flashButton;
    this.toolbarLayout = toolbarLayout;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Camera2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Camera2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added below, so bind is handed the inflated root
    // and not the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.camera2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Camera2FragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing id. The code
    // after the block turns that id into the error message.
    missingId: {
      id = R.id.controllerView;
      CameraControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.flashButton;
      AppCompatImageButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind runs before viewFinder is looked up. Any exception it throws
      // propagates out of this method ahead of a missing-viewFinder error.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.viewFinder;
      SurfaceView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child, including the nested toolbar,
      // has been resolved.
      return new Camera2FragmentBinding((ConstraintLayout) rootView, controllerView, flashButton,
          binding_toolbarLayout, viewFinder);
    }
    // id holds the last id assigned. For example, when only the SurfaceView is missing, it is
    // R.id.viewFinder, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
