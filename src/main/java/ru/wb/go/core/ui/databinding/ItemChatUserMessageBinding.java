/*
 * Wraps an inflated item_chat_user_message row and keeps direct references to its attachment view
 * and its two text views, so callers can fill them without repeated lookups. Both inflate
 * overloads inflate the layout, add it to the parent by hand when asked, then pass the row to
 * bind. bind looks up each child by id and builds the instance. A view that isn't found ends the
 * lookup with a NullPointerException naming its resource. The root must be a ConstraintLayout,
 * since bind casts it.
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
 * Binding for item_chat_user_message, the courier's own message row.
 */
public final class ItemChatUserMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttachmentView attachmentView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  /**
   * Private, so instances come only from bind after every child has been found, and the public
   * fields are never null.
   */
  private ItemChatUserMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttachmentView attachmentView, @NonNull TextView messageText,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.attachmentView = attachmentView;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams from a parent; the
   * three-argument overload with a parent keeps them.
   */
  @NonNull
  public static ItemChatUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent, not the
    // row, and bind must receive the row; the parent only supplies LayoutParams, and the add
    // happens below only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_chat_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that wasn't
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the exception below;
    // reaching the return means all three views were found.
    missingId: {
      id = R.id.attachmentView;
      AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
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

      // The cast throws ClassCastException if bind is handed a view that isn't a ConstraintLayout.
      return new ItemChatUserMessageBinding((ConstraintLayout) rootView, attachmentView,
          messageText, messageTime);
    }
    // getResourceName gives the package:type/entry form, so a failed messageText lookup reports a
    // name ending in :id/messageText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
