/*
 * Binds driver_check_list_fragment, whose root is a ScrollView, and exposes that root together
 * with each required child under its layout id. inflate creates the tree and forwards it to bind.
 * bind checks the ids one at a time in a fixed order and stops at the first absent one, throwing
 * with its resource name. A returned binding therefore has every field non-null, and fields are
 * final, so they keep pointing at the views of that one tree.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.R;
import ru.wb.go.views.buttons.TransitionItemButton;

public final class DriverCheckListFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TransitionItemButton acceptTransportItem;

  /**
   * Inner ConstraintLayout found by the id main; it is a child of the ScrollView root, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TransitionItemButton passExaminationItem;

  @NonNull
  public final MaterialDivider passExaminationItemDivider;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton reserveButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  private DriverCheckListFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TransitionItemButton acceptTransportItem, @NonNull ConstraintLayout main,
      @NonNull TransitionItemButton passExaminationItem,
      @NonNull MaterialDivider passExaminationItemDivider, @NonNull ProgressBar progress,
      @NonNull MaterialButton reserveButton, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.acceptTransportItem = acceptTransportItem;
    this.main = main;
    this.passExaminationItem = passExaminationItem;
    this.passExaminationItemDivider = passExaminationItemDivider;
    this.progress = progress;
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
  public static DriverCheckListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the root gets no layout params from a container
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverCheckListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.driver_check_list_fragment, parent, false);
    if (attachToParent) {
      // Only reached when the caller asks for attachment; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverCheckListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.acceptTransportItem;
      // findChildViewById searches below rootView; the declared type TransitionItemButton is
      // checked at this assignment, so a different view type under this id throws
      // ClassCastException.
      TransitionItemButton acceptTransportItem = ViewBindings.findChildViewById(rootView, id);
      if (acceptTransportItem == null) {
        break missingId;
      }

      id = R.id.main;
      // The check order only decides which id gets reported when several are absent; a present
      // view is never skipped.
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.passExaminationItem;
      TransitionItemButton passExaminationItem = ViewBindings.findChildViewById(rootView, id);
      if (passExaminationItem == null) {
        break missingId;
      }

      id = R.id.passExaminationItemDivider;
      MaterialDivider passExaminationItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (passExaminationItemDivider == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      // Reached only after all nine lookups returned non-null views, so the constructor receives
      // no null argument.
      return new DriverCheckListFragmentBinding((ScrollView) rootView, acceptTransportItem, main,
          passExaminationItem, passExaminationItemDivider, progress, reserveButton,
          subTitleTextView, titleTextView, toolbar);
    }
    // If both titleTextView and toolbar are absent, the block breaks at titleTextView, id holds
    // R.id.titleTextView and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
