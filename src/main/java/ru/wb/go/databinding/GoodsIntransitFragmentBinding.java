/*
 * Holds direct references to the views of the goods_intransit_fragment layout, including two
 * nested bindings for included sub-trees. Either inflate overload creates the view tree and passes
 * its root to bind. bind resolves each required child by id in declaration order and wraps the
 * clientFollowCardLayout and warehouseInfoCard sub-trees in GoodsClientFollowLayoutBinding and
 * WhInfoBinding. It then hands everything to the private constructor. Any missing id makes bind
 * throw instead of returning a binding with gaps.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.R;

public final class GoodsIntransitFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. The layout field points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton addTaskButton;

  @NonNull
  public final LinearLayout box;

  /**
   * Nested binding built from the included sub-tree during bind. Use its fields to reach the views
   * inside that card.
   */
  @NonNull
  public final GoodsClientFollowLayoutBinding clientFollowCardLayout;

  @NonNull
  public final AppCompatButton completeOrderButton;

  @NonNull
  public final TextView currentOrderId;

  @NonNull
  public final TextView deliveryTotalCount;

  @NonNull
  public final MaterialDivider infoDivider;

  /**
   * Filled by casting the root, not by an id lookup, so this is the same ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Only the container view is held here. Any fragment it hosts has to be reached through a
   * fragment manager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView mapTimer;

  /**
   * A ConstraintLayout Group draws nothing itself. It changes the visibility of the views it
   * references together.
   */
  @NonNull
  public final Group noCallInfoGroup;

  @NonNull
  public final AppCompatImageView noCallInfoIcon;

  @NonNull
  public final TextView noCallInfoTitle;

  @NonNull
  public final TextView noCallInfoWhFirst;

  @NonNull
  public final TextView noCallInfoWhSecond;

  @NonNull
  public final TextView noCallInfoWhThird;

  @NonNull
  public final ConstraintLayout orderInfo;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final ProgressBar progressLimit;

  @NonNull
  public final AppCompatImageButton supportButton;

  /**
   * Nested binding for the warehouseInfoCard sub-tree, created by WhInfoBinding.bind inside bind.
   */
  @NonNull
  public final WhInfoBinding warehouseInfoCard;

  /**
   * Called only from bind once every view is resolved, so no argument is null. The argument order
   * matches the field declarations.
   */
  private GoodsIntransitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton addTaskButton, @NonNull LinearLayout box,
      @NonNull GoodsClientFollowLayoutBinding clientFollowCardLayout,
      @NonNull AppCompatButton completeOrderButton, @NonNull TextView currentOrderId,
      @NonNull TextView deliveryTotalCount, @NonNull MaterialDivider infoDivider,
      @NonNull ConstraintLayout layout, @NonNull FragmentContainerView map,
      @NonNull TextView mapTimer, @NonNull Group noCallInfoGroup,
      @NonNull AppCompatImageView noCallInfoIcon, @NonNull TextView noCallInfoTitle,
      @NonNull TextView noCallInfoWhFirst, @NonNull TextView noCallInfoWhSecond,
      @NonNull TextView noCallInfoWhThird, @NonNull ConstraintLayout orderInfo,
      @NonNull TextView orderTitle, @NonNull ProgressBar progressLimit,
      @NonNull AppCompatImageButton supportButton, @NonNull WhInfoBinding warehouseInfoCard) {
    this.rootView = rootView;
    this.addTaskButton = addTaskButton;
    this.box = box;
    this.clientFollowCardLayout = clientFollowCardLayout;
    this.completeOrderButton = completeOrderButton;
    this.currentOrderId = currentOrderId;
    this.deliveryTotalCount = deliveryTotalCount;
    this.infoDivider = infoDivider;
    this.layout = layout;
    this.map = map;
    this.mapTimer = mapTimer;
    this.noCallInfoGroup = noCallInfoGroup;
    this.noCallInfoIcon = noCallInfoIcon;
    this.noCallInfoTitle = noCallInfoTitle;
    this.noCallInfoWhFirst = noCallInfoWhFirst;
    this.noCallInfoWhSecond = noCallInfoWhSecond;
    this.noCallInfoWhThird = noCallInfoWhThird;
    this.orderInfo = orderInfo;
    this.orderTitle = orderTitle;
    this.progressLimit = progressLimit;
    this.supportButton = supportButton;
    this.warehouseInfoCard = warehouseInfoCard;
  }

  /**
   * Returns the top view of the tree, the one object needed to show the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static GoodsIntransitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsIntransitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned View is the layout's own root. Passing
    // parent still lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.goods_intransit_fragment, parent, false);
    // Manual attach. parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of goods_intransit_fragment, otherwise the
   * casts below throw ClassCastException. Lookups run in the order written, and the first one to
   * fail decides the error.
   */
  @NonNull
  public static GoodsIntransitFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so breaking out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.addTaskButton;
      AppCompatImageButton addTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (addTaskButton == null) {
        break missingId;
      }

      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.clientFollowCardLayout;
      // Looked up as a plain View because only the nested binding needs its type. That binding's
      // bind resolves the card's own children.
      View clientFollowCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientFollowCardLayout == null) {
        break missingId;
      }
      GoodsClientFollowLayoutBinding binding_clientFollowCardLayout = GoodsClientFollowLayoutBinding.bind(clientFollowCardLayout);

      id = R.id.completeOrderButton;
      AppCompatButton completeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderButton == null) {
        break missingId;
      }

      id = R.id.currentOrderId;
      TextView currentOrderId = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderId == null) {
        break missingId;
      }

      id = R.id.deliveryTotalCount;
      TextView deliveryTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalCount == null) {
        break missingId;
      }

      id = R.id.infoDivider;
      MaterialDivider infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      // No lookup here and no change to id, so a missing map is still reported as map.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapTimer;
      TextView mapTimer = ViewBindings.findChildViewById(rootView, id);
      if (mapTimer == null) {
        break missingId;
      }

      id = R.id.noCallInfoGroup;
      Group noCallInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (noCallInfoGroup == null) {
        break missingId;
      }

      id = R.id.noCallInfoIcon;
      AppCompatImageView noCallInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (noCallInfoIcon == null) {
        break missingId;
      }

      id = R.id.noCallInfoTitle;
      TextView noCallInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noCallInfoTitle == null) {
        break missingId;
      }

      id = R.id.noCallInfoWhFirst;
      TextView noCallInfoWhFirst = ViewBindings.findChildViewById(rootView, id);
      if (noCallInfoWhFirst == null) {
        break missingId;
      }

      id = R.id.noCallInfoWhSecond;
      TextView noCallInfoWhSecond = ViewBindings.findChildViewById(rootView, id);
      if (noCallInfoWhSecond == null) {
        break missingId;
      }

      id = R.id.noCallInfoWhThird;
      TextView noCallInfoWhThird = ViewBindings.findChildViewById(rootView, id);
      if (noCallInfoWhThird == null) {
        break missingId;
      }

      id = R.id.orderInfo;
      ConstraintLayout orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.progressLimit;
      ProgressBar progressLimit = ViewBindings.findChildViewById(rootView, id);
      if (progressLimit == null) {
        break missingId;
      }

      id = R.id.supportButton;
      AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.warehouseInfoCard;
      // Last lookup. Its result is wrapped in a nested binding, like clientFollowCardLayout.
      View warehouseInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (warehouseInfoCard == null) {
        break missingId;
      }
      WhInfoBinding binding_warehouseInfoCard = WhInfoBinding.bind(warehouseInfoCard);

      // Reached only when all lookups passed, so every constructor argument is non-null.
      return new GoodsIntransitFragmentBinding((ConstraintLayout) rootView, addTaskButton, box,
          binding_clientFollowCardLayout, completeOrderButton, currentOrderId, deliveryTotalCount,
          infoDivider, layout, map, mapTimer, noCallInfoGroup, noCallInfoIcon, noCallInfoTitle,
          noCallInfoWhFirst, noCallInfoWhSecond, noCallInfoWhThird, orderInfo, orderTitle,
          progressLimit, supportButton, binding_warehouseInfoCard);
    }
    // For example, with addTaskButton present but box and map missing, the block breaks at box, id
    // holds R.id.box, and the message names only box. getResourceName maps the numeric id to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
