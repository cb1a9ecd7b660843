/*
 * Binds the default bottom dialog layout base_dialog_default_bottom. It holds final references to
 * its title, content text, icon, confirm and reject buttons, and the app version views. inflate
 * creates the LinearLayout tree and hands it to bind. bind checks the eight required ids in order
 * and either builds the binding through the private constructor or throws, naming the first absent
 * view. Callers read the public fields and use getRoot to place the dialog's content.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class BaseDialogDefaultBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * Looked up separately from the root, not through appVersion. Both fields are present whenever
   * bind succeeds.
   */
  @NonNull
  public final LinearLayout appVersionLayout;

  @NonNull
  public final AppCompatButton baseDialogConfirmButton;

  @NonNull
  public final AppCompatButton baseDialogRejectButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatImageView dialogIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionShort;

  /**
   * Only bind calls this, after all eight views have been checked for null.
   */
  private BaseDialogDefaultBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersion, @NonNull LinearLayout appVersionLayout,
      @NonNull AppCompatButton baseDialogConfirmButton,
      @NonNull AppCompatButton baseDialogRejectButton, @NonNull TextView content,
      @NonNull AppCompatImageView dialogIcon, @NonNull TextView title,
      @NonNull TextView versionShort) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionLayout = appVersionLayout;
    this.baseDialogConfirmButton = baseDialogConfirmButton;
    this.baseDialogRejectButton = baseDialogRejectButton;
    this.content = content;
    this.dialogIcon = dialogIcon;
    this.title = title;
    this.versionShort = versionShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attachment.
   */
  @NonNull
  public static BaseDialogDefaultBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogDefaultBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent here means the root gets default layout params. A non-null parent must also be
    // given whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.base_dialog_default_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogDefaultBottomBinding bind(@NonNull View rootView) {
    // Tracks the id currently being checked, so the first null lookup can be reported by name.
    int id;
    missingId: {
      // Checks run in this order; for instance, if app_version and content are both missing, the
      // exception names app_version.
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_layout;
      LinearLayout appVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLayout == null) {
        break missingId;
      }

      id = R.id.baseDialogConfirmButton;
      AppCompatButton baseDialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.baseDialogRejectButton;
      AppCompatButton baseDialogRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogRejectButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      AppCompatImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_short;
      TextView versionShort = ViewBindings.findChildViewById(rootView, id);
      if (versionShort == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a root of another type fails after all eight
      // lookups succeed.
      return new BaseDialogDefaultBottomBinding((LinearLayout) rootView, appVersion,
          appVersionLayout, baseDialogConfirmButton, baseDialogRejectButton, content, dialogIcon,
          title, versionShort);
    }
    // Resolves the failed id to its resource name so the thrown message says which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
