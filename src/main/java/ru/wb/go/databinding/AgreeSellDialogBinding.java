/*
 * Binds the views of the agree_sell_dialog layout, which has two buttons, several text views and
 * two linear layouts, to typed fields. inflate builds the view tree and hands its root to bind.
 * bind finds each child by id in turn, stops at the first one that is absent and throws an error
 * naming it; otherwise it builds the binding through the private constructor. No public field here
 * refers to the root itself.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class AgreeSellDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView fio;

  @NonNull
  public final TextView nfCap;

  @NonNull
  public final TextView nfCount;

  @NonNull
  public final LinearLayout outLayout;

  @NonNull
  public final TextView rejCap;

  @NonNull
  public final TextView rejCount;

  @NonNull
  public final TextView sellCap;

  @NonNull
  public final TextView sellCount;

  @NonNull
  public final LinearLayout supportConfirmLayout;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private AgreeSellDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull AppCompatButton cancelButton,
      @NonNull TextView fio, @NonNull TextView nfCap, @NonNull TextView nfCount,
      @NonNull LinearLayout outLayout, @NonNull TextView rejCap, @NonNull TextView rejCount,
      @NonNull TextView sellCap, @NonNull TextView sellCount,
      @NonNull LinearLayout supportConfirmLayout) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.fio = fio;
    this.nfCap = nfCap;
    this.nfCount = nfCount;
    this.outLayout = outLayout;
    this.rejCap = rejCap;
    this.rejCount = rejCount;
    this.sellCap = sellCap;
    this.sellCount = sellCount;
    this.supportConfirmLayout = supportConfirmLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreeSellDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeSellDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is the inflated root rather than the
    // parent, which is what bind needs to search.
    View root = inflater.inflate(R.layout.agree_sell_dialog, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreeSellDialogBinding bind(@NonNull View rootView) {
    // Last id tried; on failure it identifies the absent view.
    int id;
    missingId: {
      id = R.id.agreeButton;
      // Searches the root's descendants, not the root itself, and yields null when no view has the
      // id.
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        // A break skips the remaining lookups. For example, if agreeButton is found but
        // cancelButton is absent, id is left at R.id.cancelButton and the error names it.
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fio;
      TextView fio = ViewBindings.findChildViewById(rootView, id);
      if (fio == null) {
        break missingId;
      }

      id = R.id.nfCap;
      TextView nfCap = ViewBindings.findChildViewById(rootView, id);
      if (nfCap == null) {
        break missingId;
      }

      id = R.id.nfCount;
      TextView nfCount = ViewBindings.findChildViewById(rootView, id);
      if (nfCount == null) {
        break missingId;
      }

      id = R.id.outLayout;
      LinearLayout outLayout = ViewBindings.findChildViewById(rootView, id);
      if (outLayout == null) {
        break missingId;
      }

      id = R.id.rejCap;
      TextView rejCap = ViewBindings.findChildViewById(rootView, id);
      if (rejCap == null) {
        break missingId;
      }

      id = R.id.rejCount;
      TextView rejCount = ViewBindings.findChildViewById(rootView, id);
      if (rejCount == null) {
        break missingId;
      }

      id = R.id.sellCap;
      TextView sellCap = ViewBindings.findChildViewById(rootView, id);
      if (sellCap == null) {
        break missingId;
      }

      id = R.id.sellCount;
      TextView sellCount = ViewBindings.findChildViewById(rootView, id);
      if (sellCount == null) {
        break missingId;
      }

      id = R.id.supportConfirmLayout;
      LinearLayout supportConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportConfirmLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type that holds all
      // the ids fails with ClassCastException at this point.
      return new AgreeSellDialogBinding((ConstraintLayout) rootView, agreeButton, cancelButton, fio,
          nfCap, nfCount, outLayout, rejCap, rejCount, sellCap, sellCount, supportConfirmLayout);
    }
    // Converts the remaining id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
