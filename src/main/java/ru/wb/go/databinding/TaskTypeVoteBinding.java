/*
 * Wraps the views of the task_type_vote layout in one object. Callers get typed references to two
 * buttons, two hints, a radio group, four radio buttons, three Space views and an inner
 * LinearLayout without looking each one up again. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves every child by ID and only then calls the private constructor,
 * so an instance exists only when all thirteen children were found. getRoot returns the top
 * LinearLayout that bind takes as the layout root.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class TaskTypeVoteBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot is its only accessor, and bind fills it by casting
   * the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final Space boxSpace;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView kbtHint;

  @NonNull
  public final Space kbtSpace;

  @NonNull
  public final Space mgtSpace;

  @NonNull
  public final TextView msHint;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout supportConfirmLayout;

  @NonNull
  public final RadioButton typeBoxRadio;

  @NonNull
  public final RadioButton typeKbtRadio;

  @NonNull
  public final RadioButton typeMGTRadio;

  @NonNull
  public final RadioButton typeMSRadio;

  /**
   * Private, so the only way to an instance in this class is bind, which passes every view already
   * checked for null.
   */
  private TaskTypeVoteBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton agreeButton,
      @NonNull Space boxSpace, @NonNull AppCompatButton cancelButton, @NonNull TextView kbtHint,
      @NonNull Space kbtSpace, @NonNull Space mgtSpace, @NonNull TextView msHint,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout supportConfirmLayout,
      @NonNull RadioButton typeBoxRadio, @NonNull RadioButton typeKbtRadio,
      @NonNull RadioButton typeMGTRadio, @NonNull RadioButton typeMSRadio) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.boxSpace = boxSpace;
    this.cancelButton = cancelButton;
    this.kbtHint = kbtHint;
    this.kbtSpace = kbtSpace;
    this.mgtSpace = mgtSpace;
    this.msHint = msHint;
    this.radioGroup = radioGroup;
    this.supportConfirmLayout = supportConfirmLayout;
    this.typeBoxRadio = typeBoxRadio;
    this.typeKbtRadio = typeKbtRadio;
    this.typeMGTRadio = typeMGTRadio;
    this.typeMSRadio = typeMSRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskTypeVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: with a null parent the inflater has no parent to build the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskTypeVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A parent, when given, only supplies layout params, and
    // addView below does the attaching, so the returned view is always the layout root. Passing
    // true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.task_type_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskTypeVoteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step sets id before searching and breaks out on null, so the first missing view in this
    // order is the one reported. For example, with agreeButton and boxSpace found but cancelButton
    // absent, id is R.id.cancelButton when control reaches the throw.
    missingId: {
      id = R.id.agreeButton;
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.boxSpace;
      Space boxSpace = ViewBindings.findChildViewById(rootView, id);
      if (boxSpace == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.kbtHint;
      TextView kbtHint = ViewBindings.findChildViewById(rootView, id);
      if (kbtHint == null) {
        break missingId;
      }

      id = R.id.kbtSpace;
      Space kbtSpace = ViewBindings.findChildViewById(rootView, id);
      if (kbtSpace == null) {
        break missingId;
      }

      id = R.id.mgtSpace;
      Space mgtSpace = ViewBindings.findChildViewById(rootView, id);
      if (mgtSpace == null) {
        break missingId;
      }

      id = R.id.msHint;
      TextView msHint = ViewBindings.findChildViewById(rootView, id);
      if (msHint == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.support_confirm_layout;
      LinearLayout supportConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportConfirmLayout == null) {
        break missingId;
      }

      id = R.id.typeBoxRadio;
      RadioButton typeBoxRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeBoxRadio == null) {
        break missingId;
      }

      id = R.id.typeKbtRadio;
      RadioButton typeKbtRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeKbtRadio == null) {
        break missingId;
      }

      id = R.id.typeMGTRadio;
      RadioButton typeMGTRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeMGTRadio == null) {
        break missingId;
      }

      id = R.id.typeMSRadio;
      RadioButton typeMSRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeMSRadio == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TaskTypeVoteBinding((LinearLayout) rootView, agreeButton, boxSpace, cancelButton,
          kbtHint, kbtSpace, mgtSpace, msHint, radioGroup, supportConfirmLayout, typeBoxRadio,
          typeKbtRadio, typeMGTRadio, typeMSRadio);
    }
    // Turns the numeric ID left in id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
