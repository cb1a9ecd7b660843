/*
 * Holds typed references to the views of courier_routes_list_fragment: an edit button, a car
 * number label, a tab strip with its divider, a toolbar and a ViewPager2 pager. inflate builds the
 * layout, and bind resolves the six children by id in declaration order before calling the private
 * constructor. A returned object therefore has no null field, and any absent id aborts bind with
 * an exception that names it.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;

import ru.wb.go.R;

public final class CourierRoutesListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton editCarInfoButton;

  @NonNull
  public final TextView favoriteRoutesCarNumber;

  @NonNull
  public final MaterialDivider tabDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private CourierRoutesListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton editCarInfoButton, @NonNull TextView favoriteRoutesCarNumber,
      @NonNull MaterialDivider tabDivider, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.editCarInfoButton = editCarInfoButton;
    this.favoriteRoutesCarNumber = favoriteRoutesCarNumber;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierRoutesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierRoutesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.courier_routes_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierRoutesListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. A break therefore leaves id pointing at the first
    // view that was not found, and later ids are not searched at all.
    missingId: {
      id = R.id.editCarInfoButton;
      ImageButton editCarInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (editCarInfoButton == null) {
        break missingId;
      }

      id = R.id.favoriteRoutesCarNumber;
      TextView favoriteRoutesCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRoutesCarNumber == null) {
        break missingId;
      }

      id = R.id.tabDivider;
      MaterialDivider tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // ViewPager2 is looked up like any other child. This binding only holds the pager and the
      // tabs; it does not connect them.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout or
      // this throws ClassCastException.
      return new CourierRoutesListFragmentBinding((ConstraintLayout) rootView, editCarInfoButton,
          favoriteRoutesCarNumber, tabDivider, tabLayout, toolbar, viewPager);
    }
    // Converts the numeric id into its resource name for the message. For example, if toolbar is
    // missing, the text ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
