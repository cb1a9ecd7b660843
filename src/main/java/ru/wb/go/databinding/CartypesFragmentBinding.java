/*
 * Binds the bottom sheet for choosing a car type: a drag handle, a title, a description, a
 * car-number title view, a RecyclerView of types, and a LinearLayout and an AppCompatButton used
 * for confirming. inflate inflates the layout unattached, adds it to parent if asked, and then
 * calls bind. bind checks seven children in turn and takes the sheet itself from the root. It then
 * either builds the binding or throws, naming the first child it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import ru.wb.go.R;
import ru.wb.go.core.ui.base.customview.CarNumberTitleView;

public final class CartypesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout, a different view from the AppCompatButton held in buttonConfirmBtn. bind
   * requires both to be present.
   */
  @NonNull
  public final LinearLayout buttonConfirm;

  @NonNull
  public final AppCompatButton buttonConfirmBtn;

  @NonNull
  public final CarNumberTitleView carNumberTitleView;

  /**
   * The same object as rootView, exposed under the sheet's own name. It is typed ConstraintLayout
   * because bind gets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout carTypesBottomSheet;

  @NonNull
  public final RecyclerView carTypesList;

  @NonNull
  public final TextView description;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final TextView title;

  private CartypesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonConfirm, @NonNull AppCompatButton buttonConfirmBtn,
      @NonNull CarNumberTitleView carNumberTitleView,
      @NonNull ConstraintLayout carTypesBottomSheet, @NonNull RecyclerView carTypesList,
      @NonNull TextView description, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonConfirmBtn = buttonConfirmBtn;
    this.carNumberTitleView = carNumberTitleView;
    this.carTypesBottomSheet = carTypesBottomSheet;
    this.carTypesList = carTypesList;
    this.description = description;
    this.dragHandle = dragHandle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartypesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartypesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind expects. If attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.cartypes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartypesFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in the order below, so when several children are missing the exception names the
    // earliest one, starting with buttonConfirm.
    missingId: {
      id = R.id.buttonConfirm;
      LinearLayout buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonConfirmBtn;
      AppCompatButton buttonConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmBtn == null) {
        break missingId;
      }

      id = R.id.carNumberTitleView;
      CarNumberTitleView carNumberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTitleView == null) {
        break missingId;
      }

      // This step sits between lookups but does not set id. No break can follow it, so the id left
      // over from carNumberTitleView is never reported for it. The cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      ConstraintLayout carTypesBottomSheet = (ConstraintLayout) rootView;

      id = R.id.carTypesList;
      RecyclerView carTypesList = ViewBindings.findChildViewById(rootView, id);
      if (carTypesList == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root object is passed twice here, once as rootView and once as carTypesBottomSheet;
      // both casts act on the same view.
      return new CartypesFragmentBinding((ConstraintLayout) rootView, buttonConfirm, buttonConfirmBtn,
          carNumberTitleView, carTypesBottomSheet, carTypesList, description, dragHandle, title);
    }
    // Reached only after a break. id then holds the child whose lookup returned null, and that
    // child's full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
