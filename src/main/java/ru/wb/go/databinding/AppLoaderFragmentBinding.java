/*
 * Binds the app_loader_fragment layout, which has three guidelines, a progress bar and three
 * buttons, to typed fields. inflate inflates the layout and hands its root to bind. bind looks up
 * each view in order and throws an error naming the first one that is absent; otherwise it creates
 * the binding through the private constructor, so every field of a built instance is non-null.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class AppLoaderFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline contentCenter;

  @NonNull
  public final Guideline contentLeft;

  @NonNull
  public final Guideline contentRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatButton toAuth;

  @NonNull
  public final AppCompatButton toDemo;

  @NonNull
  public final AppCompatButton toReg;

  /**
   * Called only from bind, after all seven lookups have returned non-null.
   */
  private AppLoaderFragmentBinding(@NonNull FrameLayout rootView, @NonNull Guideline contentCenter,
      @NonNull Guideline contentLeft, @NonNull Guideline contentRight,
      @NonNull ProgressBar progress, @NonNull AppCompatButton toAuth,
      @NonNull AppCompatButton toDemo, @NonNull AppCompatButton toReg) {
    this.rootView = rootView;
    this.contentCenter = contentCenter;
    this.contentLeft = contentLeft;
    this.contentRight = contentRight;
    this.progress = progress;
    this.toAuth = toAuth;
    this.toDemo = toDemo;
    this.toReg = toReg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLoaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLoaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind searches, and passing
    // parent still lets the inflater supply layout params.
    View root = inflater.inflate(R.layout.app_loader_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLoaderFragmentBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the error below can name it.
    int id;
    missingId: {
      id = R.id.content_center;
      // Searches the root's descendants only and returns null when the id is absent.
      Guideline contentCenter = ViewBindings.findChildViewById(rootView, id);
      if (contentCenter == null) {
        // Ends all further lookups. For example, if content_center exists but content_left is
        // missing, id stays R.id.content_left and the remaining views are not searched.
        break missingId;
      }

      id = R.id.content_left;
      Guideline contentLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentLeft == null) {
        break missingId;
      }

      id = R.id.content_right;
      Guideline contentRight = ViewBindings.findChildViewById(rootView, id);
      if (contentRight == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.to_auth;
      AppCompatButton toAuth = ViewBindings.findChildViewById(rootView, id);
      if (toAuth == null) {
        break missingId;
      }

      id = R.id.to_demo;
      AppCompatButton toDemo = ViewBindings.findChildViewById(rootView, id);
      if (toDemo == null) {
        break missingId;
      }

      id = R.id.to_reg;
      AppCompatButton toReg = ViewBindings.findChildViewById(rootView, id);
      if (toReg == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, so a wrong root type that holds every id fails
      // with ClassCastException at this point.
      return new AppLoaderFragmentBinding((FrameLayout) rootView, contentCenter, contentLeft,
          contentRight, progress, toAuth, toDemo, toReg);
    }
    // Looks up the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
