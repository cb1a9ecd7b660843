/*
 * Binds the selected_item_contact layout, a FrameLayout root with two text views, a remove icon
 * and a shapeable image. Either inflate overload passes the inflated root to bind, which finds the
 * four children in order and throws on the first one it cannot find. The result only holds the
 * references and keeps no other state.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.wb.go.core.ui.R;

public final class SelectedItemContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contactFullName;

  @NonNull
  public final TextView contactName;

  /**
   * Looked up by the ID remove; like every field here, it is non-null once bind returns.
   */
  @NonNull
  public final AppCompatImageView remove;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  private SelectedItemContactBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contactFullName, @NonNull TextView contactName,
      @NonNull AppCompatImageView remove, @NonNull ShapeableImageView shapeableImageView) {
    this.rootView = rootView;
    this.contactFullName = contactFullName;
    this.contactName = contactName;
    this.remove = remove;
    this.shapeableImageView = shapeableImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without LayoutParams from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_item_contact, parent, false);
    // Attaching by hand after inflating with false keeps bind working on the layout root; with
    // true the inflater would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedItemContactBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is reported by name below.
    int id;
    // Four lookups in fixed order. If only shapeableImageView is absent, the first three succeed,
    // id ends as R.id.shapeableImageView, and that name appears in the thrown message.
    missingId: {
      id = R.id.contactFullName;
      TextView contactFullName = ViewBindings.findChildViewById(rootView, id);
      if (contactFullName == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here after every child was found.
      return new SelectedItemContactBinding((FrameLayout) rootView, contactFullName, contactName,
          remove, shapeableImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
