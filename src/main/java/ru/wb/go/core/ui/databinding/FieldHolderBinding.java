/*
 * Binds the field_holder layout, which has a FrameLayout root wrapping one WBTextInputField with
 * the id wbFieldLayout. inflate builds the tree and passes it to bind. bind looks up that single
 * id and either returns a binding with the field set or throws, naming the missing id. Callers use
 * wbFieldLayout to reach the input field and getRoot to reach the holder.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.res.baseresourceprovider.WBTextInputField;
import ru.wb.go.core.ui.R;

public final class FieldHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WBTextInputField wbFieldLayout;

  private FieldHolderBinding(@NonNull FrameLayout rootView,
      @NonNull WBTextInputField wbFieldLayout) {
    this.rootView = rootView;
    this.wbFieldLayout = wbFieldLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the FrameLayout parent-based layout params
    // without adding it. The explicit addView attaches it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.field_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.wbFieldLayout;
      // With only one lookup, the error path below can only ever name wbFieldLayout.
      WBTextInputField wbFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (wbFieldLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FieldHolderBinding((FrameLayout) rootView, wbFieldLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
