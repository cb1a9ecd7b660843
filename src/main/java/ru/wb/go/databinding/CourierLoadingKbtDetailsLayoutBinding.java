/*
 * Wraps the courier_loading_kbt_details_layout layout with typed references to nine child views.
 * The inflate overloads build the view tree and pass its root to bind, which looks up every child
 * by ID and only then calls the private constructor. The first ID not found ends bind with a
 * NullPointerException naming it. Each field is a plain view with no nested bindings, and the root
 * is reachable only through getRoot.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierLoadingKbtDetailsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Unlike the children, it gets no public field and is returned only
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accepted;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView boxCount;

  @NonNull
  public final AppCompatButton cancelKbtBtn;

  @NonNull
  public final AppCompatButton deleteKbtBtn;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final RecyclerView kbtDetailsItems;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which passes only views it found; the constructor
   * itself checks nothing.
   */
  private CourierLoadingKbtDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accepted, @NonNull ConstraintLayout bottomContainer,
      @NonNull TextView boxCount, @NonNull AppCompatButton cancelKbtBtn,
      @NonNull AppCompatButton deleteKbtBtn, @NonNull ImageView dragHandle,
      @NonNull ConstraintLayout headerContainer, @NonNull RecyclerView kbtDetailsItems,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.bottomContainer = bottomContainer;
    this.boxCount = boxCount;
    this.cancelKbtBtn = cancelKbtBtn;
    this.deleteKbtBtn = deleteKbtBtn;
    this.dragHandle = dragHandle;
    this.headerContainer = headerContainer;
    this.kbtDetailsItems = kbtDetailsItems;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierLoadingKbtDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierLoadingKbtDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the layout root is returned. A given parent
    // only supplies LayoutParams. The root is attached below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.courier_loading_kbt_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierLoadingKbtDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in field-name order from accepted to viewDivider, so with several views missing
    // only the first is named. For example, if both dragHandle and viewDivider are absent, the
    // first five checks pass, the break fires with id at R.id.dragHandle, and viewDivider is never
    // checked.
    missingId: {
      id = R.id.accepted;
      TextView accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.boxCount;
      TextView boxCount = ViewBindings.findChildViewById(rootView, id);
      if (boxCount == null) {
        break missingId;
      }

      id = R.id.cancelKbtBtn;
      AppCompatButton cancelKbtBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelKbtBtn == null) {
        break missingId;
      }

      id = R.id.deleteKbtBtn;
      AppCompatButton deleteKbtBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteKbtBtn == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.kbtDetailsItems;
      RecyclerView kbtDetailsItems = ViewBindings.findChildViewById(rootView, id);
      if (kbtDetailsItems == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // throws ClassCastException at this point instead of the missing-view exception.
      return new CourierLoadingKbtDetailsLayoutBinding((ConstraintLayout) rootView, accepted,
          bottomContainer, boxCount, cancelKbtBtn, deleteKbtBtn, dragHandle, headerContainer,
          kbtDetailsItems, viewDivider);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
