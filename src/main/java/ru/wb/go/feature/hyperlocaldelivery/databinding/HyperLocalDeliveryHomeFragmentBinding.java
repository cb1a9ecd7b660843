/*
 * Binds the home fragment layout, whose ConstraintLayout root holds a bottom layout, two text
 * buttons, a map container and four included bottom sheets. Plain children are found by id and
 * kept as views, while each bottom sheet's root view is found by id and immediately wrapped by its
 * own nested binding class through that class's bind. The constructor runs only after all eight
 * lookups succeed, and the fields expose the nested bindings rather than the raw sheet views. The
 * inflate overloads create the tree and route it through bind, the single place where lookups
 * happen.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class HyperLocalDeliveryHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout hyperLocalDeliveryBottomLayout;

  /**
   * Holds a nested binding rather than a View, so callers reach the sheet's children through it;
   * the sheet's root view itself comes from that binding.
   */
  @NonNull
  public final BottomsheetBreakBinding hyperLocalDeliveryBreakBottomSheet;

  @NonNull
  public final AppCompatTextView hyperLocalDeliveryChatBtn;

  @NonNull
  public final BottomsheetNoShiftBinding hyperLocalDeliveryNoShiftBottomSheet;

  @NonNull
  public final AppCompatTextView hyperLocalDeliveryScheduleBtn;

  @NonNull
  public final BottomsheetShiftBinding hyperLocalDeliveryShiftBottomSheet;

  @NonNull
  public final BottomsheetWaifForOrderBinding hyperLocalDeliveryWaitForOrderBottomSheet;

  @NonNull
  public final FragmentContainerView map;

  /**
   * Private so instances come only from bind; the four bottom sheet parameters are nested bindings
   * already built from their found views.
   */
  private HyperLocalDeliveryHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout hyperLocalDeliveryBottomLayout,
      @NonNull BottomsheetBreakBinding hyperLocalDeliveryBreakBottomSheet,
      @NonNull AppCompatTextView hyperLocalDeliveryChatBtn,
      @NonNull BottomsheetNoShiftBinding hyperLocalDeliveryNoShiftBottomSheet,
      @NonNull AppCompatTextView hyperLocalDeliveryScheduleBtn,
      @NonNull BottomsheetShiftBinding hyperLocalDeliveryShiftBottomSheet,
      @NonNull BottomsheetWaifForOrderBinding hyperLocalDeliveryWaitForOrderBottomSheet,
      @NonNull FragmentContainerView map) {
    this.rootView = rootView;
    this.hyperLocalDeliveryBottomLayout = hyperLocalDeliveryBottomLayout;
    this.hyperLocalDeliveryBreakBottomSheet = hyperLocalDeliveryBreakBottomSheet;
    this.hyperLocalDeliveryChatBtn = hyperLocalDeliveryChatBtn;
    this.hyperLocalDeliveryNoShiftBottomSheet = hyperLocalDeliveryNoShiftBottomSheet;
    this.hyperLocalDeliveryScheduleBtn = hyperLocalDeliveryScheduleBtn;
    this.hyperLocalDeliveryShiftBottomSheet = hyperLocalDeliveryShiftBottomSheet;
    this.hyperLocalDeliveryWaitForOrderBottomSheet = hyperLocalDeliveryWaitForOrderBottomSheet;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyperLocalDeliveryHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, as parent.addView is called unconditionally in
   * that case.
   */
  @NonNull
  public static HyperLocalDeliveryHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs, while parent
    // still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.hyper_local_delivery_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same stop-at-first-missing scheme as the other bindings, with one extra step per bottom sheet:
   * after its view is found, its nested binding is built from it before the next id is searched.
   */
  @NonNull
  public static HyperLocalDeliveryHomeFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.hyperLocalDeliveryBottomLayout;
      LinearLayout hyperLocalDeliveryBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryBottomLayout == null) {
        break missingId;
      }

      // The found sheet view is kept as a plain View because only its nested binding needs its
      // real type.
      id = R.id.hyperLocalDeliveryBreakBottomSheet;
      View hyperLocalDeliveryBreakBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryBreakBottomSheet == null) {
        break missingId;
      }
      // Built right after the null check, so this nested bind runs before any later id in this
      // method is searched.
      BottomsheetBreakBinding binding_hyperLocalDeliveryBreakBottomSheet = BottomsheetBreakBinding.bind(hyperLocalDeliveryBreakBottomSheet);

      // This id is also used in HyperLocalDeliveryClientFragmentBinding; the lookup only searches
      // under this root, so the two layouts do not interfere.
      id = R.id.hyperLocalDeliveryChatBtn;
      AppCompatTextView hyperLocalDeliveryChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryChatBtn == null) {
        break missingId;
      }

      id = R.id.hyperLocalDeliveryNoShiftBottomSheet;
      View hyperLocalDeliveryNoShiftBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryNoShiftBottomSheet == null) {
        break missingId;
      }
      BottomsheetNoShiftBinding binding_hyperLocalDeliveryNoShiftBottomSheet = BottomsheetNoShiftBinding.bind(hyperLocalDeliveryNoShiftBottomSheet);

      id = R.id.hyperLocalDeliveryScheduleBtn;
      AppCompatTextView hyperLocalDeliveryScheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryScheduleBtn == null) {
        break missingId;
      }

      id = R.id.hyperLocalDeliveryShiftBottomSheet;
      View hyperLocalDeliveryShiftBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryShiftBottomSheet == null) {
        break missingId;
      }
      BottomsheetShiftBinding binding_hyperLocalDeliveryShiftBottomSheet = BottomsheetShiftBinding.bind(hyperLocalDeliveryShiftBottomSheet);

      id = R.id.hyperLocalDeliveryWaitForOrderBottomSheet;
      View hyperLocalDeliveryWaitForOrderBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryWaitForOrderBottomSheet == null) {
        break missingId;
      }
      BottomsheetWaifForOrderBinding binding_hyperLocalDeliveryWaitForOrderBottomSheet = BottomsheetWaifForOrderBinding.bind(hyperLocalDeliveryWaitForOrderBottomSheet);

      // Looked up last, so with both map and hyperLocalDeliveryChatBtn absent, only
      // hyperLocalDeliveryChatBtn is reported.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded and all four nested bindings were built; the
      // cast assumes the layout root is a ConstraintLayout.
      return new HyperLocalDeliveryHomeFragmentBinding((ConstraintLayout) rootView,
          hyperLocalDeliveryBottomLayout, binding_hyperLocalDeliveryBreakBottomSheet,
          hyperLocalDeliveryChatBtn, binding_hyperLocalDeliveryNoShiftBottomSheet,
          hyperLocalDeliveryScheduleBtn, binding_hyperLocalDeliveryShiftBottomSheet,
          binding_hyperLocalDeliveryWaitForOrderBottomSheet, map);
    }
    // id keeps the value from the failed lookup, so a missing map gives a message ending in
    // id/map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
