/*
 * Inflates referral_contacts_fragment or wraps an inflated instance, filling fourteen public
 * fields with typed references to its child views. Both inflate overloads reduce to bind, which
 * resolves each child in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming its ID. Two children are not stored raw: each found view is handed
 * to ToolbarLayoutBinding.bind or ToolbarSearchBinding.bind, and the resulting nested binding is
 * kept. The main field is the ConstraintLayout root itself.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class ReferralContactsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatButton confirmButtonContact;

  @NonNull
  public final AppCompatImageView contactDeniedIcon;

  /**
   * A Guideline is looked up like any other child, so its absence also makes bind throw.
   */
  @NonNull
  public final Guideline contentCenter;

  @NonNull
  public final TextView contentContact;

  /**
   * Same object as rootView and getRoot; it is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout permissionDeniedView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSelectedContacts;

  @NonNull
  public final AppCompatButton rejectButtonContact;

  @NonNull
  public final LinearLayout rootSelected;

  @NonNull
  public final TextView titleContact;

  /**
   * Holds a nested binding built from the toolbar_layout child rather than the raw view, so that
   * child's own views are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Likewise a nested binding, built from the toolbar_search_layout child.
   */
  @NonNull
  public final ToolbarSearchBinding toolbarSearchLayout;

  private ReferralContactsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull AppCompatButton confirmButtonContact,
      @NonNull AppCompatImageView contactDeniedIcon, @NonNull Guideline contentCenter,
      @NonNull TextView contentContact, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout permissionDeniedView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewSelectedContacts,
      @NonNull AppCompatButton rejectButtonContact, @NonNull LinearLayout rootSelected,
      @NonNull TextView titleContact, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull ToolbarSearchBinding toolbarSearchLayout) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.confirmButtonContact = confirmButtonContact;
    this.contactDeniedIcon = contactDeniedIcon;
    this.contentCenter = contentCenter;
    this.contentContact = contentContact;
    this.main = main;
    this.permissionDeniedView = permissionDeniedView;
    this.recyclerView = recyclerView;
    this.recyclerViewSelectedContacts = recyclerViewSelectedContacts;
    this.rejectButtonContact = rejectButtonContact;
    this.rootSelected = rootSelected;
    this.titleContact = titleContact;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSearchLayout = toolbarSearchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the addView below does the attaching. Calling with
    // attachToParent true but a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.referral_contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralContactsFragmentBinding bind(@NonNull View rootView) {
    // id keeps the ID of the most recent lookup, so the shared throw after the labeled block names
    // the first absent child. Lookups run in the order written and break at the first miss: if
    // confirm_button_contact and titleContact are both absent, only confirm_button_contact is
    // reported.
    int id;
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_button_contact;
      AppCompatButton confirmButtonContact = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonContact == null) {
        break missingId;
      }

      id = R.id.contactDeniedIcon;
      AppCompatImageView contactDeniedIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactDeniedIcon == null) {
        break missingId;
      }

      id = R.id.content_center;
      Guideline contentCenter = ViewBindings.findChildViewById(rootView, id);
      if (contentCenter == null) {
        break missingId;
      }

      id = R.id.contentContact;
      TextView contentContact = ViewBindings.findChildViewById(rootView, id);
      if (contentContact == null) {
        break missingId;
      }

      // main takes the root by cast without a lookup and leaves id unchanged; it cannot cause a
      // break, and the next lookup reassigns id before any break.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.permissionDeniedView;
      ConstraintLayout permissionDeniedView = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_selected_contacts;
      RecyclerView recyclerViewSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectedContacts == null) {
        break missingId;
      }

      id = R.id.reject_button_contact;
      AppCompatButton rejectButtonContact = ViewBindings.findChildViewById(rootView, id);
      if (rejectButtonContact == null) {
        break missingId;
      }

      id = R.id.root_selected;
      LinearLayout rootSelected = ViewBindings.findChildViewById(rootView, id);
      if (rootSelected == null) {
        break missingId;
      }

      id = R.id.titleContact;
      TextView titleContact = ViewBindings.findChildViewById(rootView, id);
      if (titleContact == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This nested bind runs before toolbar_search_layout is looked up, so any exception it
      // raises surfaces before that later lookup is tried.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.toolbar_search_layout;
      View toolbarSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchLayout == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the raw child is found and checked first, then wrapped by the
      // nested class's bind.
      ToolbarSearchBinding binding_toolbarSearchLayout = ToolbarSearchBinding.bind(toolbarSearchLayout);

      return new ReferralContactsFragmentBinding((ConstraintLayout) rootView, confirm,
          confirmButtonContact, contactDeniedIcon, contentCenter, contentContact, main,
          permissionDeniedView, recyclerView, recyclerViewSelectedContacts, rejectButtonContact,
          rootSelected, titleContact, binding_toolbarLayout, binding_toolbarSearchLayout);
    }
    // Reached only through a break. getResourceName turns the failing ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
