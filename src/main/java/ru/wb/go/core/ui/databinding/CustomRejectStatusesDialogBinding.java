/*
 * Inflates or wraps the custom_reject_statuses_dialog layout, whose LinearLayout root holds the
 * four required views exposed here: two buttons, a RadioGroup and a title TextView. inflate
 * delegates to bind after optional attachment; bind checks the IDs in field order and throws a
 * NullPointerException for the first absent one.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CustomRejectStatusesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  private CustomRejectStatusesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull AppCompatButton cancelButton,
      @NonNull RadioGroup radioGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRejectStatusesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRejectStatusesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, so the view passed to bind is
    // this layout's LinearLayout root.
    View root = inflater.inflate(R.layout.custom_reject_statuses_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRejectStatusesDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere inside skips the constructor call and lands on the error path with id set
    // to the ID that was not found.
    missingId: {
      id = R.id.agreeButton;
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type makes the cast throw.
      return new CustomRejectStatusesDialogBinding((LinearLayout) rootView, agreeButton,
          cancelButton, radioGroup, title);
    }
    // A missing view surfaces as an exception, so callers need no null check on the returned
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
