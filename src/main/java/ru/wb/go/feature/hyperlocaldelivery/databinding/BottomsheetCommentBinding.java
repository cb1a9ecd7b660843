/*
 * Holds typed references to the bottomsheet_comment layout: a comment text, its title and a line
 * image under a ConstraintLayout root, which is also exposed as
 * hyperLocalDeliveryScheduleBottomSheet. inflate builds the tree, and bind looks up comment,
 * commentTitle and line by id in that order, returning a binding only when all three exist.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class BottomsheetCommentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView comment;

  public final TextView commentTitle;

  public final ConstraintLayout hyperLocalDeliveryScheduleBottomSheet;

  public final ImageView line;

  private BottomsheetCommentBinding(final ConstraintLayout rootView,
      final TextView comment, final TextView commentTitle,
      final ConstraintLayout hyperLocalDeliveryScheduleBottomSheet,
      final ImageView line) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentTitle = commentTitle;
    this.hyperLocalDeliveryScheduleBottomSheet = hyperLocalDeliveryScheduleBottomSheet;
    this.line = line;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomsheetCommentBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomsheetCommentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false to the inflater and calling addView separately lets parent supply layout
    // params even when the view is not attached.
    final View root = inflater.inflate(R.layout.bottomsheet_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomsheetCommentBinding bind(final View rootView) {
    int id;
    // Any missing child breaks out of this block; reaching the code after it means a lookup
    // failed.
    missingId: {
      id = R.id.comment;
      final TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      final TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so it can never be reported as missing.
      final ConstraintLayout hyperLocalDeliveryScheduleBottomSheet = (ConstraintLayout) rootView;

      id = R.id.line;
      final ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new BottomsheetCommentBinding((ConstraintLayout) rootView, comment, commentTitle,
          hyperLocalDeliveryScheduleBottomSheet, line);
    }
    // id still holds the failed lookup, for example R.id.line when only the image is absent, and
    // its name becomes the message suffix.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
