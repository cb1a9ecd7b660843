/*
 * Gives typed access to the six named views of the qr_dialog_fragment layout beneath a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which finds each
 * view by id, stops at the first missing one and constructs the instance only when all are
 * present.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class QrDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton qrDialogCloseBtn;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View qrDialogDivider;

  @NonNull
  public final AppCompatImageView qrDialogImage;

  @NonNull
  public final TextView qrDialogTitle;

  @NonNull
  public final TextView regularCourierLabel;

  @NonNull
  public final LinearLayout titleGroup;

  private QrDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton qrDialogCloseBtn, @NonNull View qrDialogDivider,
      @NonNull AppCompatImageView qrDialogImage, @NonNull TextView qrDialogTitle,
      @NonNull TextView regularCourierLabel, @NonNull LinearLayout titleGroup) {
    this.rootView = rootView;
    this.qrDialogCloseBtn = qrDialogCloseBtn;
    this.qrDialogDivider = qrDialogDivider;
    this.qrDialogImage = qrDialogImage;
    this.qrDialogTitle = qrDialogTitle;
    this.regularCourierLabel = regularCourierLabel;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent so that the returned view is the layout root
    // that bind expects; attaching happens in the next step when asked for.
    View root = inflater.inflate(R.layout.qr_dialog_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrDialogFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.qrDialogCloseBtn;
      AppCompatButton qrDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.qrDialogDivider;
      // Kept as View: the result type of findChildViewById follows the variable, so a view of any
      // class with this id is accepted here.
      View qrDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (qrDialogDivider == null) {
        break missingId;
      }

      id = R.id.qrDialogImage;
      AppCompatImageView qrDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (qrDialogImage == null) {
        break missingId;
      }

      id = R.id.qrDialogTitle;
      TextView qrDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrDialogTitle == null) {
        break missingId;
      }

      id = R.id.regularCourierLabel;
      TextView regularCourierLabel = ViewBindings.findChildViewById(rootView, id);
      if (regularCourierLabel == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      // titleGroup is the last lookup, so if only it is missing, id already holds R.id.titleGroup
      // and every earlier view has been found.
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other class fails this cast with
      // ClassCastException.
      return new QrDialogFragmentBinding((ConstraintLayout) rootView, qrDialogCloseBtn,
          qrDialogDivider, qrDialogImage, qrDialogTitle, regularCourierLabel, titleGroup);
    }
    // The numeric id becomes its resource name, so the message ends in something like
    // id/qrDialogImage rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
