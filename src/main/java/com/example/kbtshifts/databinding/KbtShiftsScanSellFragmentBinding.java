/*
 * Gives a scan-sell screen typed access to its views: the box list, counters, guidelines, order
 * and QR code texts, status ribbon, complete button, scanner fragment container, and an included
 * toolbar held as its own nested binding. inflate builds the view tree from the layout and passes
 * the root to bind. bind looks up each required child in a fixed order and either returns a fully
 * populated instance or throws naming the first missing id. The fields are final and set once in
 * the private constructor, so a binding never changes which views it refers to.
 */
package com.example.kbtshifts.databinding;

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

import com.example.kbtshifts.R;

public final class KbtShiftsScanSellFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView boxDetails;

  @NonNull
  public final ConstraintLayout counterLayoutCl;

  @NonNull
  public final LinearLayout counterLayoutReturn;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  /**
   * bind fills main from the root view itself, so it is the same object as rootView and getRoot().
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
  public final TextView ribbonStatus;

  @NonNull
  public final AppCompatButton scanSellCompleteButton;

  @NonNull
  public final FragmentContainerView scannerFrame;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Holds a nested binding rather than a View. bind finds the included toolbar root by id and
   * wraps it with ToolbarLayoutBinding.bind.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView totalBoxes;

  @NonNull
  public final View v1;

  private KbtShiftsScanSellFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView boxDetails, @NonNull ConstraintLayout counterLayoutCl,
      @NonNull LinearLayout counterLayoutReturn, @NonNull Guideline guidelineButton,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull ConstraintLayout main,
      @NonNull TextView order, @NonNull TextView orderPref, @NonNull ImageView prefixQrCode,
      @NonNull TextView qrCode, @NonNull TextView ribbonStatus,
      @NonNull AppCompatButton scanSellCompleteButton, @NonNull FragmentContainerView scannerFrame,
      @NonNull LinearLayout statusLayout, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull TextView totalBoxes, @NonNull View v1) {
    this.rootView = rootView;
    this.boxDetails = boxDetails;
    this.counterLayoutCl = counterLayoutCl;
    this.counterLayoutReturn = counterLayoutReturn;
    this.guidelineButton = guidelineButton;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.main = main;
    this.order = order;
    this.orderPref = orderPref;
    this.prefixQrCode = prefixQrCode;
    this.qrCode = qrCode;
    this.ribbonStatus = ribbonStatus;
    this.scanSellCompleteButton = scanSellCompleteButton;
    this.scannerFrame = scannerFrame;
    this.statusLayout = statusLayout;
    this.toolbarLayout = toolbarLayout;
    this.totalBoxes = totalBoxes;
    this.v1 = v1;
  }

  /**
   * Returns ConstraintLayout instead of plain View, so callers can use ConstraintLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtShiftsScanSellFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtShiftsScanSellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, and attach is always false
    // here. Attaching is done by addView below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.kbt_shifts_scan_sell_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtShiftsScanSellFragmentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Each step assigns it first, so a break leaves it at the id
    // that was not found, and the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.boxDetails;
      RecyclerView boxDetails = ViewBindings.findChildViewById(rootView, id);
      if (boxDetails == null) {
        break missingId;
      }

      id = R.id.counterLayoutCl;
      ConstraintLayout counterLayoutCl = ViewBindings.findChildViewById(rootView, id);
      if (counterLayoutCl == null) {
        break missingId;
      }

      id = R.id.counterLayoutReturn;
      LinearLayout counterLayoutReturn = ViewBindings.findChildViewById(rootView, id);
      if (counterLayoutReturn == null) {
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

      // Unlike the other entries, main needs no lookup and no null check. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, even when every earlier
      // child was found.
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

      id = R.id.ribbonStatus;
      TextView ribbonStatus = ViewBindings.findChildViewById(rootView, id);
      if (ribbonStatus == null) {
        break missingId;
      }

      id = R.id.scanSellCompleteButton;
      AppCompatButton scanSellCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (scanSellCompleteButton == null) {
        break missingId;
      }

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

      id = R.id.toolbarLayout;
      // The included toolbar is looked up as a plain View first, so its missing-id check works the
      // same as for the other views before it is handed to the nested binding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.totalBoxes;
      TextView totalBoxes = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxes == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // This cast repeats the one made for main, and the constructor receives both, so main and
      // the private rootView end up as the same ConstraintLayout.
      return new KbtShiftsScanSellFragmentBinding((ConstraintLayout) rootView, boxDetails,
          counterLayoutCl, counterLayoutReturn, guidelineButton, guidelineCenterHorizontal, main,
          order, orderPref, prefixQrCode, qrCode, ribbonStatus, scanSellCompleteButton,
          scannerFrame, statusLayout, binding_toolbarLayout, totalBoxes, v1);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // scannerFrame, for example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
