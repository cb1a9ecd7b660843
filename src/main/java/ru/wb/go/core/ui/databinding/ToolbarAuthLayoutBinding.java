/*
 * Binds the toolbar_auth_layout view tree, rooted in a RelativeLayout, to three typed fields: two
 * ImageViews and a TextView. Callers either inflate through this class or pass an existing root to
 * bind. Both paths end in the same lookups, done in the order back, toolbar_title,
 * toolbar_version, and any absence aborts construction with a NullPointerException naming the
 * missing id.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class ToolbarAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * toolbarTitle is held as an ImageView, not a text view, and bind looks it up with that type.
   */
  @NonNull
  public final ImageView toolbarTitle;

  @NonNull
  public final TextView toolbarVersion;

  private ToolbarAuthLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView toolbarTitle, @NonNull TextView toolbarVersion) {
    this.rootView = rootView;
    this.back = back;
    this.toolbarTitle = toolbarTitle;
    this.toolbarVersion = toolbarVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAuthLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. With back missing, the later ids are never checked and the
      // message names back.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      ImageView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_version;
      TextView toolbarVersion = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVersion == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed.
      return new ToolbarAuthLayoutBinding((RelativeLayout) rootView, back, toolbarTitle,
          toolbarVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
