/*
 * Holds typed references to the views of the goods_scan_sell_fragment layout, including a nested
 * ToolbarLayoutBinding for the toolbar. inflate produces the root view and ends in bind. bind
 * looks up sixteen children by id in a fixed order, wraps the toolbar view in its own binding and
 * casts the root to ConstraintLayout. The first missing child stops the lookup and is reported by
 * resource name in a NullPointerException, so a partly filled binding is never returned.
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

public final class GoodsScanSellFragmentBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and the main field points to the same object.
   */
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
   * Same object as rootView: bind casts the root for this field instead of looking up a child.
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

  /**
   * Container for a fragment hosted on this screen; this class only keeps the reference and adds
   * no fragment itself.
   */
  @NonNull
  public final FragmentContainerView scannerFrame;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * A nested binding, not a View. bind finds the toolbar's root by id and passes it to
   * ToolbarLayoutBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView totalBoxes;

  @NonNull
  public final View v1;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * non-null view.
   */
  private GoodsScanSellFragmentBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsScanSellFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach set to false applies the parent's layout params while keeping
   * the inflated view as the result. Attaching is then done by addView, only when asked, and in
   * that case parent must not be null.
   */
  @NonNull
  public static GoodsScanSellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_scan_sell_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsScanSellFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the
    // constructor. Reaching the return means all sixteen lookups succeeded.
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

      // No lookup here, so id keeps its previous value. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException instead of the missing-view error.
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
      // Taken as a plain View because only its presence is checked here; its contents are bound on
      // the next line by ToolbarLayoutBinding.bind.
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

      return new GoodsScanSellFragmentBinding((ConstraintLayout) rootView, boxDetails,
          counterLayoutCl, counterLayoutReturn, guidelineButton, guidelineCenterHorizontal, main,
          order, orderPref, prefixQrCode, qrCode, ribbonStatus, scanSellCompleteButton, scannerFrame,
          statusLayout, binding_toolbarLayout, totalBoxes, v1);
    }
    // id names the child whose lookup failed. For example, if every view through qrCode was found
    // but ribbonStatus was not, id is R.id.ribbonStatus and its resource name is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
