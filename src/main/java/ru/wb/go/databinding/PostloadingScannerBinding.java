/*
 * Holds typed references to the views of the postloading_scanner layout: a button, message and
 * title texts, an image, a FragmentContainerView, a frame, a ConstraintLayout and a nested toolbar
 * binding. inflate creates the layout and hands it to bind, which looks each id up in turn and
 * throws a NullPointerException naming the first missing one. Unlike the other views, layout is
 * not searched for; it is the root itself, so it and getRoot return the same CoordinatorLayout.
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

public final class PostloadingScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton accessibly;

  /**
   * Same object as rootView: bind casts the root instead of looking for a child, so any change
   * made through one is seen through the other.
   */
  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final FrameLayout qrOfficeFailed;

  @NonNull
  public final FragmentContainerView scannerFrame;

  @NonNull
  public final TextView title;

  /**
   * A binding object built over the view at R.id.toolbar_layout, not a view; the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final TextView warrnigTitle;

  @NonNull
  public final ConstraintLayout zxingBarcodeScanner;

  /**
   * Private, reached only from bind after every argument has been found; argument order must match
   * the call at the end of bind.
   */
  private PostloadingScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton accessibly, @NonNull CoordinatorLayout layout,
      @NonNull TextView message, @NonNull FrameLayout qrOfficeFailed,
      @NonNull FragmentContainerView scannerFrame, @NonNull TextView title,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull ImageView volumeImage,
      @NonNull TextView warrnigTitle, @NonNull ConstraintLayout zxingBarcodeScanner) {
    this.rootView = rootView;
    this.accessibly = accessibly;
    this.layout = layout;
    this.message = message;
    this.qrOfficeFailed = qrOfficeFailed;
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
  public static PostloadingScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostloadingScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is done by hand so root stays the
    // inflated layout, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.postloading_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostloadingScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accessibly;
      AppCompatButton accessibly = ViewBindings.findChildViewById(rootView, id);
      if (accessibly == null) {
        break missingId;
      }

      // No lookup or break here, because findChildViewById never matches the root itself; a root
      // that is not a CoordinatorLayout throws ClassCastException at this point, before the
      // remaining lookups run.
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
      // Runs only after the null check; the lookups that follow happen only if this call returns
      // normally.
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

      return new PostloadingScannerBinding((CoordinatorLayout) rootView, accessibly, layout,
          message, qrOfficeFailed, scannerFrame, title, binding_toolbarLayout, volumeImage,
          warrnigTitle, zxingBarcodeScanner);
    }
    // id holds the last value set before the break, e.g. R.id.scanner_frame when that container is
    // absent, and is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
