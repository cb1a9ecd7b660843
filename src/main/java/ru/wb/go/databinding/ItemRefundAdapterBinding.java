/*
 * Wraps the item_refund_adapter layout, whose CardView root holds one required image. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds catalogItemImage by id and
 * builds the immutable holder, and it can also be called directly on an already inflated view.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

/**
 * A view binding type that holds the layout for the `item_refund_adapter` layout file.
 */
public final class ItemRefundAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Id: {@link R.id#catalogItemImage catalogItemImage}
   * Type: {@link ImageView} ImageView}
   */
  @NonNull
  public final ImageView catalogItemImage;

  private ItemRefundAdapterBinding(@NonNull CardView rootView,
      @NonNull ImageView catalogItemImage) {
    this.rootView = rootView;
    this.catalogItemImage = catalogItemImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the call returns the card itself. When attachToParent is true, the
    // card is added to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_refund_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.catalogItemImage;
      ImageView catalogItemImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogItemImage == null) {
        break missingId;
      }

      // Reached only when the image was found. The cast requires the given root to be a CardView,
      // otherwise it throws ClassCastException.
      return new ItemRefundAdapterBinding((CardView) rootView, catalogItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
