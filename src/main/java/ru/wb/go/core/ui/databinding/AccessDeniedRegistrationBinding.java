/*
 * Binds the access_denied_registration layout to typed fields so callers reach its views without
 * repeated id lookups. Instances come only from inflate or bind: inflate builds the view tree and
 * passes its root to bind, which resolves each child by id and hands the views to the private
 * constructor. The object holds nothing but these final view references, and getRoot returns the
 * top ConstraintLayout.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class AccessDeniedRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView banText;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same object as the root view, since bind casts the root instead of searching for a child with
   * this id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView selfEmployedTitle;

  private AccessDeniedRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView banText, @NonNull Guideline gl, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout main, @NonNull TextView selfEmployedTitle) {
    this.rootView = rootView;
    this.banText = banText;
    this.gl = gl;
    this.imageView2 = imageView2;
    this.main = main;
    this.selfEmployedTitle = selfEmployedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessDeniedRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_* attributes, so whoever adds
    // this root to a container must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDeniedRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand below; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.access_denied_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessDeniedRegistrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ban_text;
      TextView banText = ViewBindings.findChildViewById(rootView, id);
      if (banText == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.self_employed_title;
      TextView selfEmployedTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfEmployedTitle == null) {
        break missingId;
      }

      return new AccessDeniedRegistrationBinding((ConstraintLayout) rootView, banText, gl,
          imageView2, main, selfEmployedTitle);
    }
    // id still holds the lookup that failed, so if ban_text is absent the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
