/*
 * Binds the wh_contact_info layout: a title, a description, a work-time text and a RecyclerView of
 * phones, all under a ConstraintLayout root. Inflation returns the detached root, attaches it only
 * on request, and hands it to bind. bind resolves the four children in a fixed order and either
 * returns a fully populated binding or throws a NullPointerException naming the first missing ID.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class WhContactInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactsDescription;

  @NonNull
  public final TextView contactsInfoTitle;

  @NonNull
  public final RecyclerView phones;

  @NonNull
  public final TextView whWorkTime;

  /**
   * Private, so all four view references come from lookups that bind has already null-checked
   * under one root.
   */
  private WhContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactsDescription, @NonNull TextView contactsInfoTitle,
      @NonNull RecyclerView phones, @NonNull TextView whWorkTime) {
    this.rootView = rootView;
    this.contactsDescription = contactsDescription;
    this.contactsInfoTitle = contactsInfoTitle;
    this.phones = phones;
    this.whWorkTime = whWorkTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and its layout attributes are not applied
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root, not the parent. Attaching
    // happens below only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.wh_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and the ID in id is reported. Example: contactsDescription
    // and contactsInfoTitle found but phones absent gives id = R.id.phones, and whWorkTime is not
    // searched.
    missingId: {
      id = R.id.contactsDescription;
      TextView contactsDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactsDescription == null) {
        break missingId;
      }

      id = R.id.contactsInfoTitle;
      TextView contactsInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsInfoTitle == null) {
        break missingId;
      }

      id = R.id.phones;
      // Only found here. bind sets no adapter or layout manager, so the caller must configure the
      // list after binding.
      RecyclerView phones = ViewBindings.findChildViewById(rootView, id);
      if (phones == null) {
        break missingId;
      }

      id = R.id.whWorkTime;
      TextView whWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (whWorkTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, after all
      // four children were found.
      return new WhContactInfoBinding((ConstraintLayout) rootView, contactsDescription,
          contactsInfoTitle, phones, whWorkTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
