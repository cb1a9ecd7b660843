/*
 * Binds the list_item_select_country layout into one object with a final field per view: a
 * ConstraintLayout root holding a code text, a flag image and two title texts. The static inflate
 * overloads create the view tree and pass it to bind. bind can also take a root that was inflated
 * elsewhere, as long as it carries the same child ids with compatible view types.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

/**
 * The constructor is private, so instances come only from bind, and a binding never has a null
 * view field.
 */
public final class ListItemSelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryGlobalTitle;

  @NonNull
  public final TextView countryTitle;

  private ListItemSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCode, @NonNull ImageView countryFlag,
      @NonNull TextView countryGlobalTitle, @NonNull TextView countryTitle) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryFlag = countryFlag;
    this.countryGlobalTitle = countryGlobalTitle;
    this.countryTitle = countryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates without a parent, so the root's own layout attributes get no parent
    // to resolve against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectCountryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order. For example, if countryCode is found but countryFlag is
    // missing, id still equals R.id.countryFlag when the break lands, and the thrown message reads
    // "Missing required view with ID: " followed by that id's full resource name.
    missingId: {
      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.countryGlobalTitle;
      TextView countryGlobalTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryGlobalTitle == null) {
        break missingId;
      }

      id = R.id.countryTitle;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      return new ListItemSelectCountryBinding((ConstraintLayout) rootView, countryCode, countryFlag,
          countryGlobalTitle, countryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
