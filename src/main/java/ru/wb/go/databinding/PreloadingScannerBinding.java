/*
 * Binds the views of the preloading_scanner layout, whose root is a CoordinatorLayout, into typed
 * final fields. Both inflate overloads end in bind, which looks up each view by id, stops at the
 * first one missing and throws a NullPointerException naming it. Two entries, scanDeviceScreen and
 * toolbarLayout, are found as plain views and then wrapped by the bind methods of their own
 * binding classes, so those fields hold nested bindings rather than views. The layout field is not
 * looked up at all: it is the root itself.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

/**
 * Inflater для preloading_scanner
 */
public final class PreloadingScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton accessibly;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching for an id.
   */
  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar orderQrPbHorizontal;

  @NonNull
  public final TextView orderQrTimer;

  @NonNull
  public final ConstraintLayout qrLoadingInfo;

  @NonNull
  public final FrameLayout qrOfficeFailed;

  /**
   * Nested binding built from the view found under R.id.scanDeviceScreen; its inner views are
   * reached through this object.
   */
  @NonNull
  public final ScanByDeviceLayoutBinding scanDeviceScreen;

  @NonNull
  public final FragmentContainerView scannerFrame;

  @NonNull
  public final TextView title;

  /**
   * Nested binding built from the view found under R.id.toolbarLayout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final TextView warrnigTitle;

  @NonNull
  public final ConstraintLayout zxingBarcodeScanner;

  private PreloadingScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton accessibly, @NonNull CoordinatorLayout layout,
      @NonNull TextView message, @NonNull ProgressBar orderQrPbHorizontal,
      @NonNull TextView orderQrTimer, @NonNull ConstraintLayout qrLoadingInfo,
      @NonNull FrameLayout qrOfficeFailed, @NonNull ScanByDeviceLayoutBinding scanDeviceScreen,
      @NonNull FragmentContainerView scannerFrame, @NonNull TextView title,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull ImageView volumeImage,
      @NonNull TextView warrnigTitle, @NonNull ConstraintLayout zxingBarcodeScanner) {
    this.rootView = rootView;
    this.accessibly = accessibly;
    this.layout = layout;
    this.message = message;
    this.orderQrPbHorizontal = orderQrPbHorizontal;
    this.orderQrTimer = orderQrTimer;
    this.qrLoadingInfo = qrLoadingInfo;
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
  public static PreloadingScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreloadingScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so inflate returns the new root rather than the parent;
    // the requested attach happens below and needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.preloading_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreloadingScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it still names the view that was
      // not found; e.g. a missing R.id.message leaves id equal to R.id.message and skips every
      // later lookup.
      id = R.id.accessibly;
      AppCompatButton accessibly = ViewBindings.findChildViewById(rootView, id);
      if (accessibly == null) {
        break missingId;
      }

      // The root doubles as the layout field, so no id is set or checked; this cast runs right
      // after the first lookup, and a root that is not a CoordinatorLayout fails here with
      // ClassCastException before any later view is searched.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.orderQrPbHorizontal;
      ProgressBar orderQrPbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (orderQrPbHorizontal == null) {
        break missingId;
      }

      id = R.id.orderQrTimer;
      TextView orderQrTimer = ViewBindings.findChildViewById(rootView, id);
      if (orderQrTimer == null) {
        break missingId;
      }

      id = R.id.qrLoadingInfo;
      ConstraintLayout qrLoadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (qrLoadingInfo == null) {
        break missingId;
      }

      id = R.id.qrOfficeFailed;
      FrameLayout qrOfficeFailed = ViewBindings.findChildViewById(rootView, id);
      if (qrOfficeFailed == null) {
        break missingId;
      }

      id = R.id.scanDeviceScreen;
      View scanDeviceScreen = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceScreen == null) {
        break missingId;
      }
      // Only the found view is passed on; building the nested binding is left to
      // ScanByDeviceLayoutBinding.bind, and any exception it throws propagates out of this method.
      ScanByDeviceLayoutBinding binding_scanDeviceScreen = ScanByDeviceLayoutBinding.bind(scanDeviceScreen);

      id = R.id.scannerFrame;
      FragmentContainerView scannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (scannerFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The local toolbarLayout is the raw view; the constructor receives this wrapped binding
      // instead.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.volumeImage;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.warrnigTitle;
      TextView warrnigTitle = ViewBindings.findChildViewById(rootView, id);
      if (warrnigTitle == null) {
        break missingId;
      }

      id = R.id.zxingBarcodeScanner;
      ConstraintLayout zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside layout, so both constructor arguments
      // refer to the same CoordinatorLayout.
      return new PreloadingScannerBinding((CoordinatorLayout) rootView, accessibly, layout, message,
          orderQrPbHorizontal, orderQrTimer, qrLoadingInfo, qrOfficeFailed, binding_scanDeviceScreen,
          scannerFrame, title, binding_toolbarLayout, volumeImage, warrnigTitle,
          zxingBarcodeScanner);
    }
    // Reached only through a break; the int id is turned into its resource name and appended to
    // "Missing required view with ID: " for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
