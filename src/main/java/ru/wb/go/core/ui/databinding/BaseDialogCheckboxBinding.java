/*
 * Binds the checkbox-style dialog layout base_dialog_checkbox, whose root is a LinearLayout. The
 * inflate overloads create the tree and call bind. bind looks up seventeen required children in a
 * fixed order, including two RadioButtons, a ProgressBarWithListener, a ButtonWithPerformClick and
 * a plain divider View. If all are found, it wraps them in the private constructor; otherwise it
 * throws, naming the first missing id. Callers then use the public final fields, and getRoot for
 * the LinearLayout.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.base.customview.ButtonWithPerformClick;
import ru.wb.go.core.ui.base.customview.ProgressBarWithListener;

public final class BaseDialogCheckboxBinding implements ViewBinding {
  /**
   * Root of the dialog layout, exposed through getRoot; unlike the screen bindings, no child field
   * shares this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout checkBoxContainer;

  @NonNull
  public final AppCompatButton checkboxNoButton;

  @NonNull
  public final ButtonWithPerformClick checkboxYesButton;

  @NonNull
  public final TextView defectiveDescription;

  @NonNull
  public final TextView defectiveTitle;

  @NonNull
  public final AppCompatImageView dialogIcon;

  /**
   * Typed as a bare View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView hintAbout5Seconds;

  @NonNull
  public final TextView mainTitle;

  /**
   * Declared as the custom ProgressBarWithListener type, so bind requires the view with this id to
   * be an instance of it.
   */
  @NonNull
  public final ProgressBarWithListener pbHorizontal;

  @NonNull
  public final TextView presentationDamageDescription;

  @NonNull
  public final RadioButton rBIsDefective;

  @NonNull
  public final RadioButton rBPresentationIsDamaged;

  @NonNull
  public final TextView title;

  /**
   * Argument order must match the call in bind exactly. Several parameters share a type (TextView,
   * AppCompatImageView, RadioButton), so a swapped pair would still compile.
   */
  private BaseDialogCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout checkBoxContainer, @NonNull AppCompatButton checkboxNoButton,
      @NonNull ButtonWithPerformClick checkboxYesButton,
      @NonNull TextView defectiveDescription, @NonNull TextView defectiveTitle,
      @NonNull AppCompatImageView dialogIcon, @NonNull View divider,
      @NonNull TextView errorDescription, @NonNull AppCompatImageView errorIcon,
      @NonNull TextView errorTitle, @NonNull TextView hintAbout5Seconds,
      @NonNull TextView mainTitle, @NonNull ProgressBarWithListener pbHorizontal,
      @NonNull TextView presentationDamageDescription, @NonNull RadioButton rBIsDefective,
      @NonNull RadioButton rBPresentationIsDamaged, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBoxContainer = checkBoxContainer;
    this.checkboxNoButton = checkboxNoButton;
    this.checkboxYesButton = checkboxYesButton;
    this.defectiveDescription = defectiveDescription;
    this.defectiveTitle = defectiveTitle;
    this.dialogIcon = dialogIcon;
    this.divider = divider;
    this.errorDescription = errorDescription;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.hintAbout5Seconds = hintAbout5Seconds;
    this.mainTitle = mainTitle;
    this.pbHorizontal = pbHorizontal;
    this.presentationDamageDescription = presentationDamageDescription;
    this.rBIsDefective = rBIsDefective;
    this.rBPresentationIsDamaged = rBPresentationIsDamaged;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the dialog tree with no parent, leaving it detached.
   */
  @NonNull
  public static BaseDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogCheckboxBinding bind(@NonNull View rootView) {
    // On failure, this variable is left holding the id of the lookup that returned null. The code
    // after the labeled block reports that id.
    int id;
    // Any break from this block skips the constructor and falls through to the exception, so the
    // binding is never built with a null field.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If both checkBoxContainer
      // and title are missing, only checkBoxContainer is reported.
      id = R.id.checkBoxContainer;
      ConstraintLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxContainer == null) {
        break missingId;
      }

      id = R.id.checkboxNoButton;
      AppCompatButton checkboxNoButton = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNoButton == null) {
        break missingId;
      }

      id = R.id.checkboxYesButton;
      // findChildViewById is generic in its return type, so the cast to ButtonWithPerformClick
      // happens at this assignment. A view of another class under this id throws
      // ClassCastException, not the missing-view exception.
      ButtonWithPerformClick checkboxYesButton = ViewBindings.findChildViewById(rootView, id);
      if (checkboxYesButton == null) {
        break missingId;
      }

      id = R.id.defectiveDescription;
      TextView defectiveDescription = ViewBindings.findChildViewById(rootView, id);
      if (defectiveDescription == null) {
        break missingId;
      }

      id = R.id.defectiveTitle;
      TextView defectiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (defectiveTitle == null) {
        break missingId;
      }

      id = R.id.dialogIcon;
      AppCompatImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.hintAbout5Seconds;
      TextView hintAbout5Seconds = ViewBindings.findChildViewById(rootView, id);
      if (hintAbout5Seconds == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.pbHorizontal;
      ProgressBarWithListener pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.presentationDamageDescription;
      TextView presentationDamageDescription = ViewBindings.findChildViewById(rootView, id);
      if (presentationDamageDescription == null) {
        break missingId;
      }

      id = R.id.rBIsDefective;
      RadioButton rBIsDefective = ViewBindings.findChildViewById(rootView, id);
      if (rBIsDefective == null) {
        break missingId;
      }

      id = R.id.rBPresentationIsDamaged;
      RadioButton rBPresentationIsDamaged = ViewBindings.findChildViewById(rootView, id);
      if (rBPresentationIsDamaged == null) {
        break missingId;
      }

      // The id title also appears in the other layouts bound here. Each binding searches only
      // below its own root, so those ids do not collide.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A root of another type
      // fails only once every child has been found.
      return new BaseDialogCheckboxBinding((LinearLayout) rootView, checkBoxContainer,
          checkboxNoButton, checkboxYesButton, defectiveDescription, defectiveTitle, dialogIcon,
          divider, errorDescription, errorIcon, errorTitle, hintAbout5Seconds, mainTitle,
          pbHorizontal, presentationDamageDescription, rBIsDefective, rBPresentationIsDamaged,
          title);
    }
    // Converts the remembered id into its resource name for the message, because the raw integer
    // is not readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
