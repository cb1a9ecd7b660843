/*
 * Ties the inflated view tree of the courier in-transit screen layout to typed, non-null
 * references, with one public final field per view plus a nested binding for the office card. An
 * instance comes from inflate, which inflates the layout resource and passes the root to bind, or
 * from bind called on a view tree that already exists. bind looks up every child by id in a fixed
 * order and builds the instance only when all of them are found; otherwise it throws with the
 * resource name of the first absent id. The instance holds no state beyond these references, so it
 * reflects whatever those views show at the time they are read.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierIntransitFragmentBinding implements ViewBinding {
  /**
   * Top of the whole hierarchy, returned by getRoot; bind passes this same object as the public
   * layout field too.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView averageDeliveryTime;

  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout bottomSheetLayoutListItem;

  @NonNull
  public final AppCompatButton completeDeliveryButton;

  @NonNull
  public final AppCompatButton completeReturnDeliveryButton;

  @NonNull
  public final TextView currentMsOrderId;

  @NonNull
  public final TextView currentOrderId;

  @NonNull
  public final TextView deliveryTotalCount;

  @NonNull
  public final TextView deliveryTotalCountTitle;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final ImageView dotRouteMsArrive;

  @NonNull
  public final ImageView dotRouteMsDepart;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final View holdList;

  @NonNull
  public final AppCompatButton intransitConfirmButton;

  /**
   * Not a child view: bind fills it by casting the root, so it is the same instance as rootView
   * and getRoot().
   */
  @NonNull
  public final MotionLayout layout;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView lineRouteMs;

  @NonNull
  public final CoordinatorLayout listItemsCoordinatorLayout;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final TextView mapTimer;

  @NonNull
  public final ConstraintLayout msOrderLayout;

  @NonNull
  public final TextView msOrderUnloadArriveTimer;

  @NonNull
  public final TextView msOrderUnloadId;

  @NonNull
  public final AppCompatButton msOrderUnloadIntransitConfirmButton;

  @NonNull
  public final AppCompatImageButton msOrderUnloadIntransitInfoButton;

  @NonNull
  public final ConstraintLayout msOrderUnloadLayout;

  @NonNull
  public final TextView msOrderUnloadWarehouseAddress;

  @NonNull
  public final View msViewDivider;

  /**
   * Holds a nested binding built from the included card view, not the view itself, so the card's
   * own children are reached through this object.
   */
  @NonNull
  public final OfficeIntransitCardBinding officeCard;

  @NonNull
  public final RecyclerView offices;

  @NonNull
  public final TextView returnDeliveryTotalCount;

  @NonNull
  public final TextView returnDeliveryTotalCountTitle;

  @NonNull
  public final ConstraintLayout returnDeliveryWhInfo;

  @NonNull
  public final AppCompatButton routeButton;

  @NonNull
  public final TextView startDeliveryTime;

  @NonNull
  public final AppCompatImageButton supportButton;

  @NonNull
  public final TextView targetDst;

  @NonNull
  public final TextView targetLabel;

  @NonNull
  public final TextView totalMsBoxes;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView warehouseArrivedAddress;

  @NonNull
  public final TextView warehouseDeparteAddress;

  @NonNull
  public final TextView whAddress;

  @NonNull
  public final TextView whName;

  /**
   * Private, so instances come only from bind, which supplies a non-null reference for every
   * parameter. Parameters follow the same alphabetical order as the fields, and swapping two of
   * the same type would still compile but store the wrong view.
   */
  private CourierIntransitFragmentBinding(@NonNull MotionLayout rootView,
      @NonNull TextView averageDeliveryTime, @NonNull View background,
      @NonNull ConstraintLayout bottomSheetLayoutListItem,
      @NonNull AppCompatButton completeDeliveryButton,
      @NonNull AppCompatButton completeReturnDeliveryButton, @NonNull TextView currentMsOrderId,
      @NonNull TextView currentOrderId, @NonNull TextView deliveryTotalCount,
      @NonNull TextView deliveryTotalCountTitle, @NonNull TextView departureLabel,
      @NonNull ImageView dotRouteMsArrive, @NonNull ImageView dotRouteMsDepart,
      @NonNull TextView emptyList, @NonNull ConstraintLayout footer, @NonNull View holdList,
      @NonNull AppCompatButton intransitConfirmButton, @NonNull MotionLayout layout,
      @NonNull ImageView line, @NonNull ImageView lineRouteMs,
      @NonNull CoordinatorLayout listItemsCoordinatorLayout, @NonNull FragmentContainerView map,
      @NonNull ConstraintLayout mapLayout, @NonNull TextView mapTimer,
      @NonNull ConstraintLayout msOrderLayout, @NonNull TextView msOrderUnloadArriveTimer,
      @NonNull TextView msOrderUnloadId,
      @NonNull AppCompatButton msOrderUnloadIntransitConfirmButton,
      @NonNull AppCompatImageButton msOrderUnloadIntransitInfoButton,
      @NonNull ConstraintLayout msOrderUnloadLayout,
      @NonNull TextView msOrderUnloadWarehouseAddress, @NonNull View msViewDivider,
      @NonNull OfficeIntransitCardBinding officeCard, @NonNull RecyclerView offices,
      @NonNull TextView returnDeliveryTotalCount,
      @NonNull TextView returnDeliveryTotalCountTitle,
      @NonNull ConstraintLayout returnDeliveryWhInfo, @NonNull AppCompatButton routeButton,
      @NonNull TextView startDeliveryTime, @NonNull AppCompatImageButton supportButton,
      @NonNull TextView targetDst, @NonNull TextView targetLabel, @NonNull TextView totalMsBoxes,
      @NonNull View viewDivider, @NonNull TextView warehouseArrivedAddress,
      @NonNull TextView warehouseDeparteAddress, @NonNull TextView whAddress,
      @NonNull TextView whName) {
    // Plain assignments with no checks; bind has already ensured that none of these references is
    // null before calling here.
    this.rootView = rootView;
    this.averageDeliveryTime = averageDeliveryTime;
    this.background = background;
    this.bottomSheetLayoutListItem = bottomSheetLayoutListItem;
    this.completeDeliveryButton = completeDeliveryButton;
    this.completeReturnDeliveryButton = completeReturnDeliveryButton;
    this.currentMsOrderId = currentMsOrderId;
    this.currentOrderId = currentOrderId;
    this.deliveryTotalCount = deliveryTotalCount;
    this.deliveryTotalCountTitle = deliveryTotalCountTitle;
    this.departureLabel = departureLabel;
    this.dotRouteMsArrive = dotRouteMsArrive;
    this.dotRouteMsDepart = dotRouteMsDepart;
    this.emptyList = emptyList;
    this.footer = footer;
    this.holdList = holdList;
    this.intransitConfirmButton = intransitConfirmButton;
    this.layout = layout;
    this.line = line;
    this.lineRouteMs = lineRouteMs;
    this.listItemsCoordinatorLayout = listItemsCoordinatorLayout;
    this.map = map;
    this.mapLayout = mapLayout;
    this.mapTimer = mapTimer;
    this.msOrderLayout = msOrderLayout;
    this.msOrderUnloadArriveTimer = msOrderUnloadArriveTimer;
    this.msOrderUnloadId = msOrderUnloadId;
    this.msOrderUnloadIntransitConfirmButton = msOrderUnloadIntransitConfirmButton;
    this.msOrderUnloadIntransitInfoButton = msOrderUnloadIntransitInfoButton;
    this.msOrderUnloadLayout = msOrderUnloadLayout;
    this.msOrderUnloadWarehouseAddress = msOrderUnloadWarehouseAddress;
    this.msViewDivider = msViewDivider;
    this.officeCard = officeCard;
    this.offices = offices;
    this.returnDeliveryTotalCount = returnDeliveryTotalCount;
    this.returnDeliveryTotalCountTitle = returnDeliveryTotalCountTitle;
    this.returnDeliveryWhInfo = returnDeliveryWhInfo;
    this.routeButton = routeButton;
    this.startDeliveryTime = startDeliveryTime;
    this.supportButton = supportButton;
    this.targetDst = targetDst;
    this.targetLabel = targetLabel;
    this.totalMsBoxes = totalMsBoxes;
    this.viewDivider = viewDivider;
    this.warehouseArrivedAddress = warehouseArrivedAddress;
    this.warehouseDeparteAddress = warehouseDeparteAddress;
    this.whAddress = whAddress;
    this.whName = whName;
  }

  /**
   * Satisfies ViewBinding, so code that only knows the interface still receives the top
   * MotionLayout of the tree.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is attached
   * nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static CourierIntransitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException there. With attachToParent false, a
   * given parent only supplies layout params for the root.
   */
  @NonNull
  public static CourierIntransitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: with true, LayoutInflater.inflate returns the parent instead of
    // the new root, and bind would then search the wrong view. Passing parent still lets the
    // root's layout params be generated from it.
    View root = inflater.inflate(R.layout.courier_intransit_fragment, parent, false);
    // Attaching happens before bind runs, so if a required child is absent the exception is thrown
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child absent from the inflated layout makes this throw, so inflate never
    // returns a partly filled binding.
    return bind(root);
  }

  /**
   * Succeeds only when every listed id is found below rootView and rootView is a MotionLayout.
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, never
   * rootView itself, and returns null when rootView is not a ViewGroup, so in that case the first
   * lookup already fails.
   */
  @NonNull
  public static CourierIntransitFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below; the success
    // path leaves only through the return at its end, so the code after the block runs only on
    // failure.
    missingId: {
      // id is reassigned before each lookup so that at any break it holds the id being searched
      // for. Example: if averageDeliveryTime and background exist but bottomSheetLayoutListItem
      // does not, the break happens with id equal to R.id.bottomSheetLayoutListItem and the
      // message names that entry.
      id = R.id.averageDeliveryTime;
      // findChildViewById returns its result cast to the declared variable type, so a view of a
      // different class under this id fails with ClassCastException instead of reaching the null
      // check.
      TextView averageDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (averageDeliveryTime == null) {
        break missingId;
      }

      id = R.id.background;
      // Typed as plain View, so any view class under this id passes; the same holds for holdList,
      // msViewDivider and viewDivider.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomSheetLayoutListItem;
      ConstraintLayout bottomSheetLayoutListItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayoutListItem == null) {
        break missingId;
      }

      id = R.id.completeDeliveryButton;
      AppCompatButton completeDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (completeDeliveryButton == null) {
        break missingId;
      }

      id = R.id.completeReturnDeliveryButton;
      AppCompatButton completeReturnDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (completeReturnDeliveryButton == null) {
        break missingId;
      }

      id = R.id.currentMsOrderId;
      TextView currentMsOrderId = ViewBindings.findChildViewById(rootView, id);
      if (currentMsOrderId == null) {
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

      id = R.id.deliveryTotalCountTitle;
      TextView deliveryTotalCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTotalCountTitle == null) {
        break missingId;
      }

      id = R.id.departureLabel;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.dotRouteMsArrive;
      ImageView dotRouteMsArrive = ViewBindings.findChildViewById(rootView, id);
      if (dotRouteMsArrive == null) {
        break missingId;
      }

      id = R.id.dotRouteMsDepart;
      ImageView dotRouteMsDepart = ViewBindings.findChildViewById(rootView, id);
      if (dotRouteMsDepart == null) {
        break missingId;
      }

      id = R.id.emptyList;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.holdList;
      View holdList = ViewBindings.findChildViewById(rootView, id);
      if (holdList == null) {
        break missingId;
      }

      id = R.id.intransitConfirmButton;
      AppCompatButton intransitConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (intransitConfirmButton == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById never returns the
      // root itself; the cast throws ClassCastException if the root is not a MotionLayout.
      MotionLayout layout = (MotionLayout) rootView;

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineRouteMs;
      ImageView lineRouteMs = ViewBindings.findChildViewById(rootView, id);
      if (lineRouteMs == null) {
        break missingId;
      }

      id = R.id.listItemsCoordinatorLayout;
      CoordinatorLayout listItemsCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemsCoordinatorLayout == null) {
        break missingId;
      }

      // Only the container view is bound; whatever fragment it hosts is not reachable through this
      // binding and has to be obtained through a fragment manager.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      ConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.mapTimer;
      TextView mapTimer = ViewBindings.findChildViewById(rootView, id);
      if (mapTimer == null) {
        break missingId;
      }

      id = R.id.msOrderLayout;
      ConstraintLayout msOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (msOrderLayout == null) {
        break missingId;
      }

      id = R.id.msOrderUnloadArriveTimer;
      TextView msOrderUnloadArriveTimer = ViewBindings.findChildViewById(rootView, id);
      if (msOrderUnloadArriveTimer == null) {
        break missingId;
      }

      id = R.id.msOrderUnloadId;
      TextView msOrderUnloadId = ViewBindings.findChildViewById(rootView, id);
      if (msOrderUnloadId == null) {
        break missingId;
      }

      id = R.id.msOrderUnloadIntransitConfirmButton;
      AppCompatButton msOrderUnloadIntransitConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (msOrderUnloadIntransitConfirmButton == null) {
        break missingId;
      }

      id = R.id.msOrderUnloadIntransitInfoButton;
      AppCompatImageButton msOrderUnloadIntransitInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (msOrderUnloadIntransitInfoButton == null) {
        break missingId;
      }

      id = R.id.msOrderUnloadLayout;
      ConstraintLayout msOrderUnloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (msOrderUnloadLayout == null) {
        break missingId;
      }

      id = R.id.msOrderUnloadWarehouseAddress;
      TextView msOrderUnloadWarehouseAddress = ViewBindings.findChildViewById(rootView, id);
      if (msOrderUnloadWarehouseAddress == null) {
        break missingId;
      }

      id = R.id.msViewDivider;
      View msViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (msViewDivider == null) {
        break missingId;
      }

      // The included card is looked up as a plain View first, so its absence is reported with the
      // officeCard id like any other absent view.
      id = R.id.officeCard;
      View officeCard = ViewBindings.findChildViewById(rootView, id);
      if (officeCard == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; the constructor receives this nested binding
      // rather than the raw view, and the lookups below continue only after this call returns.
      OfficeIntransitCardBinding binding_officeCard = OfficeIntransitCardBinding.bind(officeCard);

      // Bound as a RecyclerView only; no adapter or layout manager is set here, so the caller has
      // to supply them before the list can show items.
      id = R.id.offices;
      RecyclerView offices = ViewBindings.findChildViewById(rootView, id);
      if (offices == null) {
        break missingId;
      }

      id = R.id.returnDeliveryTotalCount;
      TextView returnDeliveryTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (returnDeliveryTotalCount == null) {
        break missingId;
      }

      id = R.id.returnDeliveryTotalCountTitle;
      TextView returnDeliveryTotalCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnDeliveryTotalCountTitle == null) {
        break missingId;
      }

      id = R.id.returnDeliveryWhInfo;
      ConstraintLayout returnDeliveryWhInfo = ViewBindings.findChildViewById(rootView, id);
      if (returnDeliveryWhInfo == null) {
        break missingId;
      }

      id = R.id.routeButton;
      AppCompatButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.startDeliveryTime;
      TextView startDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (startDeliveryTime == null) {
        break missingId;
      }

      id = R.id.supportButton;
      AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.targetDst;
      TextView targetDst = ViewBindings.findChildViewById(rootView, id);
      if (targetDst == null) {
        break missingId;
      }

      id = R.id.targetLabel;
      TextView targetLabel = ViewBindings.findChildViewById(rootView, id);
      if (targetLabel == null) {
        break missingId;
      }

      id = R.id.totalMsBoxes;
      TextView totalMsBoxes = ViewBindings.findChildViewById(rootView, id);
      if (totalMsBoxes == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.warehouseArrivedAddress;
      TextView warehouseArrivedAddress = ViewBindings.findChildViewById(rootView, id);
      if (warehouseArrivedAddress == null) {
        break missingId;
      }

      id = R.id.warehouseDeparteAddress;
      TextView warehouseDeparteAddress = ViewBindings.findChildViewById(rootView, id);
      if (warehouseDeparteAddress == null) {
        break missingId;
      }

      id = R.id.whAddress;
      TextView whAddress = ViewBindings.findChildViewById(rootView, id);
      if (whAddress == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required id was found.
      id = R.id.whName;
      TextView whName = ViewBindings.findChildViewById(rootView, id);
      if (whName == null) {
        break missingId;
      }

      // Casts rootView again instead of reusing layout, so the rootView and layout fields end up
      // referring to the same object. Arguments must line up one-to-one with the constructor's
      // parameter order.
      return new CourierIntransitFragmentBinding((MotionLayout) rootView, averageDeliveryTime,
          background, bottomSheetLayoutListItem, completeDeliveryButton,
          completeReturnDeliveryButton, currentMsOrderId, currentOrderId, deliveryTotalCount,
          deliveryTotalCountTitle, departureLabel, dotRouteMsArrive, dotRouteMsDepart, emptyList,
          footer, holdList, intransitConfirmButton, layout, line, lineRouteMs,
          listItemsCoordinatorLayout, map, mapLayout, mapTimer, msOrderLayout,
          msOrderUnloadArriveTimer, msOrderUnloadId, msOrderUnloadIntransitConfirmButton,
          msOrderUnloadIntransitInfoButton, msOrderUnloadLayout, msOrderUnloadWarehouseAddress,
          msViewDivider, binding_officeCard, offices, returnDeliveryTotalCount,
          returnDeliveryTotalCountTitle, returnDeliveryWhInfo, routeButton, startDeliveryTime,
          supportButton, targetDst, targetLabel, totalMsBoxes, viewDivider,
          warehouseArrivedAddress, warehouseDeparteAddress, whAddress, whName);
    }
    // Runs only after a break out of the block. getResourceName turns the numeric id into its full
    // name in the form package:type/entry; for example, if only the last lookup failed, the name
    // ends in id/whName.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; nothing here catches it, and it
    // propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
