/*
 * Binds the view_photo_controller layout: two image buttons, two text buttons, a description text
 * and a Guideline, all under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves the six children in a fixed order, and any absent one aborts the binding with a
 * NullPointerException that names it. Callers then reach the children through the public final
 * fields, and the root through getRoot.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ViewPhotoControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatButton completePhotoBtn;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView photoDescription;

  @NonNull
  public final AppCompatButton remakePhotoBtn;

  /**
   * Private; bind is the only caller and passes the six children in the order they were looked up.
   */
  private ViewPhotoControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addButton, @NonNull Guideline centerGuideline,
      @NonNull AppCompatButton completePhotoBtn, @NonNull ImageButton deleteButton,
      @NonNull TextView photoDescription, @NonNull AppCompatButton remakePhotoBtn) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.centerGuideline = centerGuideline;
    this.completePhotoBtn = completePhotoBtn;
    this.deleteButton = deleteButton;
    this.photoDescription = photoDescription;
    this.remakePhotoBtn = remakePhotoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the result is a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated view, not the parent. addView
    // below then attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_photo_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoControllerBinding bind(@NonNull View rootView) {
    int id;
    // Exactly one ID is reported even if several views are missing, because the first break ends
    // the search. Example: with deleteButton and remakePhotoBtn both absent, id is
    // R.id.deleteButton when the block exits, so remakePhotoBtn is never looked up.
    missingId: {
      id = R.id.addButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      // The Guideline is required like every other child. A layout without it fails binding,
      // although a Guideline only serves as a positioning reference for other views.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.completePhotoBtn;
      // The generic lookup casts to AppCompatButton on assignment, so a view with this ID of
      // another class throws ClassCastException instead of NullPointerException.
      AppCompatButton completePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (completePhotoBtn == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.photoDescription;
      TextView photoDescription = ViewBindings.findChildViewById(rootView, id);
      if (photoDescription == null) {
        break missingId;
      }

      id = R.id.remakePhotoBtn;
      AppCompatButton remakePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (remakePhotoBtn == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Any other root type throws ClassCastException
      // after all six lookups have passed.
      return new ViewPhotoControllerBinding((ConstraintLayout) rootView, addButton, centerGuideline,
          completePhotoBtn, deleteButton, photoDescription, remakePhotoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
