/*
 * Binds the scan_by_device_layout layout, whose ConstraintLayout root holds a camera scan button
 * and a text view. Inflation feeds bind, which looks up the two children in order and throws
 * naming the first one absent. The root itself is exposed twice, through getRoot and through
 * scanDeviceScreen.
 */
package ru.wb.go.core.ui.databinding;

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

import ru.wb.go.core.ui.R;

public final class ScanByDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton cameraScanButton;

  @NonNull
  public final TextView holdInfo;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout scanDeviceScreen;

  private ScanByDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton cameraScanButton, @NonNull TextView holdInfo,
      @NonNull ConstraintLayout scanDeviceScreen) {
    this.rootView = rootView;
    this.cameraScanButton = cameraScanButton;
    this.holdInfo = holdInfo;
    this.scanDeviceScreen = scanDeviceScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanByDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanByDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout's root, not parent; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.scan_by_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanByDeviceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.camera_scan_button;
      AppCompatImageButton cameraScanButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraScanButton == null) {
        break missingId;
      }

      id = R.id.hold_info;
      TextView holdInfo = ViewBindings.findChildViewById(rootView, id);
      if (holdInfo == null) {
        break missingId;
      }

      // Needs no ID and never breaks out of the block, because the root is used directly. It only
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout scanDeviceScreen = (ConstraintLayout) rootView;

      return new ScanByDeviceLayoutBinding((ConstraintLayout) rootView, cameraScanButton, holdInfo,
          scanDeviceScreen);
    }
    // id still holds the ID of camera_scan_button or hold_info, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
