/*
 * Holds typed references to the views of a waiting screen: a guideline, an image, a progress bar,
 * a title and a text about self-employed status, and an update-status button. inflate builds the
 * hierarchy from courier_data_expects_fragment and passes the root to bind. bind resolves each
 * required child by id and throws a NullPointerException naming the first one absent. The root
 * ConstraintLayout is exposed through getRoot and as main.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CourierDataExpectsFragmentBinding implements ViewBinding {
  /**
   * Same instance as main; both are the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineButtonCenter;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView selfEmployedText;

  @NonNull
  public final TextView selfEmployedTitle;

  @NonNull
  public final AppCompatButton updateStatus;

  /**
   * Only bind creates instances, and only once every view has been found.
   */
  private CourierDataExpectsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineButtonCenter, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progress,
      @NonNull TextView selfEmployedText, @NonNull TextView selfEmployedTitle,
      @NonNull AppCompatButton updateStatus) {
    this.rootView = rootView;
    this.guidelineButtonCenter = guidelineButtonCenter;
    this.imageView2 = imageView2;
    this.main = main;
    this.progress = progress;
    this.selfEmployedText = selfEmployedText;
    this.selfEmployedTitle = selfEmployedTitle;
    this.updateStatus = updateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierDataExpectsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierDataExpectsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root; the parent, when given, only supplies
    // layout params, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.courier_data_expects_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static CourierDataExpectsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view's id, and only that path
    // reaches the code after the block. If progress is missing, id is R.id.progress and the text
    // and button lookups are skipped.
    missingId: {
      id = R.id.guideline_button_center;
      Guideline guidelineButtonCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonCenter == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root is main itself, taken by cast; a root of another type throws ClassCastException
      // here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.self_employed_text;
      TextView selfEmployedText = ViewBindings.findChildViewById(rootView, id);
      if (selfEmployedText == null) {
        break missingId;
      }

      id = R.id.self_employed_title;
      TextView selfEmployedTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfEmployedTitle == null) {
        break missingId;
      }

      id = R.id.update_status;
      AppCompatButton updateStatus = ViewBindings.findChildViewById(rootView, id);
      if (updateStatus == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded.
      return new CourierDataExpectsFragmentBinding((ConstraintLayout) rootView, guidelineButtonCenter,
          imageView2, main, progress, selfEmployedText, selfEmployedTitle, updateStatus);
    }
    // getResourceName makes the message name the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
