/*
 * Gives typed access to three views of the support_fragment layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child, checks it, and only then constructs the binding, so every public field is
 * non-null once an instance exists.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class SupportFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton supportCancel;

  @NonNull
  public final LinearLayout supportConfirmLayout;

  @NonNull
  public final AppCompatButton supportNext;

  private SupportFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton supportCancel, @NonNull LinearLayout supportConfirmLayout,
      @NonNull AppCompatButton supportNext) {
    this.rootView = rootView;
    this.supportCancel = supportCancel;
    this.supportConfirmLayout = supportConfirmLayout;
    this.supportNext = supportNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards makes the result the layout root
    // rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first missing view. For
    // example, with support_cancel found but support_confirm_layout absent, the message names
    // support_confirm_layout.
    missingId: {
      id = R.id.support_cancel;
      AppCompatButton supportCancel = ViewBindings.findChildViewById(rootView, id);
      if (supportCancel == null) {
        break missingId;
      }

      id = R.id.support_confirm_layout;
      LinearLayout supportConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportConfirmLayout == null) {
        break missingId;
      }

      id = R.id.support_next;
      AppCompatButton supportNext = ViewBindings.findChildViewById(rootView, id);
      if (supportNext == null) {
        break missingId;
      }

      return new SupportFragmentBinding((ConstraintLayout) rootView, supportCancel,
          supportConfirmLayout, supportNext);
    }
    // getResourceName gives the full package:type/entry name of that id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
