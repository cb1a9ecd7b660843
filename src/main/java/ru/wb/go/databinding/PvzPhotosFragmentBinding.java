/*
 * Holds typed references to the views of the pvz_photos_fragment layout, so callers use fields
 * instead of repeated id lookups. A caller gets an instance from inflate, which builds the layout
 * and hands its root to bind, or calls bind on a root view that already exists. bind looks up each
 * required child by id in a fixed order and wraps the toolbar child in its own
 * ToolbarLayoutBinding. Only after that does it call the private constructor, so every instance
 * has all fields set. The instance only stores references, and the views stay in the hierarchy
 * they were found in.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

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

public final class PvzPhotosFragmentBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot with its ConstraintLayout type;
   * bind casts the given root to that type, so a root of another class fails with
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView damagesPhoto;

  @NonNull
  public final ImageView entrancePhoto;

  @NonNull
  public final MaterialCardView entrancePhotoCard;

  @NonNull
  public final AppCompatButton finishBtn;

  @NonNull
  public final ImageView openingHoursSignPhoto;

  @NonNull
  public final AppCompatImageView photoDamageCheckIcon;

  @NonNull
  public final AppCompatImageView photoDamageIndicator;

  @NonNull
  public final AppCompatImageView photoEntranceCheckIcon;

  @NonNull
  public final AppCompatImageView photoEntranceIndicator;

  @NonNull
  public final AppCompatImageView photoRoomCheckIcon;

  @NonNull
  public final AppCompatImageView photoRoomIndicator;

  @NonNull
  public final AppCompatImageView photoSignCheckIcon;

  @NonNull
  public final AppCompatImageView photoSignIndicator;

  @NonNull
  public final GridLayout photos;

  @NonNull
  public final ImageView roomInsidePhoto;

  @NonNull
  public final AppCompatButton sendBtn;

  /**
   * A nested binding rather than a view: its root is the view found under R.id.toolbarLayout, and
   * callers reach the toolbar through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private PvzPhotosFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView damagesPhoto, @NonNull ImageView entrancePhoto,
      @NonNull MaterialCardView entrancePhotoCard, @NonNull AppCompatButton finishBtn,
      @NonNull ImageView openingHoursSignPhoto, @NonNull AppCompatImageView photoDamageCheckIcon,
      @NonNull AppCompatImageView photoDamageIndicator,
      @NonNull AppCompatImageView photoEntranceCheckIcon,
      @NonNull AppCompatImageView photoEntranceIndicator,
      @NonNull AppCompatImageView photoRoomCheckIcon,
      @NonNull AppCompatImageView photoRoomIndicator,
      @NonNull AppCompatImageView photoSignCheckIcon,
      @NonNull AppCompatImageView photoSignIndicator, @NonNull GridLayout photos,
      @NonNull ImageView roomInsidePhoto, @NonNull AppCompatButton sendBtn,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.damagesPhoto = damagesPhoto;
    this.entrancePhoto = entrancePhoto;
    this.entrancePhotoCard = entrancePhotoCard;
    this.finishBtn = finishBtn;
    this.openingHoursSignPhoto = openingHoursSignPhoto;
    this.photoDamageCheckIcon = photoDamageCheckIcon;
    this.photoDamageIndicator = photoDamageIndicator;
    this.photoEntranceCheckIcon = photoEntranceCheckIcon;
    this.photoEntranceIndicator = photoEntranceIndicator;
    this.photoRoomCheckIcon = photoRoomCheckIcon;
    this.photoRoomIndicator = photoRoomIndicator;
    this.photoSignCheckIcon = photoSignCheckIcon;
    this.photoSignIndicator = photoSignIndicator;
    this.photos = photos;
    this.roomInsidePhoto = roomInsidePhoto;
    this.sendBtn = sendBtn;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvzPhotosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvzPhotosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the layout's own
    // root, which bind expects; with true, LayoutInflater would return the parent instead, and the
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.pvz_photos_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvzPhotosFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Example: if damagesPhoto is found but entrancePhoto is not, id still holds
      // R.id.entrancePhoto at the break, no later view is searched, and the message names
      // entrancePhoto.
      id = R.id.damagesPhoto;
      ImageView damagesPhoto = ViewBindings.findChildViewById(rootView, id);
      if (damagesPhoto == null) {
        break missingId;
      }

      id = R.id.entrancePhoto;
      ImageView entrancePhoto = ViewBindings.findChildViewById(rootView, id);
      if (entrancePhoto == null) {
        break missingId;
      }

      id = R.id.entrancePhotoCard;
      MaterialCardView entrancePhotoCard = ViewBindings.findChildViewById(rootView, id);
      if (entrancePhotoCard == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      AppCompatButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.openingHoursSignPhoto;
      ImageView openingHoursSignPhoto = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursSignPhoto == null) {
        break missingId;
      }

      id = R.id.photoDamageCheckIcon;
      AppCompatImageView photoDamageCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoDamageCheckIcon == null) {
        break missingId;
      }

      id = R.id.photoDamageIndicator;
      AppCompatImageView photoDamageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoDamageIndicator == null) {
        break missingId;
      }

      id = R.id.photoEntranceCheckIcon;
      AppCompatImageView photoEntranceCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoEntranceCheckIcon == null) {
        break missingId;
      }

      id = R.id.photoEntranceIndicator;
      AppCompatImageView photoEntranceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoEntranceIndicator == null) {
        break missingId;
      }

      id = R.id.photoRoomCheckIcon;
      AppCompatImageView photoRoomCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoRoomCheckIcon == null) {
        break missingId;
      }

      id = R.id.photoRoomIndicator;
      AppCompatImageView photoRoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoRoomIndicator == null) {
        break missingId;
      }

      id = R.id.photoSignCheckIcon;
      AppCompatImageView photoSignCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoSignCheckIcon == null) {
        break missingId;
      }

      id = R.id.photoSignIndicator;
      AppCompatImageView photoSignIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoSignIndicator == null) {
        break missingId;
      }

      id = R.id.photos;
      GridLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.roomInsidePhoto;
      ImageView roomInsidePhoto = ViewBindings.findChildViewById(rootView, id);
      if (roomInsidePhoto == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      AppCompatButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View and handed to ToolbarLayoutBinding.bind; only the nested binding
      // that call returns is kept.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // Reached only when all 17 lookups return a view; the cast below is the one check made on
      // the root itself.
      return new PvzPhotosFragmentBinding((ConstraintLayout) rootView, damagesPhoto, entrancePhoto,
          entrancePhotoCard, finishBtn, openingHoursSignPhoto, photoDamageCheckIcon,
          photoDamageIndicator, photoEntranceCheckIcon, photoEntranceIndicator, photoRoomCheckIcon,
          photoRoomIndicator, photoSignCheckIcon, photoSignIndicator, photos, roomInsidePhoto,
          sendBtn, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so a
    // missing send button reports id/sendBtn rather than a number; an id the resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a layout lacking a required view
    // fails at bind time, not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
