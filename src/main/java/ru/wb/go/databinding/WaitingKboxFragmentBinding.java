/*
 * Binds the waiting_kbox_fragment layout: texts and two buttons, plus an included toolbar exposed
 * as a nested ToolbarLayoutBinding, all under a ConstraintLayout root. Both inflate overloads end
 * in bind. bind checks the children by ID in a fixed order, then binds the toolbar's root through
 * ToolbarLayoutBinding.bind. Only when every step succeeds is the binding built. A missing view ID
 * is reported once, through a NullPointerException naming its resource.
 */
package ru.wb.go.databinding;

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

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;

public final class WaitingKboxFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final AppCompatButton kboxReadyBtn;

  /**
   * Set from the root view itself, so main and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatButton showEmployeeQrBtn;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView textView2;

  /**
   * A nested binding, not a view, built from the toolbar's root found during bind. Its own views
   * are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Private; bind supplies the arguments, passing the root both as rootView and as main.
   */
  private WaitingKboxFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView info1,
      @NonNull TextView info2, @NonNull AppCompatButton kboxReadyBtn,
      @NonNull ConstraintLayout main, @NonNull AppCompatButton showEmployeeQrBtn,
      @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3,
      @NonNull TextView textView2, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.info1 = info1;
    this.info2 = info2;
    this.kboxReadyBtn = kboxReadyBtn;
    this.main = main;
    this.showEmployeeQrBtn = showEmployeeQrBtn;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.textView2 = textView2;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingKboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is detached and has none of the layout params a
    // parent would derive.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingKboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root instead of the parent, which bind requires.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.waiting_kbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingKboxFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id naming the first view that was not found. Example: info1, info2 and
    // kboxReadyBtn found but step2 absent gives id = R.id.step2, and step3, textView2 and the
    // toolbar are not looked up.
    missingId: {
      id = R.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.kboxReadyBtn;
      AppCompatButton kboxReadyBtn = ViewBindings.findChildViewById(rootView, id);
      if (kboxReadyBtn == null) {
        break missingId;
      }

      // The root layout itself is the "main" view
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The root has already been cast to ConstraintLayout for main at this point. A root of
      // another type therefore throws ClassCastException once kboxReadyBtn is found, before the
      // remaining lookups run.
      id = R.id.showEmployeeQrBtn;
      AppCompatButton showEmployeeQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (showEmployeeQrBtn == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Taken as a plain View, because the toolbar is handed to its own binding instead of being
      // stored directly.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after every other view of this layout was found. Anything
      // ToolbarLayoutBinding.bind throws propagates unchanged and does not pass through the
      // missing-ID message below.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // rootView is cast again here, and main holds that same object.
      return new WaitingKboxFragmentBinding((ConstraintLayout) rootView, info1, info2, kboxReadyBtn,
          main, showEmployeeQrBtn, step1, step2, step3, textView2, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
