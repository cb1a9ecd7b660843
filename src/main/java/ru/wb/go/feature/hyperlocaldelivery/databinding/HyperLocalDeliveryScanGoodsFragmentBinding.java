/*
 * Holds typed references to the views of the scan-goods screen. The ConstraintLayout root holds a
 * toolbar, a scanner fragment container, order and QR text views, a status area, an order item
 * list and a finish button, plus an included scan-by-device layout. inflate builds the root from
 * the layout resource and passes it to bind, which looks up each child by id before it builds the
 * object. The field main is not looked up, because it is the root view itself, so main and
 * getRoot() refer to the same ConstraintLayout. The included layout is first found as a plain view
 * and then wrapped with ScanByDeviceLayoutBinding.bind, so its inner views are reached through
 * scanDeviceScreen.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.wb.go.core.ui.databinding.ScanByDeviceLayoutBinding;
import ru.wb.go.feature.hyperlocaldelivery.R;

public final class HyperLocalDeliveryScanGoodsFragmentBinding implements ViewBinding {
  /**
   * The same object as main. It is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton finishScanBtn;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  /**
   * Refers to the root view, not a child. bind assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView order;

  @NonNull
  public final RecyclerView orderItemsRv;

  @NonNull
  public final LinearLayout orderItemsRvLayout;

  @NonNull
  public final TextView orderPref;

  @NonNull
  public final ImageView prefixQrCode;

  @NonNull
  public final TextView qrCode;

  @NonNull
  public final TextView ribbonStatus;

  /**
   * A nested binding for the included layout rather than a raw View, so callers reach its children
   * through typed fields.
   */
  @NonNull
  public final ScanByDeviceLayoutBinding scanDeviceScreen;

  @NonNull
  public final FragmentContainerView scannerFrame;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totalBoxes;

  /**
   * Private, so only bind calls it, after every argument has been found.
   */
  private HyperLocalDeliveryScanGoodsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton finishScanBtn, @NonNull Guideline guidelineCenterHorizontal,
      @NonNull ConstraintLayout main, @NonNull TextView order, @NonNull RecyclerView orderItemsRv,
      @NonNull LinearLayout orderItemsRvLayout, @NonNull TextView orderPref,
      @NonNull ImageView prefixQrCode, @NonNull TextView qrCode, @NonNull TextView ribbonStatus,
      @NonNull ScanByDeviceLayoutBinding scanDeviceScreen,
      @NonNull FragmentContainerView scannerFrame, @NonNull LinearLayout statusLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView totalBoxes) {
    this.rootView = rootView;
    this.finishScanBtn = finishScanBtn;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.main = main;
    this.order = order;
    this.orderItemsRv = orderItemsRv;
    this.orderItemsRvLayout = orderItemsRvLayout;
    this.orderPref = orderPref;
    this.prefixQrCode = prefixQrCode;
    this.qrCode = qrCode;
    this.ribbonStatus = ribbonStatus;
    this.scanDeviceScreen = scanDeviceScreen;
    this.scannerFrame = scannerFrame;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.totalBoxes = totalBoxes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyperLocalDeliveryScanGoodsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for layout params and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperLocalDeliveryScanGoodsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params here, and addView
    // below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.hyper_local_delivery_scan_goods_fragment, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside the labeled block. A null result breaks out with
   * id holding that child's id, and the code after the block reports that id by its resource name.
   * A root that is not a ConstraintLayout fails with ClassCastException at the cast for main,
   * before the later children are checked.
   */
  @NonNull
  public static HyperLocalDeliveryScanGoodsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finishScanBtn;
      AppCompatButton finishScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishScanBtn == null) {
        break missingId;
      }

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      // No id is set and nothing is looked up here, because main is the root itself. The cast
      // happens at this point, so it runs before the checks for order and every view after it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.orderItemsRv;
      RecyclerView orderItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsRv == null) {
        break missingId;
      }

      id = R.id.orderItemsRvLayout;
      LinearLayout orderItemsRvLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsRvLayout == null) {
        break missingId;
      }

      id = R.id.orderPref;
      TextView orderPref = ViewBindings.findChildViewById(rootView, id);
      if (orderPref == null) {
        break missingId;
      }

      id = R.id.prefixQrCode;
      ImageView prefixQrCode = ViewBindings.findChildViewById(rootView, id);
      if (prefixQrCode == null) {
        break missingId;
      }

      // The lookup uses the layout id qr_code, while the field is named qrCode. The reference must
      // match the id as declared in the layout.
      id = R.id.qr_code;
      TextView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.ribbonStatus;
      TextView ribbonStatus = ViewBindings.findChildViewById(rootView, id);
      if (ribbonStatus == null) {
        break missingId;
      }

      id = R.id.scanDeviceScreen;
      View scanDeviceScreen = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceScreen == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right after it is found, before the
      // lookups of scannerFrame and the rest continue. Only the presence of the outer view is
      // checked here.
      ScanByDeviceLayoutBinding binding_scanDeviceScreen = ScanByDeviceLayoutBinding.bind(scanDeviceScreen);

      id = R.id.scannerFrame;
      FragmentContainerView scannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (scannerFrame == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalBoxes;
      TextView totalBoxes = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxes == null) {
        break missingId;
      }

      // Every child was found. The root is passed both as rootView and, through main, as a
      // separate field.
      return new HyperLocalDeliveryScanGoodsFragmentBinding((ConstraintLayout) rootView, finishScanBtn,
          guidelineCenterHorizontal, main, order, orderItemsRv, orderItemsRvLayout, orderPref,
          prefixQrCode, qrCode, ribbonStatus, binding_scanDeviceScreen, scannerFrame, statusLayout,
          toolbar, totalBoxes);
    }
    // Reached only through a break, when id names the first child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
