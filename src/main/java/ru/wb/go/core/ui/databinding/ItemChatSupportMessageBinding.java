/*
 * Binding for a support message row with a ConstraintLayout root. bind looks up four children in
 * this order: attachment, author, text and time. It stops at the first one missing and reports its
 * resource name, and only builds the binding when all four are found. The inflate overloads
 * inflate without attaching, add the root to the parent only when asked, and then bind it.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.chat.chat.AttachmentView;

/**
 * Binding for item_chat_support_message, a support message row with author, text, time and an
 * attachment.
 */
public final class ItemChatSupportMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttachmentView attachmentView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  private ItemChatSupportMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttachmentView attachmentView, @NonNull TextView authorTextView,
      @NonNull TextView messageText, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.attachmentView = attachmentView;
    this.authorTextView = authorTextView;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSupportMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSupportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. Attaching is left to the
    // explicit addView.
    View root = inflater.inflate(R.layout.item_chat_support_message, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSupportMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.attachmentView;
      AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.authorTextView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with any other root type throws
      // ClassCastException here.
      return new ItemChatSupportMessageBinding((ConstraintLayout) rootView, attachmentView,
          authorTextView, messageText, messageTime);
    }
    // The resource name of the missing id is resolved only on failure, so the lookup costs nothing
    // on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
