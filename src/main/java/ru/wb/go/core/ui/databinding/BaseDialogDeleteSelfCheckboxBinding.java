/*
 * Gives typed access to the views of the base_dialog_delete_self_checkbox layout: a checkbox, a
 * caption, a title, an icon, and confirm and reject buttons. Callers either inflate the layout
 * through an inflate overload, which always ends in bind, or pass an already inflated root to
 * bind. bind looks up each view by id in a fixed order. It builds the binding only when all six
 * are found; otherwise it throws, naming the first id that was absent.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class BaseDialogDeleteSelfCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView caption;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatImageView dialogIcon;

  @NonNull
  public final AppCompatButton rejectButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build one, and every field is non-null once built.
   */
  private BaseDialogDeleteSelfCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreeCheck, @NonNull TextView caption,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatImageView dialogIcon,
      @NonNull AppCompatButton rejectButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.caption = caption;
    this.confirmButton = confirmButton;
    this.dialogIcon = dialogIcon;
    this.rejectButton = rejectButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogDeleteSelfCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogDeleteSelfCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching by hand afterwards keeps root pointing at the
    // layout root rather than at the parent, which bind needs. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_dialog_delete_self_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogDeleteSelfCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the code after the block can name it.
    missingId: {
      id = R.id.agreeCheck;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      AppCompatImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.reject_button;
      AppCompatButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else it throws ClassCastException.
      return new BaseDialogDeleteSelfCheckboxBinding((LinearLayout) rootView, agreeCheck, caption,
          confirmButton, dialogIcon, rejectButton, title);
    }
    // Turns the failing int id into its full resource name, so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
