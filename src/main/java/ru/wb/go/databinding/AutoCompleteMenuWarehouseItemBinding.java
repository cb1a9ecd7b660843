/*
 * Binds the auto_complete_menu_warehouse_item layout, whose root is itself the only view, a
 * TextView. bind does no child lookup: it checks the root for null, casts it, and stores the same
 * object both as the root and in the public field.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.wb.go.R;

public final class AutoCompleteMenuWarehouseItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView pickuperStatusTextView;

  private AutoCompleteMenuWarehouseItemBinding(@NonNull TextView rootView,
      @NonNull TextView pickuperStatusTextView) {
    this.rootView = rootView;
    this.pickuperStatusTextView = pickuperStatusTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteMenuWarehouseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteMenuWarehouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated TextView, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.auto_complete_menu_warehouse_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteMenuWarehouseItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding with null fields could be built;
    // instead a null root fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView pickuperStatusTextView = (TextView) rootView;

    return new AutoCompleteMenuWarehouseItemBinding((TextView) rootView, pickuperStatusTextView);
  }
}
