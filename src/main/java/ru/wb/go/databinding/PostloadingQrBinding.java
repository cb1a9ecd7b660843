/*
 * Holds typed references to the views of the postloading_qr layout, so screen code can reach its
 * buttons, counters, text inputs, QR image and nested toolbar without repeated lookups. Instances
 * come only from bind, either called on an existing view tree or reached through inflate, which
 * first inflates R.layout.postloading_qr. bind resolves each id beneath the root in a fixed order
 * and stops at the first one it cannot find, throwing a NullPointerException that names that
 * resource. When every lookup succeeds, the views go to the private constructor and are kept in
 * final fields for the binding's lifetime, with getRoot returning the outer CoordinatorLayout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.R;

public final class PostloadingQrBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the root it receives to CoordinatorLayout and stores
   * that same object here, so it is either the caller's view or the one inflate created.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field from here on is set once in the constructor from a lookup that has already
   * passed a null check, so callers can use them without checking for null.
   */
  @NonNull
  public final AppCompatButton addPlomb;

  @NonNull
  public final TextView allBoxCount;

  @NonNull
  public final ImageView btnEditPlomb;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final AppCompatButton cancelPlomb;

  @NonNull
  public final TextView clientsCount;

  @NonNull
  public final TextView clientsTitle;

  @NonNull
  public final AppCompatButton completeDeliveryButton;

  @NonNull
  public final TextView costHelp;

  @NonNull
  public final TextView costKbt;

  @NonNull
  public final TextView delivered;

  @NonNull
  public final TextView delivered1;

  @NonNull
  public final TextView deliveredCount;

  @NonNull
  public final ImageView detailsClose;

  @NonNull
  public final TextView detailsTitle;

  /**
   * Plain View fields such as this one accept a view of any class at their id, because bind
   * assigns the lookup result to a View variable and so no narrower cast can fail.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final TextView earned;

  @NonNull
  public final TextView earned1;

  @NonNull
  public final TextView earnedCount;

  @NonNull
  public final AppCompatButton iArrived;

  @NonNull
  public final ImageView icDelivered;

  @NonNull
  public final ImageView icDelivered1;

  @NonNull
  public final ImageView icEarned;

  @NonNull
  public final ImageView icEarned1;

  @NonNull
  public final ImageView icUsers;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView kbtCount;

  /**
   * layout and main are found among the root's descendants, so each is a child ConstraintLayout
   * and never the CoordinatorLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final ConstraintLayout orderBoxLoaded;

  @NonNull
  public final ConstraintLayout orderKbtLoaded;

  @NonNull
  public final TextInputEditText plombsOne;

  @NonNull
  public final TextInputLayout plombsOneLayout;

  @NonNull
  public final TextInputEditText plombsTwo;

  @NonNull
  public final TextInputLayout plombsTwoLayout;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView qrHelpDescription;

  @NonNull
  public final FrameLayout qrOfficeFailed;

  @NonNull
  public final View sealsDivider;

  @NonNull
  public final TextInputEditText series;

  @NonNull
  public final TextInputLayout seriesLayout;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View titleAddressDivider;

  @NonNull
  public final LinearLayout titleGroup;

  /**
   * Unlike the other fields this is a binding object, not a view: bind wraps the view found at
   * R.id.toolbarLayout with ToolbarLayoutBinding.bind, so the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every
   * argument has been found. Argument order must match the call at the end of bind exactly: many
   * parameters share a type, so swapping two TextViews would still compile and silently cross the
   * fields.
   */
  private PostloadingQrBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatButton addPlomb,
      @NonNull TextView allBoxCount, @NonNull ImageView btnEditPlomb,
      @NonNull LinearLayout btnLayout, @NonNull AppCompatButton cancelPlomb,
      @NonNull TextView clientsCount, @NonNull TextView clientsTitle,
      @NonNull AppCompatButton completeDeliveryButton, @NonNull TextView costHelp,
      @NonNull TextView costKbt, @NonNull TextView delivered, @NonNull TextView delivered1,
      @NonNull TextView deliveredCount, @NonNull ImageView detailsClose,
      @NonNull TextView detailsTitle, @NonNull View divider2, @NonNull TextView earned,
      @NonNull TextView earned1, @NonNull TextView earnedCount, @NonNull AppCompatButton iArrived,
      @NonNull ImageView icDelivered, @NonNull ImageView icDelivered1, @NonNull ImageView icEarned,
      @NonNull ImageView icEarned1, @NonNull ImageView icUsers, @NonNull ImageView imageView3,
      @NonNull TextView kbtCount, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout linearLayout6, @NonNull ConstraintLayout main,
      @NonNull TextInputEditText number, @NonNull TextInputLayout numberLayout,
      @NonNull ConstraintLayout orderBoxLoaded, @NonNull ConstraintLayout orderKbtLoaded,
      @NonNull TextInputEditText plombsOne, @NonNull TextInputLayout plombsOneLayout,
      @NonNull TextInputEditText plombsTwo, @NonNull TextInputLayout plombsTwoLayout,
      @NonNull ImageView qrCode, @NonNull TextView qrHelpDescription,
      @NonNull FrameLayout qrOfficeFailed, @NonNull View sealsDivider,
      @NonNull TextInputEditText series, @NonNull TextInputLayout seriesLayout,
      @NonNull View shadowView, @NonNull TextView textView2, @NonNull View titleAddressDivider,
      @NonNull LinearLayout titleGroup, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.addPlomb = addPlomb;
    this.allBoxCount = allBoxCount;
    this.btnEditPlomb = btnEditPlomb;
    this.btnLayout = btnLayout;
    this.cancelPlomb = cancelPlomb;
    this.clientsCount = clientsCount;
    this.clientsTitle = clientsTitle;
    this.completeDeliveryButton = completeDeliveryButton;
    this.costHelp = costHelp;
    this.costKbt = costKbt;
    this.delivered = delivered;
    this.delivered1 = delivered1;
    this.deliveredCount = deliveredCount;
    this.detailsClose = detailsClose;
    this.detailsTitle = detailsTitle;
    this.divider2 = divider2;
    this.earned = earned;
    this.earned1 = earned1;
    this.earnedCount = earnedCount;
    this.iArrived = iArrived;
    this.icDelivered = icDelivered;
    this.icDelivered1 = icDelivered1;
    this.icEarned = icEarned;
    this.icEarned1 = icEarned1;
    this.icUsers = icUsers;
    this.imageView3 = imageView3;
    this.kbtCount = kbtCount;
    this.layout = layout;
    this.linearLayout6 = linearLayout6;
    this.main = main;
    this.number = number;
    this.numberLayout = numberLayout;
    this.orderBoxLoaded = orderBoxLoaded;
    this.orderKbtLoaded = orderKbtLoaded;
    this.plombsOne = plombsOne;
    this.plombsOneLayout = plombsOneLayout;
    this.plombsTwo = plombsTwo;
    this.plombsTwoLayout = plombsTwoLayout;
    this.qrCode = qrCode;
    this.qrHelpDescription = qrHelpDescription;
    this.qrOfficeFailed = qrOfficeFailed;
    this.sealsDivider = sealsDivider;
    this.series = series;
    this.seriesLayout = seriesLayout;
    this.shadowView = shadowView;
    this.textView2 = textView2;
    this.titleAddressDivider = titleAddressDivider;
    this.titleGroup = titleGroup;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Satisfies ViewBinding by exposing the top of the bound tree; it is the very instance bind was
   * called with.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached tree: with no parent the inflated root gets no parent-derived layout
   * params and is not added anywhere, so the caller must attach it.
   */
  @NonNull
  public static PostloadingQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static PostloadingQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted: the parent still lets the
    // inflater build layout params that suit it, while adding the view by hand keeps root pointing
    // at the inflated layout, since inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.postloading_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a CoordinatorLayout and whose descendants carry all
   * 49 required ids; the root itself is not searched.
   */
  @NonNull
  public static PostloadingQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return, so control reaches
    // the throw below only when some id was missing. For example, if the layout lacks qrCode, the
    // 38 earlier lookups succeed, id holds R.id.qrCode at the break, and the message names that
    // entry. Only the first missing id is ever reported, because the block stops at the first
    // failure.
    missingId: {
      id = R.id.addPlomb;
      // findChildViewById returns null when no descendant carries the id. Its result is cast to
      // the variable's type, so a view of a different class at this id fails with
      // ClassCastException here instead of the NullPointerException below.
      AppCompatButton addPlomb = ViewBindings.findChildViewById(rootView, id);
      if (addPlomb == null) {
        break missingId;
      }

      id = R.id.allBoxCount;
      TextView allBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (allBoxCount == null) {
        break missingId;
      }

      id = R.id.btnEditPlomb;
      ImageView btnEditPlomb = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPlomb == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancelPlomb;
      AppCompatButton cancelPlomb = ViewBindings.findChildViewById(rootView, id);
      if (cancelPlomb == null) {
        break missingId;
      }

      id = R.id.clientsCount;
      TextView clientsCount = ViewBindings.findChildViewById(rootView, id);
      if (clientsCount == null) {
        break missingId;
      }

      id = R.id.clientsTitle;
      TextView clientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientsTitle == null) {
        break missingId;
      }

      id = R.id.completeDeliveryButton;
      AppCompatButton completeDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (completeDeliveryButton == null) {
        break missingId;
      }

      id = R.id.costHelp;
      TextView costHelp = ViewBindings.findChildViewById(rootView, id);
      if (costHelp == null) {
        break missingId;
      }

      id = R.id.costKbt;
      TextView costKbt = ViewBindings.findChildViewById(rootView, id);
      if (costKbt == null) {
        break missingId;
      }

      id = R.id.delivered;
      TextView delivered = ViewBindings.findChildViewById(rootView, id);
      if (delivered == null) {
        break missingId;
      }

      id = R.id.delivered1;
      TextView delivered1 = ViewBindings.findChildViewById(rootView, id);
      if (delivered1 == null) {
        break missingId;
      }

      id = R.id.deliveredCount;
      TextView deliveredCount = ViewBindings.findChildViewById(rootView, id);
      if (deliveredCount == null) {
        break missingId;
      }

      id = R.id.detailsClose;
      ImageView detailsClose = ViewBindings.findChildViewById(rootView, id);
      if (detailsClose == null) {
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

      id = R.id.earned;
      TextView earned = ViewBindings.findChildViewById(rootView, id);
      if (earned == null) {
        break missingId;
      }

      id = R.id.earned1;
      TextView earned1 = ViewBindings.findChildViewById(rootView, id);
      if (earned1 == null) {
        break missingId;
      }

      id = R.id.earnedCount;
      TextView earnedCount = ViewBindings.findChildViewById(rootView, id);
      if (earnedCount == null) {
        break missingId;
      }

      id = R.id.iArrived;
      AppCompatButton iArrived = ViewBindings.findChildViewById(rootView, id);
      if (iArrived == null) {
        break missingId;
      }

      id = R.id.icDelivered;
      ImageView icDelivered = ViewBindings.findChildViewById(rootView, id);
      if (icDelivered == null) {
        break missingId;
      }

      id = R.id.icDelivered1;
      ImageView icDelivered1 = ViewBindings.findChildViewById(rootView, id);
      if (icDelivered1 == null) {
        break missingId;
      }

      id = R.id.icEarned;
      ImageView icEarned = ViewBindings.findChildViewById(rootView, id);
      if (icEarned == null) {
        break missingId;
      }

      id = R.id.icEarned1;
      ImageView icEarned1 = ViewBindings.findChildViewById(rootView, id);
      if (icEarned1 == null) {
        break missingId;
      }

      // The layout id is ic_users while the field is icUsers, so a search of the layout XML for
      // the field name will not find this view.
      id = R.id.ic_users;
      ImageView icUsers = ViewBindings.findChildViewById(rootView, id);
      if (icUsers == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.kbtCount;
      TextView kbtCount = ViewBindings.findChildViewById(rootView, id);
      if (kbtCount == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.orderBoxLoaded;
      ConstraintLayout orderBoxLoaded = ViewBindings.findChildViewById(rootView, id);
      if (orderBoxLoaded == null) {
        break missingId;
      }

      id = R.id.orderKbtLoaded;
      ConstraintLayout orderKbtLoaded = ViewBindings.findChildViewById(rootView, id);
      if (orderKbtLoaded == null) {
        break missingId;
      }

      id = R.id.plombsOne;
      TextInputEditText plombsOne = ViewBindings.findChildViewById(rootView, id);
      if (plombsOne == null) {
        break missingId;
      }

      id = R.id.plombsOneLayout;
      TextInputLayout plombsOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (plombsOneLayout == null) {
        break missingId;
      }

      id = R.id.plombsTwo;
      TextInputEditText plombsTwo = ViewBindings.findChildViewById(rootView, id);
      if (plombsTwo == null) {
        break missingId;
      }

      id = R.id.plombsTwoLayout;
      TextInputLayout plombsTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (plombsTwoLayout == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrHelpDescription;
      TextView qrHelpDescription = ViewBindings.findChildViewById(rootView, id);
      if (qrHelpDescription == null) {
        break missingId;
      }

      id = R.id.qrOfficeFailed;
      FrameLayout qrOfficeFailed = ViewBindings.findChildViewById(rootView, id);
      if (qrOfficeFailed == null) {
        break missingId;
      }

      id = R.id.sealsDivider;
      View sealsDivider = ViewBindings.findChildViewById(rootView, id);
      if (sealsDivider == null) {
        break missingId;
      }

      id = R.id.series;
      TextInputEditText series = ViewBindings.findChildViewById(rootView, id);
      if (series == null) {
        break missingId;
      }

      id = R.id.seriesLayout;
      TextInputLayout seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.titleAddressDivider;
      View titleAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleAddressDivider == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // Looked up as a plain View because the field stores a binding rather than a view; the
      // wrapping happens just after the null check.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarLayoutBinding.bind never receives null; anything
      // it throws propagates out of this bind unchanged, and no outer binding is created.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The cast assumes the root passed in is a CoordinatorLayout; any other root class fails
      // here with ClassCastException, even though all children were found.
      return new PostloadingQrBinding((CoordinatorLayout) rootView, addPlomb, allBoxCount,
          btnEditPlomb, btnLayout, cancelPlomb, clientsCount, clientsTitle,
          completeDeliveryButton, costHelp, costKbt, delivered, delivered1, deliveredCount,
          detailsClose, detailsTitle, divider2, earned, earned1, earnedCount, iArrived,
          icDelivered, icDelivered1, icEarned, icEarned1, icUsers, imageView3, kbtCount, layout,
          linearLayout6, main, number, numberLayout, orderBoxLoaded, orderKbtLoaded, plombsOne,
          plombsOneLayout, plombsTwo, plombsTwoLayout, qrCode, qrHelpDescription, qrOfficeFailed,
          sealsDivider, series, seriesLayout, shadowView, textView2, titleAddressDivider,
          titleGroup, binding_toolbarLayout);
    }
    // id still holds the value of the lookup that broke out of the block; getResourceName turns it
    // into the package:type/entry form so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; it means the inflated layout
    // lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
