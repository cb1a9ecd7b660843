/*
 * Binds the personal_route_list_fragment layout to typed fields. Unlike the other children,
 * favoriteRoutesBottomSheet is not searched for: it is the root itself, so the root is held twice,
 * as rootView and as favoriteRoutesBottomSheet, and can never be the missing view. The remaining
 * five children are looked up in order, and the first one absent stops bind with a
 * NullPointerException naming its id.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.wb.go.R;

public final class PersonalRouteListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout favoriteRoutesBottomSheet;

  @NonNull
  public final TextView favoriteRoutesEmptyList;

  @NonNull
  public final RecyclerView favoriteRoutesList;

  @NonNull
  public final AppCompatButton favoriteRoutesRefreshBtn;

  /**
   * An AutoCompleteTextView shows suggestions only from an adapter, and none is set here.
   */
  @NonNull
  public final AutoCompleteTextView statusAutoCompleteTextView;

  @NonNull
  public final TextInputLayout warehouseMenu;

  /**
   * Private, so instances come only from bind after all five lookups succeeded.
   */
  private PersonalRouteListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favoriteRoutesBottomSheet,
      @NonNull TextView favoriteRoutesEmptyList, @NonNull RecyclerView favoriteRoutesList,
      @NonNull AppCompatButton favoriteRoutesRefreshBtn,
      @NonNull AutoCompleteTextView statusAutoCompleteTextView,
      @NonNull TextInputLayout warehouseMenu) {
    this.rootView = rootView;
    this.favoriteRoutesBottomSheet = favoriteRoutesBottomSheet;
    this.favoriteRoutesEmptyList = favoriteRoutesEmptyList;
    this.favoriteRoutesList = favoriteRoutesList;
    this.favoriteRoutesRefreshBtn = favoriteRoutesRefreshBtn;
    this.statusAutoCompleteTextView = statusAutoCompleteTextView;
    this.warehouseMenu = warehouseMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalRouteListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalRouteListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.personal_route_list_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalRouteListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      // The root itself is the bottom sheet, so no lookup happens; if the root is not a
      // ConstraintLayout this cast throws ClassCastException before any missing-view check runs.
      ConstraintLayout favoriteRoutesBottomSheet = (ConstraintLayout) rootView;

      id = R.id.favoriteRoutesEmptyList;
      // Lookups stop at the first null, so when two children are missing only the earlier one in
      // this order is named in the message.
      TextView favoriteRoutesEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRoutesEmptyList == null) {
        break missingId;
      }

      id = R.id.favoriteRoutesList;
      RecyclerView favoriteRoutesList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRoutesList == null) {
        break missingId;
      }

      id = R.id.favoriteRoutesRefreshBtn;
      AppCompatButton favoriteRoutesRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRoutesRefreshBtn == null) {
        break missingId;
      }

      id = R.id.statusAutoCompleteTextView;
      AutoCompleteTextView statusAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.warehouseMenu;
      TextInputLayout warehouseMenu = ViewBindings.findChildViewById(rootView, id);
      if (warehouseMenu == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held as
      // favoriteRoutesBottomSheet.
      return new PersonalRouteListFragmentBinding((ConstraintLayout) rootView,
          favoriteRoutesBottomSheet, favoriteRoutesEmptyList, favoriteRoutesList,
          favoriteRoutesRefreshBtn, statusAutoCompleteTextView, warehouseMenu);
    }
    // id holds the resource id of the failed lookup; it can never be favoriteRoutesBottomSheet's,
    // since that view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
