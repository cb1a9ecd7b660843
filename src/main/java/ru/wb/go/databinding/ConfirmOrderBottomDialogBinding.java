/*
 * Binds the confirm-order bottom dialog layout to typed view references, so callers can reach its
 * text fields, two buttons, dividers and two nested delegate sections without repeating lookups.
 * Both inflate overloads load the layout and pass its root to bind. bind looks up each required
 * child by id in a fixed order, binds both included delegate layouts through their own bind
 * methods, and builds one immutable instance. A missing view stops binding with a
 * NullPointerException that names the first absent id, so a partly filled binding is never
 * returned. The root must be a ConstraintLayout, and that same object is returned by getRoot() and
 * held in mainContainer.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ConfirmOrderBottomDialogBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts it to ConstraintLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressWarehouse;

  @NonNull
  public final AppCompatButton buttonOrderCancel;

  @NonNull
  public final AppCompatButton buttonOrderTake;

  @NonNull
  public final TextView carModel;

  @NonNull
  public final TextView carModelId;

  @NonNull
  public final TextView carNumber;

  @NonNull
  public final TextView carNumberId;

  @NonNull
  public final TextView carVolume;

  @NonNull
  public final TextView carVolumeLbl;

  /**
   * Binding of the layout included under the delegateKbtContainer id; that section's views are
   * reached through its own fields.
   */
  @NonNull
  public final ConfirmOrderBottomDialogKbtDelegateBinding delegateKbtContainer;

  /**
   * Binding of the layout included under the delegatePmMsContainer id, built the same way as
   * delegateKbtContainer.
   */
  @NonNull
  public final ConfirmOrderBottomDialogPmMsDelegateBinding delegatePmMsContainer;

  @NonNull
  public final FrameLayout includeContainer;

  /**
   * The same object as rootView. bind takes it from the root itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView route;

  /**
   * Found by the resource id title_divider1. The field name drops the underscore, and
   * titleDivider2 does the same with title_divider2.
   */
  @NonNull
  public final View titleDivider1;

  @NonNull
  public final View titleDivider2;

  @NonNull
  public final TextView warningMessage;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ConfirmOrderBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressWarehouse, @NonNull AppCompatButton buttonOrderCancel,
      @NonNull AppCompatButton buttonOrderTake, @NonNull TextView carModel,
      @NonNull TextView carModelId, @NonNull TextView carNumber, @NonNull TextView carNumberId,
      @NonNull TextView carVolume, @NonNull TextView carVolumeLbl,
      @NonNull ConfirmOrderBottomDialogKbtDelegateBinding delegateKbtContainer,
      @NonNull ConfirmOrderBottomDialogPmMsDelegateBinding delegatePmMsContainer,
      @NonNull FrameLayout includeContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView route, @NonNull View titleDivider1, @NonNull View titleDivider2,
      @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.addressWarehouse = addressWarehouse;
    this.buttonOrderCancel = buttonOrderCancel;
    this.buttonOrderTake = buttonOrderTake;
    this.carModel = carModel;
    this.carModelId = carModelId;
    this.carNumber = carNumber;
    this.carNumberId = carNumberId;
    this.carVolume = carVolume;
    this.carVolumeLbl = carVolumeLbl;
    this.delegateKbtContainer = delegateKbtContainer;
    this.delegatePmMsContainer = delegatePmMsContainer;
    this.includeContainer = includeContainer;
    this.mainContainer = mainContainer;
    this.route = route;
    this.titleDivider1 = titleDivider1;
    this.titleDivider2 = titleDivider2;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container until a caller adds
   * it somewhere.
   */
  @NonNull
  public static ConfirmOrderBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent then only supplies layout params, and
    // inflate returns the layout root instead of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.confirm_order_bottom_dialog, parent, false);
    // Attaching by hand afterwards keeps that root as the return value. A true flag requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addressWarehouse;
      TextView addressWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (addressWarehouse == null) {
        break missingId;
      }

      id = R.id.buttonOrderCancel;
      AppCompatButton buttonOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderCancel == null) {
        break missingId;
      }

      id = R.id.buttonOrderTake;
      AppCompatButton buttonOrderTake = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderTake == null) {
        break missingId;
      }

      id = R.id.carModel;
      TextView carModel = ViewBindings.findChildViewById(rootView, id);
      if (carModel == null) {
        break missingId;
      }

      id = R.id.carModelId;
      TextView carModelId = ViewBindings.findChildViewById(rootView, id);
      if (carModelId == null) {
        break missingId;
      }

      id = R.id.carNumber;
      TextView carNumber = ViewBindings.findChildViewById(rootView, id);
      if (carNumber == null) {
        break missingId;
      }

      id = R.id.carNumberId;
      TextView carNumberId = ViewBindings.findChildViewById(rootView, id);
      if (carNumberId == null) {
        break missingId;
      }

      id = R.id.carVolume;
      TextView carVolume = ViewBindings.findChildViewById(rootView, id);
      if (carVolume == null) {
        break missingId;
      }

      id = R.id.carVolumeLbl;
      TextView carVolumeLbl = ViewBindings.findChildViewById(rootView, id);
      if (carVolumeLbl == null) {
        break missingId;
      }

      id = R.id.delegateKbtContainer;
      View delegateKbtContainer = ViewBindings.findChildViewById(rootView, id);
      if (delegateKbtContainer == null) {
        break missingId;
      }
      // Hands the found view to the delegate's bind. If a view inside that section is absent, the
      // inner bind throws its own exception naming the inner id, and this method stops there.
      ConfirmOrderBottomDialogKbtDelegateBinding bindingDelegateKbtContainer = ConfirmOrderBottomDialogKbtDelegateBinding.bind(delegateKbtContainer);

      id = R.id.delegatePmMsContainer;
      View delegatePmMsContainer = ViewBindings.findChildViewById(rootView, id);
      if (delegatePmMsContainer == null) {
        break missingId;
      }
      ConfirmOrderBottomDialogPmMsDelegateBinding bindingDelegatePmMsContainer = ConfirmOrderBottomDialogPmMsDelegateBinding.bind(delegatePmMsContainer);

      id = R.id.includeContainer;
      FrameLayout includeContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeContainer == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps its previous value. A wrong root type ends binding
      // with a ClassCastException, not with the missing-view message.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.title_divider1;
      View titleDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider1 == null) {
        break missingId;
      }

      id = R.id.title_divider2;
      View titleDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider2 == null) {
        break missingId;
      }

      id = R.id.warningMessage;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field.
      return new ConfirmOrderBottomDialogBinding((ConstraintLayout) rootView, addressWarehouse,
          buttonOrderCancel, buttonOrderTake, carModel, carModelId, carNumber, carNumberId,
          carVolume, carVolumeLbl, bindingDelegateKbtContainer, bindingDelegatePmMsContainer,
          includeContainer, mainContainer, route, titleDivider1, titleDivider2, warningMessage);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if carModel
    // is absent, id is R.id.carModel and the message ends with a name of the form
    // package:id/carModel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
