/*
 * Gives typed access to the views of the bottomsheet_shift layout: a button, a divider and three
 * text views under a ConstraintLayout root. The inflate overloads delegate to bind. bind resolves
 * each child by id in turn and creates the binding only when all five are found. Otherwise it
 * throws a NullPointerException carrying the name of the first absent id.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class BottomsheetShiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton shiftBtn;

  @NonNull
  public final MaterialDivider shiftDivider;

  @NonNull
  public final TextView shiftInfo;

  @NonNull
  public final TextView shiftTime;

  @NonNull
  public final TextView shiftTitle;

  private BottomsheetShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton shiftBtn, @NonNull MaterialDivider shiftDivider,
      @NonNull TextView shiftInfo, @NonNull TextView shiftTime, @NonNull TextView shiftTitle) {
    this.rootView = rootView;
    this.shiftBtn = shiftBtn;
    this.shiftDivider = shiftDivider;
    this.shiftInfo = shiftInfo;
    this.shiftTime = shiftTime;
    this.shiftTitle = shiftTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately means the root is added at
    // most once. A true flag needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetShiftBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. When shiftDivider is absent, the break leaves id
    // equal to R.id.shiftDivider, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.shiftBtn;
      AppCompatButton shiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (shiftBtn == null) {
        break missingId;
      }

      id = R.id.shiftDivider;
      MaterialDivider shiftDivider = ViewBindings.findChildViewById(rootView, id);
      if (shiftDivider == null) {
        break missingId;
      }

      id = R.id.shiftInfo;
      TextView shiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (shiftInfo == null) {
        break missingId;
      }

      id = R.id.shiftTime;
      TextView shiftTime = ViewBindings.findChildViewById(rootView, id);
      if (shiftTime == null) {
        break missingId;
      }

      id = R.id.shiftTitle;
      TextView shiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (shiftTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new BottomsheetShiftBinding((ConstraintLayout) rootView, shiftBtn, shiftDivider,
          shiftInfo, shiftTime, shiftTitle);
    }
    // Only a failed lookup gets here. The returned binding path leaves the block through return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
