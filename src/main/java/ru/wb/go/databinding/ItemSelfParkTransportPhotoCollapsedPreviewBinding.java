/*
 * Wraps the item_self_park_transport_photo_collapsed_preview layout: a MaterialCardView root with
 * a counter text view and a preview image. Both inflate overloads lead into bind. bind looks up
 * both children by id and throws as soon as one is absent, so a built instance always holds both
 * views.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.wb.go.R;

/**
 * A view binding type that holds the layout for the `item_self_park_transport_photo_collapsed_preview` layout file.
 */
public final class ItemSelfParkTransportPhotoCollapsedPreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The view #counterTextView.
   * Type: {@link TextView} TextView}
   */
  @NonNull
  public final TextView counterTextView;

  /**
   * Id: {@link R.id#previewImageView previewImageView}
   * Type: {@link ImageView} ImageView}
   */
  @NonNull
  public final ImageView previewImageView;

  private ItemSelfParkTransportPhotoCollapsedPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView counterTextView, @NonNull ImageView previewImageView) {
    this.rootView = rootView;
    this.counterTextView = counterTextView;
    this.previewImageView = previewImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfParkTransportPhotoCollapsedPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfParkTransportPhotoCollapsedPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_self_park_transport_photo_collapsed_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfParkTransportPhotoCollapsedPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, counterTextView then previewImageView, and id holds the one
    // being tried. So if the counter is missing, the exception names counterTextView even when the
    // image is missing too.
    missingId: {
      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemSelfParkTransportPhotoCollapsedPreviewBinding((MaterialCardView) rootView,
          counterTextView, previewImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
