/*
 * Gives typed access to the views of the captcha_layout layout under a LinearLayout root: the
 * captcha image, a refresh image, a text input with its TextInputLayout, a progress bar, the plain
 * View marginDialog, and confirm and reject buttons. bind looks up all eight by id in a fixed
 * order and returns a binding only when every one is found. The first absent id is named in the
 * thrown exception. Both inflate overloads funnel into bind.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.core.ui.R;

public final class CaptchaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView captcha;

  @NonNull
  public final TextInputEditText codeCaptcha;

  @NonNull
  public final TextInputLayout codeCaptchaLayout;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final View marginDialog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView refreshCaptcha;

  @NonNull
  public final AppCompatButton rejectButton;

  /**
   * Private; bind is the only caller, so all eight fields are non-null.
   */
  private CaptchaLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView captcha,
      @NonNull TextInputEditText codeCaptcha, @NonNull TextInputLayout codeCaptchaLayout,
      @NonNull AppCompatButton confirmButton, @NonNull View marginDialog,
      @NonNull ProgressBar progressBar, @NonNull ImageView refreshCaptcha,
      @NonNull AppCompatButton rejectButton) {
    this.rootView = rootView;
    this.captcha = captcha;
    this.codeCaptcha = codeCaptcha;
    this.codeCaptchaLayout = codeCaptchaLayout;
    this.confirmButton = confirmButton;
    this.marginDialog = marginDialog;
    this.progressBar = progressBar;
    this.refreshCaptcha = refreshCaptcha;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is this layout's own root. When attachToParent is true,
    // root is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.captcha_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id on the view that was not found.
    missingId: {
      id = R.id.captcha;
      ImageView captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.codeCaptcha;
      // codeCaptcha and codeCaptchaLayout are looked up separately, each searched among the root's
      // descendants, so nesting one inside the other does not affect either lookup.
      TextInputEditText codeCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (codeCaptcha == null) {
        break missingId;
      }

      id = R.id.codeCaptchaLayout;
      TextInputLayout codeCaptchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeCaptchaLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.marginDialog;
      // Typed only as View, so any view class with this id is accepted.
      View marginDialog = ViewBindings.findChildViewById(rootView, id);
      if (marginDialog == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshCaptcha;
      ImageView refreshCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (refreshCaptcha == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      AppCompatButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CaptchaLayoutBinding((LinearLayout) rootView, captcha, codeCaptcha,
          codeCaptchaLayout, confirmButton, marginDialog, progressBar, refreshCaptcha,
          rejectButton);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
