/*
 * Binds the oauth_fragment layout, whose ConstraintLayout root holds views whose names pair up
 * with and without a Kg suffix (back and backKg, toolbarLayout and toolbarLayoutKg, oooReg and
 * oooRegKg), plus a UiModeCareWebView, a progress bar and a TinkoffIdSignInButton. bind looks up
 * twenty-four children by id in a fixed order and takes main from the root itself. It creates the
 * binding only when every lookup succeeds. On the first missing child it stops and throws a
 * NullPointerException naming that id, so later views are never searched.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.core.tinkoffId.ui.TinkoffIdSignInButton;
import ru.wb.go.core.ui.R;
import ru.wb.go.core.utils.UiModeCareWebView;

public final class OauthFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton alpha;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backKg;

  @NonNull
  public final TextView chooseTitle;

  @NonNull
  public final TextView choseTitleKg;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final TextView helpTinkTitle;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * main is the root ConstraintLayout itself, the same object that getRoot returns, not a child
   * view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatButton manuallyRegKg;

  @NonNull
  public final AppCompatButton oooReg;

  @NonNull
  public final AppCompatButton oooRegKg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatButton registration;

  @NonNull
  public final ConstraintLayout rootContentAuthKg;

  @NonNull
  public final ConstraintLayout rootContentAuthRu;

  @NonNull
  public final TinkoffIdSignInButton tinkButton;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final FrameLayout toolbarLayoutKg;

  /**
   * toolbarTitle and toolbarTitleKg are typed as ImageView, so TextView setters are not available
   * on them.
   */
  @NonNull
  public final ImageView toolbarTitle;

  @NonNull
  public final ImageView toolbarTitleKg;

  @NonNull
  public final UiModeCareWebView webView;

  @NonNull
  public final ImageView webViewClose;

  @NonNull
  public final ConstraintLayout wevViewRoot;

  /**
   * Arguments are positional, and many share a type: five ConstraintLayout, five ImageView, four
   * TextView and four AppCompatButton. A swapped pair in the call from bind would still compile,
   * so the order here and in that call must match.
   */
  private OauthFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton alpha,
      @NonNull ImageView back, @NonNull ImageView backKg, @NonNull TextView chooseTitle,
      @NonNull TextView choseTitleKg, @NonNull Guideline gl, @NonNull TextView helpTinkTitle,
      @NonNull TextView helpTitle, @NonNull LinearLayout linearLayout4,
      @NonNull ConstraintLayout main, @NonNull AppCompatButton manuallyRegKg,
      @NonNull AppCompatButton oooReg, @NonNull AppCompatButton oooRegKg,
      @NonNull ProgressBar progress, @NonNull AppCompatButton registration,
      @NonNull ConstraintLayout rootContentAuthKg, @NonNull ConstraintLayout rootContentAuthRu,
      @NonNull TinkoffIdSignInButton tinkButton, @NonNull FrameLayout toolbarLayout,
      @NonNull FrameLayout toolbarLayoutKg, @NonNull ImageView toolbarTitle,
      @NonNull ImageView toolbarTitleKg, @NonNull UiModeCareWebView webView,
      @NonNull ImageView webViewClose, @NonNull ConstraintLayout wevViewRoot) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.back = back;
    this.backKg = backKg;
    this.chooseTitle = chooseTitle;
    this.choseTitleKg = choseTitleKg;
    this.gl = gl;
    this.helpTinkTitle = helpTinkTitle;
    this.helpTitle = helpTitle;
    this.linearLayout4 = linearLayout4;
    this.main = main;
    this.manuallyRegKg = manuallyRegKg;
    this.oooReg = oooReg;
    this.oooRegKg = oooRegKg;
    this.progress = progress;
    this.registration = registration;
    this.rootContentAuthKg = rootContentAuthKg;
    this.rootContentAuthRu = rootContentAuthRu;
    this.tinkButton = tinkButton;
    this.toolbarLayout = toolbarLayout;
    this.toolbarLayoutKg = toolbarLayoutKg;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleKg = toolbarTitleKg;
    this.webView = webView;
    this.webViewClose = webViewClose;
    this.wevViewRoot = wevViewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form. With no parent, the root's own layout attributes are not resolved
   * against anything, and the caller attaches getRoot() itself.
   */
  @NonNull
  public static OauthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oauth_fragment, parent, false);
    if (attachToParent) {
      // The inflater call above never attaches, so the root is added exactly once, and only here.
      // A true attachToParent with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OauthFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alpha;
      // Each lookup result is cast to its declared type at this assignment. A view with this id
      // but of a different class therefore throws ClassCastException instead of being treated as
      // missing.
      ImageButton alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backKg;
      ImageView backKg = ViewBindings.findChildViewById(rootView, id);
      if (backKg == null) {
        break missingId;
      }

      id = R.id.chooseTitle;
      TextView chooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitle == null) {
        break missingId;
      }

      id = R.id.choseTitleKg;
      TextView choseTitleKg = ViewBindings.findChildViewById(rootView, id);
      if (choseTitleKg == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.helpTinkTitle;
      TextView helpTinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTinkTitle == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // main is not looked up but is the root cast to ConstraintLayout, so this step cannot take
      // the missing-id path, and id stays at R.id.linearLayout4. A root of another type throws
      // ClassCastException here, after nine lookups have already succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.manuallyRegKg;
      AppCompatButton manuallyRegKg = ViewBindings.findChildViewById(rootView, id);
      if (manuallyRegKg == null) {
        break missingId;
      }

      // The id is ooo_reg with an underscore while the field is oooReg. Lookup is by id, so the
      // layout must declare exactly this spelling.
      id = R.id.ooo_reg;
      AppCompatButton oooReg = ViewBindings.findChildViewById(rootView, id);
      if (oooReg == null) {
        break missingId;
      }

      id = R.id.oooRegKg;
      AppCompatButton oooRegKg = ViewBindings.findChildViewById(rootView, id);
      if (oooRegKg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.registration;
      AppCompatButton registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.rootContentAuthKg;
      ConstraintLayout rootContentAuthKg = ViewBindings.findChildViewById(rootView, id);
      if (rootContentAuthKg == null) {
        break missingId;
      }

      id = R.id.rootContentAuthRu;
      ConstraintLayout rootContentAuthRu = ViewBindings.findChildViewById(rootView, id);
      if (rootContentAuthRu == null) {
        break missingId;
      }

      id = R.id.tinkButton;
      TinkoffIdSignInButton tinkButton = ViewBindings.findChildViewById(rootView, id);
      if (tinkButton == null) {
        break missingId;
      }

      // All ids live in the same R class, so R.id.toolbar_layout and R.id.toolbar_title here are
      // the same ints that NotificationFragmentLayoutBinding looks up.
      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayoutKg;
      FrameLayout toolbarLayoutKg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutKg == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      ImageView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitleKg;
      ImageView toolbarTitleKg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleKg == null) {
        break missingId;
      }

      id = R.id.webView;
      UiModeCareWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewClose;
      ImageView webViewClose = ViewBindings.findChildViewById(rootView, id);
      if (webViewClose == null) {
        break missingId;
      }

      // This is the last lookup. If all twenty-three earlier views exist but this one is missing,
      // the exception names wevViewRoot and no binding is made.
      id = R.id.wevViewRoot;
      ConstraintLayout wevViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (wevViewRoot == null) {
        break missingId;
      }

      // The root is cast again here. It already passed the same cast for main above, so this cast
      // cannot fail.
      return new OauthFragmentBinding((ConstraintLayout) rootView, alpha, back, backKg, chooseTitle,
          choseTitleKg, gl, helpTinkTitle, helpTitle, linearLayout4, main, manuallyRegKg, oooReg,
          oooRegKg, progress, registration, rootContentAuthKg, rootContentAuthRu, tinkButton,
          toolbarLayout, toolbarLayoutKg, toolbarTitle, toolbarTitleKg, webView, webViewClose,
          wevViewRoot);
    }
    // Shared error path: id still holds the last value assigned before the break, which is the
    // first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
