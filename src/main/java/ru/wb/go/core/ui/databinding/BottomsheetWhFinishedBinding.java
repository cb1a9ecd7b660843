/*
 * Gives typed access to the views of the bottomsheet_wh_finished layout: a complete button,
 * whImage, whInfo and whName under a LinearLayout root. bind looks each one up by id in order and
 * returns a binding only if all four are found; otherwise it throws, naming the first absent id.
 * Both inflate overloads finish in bind.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class BottomsheetWhFinishedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton completeButton;

  @NonNull
  public final ImageView whImage;

  @NonNull
  public final TextView whInfo;

  @NonNull
  public final TextView whName;

  /**
   * Private; bind calls it only after all four lookups succeed, so no field is null.
   */
  private BottomsheetWhFinishedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton completeButton, @NonNull ImageView whImage,
      @NonNull TextView whInfo, @NonNull TextView whName) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.whImage = whImage;
    this.whInfo = whInfo;
    this.whName = whName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWhFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWhFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root. Attaching is
    // done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_wh_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWhFinishedBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control breaks out to the throw, with id still set to that view's id.
    missingId: {
      id = R.id.completeButton;
      AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.whImage;
      ImageView whImage = ViewBindings.findChildViewById(rootView, id);
      if (whImage == null) {
        break missingId;
      }

      id = R.id.whInfo;
      TextView whInfo = ViewBindings.findChildViewById(rootView, id);
      if (whInfo == null) {
        break missingId;
      }

      id = R.id.whName;
      TextView whName = ViewBindings.findChildViewById(rootView, id);
      if (whName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new BottomsheetWhFinishedBinding((LinearLayout) rootView, completeButton, whImage,
          whInfo, whName);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
