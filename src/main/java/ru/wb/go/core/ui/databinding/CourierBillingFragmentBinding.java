/*
 * Holds typed references to the views of the billing screen: a balance text, a check-out button,
 * an empty-list message, referral icons and their container, two dividers, a swipe-to-refresh
 * wrapper around a RecyclerView, and a nested toolbar binding. inflate builds the hierarchy from
 * courier_billing_fragment and passes the root to bind. bind resolves each child by id in a fixed
 * order and throws a NullPointerException naming the first absent one. The root is exposed both
 * through getRoot and as main.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CourierBillingFragmentBinding implements ViewBinding {
  /**
   * Same object as main, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView checkOutBtn;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView referralIcon;

  @NonNull
  public final AppCompatImageView referralIconNext;

  @NonNull
  public final ConstraintLayout referralRootLayout;

  @NonNull
  public final View settDivider0;

  @NonNull
  public final View toolbarDivider;

  /**
   * Binding for the included toolbar, created from the view with id toolbar_layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final SwipeRefreshLayout transactionsRefresh;

  /**
   * The transaction list; the field keeps its layout id's spelling, transcations.
   */
  @NonNull
  public final RecyclerView transcations;

  /**
   * Only bind calls this, after every view has been found.
   */
  private CourierBillingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balance, @NonNull ImageView checkOutBtn, @NonNull TextView emptyListMessage,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageView referralIcon,
      @NonNull AppCompatImageView referralIconNext,
      @NonNull ConstraintLayout referralRootLayout, @NonNull View settDivider0,
      @NonNull View toolbarDivider, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull SwipeRefreshLayout transactionsRefresh, @NonNull RecyclerView transcations) {
    this.rootView = rootView;
    this.balance = balance;
    this.checkOutBtn = checkOutBtn;
    this.emptyListMessage = emptyListMessage;
    this.main = main;
    this.referralIcon = referralIcon;
    this.referralIconNext = referralIconNext;
    this.referralRootLayout = referralRootLayout;
    this.settDivider0 = settDivider0;
    this.toolbarDivider = toolbarDivider;
    this.toolbarLayout = toolbarLayout;
    this.transactionsRefresh = transactionsRefresh;
    this.transcations = transcations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierBillingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierBillingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's root and not the parent; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.courier_billing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static CourierBillingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id; the statements
    // after the block only ever run on that path. If referralIcon is absent, for example, id is
    // R.id.referralIcon and the later views are never looked up.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.checkOutBtn;
      ImageView checkOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkOutBtn == null) {
        break missingId;
      }

      id = R.id.emptyListMessage;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      // The root is main itself, taken by cast rather than lookup; a root of another type throws
      // ClassCastException at this point.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.referralIcon;
      AppCompatImageView referralIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralIcon == null) {
        break missingId;
      }

      id = R.id.referralIconNext;
      AppCompatImageView referralIconNext = ViewBindings.findChildViewById(rootView, id);
      if (referralIconNext == null) {
        break missingId;
      }

      id = R.id.referralRootLayout;
      ConstraintLayout referralRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralRootLayout == null) {
        break missingId;
      }

      id = R.id.sett_divider_0;
      View settDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (settDivider0 == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind handles the toolbar's own children; its failures surface from
      // that call, not from the message below.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.transactionsRefresh;
      SwipeRefreshLayout transactionsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (transactionsRefresh == null) {
        break missingId;
      }

      id = R.id.transcations;
      RecyclerView transcations = ViewBindings.findChildViewById(rootView, id);
      if (transcations == null) {
        break missingId;
      }

      // Reached only if no lookup broke out, so every field receives a non-null view.
      return new CourierBillingFragmentBinding((ConstraintLayout) rootView, balance, checkOutBtn,
          emptyListMessage, main, referralIcon, referralIconNext, referralRootLayout,
          settDivider0, toolbarDivider, binding_toolbarLayout, transactionsRefresh, transcations);
    }
    // Resolves the failing id to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
