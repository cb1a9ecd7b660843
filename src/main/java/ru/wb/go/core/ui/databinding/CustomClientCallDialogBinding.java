/*
 * Binds the custom client call dialog layout to typed fields over a ConstraintLayout root. inflate
 * builds the tree from custom_client_call_dialog and hands it to bind. bind looks up thirteen
 * children by id in a fixed order and throws on the first missing one, naming it in the message.
 * No public field refers to the root; each is a child found by id, and getRoot is the only way to
 * reach the root.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class CustomClientCallDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot. bind casts it to ConstraintLayout only at
   * construction, after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autoLayout;

  @NonNull
  public final AppCompatButton callButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final TextView checkTitle;

  @NonNull
  public final TextView clientAddress;

  @NonNull
  public final TextView clientAddress2;

  @NonNull
  public final ImageView lockOutImage;

  @NonNull
  public final LinearLayout outLayout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progressCall;

  @NonNull
  public final LinearLayout supportConfirmLayout;

  /**
   * Private, so bind is the only way to build one, and it passes only non-null views.
   */
  private CustomClientCallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autoLayout, @NonNull AppCompatButton callButton,
      @NonNull AppCompatButton cancelButton, @NonNull LinearLayout checkLayout,
      @NonNull TextView checkTitle, @NonNull TextView clientAddress,
      @NonNull TextView clientAddress2, @NonNull ImageView lockOutImage,
      @NonNull LinearLayout outLayout, @NonNull TextView phone, @NonNull ProgressBar progress1,
      @NonNull ProgressBar progressCall, @NonNull LinearLayout supportConfirmLayout) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.callButton = callButton;
    this.cancelButton = cancelButton;
    this.checkLayout = checkLayout;
    this.checkTitle = checkTitle;
    this.clientAddress = clientAddress;
    this.clientAddress2 = clientAddress2;
    this.lockOutImage = lockOutImage;
    this.outLayout = outLayout;
    this.phone = phone;
    this.progress1 = progress1;
    this.progressCall = progressCall;
    this.supportConfirmLayout = supportConfirmLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The caller adds the root to a container
   * itself if needed.
   */
  @NonNull
  public static CustomClientCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomClientCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so the returned view is the dialog root rather than the
    // parent. Attaching, when requested, is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.custom_client_call_dialog, parent, false);
    // parent has to be non-null when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomClientCallDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup that returns null breaks out to the throw after this block. Success leaves only
    // through the return inside.
    missingId: {
      id = R.id.autoLayout;
      LinearLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.callButton;
      AppCompatButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.checkTitle;
      TextView checkTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkTitle == null) {
        break missingId;
      }

      id = R.id.clientAddress;
      TextView clientAddress = ViewBindings.findChildViewById(rootView, id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.clientAddress2;
      TextView clientAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (clientAddress2 == null) {
        break missingId;
      }

      id = R.id.lockOutImage;
      ImageView lockOutImage = ViewBindings.findChildViewById(rootView, id);
      if (lockOutImage == null) {
        break missingId;
      }

      id = R.id.outLayout;
      LinearLayout outLayout = ViewBindings.findChildViewById(rootView, id);
      if (outLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.progress1;
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progressCall;
      ProgressBar progressCall = ViewBindings.findChildViewById(rootView, id);
      if (progressCall == null) {
        break missingId;
      }

      // Last lookup. Passing it means all thirteen children were found.
      id = R.id.supportConfirmLayout;
      LinearLayout supportConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportConfirmLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new CustomClientCallDialogBinding((ConstraintLayout) rootView, autoLayout, callButton,
          cancelButton, checkLayout, checkTitle, clientAddress, clientAddress2, lockOutImage,
          outLayout, phone, progress1, progressCall, supportConfirmLayout);
    }
    // Example: with autoLayout through clientAddress found but clientAddress2 missing, id is
    // R.id.clientAddress2, and the message ends with its resource name in
    // package:id/clientAddress2 form. lockOutImage and the later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
