/*
 * Binds the super_qr_scan layout, whose CoordinatorLayout root is also exposed as layout, with
 * scanner containers, message and title texts, an image, a button and two included blocks. Inflate
 * passes the new root to bind, which checks ten ids in turn and throws on the first missing. The
 * scanDeviceScreen and toolbar_layout includes are stored as ScanByDeviceLayoutBinding and
 * ToolbarLayoutBinding built from the found views. Resource ids here mix snake_case, such as
 * qr_office_failed, with camelCase, such as scanDeviceScreen, while the Java fields are all
 * camelCase.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.core.ui.databinding.ScanByDeviceLayoutBinding;

public final class SuperQrScanBinding implements ViewBinding {
  /**
   * Private root returned by getRoot and also passed in as layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton accessibly;

  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final FrameLayout qrOfficeFailed;

  /**
   * Nested binding for the included scan-by-device block, not the raw view.
   */
  @NonNull
  public final ScanByDeviceLayoutBinding scanDeviceScreen;

  @NonNull
  public final FragmentContainerView scannerFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final TextView warrnigTitle;

  @NonNull
  public final ConstraintLayout zxingBarcodeScanner;

  private SuperQrScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton accessibly, @NonNull CoordinatorLayout layout,
      @NonNull TextView message, @NonNull FrameLayout qrOfficeFailed,
      @NonNull ScanByDeviceLayoutBinding scanDeviceScreen,
      @NonNull FragmentContainerView scannerFrame, @NonNull TextView title,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull ImageView volumeImage,
      @NonNull TextView warrnigTitle, @NonNull ConstraintLayout zxingBarcodeScanner) {
    this.rootView = rootView;
    this.accessibly = accessibly;
    this.layout = layout;
    this.message = message;
    this.qrOfficeFailed = qrOfficeFailed;
    this.scanDeviceScreen = scanDeviceScreen;
    this.scannerFrame = scannerFrame;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.volumeImage = volumeImage;
    this.warrnigTitle = warrnigTitle;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does it instead and so needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.super_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperQrScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id still holding the failing id, e.g. a missing
    // volume_image leaves id at R.id.volume_image after seven lookups by id succeeded.
    missingId: {
      id = R.id.accessibly;
      AppCompatButton accessibly = ViewBindings.findChildViewById(rootView, id);
      if (accessibly == null) {
        break missingId;
      }

      // Taken from the root rather than by id; a root of another type throws ClassCastException
      // here, after accessibly was checked but before any later id.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.qr_office_failed;
      FrameLayout qrOfficeFailed = ViewBindings.findChildViewById(rootView, id);
      if (qrOfficeFailed == null) {
        break missingId;
      }

      id = R.id.scanDeviceScreen;
      View scanDeviceScreen = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceScreen == null) {
        break missingId;
      }
      // The nested binding is built right away, before scanner_frame and the later ids are looked
      // up; the found view itself is not stored.
      ScanByDeviceLayoutBinding binding_scanDeviceScreen = ScanByDeviceLayoutBinding.bind(scanDeviceScreen);

      id = R.id.scanner_frame;
      FragmentContainerView scannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (scannerFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern: only the ToolbarLayoutBinding built from the found view is kept.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.volume_image;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.warrnig_title;
      TextView warrnigTitle = ViewBindings.findChildViewById(rootView, id);
      if (warrnigTitle == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      ConstraintLayout zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The cast repeats the one made for layout, so both arguments hold the same root.
      return new SuperQrScanBinding((CoordinatorLayout) rootView, accessibly, layout, message,
          qrOfficeFailed, binding_scanDeviceScreen, scannerFrame, title, binding_toolbarLayout,
          volumeImage, warrnigTitle, zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException naming the resource, e.g. package:id/volume_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
