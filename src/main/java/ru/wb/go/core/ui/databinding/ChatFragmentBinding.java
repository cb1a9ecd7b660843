/*
 * Maps the chat_fragment layout onto typed fields: a message list, an empty-state text, an input
 * view, a toolbar and two divider views. The inflate overloads inflate the resource, optionally
 * add it to a parent, and pass the tree to bind. bind finds the six children by id in order and
 * stops at the first missing one with an exception naming it. Only when all six are found does it
 * return the binding, with the ScrollView root exposed through getRoot.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.chat.chat.InputView;

public final class ChatFragmentBinding implements ViewBinding {
  /**
   * The root must be a ScrollView, because bind casts it to one.
   */
  private final ScrollView rootView;

  public final RecyclerView chatRecyclerView;

  public final TextView emptyMessageView;

  /**
   * InputView is this module's own chat input widget; the lookup is typed to it and relies on the
   * layout declaring that class for the id.
   */
  public final InputView inputView;

  public final View inputViewDivider;

  public final MaterialToolbar toolbar;

  public final View toolbarDivider;

  private ChatFragmentBinding(ScrollView rootView, RecyclerView chatRecyclerView,
      TextView emptyMessageView, InputView inputView, View inputViewDivider,
      MaterialToolbar toolbar, View toolbarDivider) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.emptyMessageView = emptyMessageView;
    this.inputView = inputView;
    this.inputViewDivider = inputViewDivider;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers without a container: nothing is attached, so the caller must place
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never attaches here, so the inflater returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this label skips the constructor and goes to the error reporting below, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyMessageView;
      TextView emptyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageView == null) {
        break missingId;
      }

      id = R.id.inputView;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.inputViewDivider;
      View inputViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputViewDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so every argument is non-null.
      return new ChatFragmentBinding((ScrollView) rootView, chatRecyclerView, emptyMessageView,
          inputView, inputViewDivider, toolbar, toolbarDivider);
    }
    // Turns the numeric id into its readable resource name, e.g. one ending in "id/toolbarDivider"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
