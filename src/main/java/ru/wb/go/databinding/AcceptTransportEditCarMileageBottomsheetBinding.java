/*
 * Gives typed access to the four required child views of the mileage-editing bottom-sheet layout.
 * Either inflate overload builds the tree from the layout resource and passes its root to bind.
 * bind looks each child up by id, stops at the first one not found and throws with that id's
 * resource name; otherwise it wraps the root and the found views in a new instance whose fields
 * are all final.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.R;

public final class AcceptTransportEditCarMileageBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final TextInputEditText mileageInputEditText;

  @NonNull
  public final TextInputLayout mileageInputLayout;

  @NonNull
  public final TextView titleView;

  private AcceptTransportEditCarMileageBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull TextInputEditText mileageInputEditText,
      @NonNull TextInputLayout mileageInputLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.mileageInputEditText = mileageInputEditText;
    this.mileageInputLayout = mileageInputLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptTransportEditCarMileageBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptTransportEditCarMileageBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflated root, not the parent, is returned and handed to
    // bind; the parent still lets the inflater build fitting layout params.
    View root = inflater.inflate(R.layout.accept_transport_edit_car_mileage_bottomsheet, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptTransportEditCarMileageBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Reaching the return inside this block means every lookup succeeded; any break skips it and
    // lands on the throw with id set to the failed lookup.
    missingId: {
      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.mileageInputEditText;
      TextInputEditText mileageInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (mileageInputEditText == null) {
        break missingId;
      }

      id = R.id.mileageInputLayout;
      TextInputLayout mileageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageInputLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new AcceptTransportEditCarMileageBottomsheetBinding((ConstraintLayout) rootView, dragHandle,
          mileageInputEditText, mileageInputLayout, titleView);
    }
    // Converts the numeric id to its package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
