/*
 * Binds the fragment_select_country layout, which has a ConstraintLayout root, a RecyclerView, a
 * title TextView and an included toolbar. The toolbar is exposed as a nested
 * ToolbarAuthLayoutBinding rather than as a single view. inflate builds the tree and passes it to
 * bind. bind finds the recycler, then the title, then the toolbar root, which it hands to
 * ToolbarAuthLayoutBinding.bind. Only after these steps is the binding built, and the first id
 * that cannot be found is named in a NullPointerException.
 */
package ru.wb.go.core.ui.databinding;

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

import ru.wb.go.core.ui.R;

public final class FragmentSelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectCountryRecycler;

  @NonNull
  public final TextView selectCountryTitle;

  /**
   * This field holds the included toolbar's own binding, so its inner views are reached through
   * this object and not looked up again.
   */
  @NonNull
  public final ToolbarAuthLayoutBinding toolbarLayout;

  private FragmentSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView selectCountryRecycler, @NonNull TextView selectCountryTitle,
      @NonNull ToolbarAuthLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.selectCountryRecycler = selectCountryRecycler;
    this.selectCountryTitle = selectCountryTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, because the inflater never attaches here. The branch
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.selectCountryRecycler;
      RecyclerView selectCountryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryRecycler == null) {
        break missingId;
      }

      id = R.id.selectCountryTitle;
      TextView selectCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // This view is kept as a plain View because it only serves as the root given to the nested
      // bind call.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the toolbar root has been found, so
      // ToolbarAuthLayoutBinding.bind never receives null from this method.
      ToolbarAuthLayoutBinding binding_toolbarLayout = ToolbarAuthLayoutBinding.bind(toolbarLayout);

      return new FragmentSelectCountryBinding((ConstraintLayout) rootView, selectCountryRecycler,
          selectCountryTitle, binding_toolbarLayout);
    }
    // id keeps the last id that was tried. For example, if the recycler and title are found but
    // toolbar_layout is not, the message names toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
