/*
 * Binds the select_country_code_dialog_fragment layout: a LinearLayout root holding a
 * RecyclerView, a title text and a divider. Inflation hands the new root to bind, which finds
 * those three children in order. bind stops at the first absent one and throws with its resource
 * name; otherwise it returns an instance holding all four references.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class SelectCountryCodeDialogFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to LinearLayout, so a layout with
   * another root class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectCountryRecycler;

  @NonNull
  public final TextView title1;

  /**
   * Plain View; bind only requires that it exists under its ID.
   */
  @NonNull
  public final View titleListDivider;

  private SelectCountryCodeDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectCountryRecycler, @NonNull TextView title1,
      @NonNull View titleListDivider) {
    this.rootView = rootView;
    this.selectCountryRecycler = selectCountryRecycler;
    this.title1 = title1;
    this.titleListDivider = titleListDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryCodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountryCodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while still
    // returning the root itself for bind. A null parent leaves it without them.
    View root = inflater.inflate(R.layout.select_country_code_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryCodeDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is reported by name below.
    int id;
    // If title1 is missing, the recycler lookup has already succeeded and the block is left with
    // id set to R.id.title1; titleListDivider is never searched.
    missingId: {
      id = R.id.selectCountryRecycler;
      RecyclerView selectCountryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryRecycler == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.titleListDivider;
      View titleListDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleListDivider == null) {
        break missingId;
      }

      return new SelectCountryCodeDialogFragmentBinding((LinearLayout) rootView,
          selectCountryRecycler, title1, titleListDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
