/*
 * Binds the chat input layout, whose root is a ConstraintLayout, to typed fields for its
 * attachment image, send button and text field. inflate creates the view tree and passes it to
 * bind. bind finds each child by id under the root and builds the binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class ViewChatInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentView;

  @NonNull
  public final ImageButton sendView;

  @NonNull
  public final AppCompatEditText textInputLayout;

  private ViewChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentView, @NonNull ImageButton sendView,
      @NonNull AppCompatEditText textInputLayout) {
    this.rootView = rootView;
    this.attachmentView = attachmentView;
    this.sendView = sendView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can give the root fitting layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Checks run in the order attachmentView, sendView, textInputLayout. The first null breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.attachmentView;
      ImageView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.sendView;
      ImageButton sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      AppCompatEditText textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ViewChatInputBinding((ConstraintLayout) rootView, attachmentView, sendView,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
