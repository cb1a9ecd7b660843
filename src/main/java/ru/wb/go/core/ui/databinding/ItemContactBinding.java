/*
 * Holds the FrameLayout root of an inflated item_contact row together with its contactNumber text
 * view and its MaterialCheckBox. inflate turns the layout into views and hands the root to bind.
 * bind finds the two children by id, the text first and then the box, and builds the binding. If
 * either child is absent, it throws a NullPointerException carrying that view's resource name.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.wb.go.core.ui.R;

/**
 * Binding for item_contact, rooted at a FrameLayout: the contact's name and its selection box.
 */
public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final MaterialCheckBox materialCheckBox;

  /**
   * Reached only from bind once both children are found, so neither field holds null.
   */
  private ItemContactBinding(@NonNull FrameLayout rootView, @NonNull TextView contactNumber,
      @NonNull MaterialCheckBox materialCheckBox) {
    this.rootView = rootView;
    this.contactNumber = contactNumber;
    this.materialCheckBox = materialCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the row and not the parent; with attachToParent
    // true the row is added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message below names the first child not found; if
    // contactNumber is absent, the box is never looked up.
    int id;
    missingId: {
      id = R.id.contactNumber;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.materialCheckBox;
      MaterialCheckBox materialCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (materialCheckBox == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root isn't a FrameLayout.
      return new ItemContactBinding((FrameLayout) rootView, contactNumber, materialCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
