/*
 * Holds typed references to the views of the take-goods screen. The ConstraintLayout root holds a
 * toolbar, an address block with an icon, a title and a subtitle, a code row inside a
 * LinearLayout, a divider and a scan goods button. inflate builds the root from the layout
 * resource and hands it to bind. bind looks up all eight children before it calls the private
 * constructor, so any instance it returns has every field set.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class HyperLocalDeliveryTakeGoodsFragmentBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as ConstraintLayout because bind casts it to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatButton scanGoodsBtn;

  @NonNull
  public final AppCompatImageView takeGoodsAddressIcon;

  @NonNull
  public final AppCompatTextView takeGoodsAddressSubtitle;

  @NonNull
  public final TextView takeGoodsAddressTitle;

  @NonNull
  public final TextView takeGoodsCode;

  @NonNull
  public final LinearLayout takeGoodsCodeLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so objects are built only in bind, after every view has been found.
   */
  private HyperLocalDeliveryTakeGoodsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull AppCompatButton scanGoodsBtn,
      @NonNull AppCompatImageView takeGoodsAddressIcon,
      @NonNull AppCompatTextView takeGoodsAddressSubtitle,
      @NonNull TextView takeGoodsAddressTitle, @NonNull TextView takeGoodsCode,
      @NonNull LinearLayout takeGoodsCodeLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.scanGoodsBtn = scanGoodsBtn;
    this.takeGoodsAddressIcon = takeGoodsAddressIcon;
    this.takeGoodsAddressSubtitle = takeGoodsAddressSubtitle;
    this.takeGoodsAddressTitle = takeGoodsAddressTitle;
    this.takeGoodsCode = takeGoodsCode;
    this.takeGoodsCodeLayout = takeGoodsCodeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyperLocalDeliveryTakeGoodsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false), which gives the root no parent layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperLocalDeliveryTakeGoodsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent, if given, only shapes the layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.hyper_local_delivery_take_goods_fragment, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight children in order and stops at the first one that is missing. For example, if
   * takeGoodsCode is absent, divider through takeGoodsAddressTitle are found, and id is
   * R.id.takeGoodsCode when that lookup returns null. The break then leads to an exception that
   * names that resource.
   */
  @NonNull
  public static HyperLocalDeliveryTakeGoodsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it always identifies the view
      // that failed.
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.scanGoodsBtn;
      AppCompatButton scanGoodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanGoodsBtn == null) {
        break missingId;
      }

      id = R.id.takeGoodsAddressIcon;
      AppCompatImageView takeGoodsAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsAddressIcon == null) {
        break missingId;
      }

      id = R.id.takeGoodsAddressSubtitle;
      AppCompatTextView takeGoodsAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsAddressSubtitle == null) {
        break missingId;
      }

      id = R.id.takeGoodsAddressTitle;
      TextView takeGoodsAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsAddressTitle == null) {
        break missingId;
      }

      id = R.id.takeGoodsCode;
      TextView takeGoodsCode = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsCode == null) {
        break missingId;
      }

      id = R.id.takeGoodsCodeLayout;
      LinearLayout takeGoodsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeGoodsCodeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new HyperLocalDeliveryTakeGoodsFragmentBinding((ConstraintLayout) rootView, divider,
          scanGoodsBtn, takeGoodsAddressIcon, takeGoodsAddressSubtitle, takeGoodsAddressTitle,
          takeGoodsCode, takeGoodsCodeLayout, toolbar);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
