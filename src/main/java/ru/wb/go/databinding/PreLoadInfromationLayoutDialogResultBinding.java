/*
 * Holds typed references to the views of the pre_load_infromation_layout_dialog_result layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, and a caller with an already
 * inflated view can call bind directly. bind looks up fourteen child views by id and hands them to
 * the private constructor. If any lookup returns null, bind throws a NullPointerException naming
 * the first missing id, so a finished instance never holds a null view.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

/**
 * Inflater для макета pre_load_infromation_layout_dialog_result
 */
public final class PreLoadInfromationLayoutDialogResultBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot; bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerSeparator;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView orderCaption;

  @NonNull
  public final TextView orderDriverCarNumber;

  @NonNull
  public final TextView orderDriverCarNumberValue;

  @NonNull
  public final TextView orderInStock;

  @NonNull
  public final TextView orderInStockValue;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final LinearLayout orderNumberTitle;

  @NonNull
  public final LinearLayout orderPassportWarning;

  @NonNull
  public final TextView orderPassportWarningText;

  @NonNull
  public final TextView orderReservedTime;

  @NonNull
  public final TextView orderReservedTimeValue;

  @NonNull
  public final AppCompatButton rejectButton;

  private PreLoadInfromationLayoutDialogResultBinding(@NonNull LinearLayout rootView,
      @NonNull View centerSeparator, @NonNull AppCompatButton confirmButton,
      @NonNull TextView orderCaption, @NonNull TextView orderDriverCarNumber,
      @NonNull TextView orderDriverCarNumberValue, @NonNull TextView orderInStock,
      @NonNull TextView orderInStockValue, @NonNull TextView orderNum,
      @NonNull LinearLayout orderNumberTitle, @NonNull LinearLayout orderPassportWarning,
      @NonNull TextView orderPassportWarningText, @NonNull TextView orderReservedTime,
      @NonNull TextView orderReservedTimeValue, @NonNull AppCompatButton rejectButton) {
    // Every argument has already been null-checked by bind, which is the only caller of this
    // private constructor.
    this.rootView = rootView;
    this.centerSeparator = centerSeparator;
    this.confirmButton = confirmButton;
    this.orderCaption = orderCaption;
    this.orderDriverCarNumber = orderDriverCarNumber;
    this.orderDriverCarNumberValue = orderDriverCarNumberValue;
    this.orderInStock = orderInStock;
    this.orderInStockValue = orderInStockValue;
    this.orderNum = orderNum;
    this.orderNumberTitle = orderNumberTitle;
    this.orderPassportWarning = orderPassportWarning;
    this.orderPassportWarningText = orderPassportWarningText;
    this.orderReservedTime = orderReservedTime;
    this.orderReservedTimeValue = orderReservedTimeValue;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreLoadInfromationLayoutDialogResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreLoadInfromationLayoutDialogResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so inflate returns the new root rather than
    // the parent and the right view reaches bind; the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.pre_load_infromation_layout_dialog_result, parent, false);
    if (attachToParent) {
      // The requested attach is done by hand; with attachToParent true and a null parent, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreLoadInfromationLayoutDialogResultBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a failed check it still holds the id of the view that was
    // not found.
    int id;
    // Labeled block used as a single failure exit: each null check breaks out to the error code
    // below, while full success returns from inside the block.
    missingId: {
      // Views are checked in this fixed order and the first missing one ends the search; e.g. if
      // confirm_button is absent, id stays R.id.confirm_button and no later view is looked up.
      id = R.id.centerSeparator;
      View centerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (centerSeparator == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.orderCaption;
      TextView orderCaption = ViewBindings.findChildViewById(rootView, id);
      if (orderCaption == null) {
        break missingId;
      }

      id = R.id.orderDriverCarNumber;
      TextView orderDriverCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderDriverCarNumber == null) {
        break missingId;
      }

      id = R.id.orderDriverCarNumberValue;
      TextView orderDriverCarNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (orderDriverCarNumberValue == null) {
        break missingId;
      }

      id = R.id.orderInStock;
      TextView orderInStock = ViewBindings.findChildViewById(rootView, id);
      if (orderInStock == null) {
        break missingId;
      }

      id = R.id.orderInStockValue;
      TextView orderInStockValue = ViewBindings.findChildViewById(rootView, id);
      if (orderInStockValue == null) {
        break missingId;
      }

      id = R.id.orderNum;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.orderNumberTitle;
      LinearLayout orderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitle == null) {
        break missingId;
      }

      id = R.id.orderPassportWarning;
      LinearLayout orderPassportWarning = ViewBindings.findChildViewById(rootView, id);
      if (orderPassportWarning == null) {
        break missingId;
      }

      id = R.id.orderPassportWarningText;
      TextView orderPassportWarningText = ViewBindings.findChildViewById(rootView, id);
      if (orderPassportWarningText == null) {
        break missingId;
      }

      id = R.id.orderReservedTime;
      TextView orderReservedTime = ViewBindings.findChildViewById(rootView, id);
      if (orderReservedTime == null) {
        break missingId;
      }

      id = R.id.orderReservedTimeValue;
      TextView orderReservedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (orderReservedTimeValue == null) {
        break missingId;
      }

      id = R.id.reject_button;
      AppCompatButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // The cast of the root runs only after all fourteen lookups succeed, so a root of another
      // type fails with ClassCastException instead of the missing-view error.
      return new PreLoadInfromationLayoutDialogResultBinding((LinearLayout) rootView,
          centerSeparator, confirmButton, orderCaption, orderDriverCarNumber,
          orderDriverCarNumberValue, orderInStock, orderInStockValue, orderNum, orderNumberTitle,
          orderPassportWarning, orderPassportWarningText, orderReservedTime, orderReservedTimeValue,
          rejectButton);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
