/*
 * Inflates or wraps the dialog_confirm_sell_kbt layout and exposes its LinearLayout root together
 * with eight required views: two AppCompatButtons, a GridLayout and five TextViews. Both inflate
 * overloads end in bind, which also works on a tree inflated elsewhere. It resolves the IDs in a
 * fixed order and aborts with a NullPointerException naming the first missing one, so no field of
 * a returned instance is null.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class DialogConfirmSellKbtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView lostCount;

  @NonNull
  public final AppCompatButton rejectButton;

  @NonNull
  public final TextView rejectCount;

  @NonNull
  public final TextView soldCount;

  @NonNull
  public final TextView title;

  private DialogConfirmSellKbtBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull TextView content,
      @NonNull GridLayout gridLayout, @NonNull TextView lostCount,
      @NonNull AppCompatButton rejectButton, @NonNull TextView rejectCount,
      @NonNull TextView soldCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.content = content;
    this.gridLayout = gridLayout;
    this.lostCount = lostCount;
    this.rejectButton = rejectButton;
    this.rejectCount = rejectCount;
    this.soldCount = soldCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSellKbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmSellKbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params while
    // still returning the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_confirm_sell_kbt, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSellKbtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource IDs here mix snake_case (confirm_button, reject_button) with camelCase
      // (lostCount), while the fields are camelCase either way, so a renamed ID has to be changed
      // in this lookup, not in the field name.
      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // lostCount, rejectCount and soldCount are separate TextViews, and each is required, so
      // removing any one from the layout makes bind throw.
      id = R.id.lostCount;
      TextView lostCount = ViewBindings.findChildViewById(rootView, id);
      if (lostCount == null) {
        break missingId;
      }

      id = R.id.reject_button;
      AppCompatButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.rejectCount;
      TextView rejectCount = ViewBindings.findChildViewById(rootView, id);
      if (rejectCount == null) {
        break missingId;
      }

      id = R.id.soldCount;
      TextView soldCount = ViewBindings.findChildViewById(rootView, id);
      if (soldCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogConfirmSellKbtBinding((LinearLayout) rootView, confirmButton, content,
          gridLayout, lostCount, rejectButton, rejectCount, soldCount, title);
    }
    // id still names the lookup that failed, for example R.id.gridLayout if the grid is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
