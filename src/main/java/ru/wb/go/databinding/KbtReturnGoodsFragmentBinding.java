/*
 * Wraps the kbt_return_goods_fragment layout: a ConstraintLayout root with a toolbar, a
 * RecyclerView for the return goods list, two dividers and a complete button. The inflate
 * overloads build the tree and hand the root to bind. bind requires all five children, checked in
 * field order, and returns an immutable holder. A missing child ends in a NullPointerException
 * naming the first absent id.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.R;

/**
 * A view binding type that holds the layout for the `kbt_return_goods_fragment` layout file.
 */
public final class KbtReturnGoodsFragmentBinding implements ViewBinding {
  /**
   * Held apart from the five children. bind casts the supplied root to ConstraintLayout when
   * building the holder, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Id: {@link R.id#completeButton completeButton}
   * Type: {@link AppCompatButton} AppCompatButton}
   */
  @NonNull
  public final AppCompatButton completeButton;

  /**
   * The view #dividerFirst.
   * Type: {@link MaterialDivider} MaterialDivider}
   */
  @NonNull
  public final MaterialDivider dividerFirst;

  /**
   * The view #dividerSecond.
   * Type: {@link MaterialDivider} MaterialDivider}
   */
  @NonNull
  public final MaterialDivider dividerSecond;

  /**
   * Id: {@link R.id#returnGoodsRv returnGoodsRv}
   * Type: {@link RecyclerView} RecyclerView}
   */
  @NonNull
  public final RecyclerView returnGoodsRv;

  /**
   * Id: {@link R.id#toolbar toolbar}
   * Type: {@link MaterialToolbar} MaterialToolbar}
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found and checked for
   * null.
   */
  private KbtReturnGoodsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton completeButton, @NonNull MaterialDivider dividerFirst,
      @NonNull MaterialDivider dividerSecond, @NonNull RecyclerView returnGoodsRv,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.returnGoodsRv = returnGoodsRv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbtReturnGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbtReturnGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the root, not parent. The addView that follows
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.kbt_return_goods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbtReturnGoodsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call and lands on the error path with id naming
    // the failed view. For example, with both dividers present but returnGoodsRv absent, the
    // message names returnGoodsRv even if toolbar is absent too.
    missingId: {
      id = R.id.completeButton;
      AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.dividerFirst;
      MaterialDivider dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.dividerSecond;
      MaterialDivider dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.returnGoodsRv;
      // The list is only required to exist here; this holder sets neither an adapter nor a layout
      // manager on it.
      RecyclerView returnGoodsRv = ViewBindings.findChildViewById(rootView, id);
      if (returnGoodsRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new KbtReturnGoodsFragmentBinding((ConstraintLayout) rootView, completeButton,
          dividerFirst, dividerSecond, returnGoodsRv, toolbar);
    }
    // Converts the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
