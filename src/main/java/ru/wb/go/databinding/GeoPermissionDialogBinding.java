/*
 * Binds geo_permission_dialog, a ConstraintLayout root holding a LinearLayout and two
 * AppCompatButtons. The root is exposed twice, through getRoot and through
 * rootLocationLockPermission, which bind fills by casting the root instead of by lookup. inflate
 * builds the tree and forwards to bind, which throws on the first missing child id.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class GeoPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton okBtn;

  /**
   * The same object as rootView; its id belongs to the root, which a child search does not match,
   * so bind takes it from the cast instead.
   */
  @NonNull
  public final ConstraintLayout rootLocationLockPermission;

  private GeoPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btns, @NonNull AppCompatButton cancelBtn,
      @NonNull AppCompatButton okBtn, @NonNull ConstraintLayout rootLocationLockPermission) {
    this.rootView = rootView;
    this.btns = btns;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.rootLocationLockPermission = rootLocationLockPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geo_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoPermissionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btns;
      // Container of the two buttons; it is checked first, so if it and a button are both missing
      // the message names btns.
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // No null check is made here because rootView is the non-null argument itself; a root that
      // is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout rootLocationLockPermission = (ConstraintLayout) rootView;

      return new GeoPermissionDialogBinding((ConstraintLayout) rootView, btns, cancelBtn, okBtn,
          rootLocationLockPermission);
    }
    // Only btns, cancelBtn or okBtn can be named here, since rootLocationLockPermission is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
