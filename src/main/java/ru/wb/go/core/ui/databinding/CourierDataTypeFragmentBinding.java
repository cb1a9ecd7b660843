/*
 * Binds the courier data type layout to typed fields. inflate builds the view tree from
 * courier_data_type_fragment and passes its root to bind. bind looks up eleven children by id in a
 * fixed order and throws on the first one that is absent, naming it. On success it produces an
 * object with twelve non-null public views, where main is the root itself rather than a child.
 * Instances are created only through bind and share no state with each other.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CourierDataTypeFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the incoming view to ConstraintLayout,
   * so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatButton completeType;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final ImageView imageView2;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioIp;

  @NonNull
  public final RadioButton radioSelfEmployed;

  @NonNull
  public final TextView selfEmployedTitle;

  @NonNull
  public final TextView showOffer;

  /**
   * Private, so the only caller is bind, which has already checked every argument for null.
   */
  private CourierDataTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull AppCompatButton completeType, @NonNull Guideline gl,
      @NonNull TextView helpTitle, @NonNull ImageView imageView2, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progress, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioIp,
      @NonNull RadioButton radioSelfEmployed, @NonNull TextView selfEmployedTitle,
      @NonNull TextView showOffer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.completeType = completeType;
    this.gl = gl;
    this.helpTitle = helpTitle;
    this.imageView2 = imageView2;
    this.main = main;
    this.progress = progress;
    this.radioGroup = radioGroup;
    this.radioIp = radioIp;
    this.radioSelfEmployed = radioSelfEmployed;
    this.selfEmployedTitle = selfEmployedTitle;
    this.showOffer = showOffer;
  }

  /**
   * Returns the view that bind received, the same object held in main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CourierDataTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierDataTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent only supplies layout parameters for the
    // root, and attaching is done by hand below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.courier_data_type_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierDataTypeFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while full success
    // returns from inside it. The code after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.complete_type;
      AppCompatButton completeType = ViewBindings.findChildViewById(rootView, id);
      if (completeType == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a non-ConstraintLayout root throws
      // ClassCastException even if every later view exists.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_ip;
      RadioButton radioIp = ViewBindings.findChildViewById(rootView, id);
      if (radioIp == null) {
        break missingId;
      }

      id = R.id.radio_self_employed;
      RadioButton radioSelfEmployed = ViewBindings.findChildViewById(rootView, id);
      if (radioSelfEmployed == null) {
        break missingId;
      }

      id = R.id.self_employed_title;
      TextView selfEmployedTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfEmployedTitle == null) {
        break missingId;
      }

      id = R.id.showOffer;
      TextView showOffer = ViewBindings.findChildViewById(rootView, id);
      if (showOffer == null) {
        break missingId;
      }

      return new CourierDataTypeFragmentBinding((ConstraintLayout) rootView, checkBox, completeType,
          gl, helpTitle, imageView2, main, progress, radioGroup, radioIp, radioSelfEmployed,
          selfEmployedTitle, showOffer);
    }
    // Example: if every view up to helpTitle is found but imageView2 is not, id is still
    // R.id.imageView2, and getResourceName gives a name of the form package:id/imageView2 that
    // ends the message. Only the first missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
