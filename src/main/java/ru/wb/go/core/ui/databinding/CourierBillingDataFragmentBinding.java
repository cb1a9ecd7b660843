/*
 * Holds typed references to the views of the billing-data form: bank, bik, account and user-name
 * inputs with their TextInputLayout wrappers, two titles, save and remove buttons, a scroll view
 * and a nested toolbar binding. inflate builds the hierarchy from courier_billing_data_fragment
 * and passes its root to bind. bind looks up every required child by id and throws a
 * NullPointerException naming the first one it cannot find. The root ConstraintLayout is returned
 * by getRoot and is also stored as loginLayout, so both always refer to the same object.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.core.ui.R;

public final class CourierBillingDataFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, set from the view passed to bind and never replaced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText account;

  @NonNull
  public final TextInputLayout accountLayout;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextInputEditText bank;

  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final TextInputEditText bik;

  @NonNull
  public final TextInputLayout bikLayout;

  @NonNull
  public final LinearLayout editAccountLayout;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView recipientTitle;

  @NonNull
  public final ImageButton removeAccountButton;

  @NonNull
  public final AppCompatButton saveAccountButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Wraps the included toolbar in its own binding instead of exposing a raw View, so callers reach
   * the toolbar's children through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final TextInputLayout userNameLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; nothing is checked again here.
   */
  private CourierBillingDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText account, @NonNull TextInputLayout accountLayout,
      @NonNull TextView accountTitle, @NonNull TextInputEditText bank,
      @NonNull TextInputLayout bankLayout, @NonNull TextInputEditText bik,
      @NonNull TextInputLayout bikLayout, @NonNull LinearLayout editAccountLayout,
      @NonNull ConstraintLayout loginLayout, @NonNull TextView recipientTitle,
      @NonNull ImageButton removeAccountButton, @NonNull AppCompatButton saveAccountButton,
      @NonNull ScrollView scrollView, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull TextInputEditText userName, @NonNull TextInputLayout userNameLayout) {
    this.rootView = rootView;
    this.account = account;
    this.accountLayout = accountLayout;
    this.accountTitle = accountTitle;
    this.bank = bank;
    this.bankLayout = bankLayout;
    this.bik = bik;
    this.bikLayout = bikLayout;
    this.editAccountLayout = editAccountLayout;
    this.loginLayout = loginLayout;
    this.recipientTitle = recipientTitle;
    this.removeAccountButton = removeAccountButton;
    this.saveAccountButton = saveAccountButton;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierBillingDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-based layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierBillingDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attach stays
    // false so inflate returns the layout's own root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.courier_billing_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CourierBillingDataFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block exits on the first null lookup, and the code after it runs only in that
    // case, with id still holding the failing id. If bank is absent, for example, id equals
    // R.id.bank and the lookups after it never run.
    missingId: {
      id = R.id.account;
      TextInputEditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_layout;
      TextInputLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.bank;
      TextInputEditText bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bank_layout;
      TextInputLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bik;
      TextInputEditText bik = ViewBindings.findChildViewById(rootView, id);
      if (bik == null) {
        break missingId;
      }

      id = R.id.bik_layout;
      TextInputLayout bikLayout = ViewBindings.findChildViewById(rootView, id);
      if (bikLayout == null) {
        break missingId;
      }

      id = R.id.edit_account_layout;
      LinearLayout editAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAccountLayout == null) {
        break missingId;
      }

      // The root itself is the login layout, so it is cast rather than searched for; a root that
      // is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.recipient_title;
      TextView recipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientTitle == null) {
        break missingId;
      }

      id = R.id.remove_account_button;
      ImageButton removeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountButton == null) {
        break missingId;
      }

      id = R.id.save_account_button;
      AppCompatButton saveAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAccountButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View because its children are bound separately by ToolbarLayoutBinding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any failure for a view inside the toolbar happens in this call and is not reported through
      // this method's id.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.user_name;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      TextInputLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field of the new binding is non-null.
      return new CourierBillingDataFragmentBinding((ConstraintLayout) rootView, account,
          accountLayout, accountTitle, bank, bankLayout, bik, bikLayout, editAccountLayout,
          loginLayout, recipientTitle, removeAccountButton, saveAccountButton, scrollView,
          binding_toolbarLayout, userName, userNameLayout);
    }
    // getResourceName converts the numeric id into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
