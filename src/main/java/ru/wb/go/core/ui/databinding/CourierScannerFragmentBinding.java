/*
 * Binds the courier scanner layout to typed fields, including a DecoratedBarcodeView and a
 * ViewfinderView from the journeyapps barcode scanner library. inflate builds the tree from
 * courier_scanner_fragment and hands the root to bind. bind finds fourteen children by id in a
 * fixed order and stops with an exception at the first one missing. main is the root cast rather
 * than looked up, so a finished binding holds fifteen non-null public views.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import ru.wb.go.core.ui.R;

public final class CourierScannerFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and also stored in main. It must be a
   * ConstraintLayout, or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraOnOff;

  @NonNull
  public final AppCompatImageButton flash;

  @NonNull
  public final Guideline holdCenter;

  @NonNull
  public final TextView holdInfo;

  /**
   * A nested ConstraintLayout found by its own id, distinct from main, which is the root.
   */
  @NonNull
  public final ConstraintLayout holdSplash;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView permissionInfo;

  @NonNull
  public final Button requestPermission;

  @NonNull
  public final Button requestPermissionSetting;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final ImageView scanStatus;

  @NonNull
  public final Guideline scannerTop;

  @NonNull
  public final AutoCompleteTextView stickerInput;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Found by its own id under the root rather than obtained through zxingBarcodeScanner, so the
   * layout must give this view that id wherever it sits.
   */
  @NonNull
  public final ViewfinderView zxingViewfinderView;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private CourierScannerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraOnOff, @NonNull AppCompatImageButton flash,
      @NonNull Guideline holdCenter, @NonNull TextView holdInfo,
      @NonNull ConstraintLayout holdSplash, @NonNull ConstraintLayout main,
      @NonNull TextView permissionInfo, @NonNull Button requestPermission,
      @NonNull Button requestPermissionSetting, @NonNull ImageView scanButton,
      @NonNull ImageView scanStatus, @NonNull Guideline scannerTop,
      @NonNull AutoCompleteTextView stickerInput,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.cameraOnOff = cameraOnOff;
    this.flash = flash;
    this.holdCenter = holdCenter;
    this.holdInfo = holdInfo;
    this.holdSplash = holdSplash;
    this.main = main;
    this.permissionInfo = permissionInfo;
    this.requestPermission = requestPermission;
    this.requestPermissionSetting = requestPermissionSetting;
    this.scanButton = scanButton;
    this.scanStatus = scanStatus;
    this.scannerTop = scannerTop;
    this.stickerInput = stickerInput;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and gets no container layout parameters.
   */
  @NonNull
  public static CourierScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make inflate return the parent instead
    // of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.courier_scanner_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierScannerFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A null lookup breaks out of this block and falls through to the throw. Only a complete set
    // of views reaches the return inside.
    missingId: {
      id = R.id.cameraOnOff;
      ImageView cameraOnOff = ViewBindings.findChildViewById(rootView, id);
      if (cameraOnOff == null) {
        break missingId;
      }

      id = R.id.flash;
      AppCompatImageButton flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.holdCenter;
      Guideline holdCenter = ViewBindings.findChildViewById(rootView, id);
      if (holdCenter == null) {
        break missingId;
      }

      id = R.id.holdInfo;
      TextView holdInfo = ViewBindings.findChildViewById(rootView, id);
      if (holdInfo == null) {
        break missingId;
      }

      id = R.id.holdSplash;
      ConstraintLayout holdSplash = ViewBindings.findChildViewById(rootView, id);
      if (holdSplash == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root of the wrong type throws ClassCastException
      // before permissionInfo and the later views are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.permissionInfo;
      TextView permissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (permissionInfo == null) {
        break missingId;
      }

      id = R.id.requestPermission;
      Button requestPermission = ViewBindings.findChildViewById(rootView, id);
      if (requestPermission == null) {
        break missingId;
      }

      id = R.id.requestPermissionSetting;
      Button requestPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissionSetting == null) {
        break missingId;
      }

      id = R.id.scanButton;
      ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scanStatus;
      ImageView scanStatus = ViewBindings.findChildViewById(rootView, id);
      if (scanStatus == null) {
        break missingId;
      }

      id = R.id.scannerTop;
      Guideline scannerTop = ViewBindings.findChildViewById(rootView, id);
      if (scannerTop == null) {
        break missingId;
      }

      id = R.id.stickerInput;
      AutoCompleteTextView stickerInput = ViewBindings.findChildViewById(rootView, id);
      if (stickerInput == null) {
        break missingId;
      }

      // The target type is inferred from the assignment, so a view with this id that is not a
      // DecoratedBarcodeView throws ClassCastException here instead of yielding null. The same
      // holds for every typed lookup in this method.
      id = R.id.zxingBarcodeScanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.zxingViewfinderView;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new CourierScannerFragmentBinding((ConstraintLayout) rootView, cameraOnOff, flash,
          holdCenter, holdInfo, holdSplash, main, permissionInfo, requestPermission,
          requestPermissionSetting, scanButton, scanStatus, scannerTop, stickerInput,
          zxingBarcodeScanner, zxingViewfinderView);
    }
    // Example: with all views up to scanButton present and scanStatus absent, id stays
    // R.id.scanStatus, and the NullPointerException message ends with its resource name in
    // package:id/scanStatus form. Later views such as scannerTop are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
