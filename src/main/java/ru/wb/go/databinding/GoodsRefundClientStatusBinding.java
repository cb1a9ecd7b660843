/*
 * Holds typed references to every view of the goods_refund_client_status layout, which combines
 * client details, a refund list, check, info and defect sections, a toolbar and confirm and reject
 * buttons. The inflate methods create the view tree and hand its root to bind, and bind also
 * accepts a root inflated elsewhere. bind looks up twenty-three children in a fixed order and
 * turns each of the four included layouts into a nested binding as soon as it is found. It builds
 * the object only when all are present, and the first missing id ends the lookups and is reported
 * in a NullPointerException.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.KbtShiftsRefundInfoLayoutBinding;
import com.example.kbtshifts.databinding.KbtShiftsRefundStatusCheckInfoLayoutBinding;
import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;

public final class GoodsRefundClientStatusBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView callBtn;

  /**
   * Nested binding from the kbtshifts package, not this package's
   * GoodsRefundStatusCheckInfoLayoutBinding; its views are reached through its own fields.
   */
  @NonNull
  public final KbtShiftsRefundStatusCheckInfoLayoutBinding checkInfoLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; it lets the views it references share one
   * visibility setting.
   */
  @NonNull
  public final Group clientDetailGroup;

  @NonNull
  public final AppCompatButton confirmRefundButton;

  /**
   * Nested binding from this package, whose itemRefundContainer is the included layout's
   * FrameLayout root.
   */
  @NonNull
  public final GoodsRefundDefectLayoutBinding defectLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fioCaption;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final CardView imgContainer;

  @NonNull
  public final ImageView imgPoint;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView mainPhoto;

  @NonNull
  public final RecyclerView recyclerRefund;

  @NonNull
  public final TextView refundClientAddress;

  @NonNull
  public final TextView refundDescription;

  /**
   * Nested binding from the kbtshifts package rather than GoodsRefundInfoLayoutBinding from this
   * package.
   */
  @NonNull
  public final KbtShiftsRefundInfoLayoutBinding refundInfoLayout;

  @NonNull
  public final ScrollView refundScrollView;

  @NonNull
  public final TextView refundTitle;

  @NonNull
  public final AppCompatButton rejectRefundButton;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * A Barrier only places other views through constraints and draws nothing; it is looked up and
   * kept like any other child.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView typeDelivery;

  /**
   * Private, so instances come only from bind, after every lookup and nested bind has succeeded.
   */
  private GoodsRefundClientStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageView callBtn,
      @NonNull KbtShiftsRefundStatusCheckInfoLayoutBinding checkInfoLayout,
      @NonNull Group clientDetailGroup, @NonNull AppCompatButton confirmRefundButton,
      @NonNull GoodsRefundDefectLayoutBinding defectLayout, @NonNull View divider,
      @NonNull TextView fioCaption, @NonNull TextView goodsTitle, @NonNull CardView imgContainer,
      @NonNull ImageView imgPoint, @NonNull TextView itemTitle, @NonNull ImageView mainPhoto,
      @NonNull RecyclerView recyclerRefund, @NonNull TextView refundClientAddress,
      @NonNull TextView refundDescription, @NonNull KbtShiftsRefundInfoLayoutBinding refundInfoLayout,
      @NonNull ScrollView refundScrollView, @NonNull TextView refundTitle,
      @NonNull AppCompatButton rejectRefundButton, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull Barrier topBarrier, @NonNull TextView typeDelivery) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.callBtn = callBtn;
    this.checkInfoLayout = checkInfoLayout;
    this.clientDetailGroup = clientDetailGroup;
    this.confirmRefundButton = confirmRefundButton;
    this.defectLayout = defectLayout;
    this.divider = divider;
    this.fioCaption = fioCaption;
    this.goodsTitle = goodsTitle;
    this.imgContainer = imgContainer;
    this.imgPoint = imgPoint;
    this.itemTitle = itemTitle;
    this.mainPhoto = mainPhoto;
    this.recyclerRefund = recyclerRefund;
    this.refundClientAddress = refundClientAddress;
    this.refundDescription = refundDescription;
    this.refundInfoLayout = refundInfoLayout;
    this.refundScrollView = refundScrollView;
    this.refundTitle = refundTitle;
    this.rejectRefundButton = rejectRefundButton;
    this.toolbarLayout = toolbarLayout;
    this.topBarrier = topBarrier;
    this.typeDelivery = typeDelivery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRefundClientStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no layout params from a parent until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRefundClientStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while root stays the
    // inflated layout; addView below then attaches it. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.goods_refund_client_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRefundClientStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first view not
    // found. For example, with buttonsContainer and callBtn present but checkInfoLayout absent, id
    // holds R.id.checkInfoLayout and no later id is checked.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttonsContainer);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.callBtn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, R.id.callBtn);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.checkInfoLayout;
      View checkInfoLayout = ViewBindings.findChildViewById(rootView, R.id.checkInfoLayout);
      if (checkInfoLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found, so any exception it throws surfaces
      // before later ids such as clientDetailGroup are checked.
      KbtShiftsRefundStatusCheckInfoLayoutBinding binding_checkInfoLayout = KbtShiftsRefundStatusCheckInfoLayoutBinding.bind(checkInfoLayout);

      id = R.id.clientDetailGroup;
      // Groups are found by id like normal views, so the layout must give the Group an id.
      Group clientDetailGroup = ViewBindings.findChildViewById(rootView, R.id.clientDetailGroup);
      if (clientDetailGroup == null) {
        break missingId;
      }

      id = R.id.confirmRefundButton;
      AppCompatButton confirmRefundButton = ViewBindings.findChildViewById(rootView, R.id.confirmRefundButton);
      if (confirmRefundButton == null) {
        break missingId;
      }

      id = R.id.defectLayout;
      View defectLayout = ViewBindings.findChildViewById(rootView, R.id.defectLayout);
      if (defectLayout == null) {
        break missingId;
      }
      // GoodsRefundDefectLayoutBinding.bind needs a FrameLayout root with a checkTitle child;
      // without that child the exception names checkTitle, not defectLayout.
      GoodsRefundDefectLayoutBinding binding_defectLayout = GoodsRefundDefectLayoutBinding.bind(defectLayout);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fioCaption;
      TextView fioCaption = ViewBindings.findChildViewById(rootView, R.id.fioCaption);
      if (fioCaption == null) {
        break missingId;
      }

      id = R.id.goodsTitle;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, R.id.goodsTitle);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      CardView imgContainer = ViewBindings.findChildViewById(rootView, R.id.imgContainer);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.imgPoint;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, R.id.imgPoint);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, R.id.itemTitle);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.mainPhoto;
      ImageView mainPhoto = ViewBindings.findChildViewById(rootView, R.id.mainPhoto);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.recyclerRefund;
      RecyclerView recyclerRefund = ViewBindings.findChildViewById(rootView, R.id.recyclerRefund);
      if (recyclerRefund == null) {
        break missingId;
      }

      id = R.id.refundClientAddress;
      TextView refundClientAddress = ViewBindings.findChildViewById(rootView, R.id.refundClientAddress);
      if (refundClientAddress == null) {
        break missingId;
      }

      id = R.id.refundDescription;
      TextView refundDescription = ViewBindings.findChildViewById(rootView, R.id.refundDescription);
      if (refundDescription == null) {
        break missingId;
      }

      id = R.id.refundInfoLayout;
      View refundInfoLayout = ViewBindings.findChildViewById(rootView, R.id.refundInfoLayout);
      if (refundInfoLayout == null) {
        break missingId;
      }
      // Nested bind for the info section, run before refundScrollView and the later ids are
      // checked.
      KbtShiftsRefundInfoLayoutBinding binding_refundInfoLayout = KbtShiftsRefundInfoLayoutBinding.bind(refundInfoLayout);

      id = R.id.refundScrollView;
      ScrollView refundScrollView = ViewBindings.findChildViewById(rootView, R.id.refundScrollView);
      if (refundScrollView == null) {
        break missingId;
      }

      id = R.id.refundTitle;
      TextView refundTitle = ViewBindings.findChildViewById(rootView, R.id.refundTitle);
      if (refundTitle == null) {
        break missingId;
      }

      id = R.id.rejectRefundButton;
      AppCompatButton rejectRefundButton = ViewBindings.findChildViewById(rootView, R.id.rejectRefundButton);
      if (rejectRefundButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is bound last among the four nested sections, after the reject button
      // has been found.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, R.id.topBarrier);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.typeDelivery;
      TextView typeDelivery = ViewBindings.findChildViewById(rootView, R.id.typeDelivery);
      if (typeDelivery == null) {
        break missingId;
      }

      // The four included sections are passed as their binding objects, not as the raw views found
      // above. The cast requires a ConstraintLayout root and otherwise throws ClassCastException.
      return new GoodsRefundClientStatusBinding((ConstraintLayout) rootView, buttonsContainer,
          callBtn, binding_checkInfoLayout, clientDetailGroup, confirmRefundButton,
          binding_defectLayout, divider, fioCaption, goodsTitle, imgContainer, imgPoint, itemTitle,
          mainPhoto, recyclerRefund, refundClientAddress, refundDescription, binding_refundInfoLayout,
          refundScrollView, refundTitle, rejectRefundButton, binding_toolbarLayout, topBarrier,
          typeDelivery);
    }
    // Reached only through a break; the full resource name, in the form package:id/entry,
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
