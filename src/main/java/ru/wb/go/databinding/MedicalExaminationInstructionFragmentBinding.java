/*
 * Binds the medical_examination_instruction_fragment layout, whose root is a ScrollView, to eight
 * typed child views: a RecyclerView, a MaterialToolbar, a MaterialButton, a MaterialDivider, an
 * inner ConstraintLayout and three TextViews. Inflation goes through the two inflate overloads
 * into bind. bind checks the children in a fixed order and throws a NullPointerException naming
 * the first one that is absent. The instance only stores references and sets no content on them.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.R;

public final class MedicalExaminationInstructionFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView instructionList;

  @NonNull
  public final TextView instructionTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialDivider passExaminationItemDivider;

  @NonNull
  public final MaterialButton reserveButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only path that creates instances, and it does so only after every
   * reference has been checked non-null.
   */
  private MedicalExaminationInstructionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView instructionList, @NonNull TextView instructionTitle,
      @NonNull ConstraintLayout main, @NonNull MaterialDivider passExaminationItemDivider,
      @NonNull MaterialButton reserveButton, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.instructionList = instructionList;
    this.instructionTitle = instructionTitle;
    this.main = main;
    this.passExaminationItemDivider = passExaminationItemDivider;
    this.reserveButton = reserveButton;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalExaminationInstructionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicalExaminationInstructionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, and the optional add is done by hand
    // below. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.medical_examination_instruction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalExaminationInstructionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id. Only the
    // first missing view is reported, and later views are never searched.
    missingId: {
      id = R.id.instructionList;
      RecyclerView instructionList = ViewBindings.findChildViewById(rootView, id);
      if (instructionList == null) {
        break missingId;
      }

      id = R.id.instructionTitle;
      TextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.passExaminationItemDivider;
      MaterialDivider passExaminationItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (passExaminationItemDivider == null) {
        break missingId;
      }

      id = R.id.reserveButton;
      MaterialButton reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView. A root of any other type throws
      // ClassCastException here, even when all eight children were found.
      return new MedicalExaminationInstructionFragmentBinding((ScrollView) rootView,
          instructionList, instructionTitle, main, passExaminationItemDivider, reserveButton,
          subTitleTextView, titleTextView, toolbar);
    }
    // Turns the numeric id into its resource name for the message, in the package:id/name form.
    // For example, a failed toolbar lookup yields a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
