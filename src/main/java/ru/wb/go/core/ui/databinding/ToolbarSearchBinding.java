/*
 * Binds the toolbar_search layout, a RelativeLayout root that contains a Material text input for a
 * search query, a back icon, a support button, a title TextInputLayout, a status bar container and
 * a divider. inflate produces the tree and hands it to bind, which checks six children in turn.
 * Unlike the other fields, rootSerch is not looked up: it is the root itself, so rootSerch and
 * getRoot() return the same object.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.core.ui.R;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * back is the ImageView looked up first. If it is missing, no other view of this layout is
   * checked.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout rootSerch;

  @NonNull
  public final TextInputEditText searchQuery;

  /**
   * Here statusBar is a RelativeLayout container, so views can be added to it as to any ViewGroup.
   */
  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final AppCompatImageButton supportApp;

  @NonNull
  public final View toolbarDivider;

  /**
   * toolbarTitle is a TextInputLayout, while the editable text lives in searchQuery, a
   * TextInputEditText.
   */
  @NonNull
  public final TextInputLayout toolbarTitle;

  private ToolbarSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout content, @NonNull RelativeLayout rootSerch,
      @NonNull TextInputEditText searchQuery, @NonNull RelativeLayout statusBar,
      @NonNull AppCompatImageButton supportApp, @NonNull View toolbarDivider,
      @NonNull TextInputLayout toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.rootSerch = rootSerch;
    this.searchQuery = searchQuery;
    this.statusBar = statusBar;
    this.supportApp = supportApp;
    this.toolbarDivider = toolbarDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taking the root itself needs no id, so id stays unchanged and no break can happen at this
      // step. A root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout rootSerch = (RelativeLayout) rootView;

      // From here each step again sets id first. A missing search_query, status_bar, support_app,
      // toolbarDivider or toolbar_title is therefore the name that gets reported.
      id = R.id.search_query;
      TextInputEditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.support_app;
      AppCompatImageButton supportApp = ViewBindings.findChildViewById(rootView, id);
      if (supportApp == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextInputLayout toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarSearchBinding((RelativeLayout) rootView, back, content, rootSerch,
          searchQuery, statusBar, supportApp, toolbarDivider, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
