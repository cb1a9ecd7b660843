/*
 * Binds the super_box_loader layout: a ConstraintLayout root holding lists, text fields, a button,
 * a progress bar and two included sub-layouts. The inflate methods inflate the layout and pass the
 * root to bind, which looks up each required child by id in a fixed order and fails on the first
 * one missing. Two children are not stored as views: the superMsInfo include is wrapped by
 * SuperBoxOfficeInfoBinding.bind and the toolbarLayout include by ToolbarLayoutBinding.bind, so
 * callers reach their inner views through those nested bindings.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;

public final class SuperBoxLoaderBinding implements ViewBinding {
  /**
   * Root of the layout, held privately and returned by getRoot; it is the view the lookups in bind
   * search under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final TextView boxCount;

  @NonNull
  public final ConstraintLayout boxInfoLayout;

  @NonNull
  public final RecyclerView boxList;

  @NonNull
  public final TextView cnt;

  @NonNull
  public final RecyclerView deliveryList;

  @NonNull
  public final FrameLayout detailsGoals;

  @NonNull
  public final CoordinatorLayout detailsLayout;

  @NonNull
  public final TextView errCode;

  @NonNull
  public final LinearLayout loaderLayout;

  @NonNull
  public final TextView officeAddress;

  @NonNull
  public final AppCompatButton okBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView sliderAddresses;

  /**
   * Nested binding for the included office info block rather than a plain view; its own children
   * are checked while this binding is built.
   */
  @NonNull
  public final SuperBoxOfficeInfoBinding superMsInfo;

  @NonNull
  public final View titleAddressDivider;

  /**
   * Nested binding for the included toolbar, built from the view found under its id.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private SuperBoxLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCl, @NonNull TextView boxCount,
      @NonNull ConstraintLayout boxInfoLayout, @NonNull RecyclerView boxList, @NonNull TextView cnt,
      @NonNull RecyclerView deliveryList, @NonNull FrameLayout detailsGoals,
      @NonNull CoordinatorLayout detailsLayout, @NonNull TextView errCode,
      @NonNull LinearLayout loaderLayout, @NonNull TextView officeAddress,
      @NonNull AppCompatButton okBtn, @NonNull ProgressBar progress,
      @NonNull ImageView sliderAddresses, @NonNull SuperBoxOfficeInfoBinding superMsInfo,
      @NonNull View titleAddressDivider, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomCl = bottomCl;
    this.boxCount = boxCount;
    this.boxInfoLayout = boxInfoLayout;
    this.boxList = boxList;
    this.cnt = cnt;
    this.deliveryList = deliveryList;
    this.detailsGoals = detailsGoals;
    this.detailsLayout = detailsLayout;
    this.errCode = errCode;
    this.loaderLayout = loaderLayout;
    this.officeAddress = officeAddress;
    this.okBtn = okBtn;
    this.progress = progress;
    this.sliderAddresses = sliderAddresses;
    this.superMsInfo = superMsInfo;
    this.titleAddressDivider = titleAddressDivider;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperBoxLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperBoxLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater never attaches; parent only lends layout params, and
    // the manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.super_box_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperBoxLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this labeled block; code after it runs only on failure, with
    // id left at the id that failed, e.g. a missing okBtn leaves id equal to R.id.okBtn after
    // eleven lookups succeeded.
    missingId: {
      id = R.id.bottomCl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.boxCount;
      TextView boxCount = ViewBindings.findChildViewById(rootView, id);
      if (boxCount == null) {
        break missingId;
      }

      id = R.id.boxInfoLayout;
      ConstraintLayout boxInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoLayout == null) {
        break missingId;
      }

      id = R.id.boxList;
      RecyclerView boxList = ViewBindings.findChildViewById(rootView, id);
      if (boxList == null) {
        break missingId;
      }

      id = R.id.cnt;
      TextView cnt = ViewBindings.findChildViewById(rootView, id);
      if (cnt == null) {
        break missingId;
      }

      id = R.id.deliveryList;
      RecyclerView deliveryList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryList == null) {
        break missingId;
      }

      id = R.id.detailsGoals;
      FrameLayout detailsGoals = ViewBindings.findChildViewById(rootView, id);
      if (detailsGoals == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      CoordinatorLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.errCode;
      TextView errCode = ViewBindings.findChildViewById(rootView, id);
      if (errCode == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.officeAddress;
      TextView officeAddress = ViewBindings.findChildViewById(rootView, id);
      if (officeAddress == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sliderAddresses;
      ImageView sliderAddresses = ViewBindings.findChildViewById(rootView, id);
      if (sliderAddresses == null) {
        break missingId;
      }

      id = R.id.superMsInfo;
      // Found as a plain View; SuperBoxOfficeInfoBinding.bind casts it to ConstraintLayout itself.
      View superMsInfo = ViewBindings.findChildViewById(rootView, id);
      if (superMsInfo == null) {
        break missingId;
      }
      // The nested bind checks the include's own children and throws for the first one missing
      // there, so a failure can come from inside the include even though superMsInfo itself was
      // found.
      SuperBoxOfficeInfoBinding binding_superMsInfo = SuperBoxOfficeInfoBinding.bind(superMsInfo);

      id = R.id.titleAddressDivider;
      View titleAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleAddressDivider == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // As with superMsInfo, the stored value is the nested binding, not the found view.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root has
      // another type; this comes after all lookups, so missing ids are reported first.
      return new SuperBoxLoaderBinding((ConstraintLayout) rootView, bottomCl, boxCount,
          boxInfoLayout, boxList, cnt, deliveryList, detailsGoals, detailsLayout, errCode,
          loaderLayout, officeAddress, okBtn, progress, sliderAddresses, binding_superMsInfo,
          titleAddressDivider, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, of the form package:id/okBtn, rather than the
    // bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
