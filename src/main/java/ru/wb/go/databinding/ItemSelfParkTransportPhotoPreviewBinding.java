/*
 * Wraps the item_self_park_transport_photo_preview layout, a MaterialCardView holding one preview
 * image. Both inflate overloads inflate the layout and delegate to bind. bind requires
 * previewImageView to be present below the root and returns a holder exposing it and the card.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.wb.go.R;

/**
 * A view binding type that holds the layout for the `item_self_park_transport_photo_preview` layout file.
 */
public final class ItemSelfParkTransportPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Id:
   * {@link R.id#previewImageView previewImageView}
   * Type: {@link ImageView} ImageView}
   */
  @NonNull
  public final ImageView previewImageView;

  private ItemSelfParkTransportPhotoPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView previewImageView) {
    this.rootView = rootView;
    this.previewImageView = previewImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfParkTransportPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfParkTransportPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the card takes its layout params from parent
    // yet is the view returned. Attaching, when asked for, happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_self_park_transport_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfParkTransportPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      return new ItemSelfParkTransportPhotoPreviewBinding((MaterialCardView) rootView,
          previewImageView);
    }
    // Only reached through the break, with id still set to previewImageView, so the message names
    // that resource. The block label and this local variable share the name missingId without
    // clashing, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
