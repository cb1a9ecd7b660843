/*
 * Gives typed access to attachment_type_picker_bottomsheet: a Material BottomSheetDragHandleView
 * and two AttachmentTypeItemView entries bound as documentType and imageType. inflate creates the
 * tree and hands its root to bind, which resolves the three ids in field order and either builds
 * the binding or throws naming the first absent id. Fields are final and non-null once
 * constructed.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.chat.chat.AttachmentTypeItemView;

public final class AttachmentTypePickerBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttachmentTypeItemView documentType;

  /**
   * Material component class; the lookup fails with ClassCastException if the view under
   * dragHandle has another type.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final AttachmentTypeItemView imageType;

  private AttachmentTypePickerBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttachmentTypeItemView documentType,
      @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull AttachmentTypeItemView imageType) {
    this.rootView = rootView;
    this.documentType = documentType;
    this.dragHandle = dragHandle;
    this.imageType = imageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentTypePickerBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root's layout_* attributes are ignored until the caller attaches
    // it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentTypePickerBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; when attachToParent is true the view is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.attachment_type_picker_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentTypePickerBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup searches all descendants of the root, never the root itself; documentType is
      // checked first, so it is named if both it and imageType are absent.
      id = R.id.documentType;
      AttachmentTypeItemView documentType = ViewBindings.findChildViewById(rootView, id);
      if (documentType == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.imageType;
      AttachmentTypeItemView imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new AttachmentTypePickerBottomsheetBinding((ConstraintLayout) rootView, documentType,
          dragHandle, imageType);
    }
    // getResourceName turns the int id into readable package:id/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
