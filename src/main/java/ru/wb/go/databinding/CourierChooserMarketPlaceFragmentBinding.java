/*
 * Binds the marketplace chooser layout, giving typed access to its three item containers, the
 * horizontal scroll view that holds them, the title, the divider and the drag handle. The inflate
 * overloads load the layout and pass its root to bind. bind finds each child by id in a fixed
 * order and either builds one immutable instance or throws a NullPointerException that names the
 * first absent id. The root must be a ConstraintLayout. Unlike the dialog bindings, this class has
 * no mainContainer field.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierChooserMarketPlaceFragmentBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot(). bind casts it to ConstraintLayout only when
   * constructing the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appGalleryItem;

  @NonNull
  public final View divider;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final LinearLayout googlePlayItem;

  /**
   * Found by id like the item views. The lookup searches the whole tree under the root, so
   * children nested inside this scroll view are found as well.
   */
  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final LinearLayout ruStoreItem;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, after all seven lookups succeed.
   */
  private CourierChooserMarketPlaceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appGalleryItem, @NonNull View divider, @NonNull View dragHandle,
      @NonNull LinearLayout googlePlayItem, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull LinearLayout ruStoreItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.appGalleryItem = appGalleryItem;
    this.divider = divider;
    this.dragHandle = dragHandle;
    this.googlePlayItem = googlePlayItem;
    this.horizontalScroll = horizontalScroll;
    this.ruStoreItem = ruStoreItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierChooserMarketPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierChooserMarketPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root. A given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.courier_chooser_market_place_fragment, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierChooserMarketPlaceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appGalleryItem;
      LinearLayout appGalleryItem = ViewBindings.findChildViewById(rootView, id);
      if (appGalleryItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.googlePlayItem;
      LinearLayout googlePlayItem = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayItem == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.ruStoreItem;
      LinearLayout ruStoreItem = ViewBindings.findChildViewById(rootView, id);
      if (ruStoreItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout. A root of another type fails with a
      // ClassCastException after all lookups have passed.
      return new CourierChooserMarketPlaceFragmentBinding((ConstraintLayout) rootView,
          appGalleryItem, divider, dragHandle, googlePlayItem, horizontalScroll, ruStoreItem, title);
    }
    // id holds the lookup that failed. For example, if ruStoreItem is absent, the message ends
    // with a name of the form package:id/ruStoreItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
