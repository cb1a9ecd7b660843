/*
 * Holds typed references to the bottomsheet_client_code layout: a code input field with its
 * wrapping TextInputLayout, two text views and an image view, all under a ConstraintLayout root.
 * inflate builds the tree and hands it to bind, which finds each child by id in declaration order
 * and throws on the first one absent. The root itself is exposed a second time, as
 * hyperLocalDeliveryScheduleBottomSheet.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class BottomsheetClientCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText clientStatusCodeInput;

  public final TextInputLayout clientStatusCodeInputLayout;

  public final TextView clientStatusCodeSupportInfo;

  public final TextView clientStatusCodeTitle;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a child lookup.
   */
  public final ConstraintLayout hyperLocalDeliveryScheduleBottomSheet;

  public final ImageView line;

  private BottomsheetClientCodeBinding(final ConstraintLayout rootView,
      final TextInputEditText clientStatusCodeInput,
      final TextInputLayout clientStatusCodeInputLayout,
      final TextView clientStatusCodeSupportInfo,
      final TextView clientStatusCodeTitle,
      final ConstraintLayout hyperLocalDeliveryScheduleBottomSheet,
      final ImageView line) {
    this.rootView = rootView;
    this.clientStatusCodeInput = clientStatusCodeInput;
    this.clientStatusCodeInputLayout = clientStatusCodeInputLayout;
    this.clientStatusCodeSupportInfo = clientStatusCodeSupportInfo;
    this.clientStatusCodeTitle = clientStatusCodeTitle;
    this.hyperLocalDeliveryScheduleBottomSheet = hyperLocalDeliveryScheduleBottomSheet;
    this.line = line;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomsheetClientCodeBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomsheetClientCodeBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToParent false so the root's layout params still come from parent, then
    // adds the root by hand only when requested.
    final View root = inflater.inflate(R.layout.bottomsheet_client_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomsheetClientCodeBinding bind(final View rootView) {
    // Tracks the id of the current lookup so the error after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.clientStatusCodeInput;
      final TextInputEditText clientStatusCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusCodeInput == null) {
        break missingId;
      }

      id = R.id.clientStatusCodeInputLayout;
      final TextInputLayout clientStatusCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.clientStatusCodeSupportInfo;
      final TextView clientStatusCodeSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusCodeSupportInfo == null) {
        break missingId;
      }

      id = R.id.clientStatusCodeTitle;
      final TextView clientStatusCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientStatusCodeTitle == null) {
        break missingId;
      }

      // No lookup is done for the root, so this step cannot break out of the block; a root that is
      // not a ConstraintLayout throws ClassCastException instead of the missing-view error.
      final ConstraintLayout hyperLocalDeliveryScheduleBottomSheet = (ConstraintLayout) rootView;

      id = R.id.line;
      final ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new BottomsheetClientCodeBinding((ConstraintLayout) rootView, clientStatusCodeInput,
          clientStatusCodeInputLayout, clientStatusCodeSupportInfo, clientStatusCodeTitle,
          hyperLocalDeliveryScheduleBottomSheet, line);
    }
    // Reached only through a break. getResourceName turns the id into its full resource name; for
    // example, a missing clientStatusCodeTitle gives a message ending in that view's name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
