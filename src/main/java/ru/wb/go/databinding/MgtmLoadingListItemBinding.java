/*
 * Holds the ConstraintLayout root of mgtm_loading_list_item and its two TextViews, mgtmSticker and
 * mgtmStickerLoadingDate. inflate creates the view tree, and bind resolves both children by id. It
 * returns the holder only when both exist; otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class MgtmLoadingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mgtmSticker;

  @NonNull
  public final TextView mgtmStickerLoadingDate;

  private MgtmLoadingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mgtmSticker, @NonNull TextView mgtmStickerLoadingDate) {
    this.rootView = rootView;
    this.mgtmSticker = mgtmSticker;
    this.mgtmStickerLoadingDate = mgtmStickerLoadingDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MgtmLoadingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgtmLoadingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached in both overloads, and attaching, when requested, happens
    // through addView. The binding is therefore built the same way either way.
    View root = inflater.inflate(R.layout.mgtm_loading_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgtmLoadingListItemBinding bind(@NonNull View rootView) {
    int id;
    // mgtmSticker is checked first, so if both children are absent the error names mgtmSticker.
    missingId: {
      id = R.id.mgtmSticker;
      TextView mgtmSticker = ViewBindings.findChildViewById(rootView, id);
      if (mgtmSticker == null) {
        break missingId;
      }

      id = R.id.mgtmStickerLoadingDate;
      TextView mgtmStickerLoadingDate = ViewBindings.findChildViewById(rootView, id);
      if (mgtmStickerLoadingDate == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups pass, so a root of another type
      // fails here instead.
      return new MgtmLoadingListItemBinding((ConstraintLayout) rootView, mgtmSticker,
          mgtmStickerLoadingDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
