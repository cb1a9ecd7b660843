/*
 * Binds the warehouse contact info layout's views, meaning its title, description, work time text
 * and phone list, to typed fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds four children by id in a fixed order and fails with a NullPointerException
 * naming the first one missing.
 */
package com.example.kbtshifts.databinding;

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

import com.example.kbtshifts.R;

public final class WhContactInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactsDescription;

  @NonNull
  public final TextView contactsInfoTitle;

  /**
   * Holds only the list view itself; it shows nothing until a caller sets its adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView phones;

  @NonNull
  public final TextView whWorkTime;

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
    // No parent means no attachment and no parent-based layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this point, so the returned view is the layout's own root even
    // when a parent is given.
    View view = inflater.inflate(R.layout.wh_contact_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static WhContactInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // When more than one view is missing, the lookup order decides which id the error reports.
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
      RecyclerView phones = ViewBindings.findChildViewById(rootView, id);
      if (phones == null) {
        break missingId;
      }

      id = R.id.whWorkTime;
      TextView whWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (whWorkTime == null) {
        break missingId;
      }

      return new WhContactInfoBinding((ConstraintLayout) rootView, contactsDescription,
          contactsInfoTitle, phones, whWorkTime);
    }
    // id still holds the lookup that came back null, which turns into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
