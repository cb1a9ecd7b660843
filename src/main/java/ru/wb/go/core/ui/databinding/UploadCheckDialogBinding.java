/*
 * Binds the fourteen required views of the upload_check_dialog layout, whose root is a
 * LinearLayout, to typed public fields. These are text views for amount, date, time, title and two
 * descriptions, a URL text input and its TextInputLayout, a close icon and another icon, a send
 * button, a ConstraintLayout named item, and two plain Views. inflate builds the tree and passes
 * it to bind. bind walks the ids one after another and leaves the labelled block at the first one
 * not found; otherwise it builds the binding with every field set. Nothing here sets texts,
 * listeners or visibility; callers do that through the fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.core.ui.R;

public final class UploadCheckDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView checkDescription;

  /**
   * The text field itself is url. checkUrl is of the TextInputLayout type, which carries the hint
   * and error display.
   */
  @NonNull
  public final TextInputLayout checkUrl;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icIcon;

  /**
   * item is a nested ConstraintLayout found under the LinearLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatButton sendBtn;

  @NonNull
  public final View settDivider0;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText url;

  /**
   * v1 and settDivider0 are plain Views, so only View methods such as setVisibility apply without
   * casting.
   */
  @NonNull
  public final View v1;

  /**
   * Takes fourteen views in a fixed parameter order, and bind must pass them in that same order.
   * Several parameters share a type, so a swapped pair would still compile.
   */
  private UploadCheckDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView checkDescription, @NonNull TextInputLayout checkUrl,
      @NonNull ImageView closeBtn, @NonNull TextView date, @NonNull ImageView icIcon,
      @NonNull ConstraintLayout item, @NonNull AppCompatButton sendBtn,
      @NonNull View settDivider0, @NonNull TextView statusDescription, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextInputEditText url, @NonNull View v1) {
    this.rootView = rootView;
    this.amount = amount;
    this.checkDescription = checkDescription;
    this.checkUrl = checkUrl;
    this.closeBtn = closeBtn;
    this.date = date;
    this.icIcon = icIcon;
    this.item = item;
    this.sendBtn = sendBtn;
    this.settDivider0 = settDivider0;
    this.statusDescription = statusDescription;
    this.time = time;
    this.title = title;
    this.url = url;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so layout params from the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the upload_check_dialog layout. attachToParent set to true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.upload_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadCheckDialogBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups, each setting id first. Suppose amount, checkDescription and checkUrl are
    // found but closeBtn is absent: the break leaves id at closeBtn, and the message names it.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.checkDescription;
      TextView checkDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkDescription == null) {
        break missingId;
      }

      id = R.id.checkUrl;
      TextInputLayout checkUrl = ViewBindings.findChildViewById(rootView, id);
      if (checkUrl == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ic_icon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      AppCompatButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sett_divider_0;
      View settDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (settDivider0 == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      TextInputEditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, after all fourteen lookups.
      return new UploadCheckDialogBinding((LinearLayout) rootView, amount, checkDescription,
          checkUrl, closeBtn, date, icIcon, item, sendBtn, settDivider0, statusDescription, time,
          title, url, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
