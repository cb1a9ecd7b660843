/*
 * Wraps the inflated courier_intransit_office_scanner_fragment view tree and holds direct
 * references to its named child views, resolved once. Callers either inflate the layout through
 * one of the two inflate overloads or pass an existing tree to bind, and both paths end in bind.
 * bind looks up each child by id in a fixed order and builds the instance only if every lookup
 * succeeds. The root must be a CoordinatorLayout, and it also serves as the layout field. The
 * toolbar part is exposed as a nested ToolbarLayoutBinding rather than a bare view.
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

public final class CourierIntransitOfficeScannerFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as layout, since bind passes the root for both.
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
  public final FragmentContainerView pvzScannerFragment;

  @NonNull
  public final FrameLayout qrOfficeFailed;

  @NonNull
  public final TextView title;

  /**
   * Nested binding built from the view with id toolbar_layout, so the toolbar's own children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final ConstraintLayout zxingBarcodeScanner;

  private CourierIntransitOfficeScannerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton accessibly, @NonNull CoordinatorLayout layout,
      @NonNull TextView message, @NonNull FragmentContainerView pvzScannerFragment,
      @NonNull FrameLayout qrOfficeFailed, @NonNull TextView title,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull ImageView volumeImage,
      @NonNull ConstraintLayout zxingBarcodeScanner) {
    this.rootView = rootView;
    this.accessibly = accessibly;
    this.layout = layout;
    this.message = message;
    this.pvzScannerFragment = pvzScannerFragment;
    this.qrOfficeFailed = qrOfficeFailed;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.volumeImage = volumeImage;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierIntransitOfficeScannerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierIntransitOfficeScannerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root pointing at the layout's own top view, because LayoutInflater
    // returns the parent instead when asked to attach. The parent still supplies layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.courier_intransit_office_scanner_fragment, parent, false);
    // parent is only dereferenced on this branch, so a null parent works only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierIntransitOfficeScannerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so on any break the id variable names the first
    // missing view. Views are checked in the order written, and later ones are not examined once
    // one is missing.
    missingId: {
      id = R.id.accessibly;
      AppCompatButton accessibly = ViewBindings.findChildViewById(rootView, id);
      if (accessibly == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // the root's descendants. A root that is not a CoordinatorLayout fails here with
      // ClassCastException, before message and the later views are checked.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pvzScannerFragment;
      FragmentContainerView pvzScannerFragment = ViewBindings.findChildViewById(rootView, id);
      if (pvzScannerFragment == null) {
        break missingId;
      }

      id = R.id.qr_office_failed;
      FrameLayout qrOfficeFailed = ViewBindings.findChildViewById(rootView, id);
      if (qrOfficeFailed == null) {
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
      // Runs only after the toolbar view is found, so ToolbarLayoutBinding.bind never receives
      // null from this path.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.volume_image;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      ConstraintLayout zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      return new CourierIntransitOfficeScannerFragmentBinding((CoordinatorLayout) rootView,
          accessibly, layout, message, pvzScannerFragment, qrOfficeFailed, title,
          binding_toolbarLayout, volumeImage, zxingBarcodeScanner);
    }
    // Example: if accessibly is found but message is not, id still holds R.id.message, and the
    // exception text ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
