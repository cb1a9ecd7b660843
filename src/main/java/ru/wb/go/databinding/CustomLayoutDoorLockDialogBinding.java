/*
 * Binds the custom_layout_door_lock_dialog layout, exposing its two buttons, nine text views, two
 * images and four linear layouts as final fields. inflate creates the tree and can attach it to a
 * parent. bind looks up all seventeen children in a fixed order and throws a NullPointerException
 * with the resource name of the first one absent. The root must be a ConstraintLayout, because
 * bind casts it before building the object.
 */
package ru.wb.go.databinding;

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

import ru.wb.go.R;

public final class CustomLayoutDoorLockDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * code1 to code5 are five separate fields rather than a collection, so code that fills them must
   * set each one by name.
   */
  @NonNull
  public final TextView code1;

  @NonNull
  public final TextView code2;

  @NonNull
  public final TextView code3;

  @NonNull
  public final TextView code4;

  @NonNull
  public final TextView code5;

  @NonNull
  public final LinearLayout codesLayout;

  @NonNull
  public final TextView enterCap;

  @NonNull
  public final TextView enterOutCap;

  @NonNull
  public final TextView helpLockOutText;

  @NonNull
  public final TextView helpLockText;

  @NonNull
  public final LinearLayout inLayout;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView lockOutImage;

  @NonNull
  public final LinearLayout outLayout;

  @NonNull
  public final LinearLayout supportConfirmLayout;

  /**
   * Private, so bind is the only way to build an instance, and it does so only once all seventeen
   * lookups have succeeded.
   */
  private CustomLayoutDoorLockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull AppCompatButton cancelButton,
      @NonNull TextView code1, @NonNull TextView code2, @NonNull TextView code3,
      @NonNull TextView code4, @NonNull TextView code5, @NonNull LinearLayout codesLayout,
      @NonNull TextView enterCap, @NonNull TextView enterOutCap,
      @NonNull TextView helpLockOutText, @NonNull TextView helpLockText,
      @NonNull LinearLayout inLayout, @NonNull ImageView lockImage,
      @NonNull ImageView lockOutImage, @NonNull LinearLayout outLayout,
      @NonNull LinearLayout supportConfirmLayout) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.codesLayout = codesLayout;
    this.enterCap = enterCap;
    this.enterOutCap = enterOutCap;
    this.helpLockOutText = helpLockOutText;
    this.helpLockText = helpLockText;
    this.inLayout = inLayout;
    this.lockImage = lockImage;
    this.lockOutImage = lockOutImage;
    this.outLayout = outLayout;
    this.supportConfirmLayout = supportConfirmLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutDoorLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container and the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutDoorLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The addView below does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_layout_door_lock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, the exception comes after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CustomLayoutDoorLockDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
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

      id = R.id.code1;
      TextView code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      TextView code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      TextView code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      TextView code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      TextView code5 = ViewBindings.findChildViewById(rootView, id);
      if (code5 == null) {
        break missingId;
      }

      // Several IDs from here on use underscores while the fields use camelCase, for example
      // codes_layout bound to codesLayout. The lookup and any error message use the ID, not the
      // field name.
      id = R.id.codes_layout;
      LinearLayout codesLayout = ViewBindings.findChildViewById(rootView, id);
      if (codesLayout == null) {
        break missingId;
      }

      id = R.id.enter_cap;
      TextView enterCap = ViewBindings.findChildViewById(rootView, id);
      if (enterCap == null) {
        break missingId;
      }

      id = R.id.enter_out_cap;
      TextView enterOutCap = ViewBindings.findChildViewById(rootView, id);
      if (enterOutCap == null) {
        break missingId;
      }

      id = R.id.help_lock_out_text;
      TextView helpLockOutText = ViewBindings.findChildViewById(rootView, id);
      if (helpLockOutText == null) {
        break missingId;
      }

      id = R.id.help_lock_text;
      TextView helpLockText = ViewBindings.findChildViewById(rootView, id);
      if (helpLockText == null) {
        break missingId;
      }

      id = R.id.in_layout;
      LinearLayout inLayout = ViewBindings.findChildViewById(rootView, id);
      if (inLayout == null) {
        break missingId;
      }

      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.lock_out_image;
      ImageView lockOutImage = ViewBindings.findChildViewById(rootView, id);
      if (lockOutImage == null) {
        break missingId;
      }

      id = R.id.out_layout;
      LinearLayout outLayout = ViewBindings.findChildViewById(rootView, id);
      if (outLayout == null) {
        break missingId;
      }

      id = R.id.support_confirm_layout;
      LinearLayout supportConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportConfirmLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so all seventeen fields plus the root are
      // non-null.
      return new CustomLayoutDoorLockDialogBinding((ConstraintLayout) rootView, agreeButton,
          cancelButton, code1, code2, code3, code4, code5, codesLayout, enterCap, enterOutCap,
          helpLockOutText, helpLockText, inLayout, lockImage, lockOutImage, outLayout,
          supportConfirmLayout);
    }
    // getResourceName converts the failing ID into its package:id/entry name, so the message
    // reads, for instance, as the enter_cap entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
