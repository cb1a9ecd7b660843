/*
 * Binds a layout of four text and divider views plus a button under a ConstraintLayout root;
 * KbtshiftPreloadBinding uses it for its assignedRoute block. inflate builds the layout from
 * resources and passes the root to bind. bind looks up the five required children in a fixed order
 * and throws a NullPointerException naming the first one missing, so a returned instance always
 * has every field set.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;
import com.google.android.material.divider.MaterialDivider;

public final class KbtshiftPreloadWaitAgreeBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the incoming view, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final AppCompatButton shiftBtn;

  @NonNull
  public final MaterialDivider shiftDivider;

  @NonNull
  public final TextView shiftInfo;

  @NonNull
  public final TextView shiftTitle;

  private KbtshiftPreloadWaitAgreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView remainTime, @NonNull AppCompatButton shiftBtn,
      @NonNull MaterialDivider shiftDivider, @NonNull TextView shiftInfo,
      @NonNull TextView shiftTitle) {
    this.rootView = rootView;
    this.remainTime = remainTime;
    this.shiftBtn = shiftBtn;
    this.shiftDivider = shiftDivider;
    this.shiftInfo = shiftInfo;
    this.shiftTitle = shiftTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtshiftPreloadWaitAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params on the root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtshiftPreloadWaitAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself rather than the parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.kbtshift_preload_wait_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtshiftPreloadWaitAgreeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID and reports it.
    int id;
    // id is reassigned before each lookup so the failure message can name the view that stopped
    // the process; for example, with shiftDivider and shiftTitle both absent, the message names
    // shiftDivider, since it is checked first.
    missingId: {
      id = R.id.remainTime;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.shiftBtn;
      AppCompatButton shiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (shiftBtn == null) {
        break missingId;
      }

      id = R.id.shiftDivider;
      MaterialDivider shiftDivider = ViewBindings.findChildViewById(rootView, id);
      if (shiftDivider == null) {
        break missingId;
      }

      id = R.id.shiftInfo;
      TextView shiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (shiftInfo == null) {
        break missingId;
      }

      id = R.id.shiftTitle;
      TextView shiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (shiftTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new KbtshiftPreloadWaitAgreeBinding((ConstraintLayout) rootView, remainTime, shiftBtn,
          shiftDivider, shiftInfo, shiftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
