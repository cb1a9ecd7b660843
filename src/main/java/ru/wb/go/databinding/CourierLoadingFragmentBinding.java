/*
 * Wraps the courier_loading_fragment layout in one object that holds a typed reference to each of
 * its views, so callers reach them as fields instead of repeated lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds every required child by ID, turns the
 * two included sub-layouts into their own binding objects, and only then calls the private
 * constructor. A missing child stops bind with a NullPointerException naming that ID, so an
 * instance exists only when every field is filled. The root itself is held twice, as the private
 * rootView returned by getRoot and as the public field main.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.core.ui.databinding.ScanByDeviceLayoutBinding;

public final class CourierLoadingFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView boxAddress;

  @NonNull
  public final TextView boxID;

  @NonNull
  public final ConstraintLayout boxInfoLayout;

  @NonNull
  public final AppCompatButton completeButton;

  @NonNull
  public final LinearLayout counterLayout;

  @NonNull
  public final ImageView dropDownCount;

  @NonNull
  public final TextView gate;

  @NonNull
  public final TextView gateDigit;

  @NonNull
  public final Guideline glOrder;

  @NonNull
  public final Guideline glOrder2;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final View line1;

  /**
   * Same object as rootView. bind gets it by casting the root, not by an ID lookup, so changing
   * the root's type in the layout affects both fields.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout mgtmList;

  @NonNull
  public final TextView mgtmListEmpty;

  @NonNull
  public final RecyclerView mgtmRecycler;

  @NonNull
  public final TextView parkNumber;

  @NonNull
  public final TextView parking;

  @NonNull
  public final TextView ribbonStatus;

  /**
   * Holds a nested binding for an included layout rather than a raw view, so callers reach that
   * layout's views through the nested binding's fields.
   */
  @NonNull
  public final ScanByDeviceLayoutBinding scanDeviceScreen;

  @NonNull
  public final FragmentContainerView scannerFrame;

  @NonNull
  public final TextView timeDigit;

  @NonNull
  public final ProgressBar timer;

  @NonNull
  public final ConstraintLayout timerLayout;

  /**
   * Nested binding for the included toolbar, built by ToolbarLayoutBinding from the
   * com.example.kbtshifts.databinding package rather than this app's own package.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView totalBoxes;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView volumeTitle;

  @NonNull
  public final TextView warehouseAddress;

  @NonNull
  public final TextView warehouseName;

  /**
   * Private, so bind is the only way to create an instance. It stores the references it is given
   * without checking them, and relies on bind having already rejected any null.
   */
  private CourierLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull TextView addressTitle,
      @NonNull TextView boxAddress, @NonNull TextView boxID,
      @NonNull ConstraintLayout boxInfoLayout, @NonNull AppCompatButton completeButton,
      @NonNull LinearLayout counterLayout, @NonNull ImageView dropDownCount,
      @NonNull TextView gate, @NonNull TextView gateDigit, @NonNull Guideline glOrder,
      @NonNull Guideline glOrder2, @NonNull Guideline guidelineButton,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull ConstraintLayout infoLayout,
      @NonNull View line1, @NonNull ConstraintLayout main, @NonNull ConstraintLayout mgtmList,
      @NonNull TextView mgtmListEmpty, @NonNull RecyclerView mgtmRecycler,
      @NonNull TextView parkNumber, @NonNull TextView parking, @NonNull TextView ribbonStatus,
      @NonNull ScanByDeviceLayoutBinding scanDeviceScreen,
      @NonNull FragmentContainerView scannerFrame, @NonNull TextView timeDigit,
      @NonNull ProgressBar timer, @NonNull ConstraintLayout timerLayout,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView totalBoxes,
      @NonNull TextView volume, @NonNull TextView volumeTitle, @NonNull TextView warehouseAddress,
      @NonNull TextView warehouseName) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressTitle = addressTitle;
    this.boxAddress = boxAddress;
    this.boxID = boxID;
    this.boxInfoLayout = boxInfoLayout;
    this.completeButton = completeButton;
    this.counterLayout = counterLayout;
    this.dropDownCount = dropDownCount;
    this.gate = gate;
    this.gateDigit = gateDigit;
    this.glOrder = glOrder;
    this.glOrder2 = glOrder2;
    this.guidelineButton = guidelineButton;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.infoLayout = infoLayout;
    this.line1 = line1;
    this.main = main;
    this.mgtmList = mgtmList;
    this.mgtmListEmpty = mgtmListEmpty;
    this.mgtmRecycler = mgtmRecycler;
    this.parkNumber = parkNumber;
    this.parking = parking;
    this.ribbonStatus = ribbonStatus;
    this.scanDeviceScreen = scanDeviceScreen;
    this.scannerFrame = scannerFrame;
    this.timeDigit = timeDigit;
    this.timer = timer;
    this.timerLayout = timerLayout;
    this.toolbarLayout = toolbarLayout;
    this.totalBoxes = totalBoxes;
    this.volume = volume;
    this.volumeTitle = volumeTitle;
    this.warehouseAddress = warehouseAddress;
    this.warehouseName = warehouseName;
  }

  /**
   * Returns the same ConstraintLayout that the field main also refers to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a container and nothing
   * is attached; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static CourierLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in the inflater call. A given parent only supplies LayoutParams for
    // the root, and the returned view is always the layout root rather than the parent. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.courier_loading_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is attached before bind, which does not depend on attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierLoadingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block: any break skips the return and falls through to the throw below, where id
    // still holds the ID that failed. For example, if boxID is absent, the checks for
    // addressLayout, addressTitle and boxAddress pass, id is left at R.id.boxID, and the message
    // ends with that resource's name in the form package:id/boxID. Checks run in field-name order,
    // so when several views are missing only the first is reported.
    missingId: {
      id = R.id.addressLayout;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the declared type on assignment, so a view with the right ID but another class fails
      // with ClassCastException instead of the missing-view exception.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.boxAddress;
      TextView boxAddress = ViewBindings.findChildViewById(rootView, id);
      if (boxAddress == null) {
        break missingId;
      }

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

      id = R.id.completeButton;
      AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.counterLayout;
      LinearLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      id = R.id.dropDownCount;
      ImageView dropDownCount = ViewBindings.findChildViewById(rootView, id);
      if (dropDownCount == null) {
        break missingId;
      }

      id = R.id.gate;
      TextView gate = ViewBindings.findChildViewById(rootView, id);
      if (gate == null) {
        break missingId;
      }

      id = R.id.gateDigit;
      TextView gateDigit = ViewBindings.findChildViewById(rootView, id);
      if (gateDigit == null) {
        break missingId;
      }

      id = R.id.glOrder;
      Guideline glOrder = ViewBindings.findChildViewById(rootView, id);
      if (glOrder == null) {
        break missingId;
      }

      id = R.id.glOrder2;
      Guideline glOrder2 = ViewBindings.findChildViewById(rootView, id);
      if (glOrder2 == null) {
        break missingId;
      }

      id = R.id.guidelineButton;
      Guideline guidelineButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton == null) {
        break missingId;
      }

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The root serves as main without a lookup, since findChildViewById does not match the root.
      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException before
      // any later check runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mgtmList;
      ConstraintLayout mgtmList = ViewBindings.findChildViewById(rootView, id);
      if (mgtmList == null) {
        break missingId;
      }

      id = R.id.mgtmListEmpty;
      TextView mgtmListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mgtmListEmpty == null) {
        break missingId;
      }

      id = R.id.mgtmRecycler;
      RecyclerView mgtmRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mgtmRecycler == null) {
        break missingId;
      }

      id = R.id.parkNumber;
      TextView parkNumber = ViewBindings.findChildViewById(rootView, id);
      if (parkNumber == null) {
        break missingId;
      }

      id = R.id.parking;
      TextView parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }

      id = R.id.ribbonStatus;
      TextView ribbonStatus = ViewBindings.findChildViewById(rootView, id);
      if (ribbonStatus == null) {
        break missingId;
      }

      id = R.id.scanDeviceScreen;
      // Only the include's root is checked here, as a plain View. Its inner views are resolved by
      // ScanByDeviceLayoutBinding.bind, so a failure among them is not reported through this
      // method's id.
      View scanDeviceScreen = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceScreen == null) {
        break missingId;
      }
      ScanByDeviceLayoutBinding binding_scanDeviceScreen = ScanByDeviceLayoutBinding.bind(scanDeviceScreen);

      id = R.id.scannerFrame;
      FragmentContainerView scannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (scannerFrame == null) {
        break missingId;
      }

      id = R.id.timeDigit;
      TextView timeDigit = ViewBindings.findChildViewById(rootView, id);
      if (timeDigit == null) {
        break missingId;
      }

      id = R.id.timer;
      ProgressBar timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // As with the scan include, a problem with the toolbar's inner views surfaces from
      // ToolbarLayoutBinding.bind, not from the throw at the end of this method.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalBoxes;
      TextView totalBoxes = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxes == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volumeTitle;
      TextView volumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (volumeTitle == null) {
        break missingId;
      }

      // The layout IDs here are snake_case (warehouse_address, warehouse_name) while the fields
      // are camelCase, so a missing-view message for these shows the snake_case name.
      id = R.id.warehouse_address;
      TextView warehouseAddress = ViewBindings.findChildViewById(rootView, id);
      if (warehouseAddress == null) {
        break missingId;
      }

      id = R.id.warehouse_name;
      TextView warehouseName = ViewBindings.findChildViewById(rootView, id);
      if (warehouseName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbours
      // are TextViews, so swapping two of them would still compile and bind the wrong view to a
      // field. rootView is cast again and passed alongside main, so both fields get the same
      // object.
      return new CourierLoadingFragmentBinding((ConstraintLayout) rootView, addressLayout,
          addressTitle, boxAddress, boxID, boxInfoLayout, completeButton, counterLayout,
          dropDownCount, gate, gateDigit, glOrder, glOrder2, guidelineButton,
          guidelineCenterHorizontal, infoLayout, line1, main, mgtmList, mgtmListEmpty, mgtmRecycler,
          parkNumber, parking, ribbonStatus, binding_scanDeviceScreen, scannerFrame, timeDigit,
          timer, timerLayout, binding_toolbarLayout, totalBoxes, volume, volumeTitle,
          warehouseAddress, warehouseName);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID back into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
