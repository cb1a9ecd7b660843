/*
 * Binds the remain_box_item layout, a LinearLayout root holding a box code text and a text for
 * failed boxes. bind finds the two texts by id and also exposes the root under a second field
 * name.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class RemainBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainBoxCode;

  /**
   * Same object as rootView, so getRoot() and remainBoxLayout refer to one view.
   */
  @NonNull
  public final LinearLayout remainBoxLayout;

  @NonNull
  public final TextView textForFailedBoxes;

  private RemainBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainBoxCode, @NonNull LinearLayout remainBoxLayout,
      @NonNull TextView textForFailedBoxes) {
    this.rootView = rootView;
    this.remainBoxCode = remainBoxCode;
    this.remainBoxLayout = remainBoxLayout;
    this.textForFailedBoxes = textForFailedBoxes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remain_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainBoxItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // The ids here are snake_case while the fields are camelCase, so renaming the layout id
      // changes this constant, not the field name.
      id = R.id.remain_box_code;
      TextView remainBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (remainBoxCode == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of being searched for, so no id is checked for it; a
      // root that is not a LinearLayout throws ClassCastException here, before textForFailedBoxes
      // is looked up.
      LinearLayout remainBoxLayout = (LinearLayout) rootView;

      id = R.id.text_for_failed_boxes;
      TextView textForFailedBoxes = ViewBindings.findChildViewById(rootView, id);
      if (textForFailedBoxes == null) {
        break missingId;
      }

      return new RemainBoxItemBinding((LinearLayout) rootView, remainBoxCode, remainBoxLayout,
          textForFailedBoxes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only text_for_failed_boxes is absent, id holds R.id.text_for_failed_boxes and
    // the message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
