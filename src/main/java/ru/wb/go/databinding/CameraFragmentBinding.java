/*
 * Binds camera_fragment, a ConstraintLayout root holding eleven bound views. They are a nested
 * ConstraintLayout under btnView, an AppCompatImageButton, two TextViews, an AppCompatImageView,
 * two AppCompatButtons, two plain Buttons, a CameraX PreviewView, and an included toolbar wrapped
 * in ToolbarLayoutBinding. Both inflate overloads pass the inflated root to bind. bind resolves
 * the children in declaration order and binds the nested toolbar as soon as its view is found. If
 * any id is absent, bind throws NullPointerException naming that id. Otherwise it passes all
 * eleven to the private constructor together with the root.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;

public final class CameraFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnView;

  @NonNull
  public final AppCompatImageButton makePhotoBtn;

  @NonNull
  public final TextView permissionInfo;

  @NonNull
  public final TextView photoDescription;

  @NonNull
  public final AppCompatImageView photoView;

  @NonNull
  public final AppCompatButton remakePhotoBtn;

  /**
   * Typed as plain Button, unlike the AppCompatButton fields, so the view under this id only has
   * to be some Button.
   */
  @NonNull
  public final Button requestPermission;

  @NonNull
  public final Button requestPermissionSetting;

  @NonNull
  public final AppCompatButton savePhotoBtn;

  /**
   * Holds a nested binding, not a view. The toolbar's children are reached through its fields, and
   * its root is the view under R.id.toolbarLayout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * The parameters follow the field order exactly. bind is the only caller, so any reordering here
   * has to be mirrored there.
   */
  private CameraFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnView, @NonNull AppCompatImageButton makePhotoBtn,
      @NonNull TextView permissionInfo, @NonNull TextView photoDescription,
      @NonNull AppCompatImageView photoView, @NonNull AppCompatButton remakePhotoBtn,
      @NonNull Button requestPermission, @NonNull Button requestPermissionSetting,
      @NonNull AppCompatButton savePhotoBtn, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.makePhotoBtn = makePhotoBtn;
    this.permissionInfo = permissionInfo;
    this.photoDescription = photoDescription;
    this.photoView = photoView;
    this.remakePhotoBtn = remakePhotoBtn;
    this.requestPermission = requestPermission;
    this.requestPermissionSetting = requestPermissionSetting;
    this.savePhotoBtn = savePhotoBtn;
    this.toolbarLayout = toolbarLayout;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, because inflate returns the parent
    // instead of the new view when it attaches, and bind needs the new view.
    View root = inflater.inflate(R.layout.camera_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException. The
      // one-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run from btnView through viewFinder. When several views are missing, the message
    // names only the first in this order.
    missingId: {
      id = R.id.btnView;
      ConstraintLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.makePhotoBtn;
      AppCompatImageButton makePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (makePhotoBtn == null) {
        break missingId;
      }

      id = R.id.permissionInfo;
      TextView permissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (permissionInfo == null) {
        break missingId;
      }

      id = R.id.photoDescription;
      TextView photoDescription = ViewBindings.findChildViewById(rootView, id);
      if (photoDescription == null) {
        break missingId;
      }

      id = R.id.photoView;
      AppCompatImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.remakePhotoBtn;
      AppCompatButton remakePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (remakePhotoBtn == null) {
        break missingId;
      }

      id = R.id.requestPermission;
      // The view under this id must be a Button or subclass. A different class fails with
      // ClassCastException at this assignment rather than being reported as missing.
      Button requestPermission = ViewBindings.findChildViewById(rootView, id);
      if (requestPermission == null) {
        break missingId;
      }

      id = R.id.requestPermissionSetting;
      Button requestPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissionSetting == null) {
        break missingId;
      }

      id = R.id.savePhotoBtn;
      AppCompatButton savePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (savePhotoBtn == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested toolbar is bound right after its view is found and before viewFinder is looked
      // up. Anything ToolbarLayoutBinding.bind throws propagates out of this method.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.viewFinder;
      // PreviewView comes from androidx.camera.view, so the view under this id must be that class.
      // A different class fails with ClassCastException here.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a ConstraintLayout fails only after all
      // eleven children were found.
      return new CameraFragmentBinding((ConstraintLayout) rootView, btnView, makePhotoBtn,
          permissionInfo, photoDescription, photoView, remakePhotoBtn, requestPermission,
          requestPermissionSetting, savePhotoBtn, binding_toolbarLayout, viewFinder);
    }
    // Example: if every view up to savePhotoBtn is found but toolbarLayout is not, id is
    // R.id.toolbarLayout here, and the message carries that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
