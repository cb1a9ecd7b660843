/*
 * Binds the kbt_shifts_loading_fragment layout to one object with a typed field per required view.
 * inflate turns the layout resource into views and hands the root to bind. bind resolves each
 * child by id in a fixed order. It wraps the included scanner and toolbar layouts in their own
 * binding classes, one of which comes from the core UI module. The constructor runs only once
 * every lookup has succeeded, so a binding is either complete or not created at all. The first
 * absent view ends the process with an exception that names it.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

import ru.wb.go.core.ui.databinding.ScanByDeviceLayoutBinding;

public final class KbtShiftsLoadingFragmentBinding implements ViewBinding {
  /**
   * The inflated root; main refers to this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxID;

  @NonNull
  public final ConstraintLayout boxInfoLayout;

  @NonNull
  public final RecyclerView boxRecycler;

  @NonNull
  public final AppCompatButton completeButton;

  /**
   * Found and checked like any other view, so a layout without this Guideline fails to bind even
   * though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final View line1;

  /**
   * Alias of rootView, produced by the cast in bind rather than by an id search.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwipeRefreshLayout recyclerRefresh;

  @NonNull
  public final TextView ribbonStatus;

  /**
   * Binding object from the ru.wb.go.core.ui module, built from the included scanner view.
   */
  @NonNull
  public final ScanByDeviceLayoutBinding scanDeviceScreen;

  @NonNull
  public final FragmentContainerView scannerFrame;

  /**
   * Nested binding for the included toolbar; the raw included view is not kept.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView totalBoxes;

  private KbtShiftsLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boxID, @NonNull ConstraintLayout boxInfoLayout,
      @NonNull RecyclerView boxRecycler, @NonNull AppCompatButton completeButton,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull View line1,
      @NonNull ConstraintLayout main, @NonNull SwipeRefreshLayout recyclerRefresh,
      @NonNull TextView ribbonStatus, @NonNull ScanByDeviceLayoutBinding scanDeviceScreen,
      @NonNull FragmentContainerView scannerFrame, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull TextView totalBoxes) {
    this.rootView = rootView;
    this.boxID = boxID;
    this.boxInfoLayout = boxInfoLayout;
    this.boxRecycler = boxRecycler;
    this.completeButton = completeButton;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.line1 = line1;
    this.main = main;
    this.recyclerRefresh = recyclerRefresh;
    this.ribbonStatus = ribbonStatus;
    this.scanDeviceScreen = scanDeviceScreen;
    this.scannerFrame = scannerFrame;
    this.toolbarLayout = toolbarLayout;
    this.totalBoxes = totalBoxes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  @NonNull
  public static KbtShiftsLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets it supply layout parameters while the inflater
   * still returns the new root. addView then attaches it when asked, which requires a non-null
   * parent.
   */
  @NonNull
  public static KbtShiftsLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kbt_shifts_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsLoadingFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it holds the id of the first missing view in
    // lookup order. If both boxID and totalBoxes are absent, only boxID is reported.
    int id;
    missingId: {
      id = R.id.boxID;
      TextView boxID = ViewBindings.findChildViewById(rootView, id);
      if (boxID == null) {
        break missingId;
      }

      id = R.id.boxInfoLayout;
      ConstraintLayout boxInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoLayout == null) {
        break missingId;
      }

      id = R.id.boxRecycler;
      RecyclerView boxRecycler = ViewBindings.findChildViewById(rootView, id);
      if (boxRecycler == null) {
        break missingId;
      }

      id = R.id.completeButton;
      AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only descendants, so it is
      // cast. A non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerRefresh;
      SwipeRefreshLayout recyclerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRefresh == null) {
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
      // The included view is converted to its nested binding only after the null check, so
      // ScanByDeviceLayoutBinding.bind never receives null.
      ScanByDeviceLayoutBinding binding_scanDeviceScreen = ScanByDeviceLayoutBinding.bind(scanDeviceScreen);

      id = R.id.scannerFrame;
      FragmentContainerView scannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (scannerFrame == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern as the scanner include: look up, check, then bind the nested layout.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalBoxes;
      TextView totalBoxes = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxes == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object already stored in
      // main.
      return new KbtShiftsLoadingFragmentBinding((ConstraintLayout) rootView, boxID, boxInfoLayout,
          boxRecycler, completeButton, guidelineCenterHorizontal, line1, main, recyclerRefresh,
          ribbonStatus, binding_scanDeviceScreen, scannerFrame, binding_toolbarLayout, totalBoxes);
    }
    // Only reached through break missingId. It turns the failing id into its resource name, e.g.
    // package:id/ribbonStatus, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
