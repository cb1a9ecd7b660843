/*
 * Binds the courier_agreement_fragment layout: a web view, a progress bar, texts, a confirm button
 * and a toolbar area. Among these children, toolbar_layout is wrapped in its own
 * ToolbarLayoutBinding. Inflation goes through one of the inflate overloads into bind, or a caller
 * binds an existing tree directly. bind checks the ten ids in order and throws for the first one
 * it cannot find. The nested toolbar binding is created only after its container is found, so bind
 * also runs ToolbarLayoutBinding.bind on that subtree.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.utils.UiModeCareWebView;

public final class CourierAgreementFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout bottomLayout;

  public final AppCompatButton confirm;

  public final TextView errorText;

  public final LinearLayout initScreen;

  public final TextView offerText;

  public final FrameLayout toolbar;

  /**
   * Holds a nested binding for the toolbar_layout subtree rather than the view itself; its root is
   * the view found under that id.
   */
  public final ToolbarLayoutBinding toolbarLayout;

  public final TextView ttnText;

  public final ProgressBar viewProgress;

  /**
   * UiModeCareWebView is this project's own web view type, looked up directly under the webBrowser
   * id.
   */
  public final UiModeCareWebView webBrowser;

  private CourierAgreementFragmentBinding(ConstraintLayout rootView, LinearLayout bottomLayout,
      AppCompatButton confirm, TextView errorText, LinearLayout initScreen, TextView offerText,
      FrameLayout toolbar, ToolbarLayoutBinding toolbarLayout, TextView ttnText,
      ProgressBar viewProgress, UiModeCareWebView webBrowser) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.confirm = confirm;
    this.errorText = errorText;
    this.initScreen = initScreen;
    this.offerText = offerText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.ttnText = ttnText;
    this.viewProgress = viewProgress;
    this.webBrowser = webBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierAgreementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierAgreementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the returned root is always this layout's own root.
    View root = inflater.inflate(R.layout.courier_agreement_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierAgreementFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup shares one exit: a missing view breaks out of this block, and the thrown
    // message uses whatever id was set last.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.init_screen;
      LinearLayout initScreen = ViewBindings.findChildViewById(rootView, id);
      if (initScreen == null) {
        break missingId;
      }

      id = R.id.offer_text;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id is typed as a FrameLayout here, separate from the toolbar_layout subtree
      // below.
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found only as a plain View, since its content is bound by ToolbarLayoutBinding.bind rather
      // than by this class.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs the nested bind on the found subtree, so any lookups ToolbarLayoutBinding.bind makes
      // are limited to that subtree.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.ttn_text;
      TextView ttnText = ViewBindings.findChildViewById(rootView, id);
      if (ttnText == null) {
        break missingId;
      }

      id = R.id.view_progress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.webBrowser;
      UiModeCareWebView webBrowser = ViewBindings.findChildViewById(rootView, id);
      if (webBrowser == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw toolbar_layout view, so callers reach toolbar
      // widgets through toolbarLayout.
      return new CourierAgreementFragmentBinding((ConstraintLayout) rootView, bottomLayout, confirm,
          errorText, initScreen, offerText, toolbar, binding_toolbarLayout, ttnText, viewProgress,
          webBrowser);
    }
    // The failing id is resolved through the root's Resources into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
