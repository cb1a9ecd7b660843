/*
 * Maps the courier_return_unloading_fragment layout onto fourteen public fields plus the private
 * root. The fields cover a completion button, text labels, a guideline, a list, a scanner
 * container and two included layouts held as their own bindings. inflate creates the tree and
 * passes its root to bind. bind finds each child by id in a fixed order and then either builds the
 * object with all of them or throws, naming the first id it could not find. The main field and the
 * root are the same ConstraintLayout, so code may use either.
 */
package ru.wb.go.databinding;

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

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.core.ui.databinding.ScanByDeviceLayoutBinding;

public final class CourierReturnUnloadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton completeButton;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView orderPref;

  @NonNull
  public final ImageView prefixQrCode;

  @NonNull
  public final TextView qrCode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewReturnBoxes;

  @NonNull
  public final TextView ribbonStatus;

  /**
   * Held as the included layout's binding rather than as a View; the included view itself is
   * reached through that binding's getRoot.
   */
  @NonNull
  public final ScanByDeviceLayoutBinding scanDeviceScreen;

  /**
   * A FragmentContainerView, so this is a container that a fragment can be placed into, not a
   * content view.
   */
  @NonNull
  public final FragmentContainerView scannerFrame;

  /**
   * Also an included layout kept as its binding, like scanDeviceScreen.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView totalBoxes;

  private CourierReturnUnloadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton completeButton, @NonNull Guideline guidelineCenterHorizontal,
      @NonNull ConstraintLayout main, @NonNull TextView order, @NonNull TextView orderPref,
      @NonNull ImageView prefixQrCode, @NonNull TextView qrCode, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout recyclerViewReturnBoxes, @NonNull TextView ribbonStatus,
      @NonNull ScanByDeviceLayoutBinding scanDeviceScreen,
      @NonNull FragmentContainerView scannerFrame, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull TextView totalBoxes) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.main = main;
    this.order = order;
    this.orderPref = orderPref;
    this.prefixQrCode = prefixQrCode;
    this.qrCode = qrCode;
    this.recyclerView = recyclerView;
    this.recyclerViewReturnBoxes = recyclerViewReturnBoxes;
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

  @NonNull
  public static CourierReturnUnloadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierReturnUnloadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be created for the root; a null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.courier_return_unloading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierReturnUnloadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, and id is updated before each one. Leaving the block
    // through break therefore keeps the id that failed, and the code after the block reports it.
    missingId: {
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

      // The root is taken directly and cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before order and the later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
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

      id = R.id.qrCode;
      TextView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewReturnBoxes;
      LinearLayout recyclerViewReturnBoxes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReturnBoxes == null) {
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
      // The included scan layout is bound as soon as it is found, so a failure inside it surfaces
      // before scannerFrame, toolbarLayout or totalBoxes are checked.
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
      // Same pattern for the included toolbar: its inner views are resolved by its own binding.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalBoxes;
      TextView totalBoxes = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxes == null) {
        break missingId;
      }

      // rootView is passed both as the private root and, through main, as a public field, so the
      // two references are always identical.
      return new CourierReturnUnloadingFragmentBinding((ConstraintLayout) rootView, completeButton,
          guidelineCenterHorizontal, main, order, orderPref, prefixQrCode, qrCode, recyclerView,
          recyclerViewReturnBoxes, ribbonStatus, binding_scanDeviceScreen, scannerFrame,
          binding_toolbarLayout, totalBoxes);
    }
    // getResourceName gives the full package:type/entry form of the failed id, so a missing
    // ribbonStatus yields a message ending in id/ribbonStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
