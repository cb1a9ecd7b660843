/*
 * Holds typed references to the views of the car-photos layout: a toolbar, a card, two buttons, a
 * GridLayout and, for each of the four sides (front, back, left, right), a photo, a caption, an
 * indicator and a check icon. Callers get an instance from inflate, which inflates the layout and
 * hands the tree to bind, or from bind on a tree that is already inflated. bind resolves every
 * child before the constructor runs, so a built instance never holds a null child view. If any
 * child is missing, bind throws an exception that names that child's id.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;
import com.google.android.material.card.MaterialCardView;

import ru.wb.go.R;

/**
 * All fields are final and assigned once in the private constructor, which only bind calls, so an
 * instance never changes after it is built.
 */
public final class CarPhotosFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns. bind casts the passed root to ConstraintLayout,
   * so a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backSideCheckIcon;

  @NonNull
  public final AppCompatImageView backSideIndicator;

  @NonNull
  public final ImageView backSidePhoto;

  @NonNull
  public final TextView backSideText;

  @NonNull
  public final AppCompatButton finishBtn;

  @NonNull
  public final AppCompatImageView frontSideCheckIcon;

  @NonNull
  public final AppCompatImageView frontSideIndicator;

  @NonNull
  public final ImageView frontSidePhoto;

  @NonNull
  public final TextView frontSideText;

  @NonNull
  public final AppCompatImageView leftSideCheckIcon;

  @NonNull
  public final AppCompatImageView leftSideIndicator;

  @NonNull
  public final ImageView leftSidePhoto;

  @NonNull
  public final TextView leftSideText;

  @NonNull
  public final GridLayout photos;

  @NonNull
  public final AppCompatImageView rightSideCheckIcon;

  @NonNull
  public final AppCompatImageView rightSideIndicator;

  @NonNull
  public final ImageView rightSidePhoto;

  @NonNull
  public final TextView rightSideText;

  @NonNull
  public final AppCompatButton sendBtn;

  @NonNull
  public final MaterialCardView sidePhotoCard;

  /**
   * Holds the nested binding for the included toolbar rather than its raw view, so callers reach
   * the toolbar's children through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every child argument
   * it passes here.
   */
  private CarPhotosFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backSideCheckIcon, @NonNull AppCompatImageView backSideIndicator,
      @NonNull ImageView backSidePhoto, @NonNull TextView backSideText,
      @NonNull AppCompatButton finishBtn, @NonNull AppCompatImageView frontSideCheckIcon,
      @NonNull AppCompatImageView frontSideIndicator, @NonNull ImageView frontSidePhoto,
      @NonNull TextView frontSideText, @NonNull AppCompatImageView leftSideCheckIcon,
      @NonNull AppCompatImageView leftSideIndicator, @NonNull ImageView leftSidePhoto,
      @NonNull TextView leftSideText, @NonNull GridLayout photos,
      @NonNull AppCompatImageView rightSideCheckIcon,
      @NonNull AppCompatImageView rightSideIndicator, @NonNull ImageView rightSidePhoto,
      @NonNull TextView rightSideText, @NonNull AppCompatButton sendBtn,
      @NonNull MaterialCardView sidePhotoCard, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.backSideCheckIcon = backSideCheckIcon;
    this.backSideIndicator = backSideIndicator;
    this.backSidePhoto = backSidePhoto;
    this.backSideText = backSideText;
    this.finishBtn = finishBtn;
    this.frontSideCheckIcon = frontSideCheckIcon;
    this.frontSideIndicator = frontSideIndicator;
    this.frontSidePhoto = frontSidePhoto;
    this.frontSideText = frontSideText;
    this.leftSideCheckIcon = leftSideCheckIcon;
    this.leftSideIndicator = leftSideIndicator;
    this.leftSidePhoto = leftSidePhoto;
    this.leftSideText = leftSideText;
    this.photos = photos;
    this.rightSideCheckIcon = rightSideCheckIcon;
    this.rightSideIndicator = rightSideIndicator;
    this.rightSidePhoto = rightSidePhoto;
    this.rightSideText = rightSideText;
    this.sendBtn = sendBtn;
    this.sidePhotoCard = sidePhotoCard;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same view that was passed to bind, which is the one inflate adds to parent when
   * attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form, equal to inflate(inflater, null, false). With no parent, LayoutInflater builds
   * no layout parameters for the root.
   */
  @NonNull
  public static CarPhotosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarPhotosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind needs. parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.car_photos_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarPhotosFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is assigned before each lookup, so after any break it still holds the id of the view that
    // was not found. Lookups run in the order below, so when several views are missing only the
    // first one in that order is reported.
    missingId: {
      id = R.id.backSideCheckIcon;
      AppCompatImageView backSideCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (backSideCheckIcon == null) {
        break missingId;
      }

      id = R.id.backSideIndicator;
      AppCompatImageView backSideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backSideIndicator == null) {
        break missingId;
      }

      id = R.id.backSidePhoto;
      ImageView backSidePhoto = ViewBindings.findChildViewById(rootView, id);
      if (backSidePhoto == null) {
        break missingId;
      }

      id = R.id.backSideText;
      TextView backSideText = ViewBindings.findChildViewById(rootView, id);
      if (backSideText == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      AppCompatButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.frontSideCheckIcon;
      AppCompatImageView frontSideCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontSideCheckIcon == null) {
        break missingId;
      }

      id = R.id.frontSideIndicator;
      AppCompatImageView frontSideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (frontSideIndicator == null) {
        break missingId;
      }

      id = R.id.frontSidePhoto;
      ImageView frontSidePhoto = ViewBindings.findChildViewById(rootView, id);
      if (frontSidePhoto == null) {
        break missingId;
      }

      id = R.id.frontSideText;
      TextView frontSideText = ViewBindings.findChildViewById(rootView, id);
      if (frontSideText == null) {
        break missingId;
      }

      id = R.id.leftSideCheckIcon;
      AppCompatImageView leftSideCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftSideCheckIcon == null) {
        break missingId;
      }

      id = R.id.leftSideIndicator;
      AppCompatImageView leftSideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftSideIndicator == null) {
        break missingId;
      }

      id = R.id.leftSidePhoto;
      ImageView leftSidePhoto = ViewBindings.findChildViewById(rootView, id);
      if (leftSidePhoto == null) {
        break missingId;
      }

      id = R.id.leftSideText;
      TextView leftSideText = ViewBindings.findChildViewById(rootView, id);
      if (leftSideText == null) {
        break missingId;
      }

      id = R.id.photos;
      GridLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.rightSideCheckIcon;
      AppCompatImageView rightSideCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightSideCheckIcon == null) {
        break missingId;
      }

      id = R.id.rightSideIndicator;
      AppCompatImageView rightSideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightSideIndicator == null) {
        break missingId;
      }

      id = R.id.rightSidePhoto;
      ImageView rightSidePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rightSidePhoto == null) {
        break missingId;
      }

      id = R.id.rightSideText;
      TextView rightSideText = ViewBindings.findChildViewById(rootView, id);
      if (rightSideText == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      AppCompatButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sidePhotoCard;
      MaterialCardView sidePhotoCard = ViewBindings.findChildViewById(rootView, id);
      if (sidePhotoCard == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because this step only checks that the toolbar is present; its
      // children are resolved by the toolbar's own binding class.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the toolbar view is known to exist. The constructor
      // stores this binding, not the View.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // Reached only when all twenty-one lookups have succeeded. The cast of rootView assumes the
      // layout root is a ConstraintLayout.
      return new CarPhotosFragmentBinding((ConstraintLayout) rootView, backSideCheckIcon,
          backSideIndicator, backSidePhoto, backSideText, finishBtn, frontSideCheckIcon,
          frontSideIndicator, frontSidePhoto, frontSideText, leftSideCheckIcon, leftSideIndicator,
          leftSidePhoto, leftSideText, photos, rightSideCheckIcon, rightSideIndicator,
          rightSidePhoto, rightSideText, sendBtn, sidePhotoCard, binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the stored integer into its full
    // package, type and entry name, so a missing sendBtn is reported by name rather than as a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
