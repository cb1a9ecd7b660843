/*
 * Gives typed access to the unload_office_fragment layout. Its FrameLayout root holds recycler
 * views, text views, dividers, constraint and coordinator layouts, a Guideline, a
 * SwipeRefreshLayout, a FragmentContainerView and four included sub-layouts. inflate creates the
 * view tree and passes it to bind. bind finds each child by ID in field order, wraps the four
 * included views in their own binding classes, and only then builds the object through the private
 * constructor. Callers reach the nested views through those sub-bindings, such as toolbarLayout,
 * rather than through raw View fields. A missing ID stops binding with an exception naming that
 * ID.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.core.ui.databinding.ScanByDeviceLayoutBinding;

public final class UnloadOfficeFragmentBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, and bind fills it by casting the view it receives to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout a2Container;

  @NonNull
  public final TextView askReturnInfoText;

  @NonNull
  public final LinearLayoutCompat bottomActionPanel;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final ConstraintLayout boxInfoLayout;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * Holds a nested binding rather than a View. bind wraps the included view found under
   * completeOrEditPvzLayout before storing it, so its children are reached through this object.
   */
  @NonNull
  public final CompletePvzButtonLayoutBinding completeOrEditPvzLayout;

  @NonNull
  public final TextView delCount;

  @NonNull
  public final TextView delHeader;

  /**
   * Same pattern as completeOrEditPvzLayout, wrapping the view found under
   * deleteReturnBoxesPvzLayout.
   */
  @NonNull
  public final DeleteRetPvzLayoutBinding deleteReturnBoxesPvzLayout;

  @NonNull
  public final ConstraintLayout delivery1;

  @NonNull
  public final RecyclerView deliveryList;

  @NonNull
  public final FrameLayout detailsGoals;

  @NonNull
  public final CoordinatorLayout detailsLayout;

  @NonNull
  public final TextView detailsTitle;

  /**
   * Typed as plain View because bind looks it up without a narrower class; rewardInfoDivider,
   * titleAddressDivider and toolbarDivider are stored the same way.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final TextView listCount;

  @NonNull
  public final TextView recDInfoText;

  @NonNull
  public final RecyclerView recyclerDelivery;

  @NonNull
  public final RecyclerView recyclerReturn;

  @NonNull
  public final TextView retCount;

  @NonNull
  public final TextView retHeader;

  @NonNull
  public final ConstraintLayout return1;

  @NonNull
  public final TextView returnRewardInfoText;

  @NonNull
  public final View rewardInfoDivider;

  @NonNull
  public final TextView ribbonStatus;

  /**
   * Its binding class comes from the ru.wb.go.core.ui package rather than this one, built from the
   * view found under scanDeviceScreen.
   */
  @NonNull
  public final ScanByDeviceLayoutBinding scanDeviceScreen;

  /**
   * Only the container view is bound here; whatever fragment it hosts is not reachable through
   * this object.
   */
  @NonNull
  public final FragmentContainerView scannerFrame;

  @NonNull
  public final ImageView sliderAddresses;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final View titleAddressDivider;

  @NonNull
  public final View toolbarDivider;

  /**
   * This binding type comes from the com.example.kbtshifts.databinding package; ToolbarAppBinding
   * in this package is a separate class and is not used here.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Receives the four sub-bindings already built, in the positions of their fields. The argument
   * order in bind must match this list exactly, because neighbours often share a type. For
   * example, delCount, delHeader and several other TextView parameters would silently accept each
   * other's views if swapped.
   */
  private UnloadOfficeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout a2Container, @NonNull TextView askReturnInfoText,
      @NonNull LinearLayoutCompat bottomActionPanel, @NonNull ConstraintLayout bottomCl,
      @NonNull ConstraintLayout boxInfoLayout, @NonNull Guideline centerGuideline,
      @NonNull CompletePvzButtonLayoutBinding completeOrEditPvzLayout, @NonNull TextView delCount,
      @NonNull TextView delHeader, @NonNull DeleteRetPvzLayoutBinding deleteReturnBoxesPvzLayout,
      @NonNull ConstraintLayout delivery1, @NonNull RecyclerView deliveryList,
      @NonNull FrameLayout detailsGoals, @NonNull CoordinatorLayout detailsLayout,
      @NonNull TextView detailsTitle, @NonNull View divider2, @NonNull TextView listCount,
      @NonNull TextView recDInfoText, @NonNull RecyclerView recyclerDelivery,
      @NonNull RecyclerView recyclerReturn, @NonNull TextView retCount,
      @NonNull TextView retHeader, @NonNull ConstraintLayout return1,
      @NonNull TextView returnRewardInfoText, @NonNull View rewardInfoDivider,
      @NonNull TextView ribbonStatus, @NonNull ScanByDeviceLayoutBinding scanDeviceScreen,
      @NonNull FragmentContainerView scannerFrame, @NonNull ImageView sliderAddresses,
      @NonNull LinearLayout statusLayout, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull View titleAddressDivider, @NonNull View toolbarDivider,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.a2Container = a2Container;
    this.askReturnInfoText = askReturnInfoText;
    this.bottomActionPanel = bottomActionPanel;
    this.bottomCl = bottomCl;
    this.boxInfoLayout = boxInfoLayout;
    this.centerGuideline = centerGuideline;
    this.completeOrEditPvzLayout = completeOrEditPvzLayout;
    this.delCount = delCount;
    this.delHeader = delHeader;
    this.deleteReturnBoxesPvzLayout = deleteReturnBoxesPvzLayout;
    this.delivery1 = delivery1;
    this.deliveryList = deliveryList;
    this.detailsGoals = detailsGoals;
    this.detailsLayout = detailsLayout;
    this.detailsTitle = detailsTitle;
    this.divider2 = divider2;
    this.listCount = listCount;
    this.recDInfoText = recDInfoText;
    this.recyclerDelivery = recyclerDelivery;
    this.recyclerReturn = recyclerReturn;
    this.retCount = retCount;
    this.retHeader = retHeader;
    this.return1 = return1;
    this.returnRewardInfoText = returnRewardInfoText;
    this.rewardInfoDivider = rewardInfoDivider;
    this.ribbonStatus = ribbonStatus;
    this.scanDeviceScreen = scanDeviceScreen;
    this.scannerFrame = scannerFrame;
    this.sliderAddresses = sliderAddresses;
    this.statusLayout = statusLayout;
    this.swipeToRefresh = swipeToRefresh;
    this.titleAddressDivider = titleAddressDivider;
    this.toolbarDivider = toolbarDivider;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnloadOfficeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back unattached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnloadOfficeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. A parent only shapes the root's LayoutParams, and
    // addView does any adding, so the returned view is the layout root in both cases. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.unload_office_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnloadOfficeFragmentBinding bind(@NonNull View rootView) {
    // Stays in scope past the labeled block so the throw below can name whichever lookup broke
    // out.
    int id;
    // Lookups run in field order and stop at the first null, so when several views are missing
    // only the earliest in this order is reported. For example, if both a2Container and
    // toolbarDivider are absent, the message names a2Container.
    missingId: {
      id = R.id.a2Container;
      FrameLayout a2Container = ViewBindings.findChildViewById(rootView, id);
      if (a2Container == null) {
        break missingId;
      }

      id = R.id.askReturnInfoText;
      TextView askReturnInfoText = ViewBindings.findChildViewById(rootView, id);
      if (askReturnInfoText == null) {
        break missingId;
      }

      id = R.id.bottomActionPanel;
      LinearLayoutCompat bottomActionPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionPanel == null) {
        break missingId;
      }

      id = R.id.bottomCl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.boxInfoLayout;
      ConstraintLayout boxInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoLayout == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.completeOrEditPvzLayout;
      // Kept as a plain View because it is only the root passed to the nested binding. The null
      // check here covers only this outer ID; the views inside the included layout are not checked
      // in this method.
      View completeOrEditPvzLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeOrEditPvzLayout == null) {
        break missingId;
      }
      // Built immediately after its view is found, before any later lookup runs; this local, not
      // the raw view, goes into the constructor.
      CompletePvzButtonLayoutBinding binding_completeOrEditPvzLayout = CompletePvzButtonLayoutBinding.bind(completeOrEditPvzLayout);

      id = R.id.delCount;
      TextView delCount = ViewBindings.findChildViewById(rootView, id);
      if (delCount == null) {
        break missingId;
      }

      id = R.id.delHeader;
      TextView delHeader = ViewBindings.findChildViewById(rootView, id);
      if (delHeader == null) {
        break missingId;
      }

      id = R.id.deleteReturnBoxesPvzLayout;
      View deleteReturnBoxesPvzLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteReturnBoxesPvzLayout == null) {
        break missingId;
      }
      // Same wrapping for the included view under deleteReturnBoxesPvzLayout; the stored field is
      // the binding object.
      DeleteRetPvzLayoutBinding binding_deleteReturnBoxesPvzLayout = DeleteRetPvzLayoutBinding.bind(deleteReturnBoxesPvzLayout);

      id = R.id.delivery1;
      ConstraintLayout delivery1 = ViewBindings.findChildViewById(rootView, id);
      if (delivery1 == null) {
        break missingId;
      }

      id = R.id.deliveryList;
      RecyclerView deliveryList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryList == null) {
        break missingId;
      }

      id = R.id.detailsGoals;
      FrameLayout detailsGoals = ViewBindings.findChildViewById(rootView, id);
      if (detailsGoals == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      CoordinatorLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.listCount;
      TextView listCount = ViewBindings.findChildViewById(rootView, id);
      if (listCount == null) {
        break missingId;
      }

      id = R.id.recDInfoText;
      TextView recDInfoText = ViewBindings.findChildViewById(rootView, id);
      if (recDInfoText == null) {
        break missingId;
      }

      id = R.id.recyclerDelivery;
      RecyclerView recyclerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDelivery == null) {
        break missingId;
      }

      id = R.id.recyclerReturn;
      RecyclerView recyclerReturn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReturn == null) {
        break missingId;
      }

      id = R.id.retCount;
      TextView retCount = ViewBindings.findChildViewById(rootView, id);
      if (retCount == null) {
        break missingId;
      }

      id = R.id.retHeader;
      TextView retHeader = ViewBindings.findChildViewById(rootView, id);
      if (retHeader == null) {
        break missingId;
      }

      id = R.id.return1;
      ConstraintLayout return1 = ViewBindings.findChildViewById(rootView, id);
      if (return1 == null) {
        break missingId;
      }

      id = R.id.returnRewardInfoText;
      TextView returnRewardInfoText = ViewBindings.findChildViewById(rootView, id);
      if (returnRewardInfoText == null) {
        break missingId;
      }

      id = R.id.rewardInfoDivider;
      View rewardInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (rewardInfoDivider == null) {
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
      // Wraps the scanDeviceScreen view with the binding class from ru.wb.go.core.ui, so this
      // layout's children come from a binding defined outside this package.
      ScanByDeviceLayoutBinding binding_scanDeviceScreen = ScanByDeviceLayoutBinding.bind(scanDeviceScreen);

      id = R.id.scannerFrame;
      FragmentContainerView scannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (scannerFrame == null) {
        break missingId;
      }

      id = R.id.sliderAddresses;
      ImageView sliderAddresses = ViewBindings.findChildViewById(rootView, id);
      if (sliderAddresses == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.titleAddressDivider;
      View titleAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleAddressDivider == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // toolbarLayout is the last lookup; once its binding exists, every required view has been
      // found.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException for any
      // other type. The four binding_ locals take the places of their raw View counterparts in the
      // argument list.
      return new UnloadOfficeFragmentBinding((FrameLayout) rootView, a2Container, askReturnInfoText,
          bottomActionPanel, bottomCl, boxInfoLayout, centerGuideline, binding_completeOrEditPvzLayout,
          delCount, delHeader, binding_deleteReturnBoxesPvzLayout, delivery1, deliveryList,
          detailsGoals, detailsLayout, detailsTitle, divider2, listCount, recDInfoText,
          recyclerDelivery, recyclerReturn, retCount, retHeader, return1, returnRewardInfoText,
          rewardInfoDivider, ribbonStatus, binding_scanDeviceScreen, scannerFrame, sliderAddresses,
          statusLayout, swipeToRefresh, titleAddressDivider, toolbarDivider, binding_toolbarLayout);
    }
    // getResourceName turns the int left in id into the full resource name, so the exception text
    // shows which ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails with an exception instead of returning an object with null fields, which keeps
    // every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
