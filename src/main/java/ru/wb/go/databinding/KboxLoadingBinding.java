/*
 * Wraps the kbox_loading screen layout: a ConstraintLayout root holding nested layouts, a map
 * fragment container, labels, buttons, a progress bar and a barrier. The inflate overloads produce
 * the tree and hand its root to bind. bind resolves every required child by id, in the same order
 * as the fields, and stops at the first one missing; otherwise it builds the holder through the
 * private constructor. The root is stored twice, as rootView for getRoot and as layout, because
 * the root itself carries the layout id. All fields are final, so the holder never changes after
 * bind returns.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

/**
 * A view binding type that holds the layout for the `kbox_loading` layout file.
 */
public final class KboxLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the layout field, since bind passes the cast
   * root for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view #boxInfoLayout.
   * Type: {@link ConstraintLayout} ConstraintLayout}
   */
  @NonNull
  public final ConstraintLayout boxInfoLayout;

  /**
   * The view #closeSelectorBtn.
   * Type: {@link ImageView} ImageView}
   */
  @NonNull
  public final ImageView closeSelectorBtn;

  /**
   * The view #footer.
   * Type: {@link Barrier} Barrier}
   */
  @NonNull
  public final Barrier footer;

  /**
   * The view #gate_digit.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView gateDigit;

  /**
   * The view #gateTitle.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView gateTitle;

  /**
   * The view #i_arrived.
   * Type: {@link AppCompatButton} AppCompatButton}
   */
  @NonNull
  public final AppCompatButton iArrived;

  /**
   * The view #infoLayout.
   * Type: {@link ConstraintLayout} ConstraintLayout}
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * The view #layout.
   * Type: {@link ConstraintLayout} root view
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * The view #loadSelectorLayout.
   * Type: {@link ConstraintLayout} ConstraintLayout}
   */
  @NonNull
  public final ConstraintLayout loadSelectorLayout;

  /**
   * The view #mainLayout.
   * Type: {@link ConstraintLayout} ConstraintLayout}
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The view #map.
   * Type: {@link FragmentContainerView} FragmentContainerView}
   */
  @NonNull
  public final FragmentContainerView map;

  /**
   * The view #map_layout.
   * Type: {@link ConstraintLayout} ConstraintLayout}
   */
  @NonNull
  public final ConstraintLayout mapLayout;

  /**
   * The view #name.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView name;

  /**
   * The view #name_warehouse.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView nameWarehouse;

  /**
   * The view #orderNumber.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView orderNumber;

  /**
   * The view #parkTitle.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView parkTitle;

  /**
   * The view #pb_horizontal.
   * Type: {@link ProgressBar} ProgressBar}
   */
  @NonNull
  public final ProgressBar pbHorizontal;

  /**
   * The view #qrTimer.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView qrTimer;

  /**
   * The view #refuse_order.
   * Type: {@link ImageButton} ImageButton}
   */
  @NonNull
  public final ImageButton refuseOrder;

  /**
   * The view #reserveLabel.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView reserveLabel;

  /**
   * The view #routeTV.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView routeTV;

  /**
   * The view #scan_and_load_self_lbl.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView scanAndLoadSelfLbl;

  /**
   * The view #selfLoadBtn.
   * Type: {@link AppCompatButton} AppCompatButton}
   */
  @NonNull
  public final AppCompatButton selfLoadBtn;

  /**
   * The view #superLoadBtn.
   * Type: {@link AppCompatButton} AppCompatButton}
   */
  @NonNull
  public final AppCompatButton superLoadBtn;

  /**
   * The view #view.
   * Type: {@link View} View}
   */
  @NonNull
  public final View view;

  /**
   * The view #warehouse_employee_scan_lbl.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView warehouseEmployeeScanLbl;

  /**
   * The view #warehouse_name.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView warehouseName;

  /**
   * The view #wh_title.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView whTitle;

  /**
   * Only stores views that bind has already resolved. The argument order must match the call at
   * the end of bind. Many arguments share a type, so two swapped arguments of the same type would
   * still compile and bind the wrong views.
   */
  private KboxLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxInfoLayout, @NonNull ImageView closeSelectorBtn,
      @NonNull Barrier footer, @NonNull TextView gateDigit, @NonNull TextView gateTitle,
      @NonNull AppCompatButton iArrived, @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout loadSelectorLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull FragmentContainerView map,
      @NonNull ConstraintLayout mapLayout, @NonNull TextView name,
      @NonNull TextView nameWarehouse, @NonNull TextView orderNumber, @NonNull TextView parkTitle,
      @NonNull ProgressBar pbHorizontal, @NonNull TextView qrTimer,
      @NonNull ImageButton refuseOrder, @NonNull TextView reserveLabel, @NonNull TextView routeTV,
      @NonNull TextView scanAndLoadSelfLbl, @NonNull AppCompatButton selfLoadBtn,
      @NonNull AppCompatButton superLoadBtn, @NonNull View view,
      @NonNull TextView warehouseEmployeeScanLbl, @NonNull TextView warehouseName,
      @NonNull TextView whTitle) {
    this.rootView = rootView;
    this.boxInfoLayout = boxInfoLayout;
    this.closeSelectorBtn = closeSelectorBtn;
    this.footer = footer;
    this.gateDigit = gateDigit;
    this.gateTitle = gateTitle;
    this.iArrived = iArrived;
    this.infoLayout = infoLayout;
    this.layout = layout;
    this.loadSelectorLayout = loadSelectorLayout;
    this.mainLayout = mainLayout;
    this.map = map;
    this.mapLayout = mapLayout;
    this.name = name;
    this.nameWarehouse = nameWarehouse;
    this.orderNumber = orderNumber;
    this.parkTitle = parkTitle;
    this.pbHorizontal = pbHorizontal;
    this.qrTimer = qrTimer;
    this.refuseOrder = refuseOrder;
    this.reserveLabel = reserveLabel;
    this.routeTV = routeTV;
    this.scanAndLoadSelfLbl = scanAndLoadSelfLbl;
    this.selfLoadBtn = selfLoadBtn;
    this.superLoadBtn = superLoadBtn;
    // The view field is typed as plain View, so it holds whatever class carries that id in the
    // layout.
    this.view = view;
    this.warehouseEmployeeScanLbl = warehouseEmployeeScanLbl;
    this.warehouseName = warehouseName;
    this.whTitle = whTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KboxLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KboxLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the root itself, which is what bind needs.
    // Passing parent still lets the root take layout params from it. When attachToParent is true,
    // the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.kbox_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required view fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static KboxLoadingBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress. It is left on the failed id when the block is exited
    // by break.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path. Checks run in the listed order, so if boxInfoLayout and map were both missing, only
    // boxInfoLayout would be reported.
    missingId: {
      id = R.id.boxInfoLayout;
      // findChildViewById searches below rootView, skipping the root itself, and returns null when
      // no descendant has the id.
      ConstraintLayout boxInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoLayout == null) {
        break missingId;
      }

      id = R.id.closeSelectorBtn;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with this id of a different class throws ClassCastException rather than taking the
      // missing-view path.
      ImageView closeSelectorBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeSelectorBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      // A Barrier is a ConstraintLayout helper with no visible content, yet it is still required
      // like the visible views.
      Barrier footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Resource ids here use underscores while the fields use camel case, for example gate_digit
      // is stored as gateDigit. The error message reports the resource name, not the field name.
      id = R.id.gate_digit;
      TextView gateDigit = ViewBindings.findChildViewById(rootView, id);
      if (gateDigit == null) {
        break missingId;
      }

      id = R.id.gateTitle;
      TextView gateTitle = ViewBindings.findChildViewById(rootView, id);
      if (gateTitle == null) {
        break missingId;
      }

      id = R.id.i_arrived;
      AppCompatButton iArrived = ViewBindings.findChildViewById(rootView, id);
      if (iArrived == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The root carries the layout id itself, so it is not searched for as a child but taken by
      // casting rootView. This cast runs before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if views after this point are missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.loadSelectorLayout;
      ConstraintLayout loadSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadSelectorLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_layout;
      ConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_warehouse;
      TextView nameWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (nameWarehouse == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.parkTitle;
      TextView parkTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkTitle == null) {
        break missingId;
      }

      id = R.id.pb_horizontal;
      ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.qrTimer;
      TextView qrTimer = ViewBindings.findChildViewById(rootView, id);
      if (qrTimer == null) {
        break missingId;
      }

      id = R.id.refuse_order;
      ImageButton refuseOrder = ViewBindings.findChildViewById(rootView, id);
      if (refuseOrder == null) {
        break missingId;
      }

      id = R.id.reserveLabel;
      TextView reserveLabel = ViewBindings.findChildViewById(rootView, id);
      if (reserveLabel == null) {
        break missingId;
      }

      id = R.id.routeTV;
      TextView routeTV = ViewBindings.findChildViewById(rootView, id);
      if (routeTV == null) {
        break missingId;
      }

      id = R.id.scan_and_load_self_lbl;
      TextView scanAndLoadSelfLbl = ViewBindings.findChildViewById(rootView, id);
      if (scanAndLoadSelfLbl == null) {
        break missingId;
      }

      id = R.id.selfLoadBtn;
      AppCompatButton selfLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (selfLoadBtn == null) {
        break missingId;
      }

      id = R.id.superLoadBtn;
      AppCompatButton superLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (superLoadBtn == null) {
        break missingId;
      }

      id = R.id.view;
      // Only presence is checked here, since the declared type is plain View and any view class
      // with this id is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.warehouse_employee_scan_lbl;
      TextView warehouseEmployeeScanLbl = ViewBindings.findChildViewById(rootView, id);
      if (warehouseEmployeeScanLbl == null) {
        break missingId;
      }

      id = R.id.warehouse_name;
      TextView warehouseName = ViewBindings.findChildViewById(rootView, id);
      if (warehouseName == null) {
        break missingId;
      }

      id = R.id.wh_title;
      TextView whTitle = ViewBindings.findChildViewById(rootView, id);
      if (whTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The arguments follow the constructor
      // order, with the root passed first as rootView and again as layout.
      return new KboxLoadingBinding((ConstraintLayout) rootView, boxInfoLayout, closeSelectorBtn,
          footer, gateDigit, gateTitle, iArrived, infoLayout, layout, loadSelectorLayout,
          mainLayout, map, mapLayout, name, nameWarehouse, orderNumber, parkTitle, pbHorizontal,
          qrTimer, refuseOrder, reserveLabel, routeTV, scanAndLoadSelfLbl, selfLoadBtn,
          superLoadBtn, view, warehouseEmployeeScanLbl, warehouseName, whTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows that
    // name after the prefix rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
