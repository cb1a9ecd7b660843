/*
 * Wraps the courier_kbt_order_delegate view tree and keeps references to seven child views: a
 * background container, four text views and two RecyclerViews. Both inflate overloads route into
 * bind, which resolves every child by id from the root. It constructs the instance only when all
 * seven are present, and otherwise throws with the name of the first missing id. The root must be
 * a LinearLayout and is what getRoot returns.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierKbtOrderDelegateBinding implements ViewBinding {
  /**
   * Not looked up by id. bind takes it by casting the passed root, so getRoot returns exactly the
   * view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView kbtCount;

  @NonNull
  public final TextView kbtRefundCountTitle;

  @NonNull
  public final TextView kbtTitle;

  @NonNull
  public final TextView kbtTitleRefund;

  @NonNull
  public final RecyclerView polygonAreaKBTLine1;

  @NonNull
  public final RecyclerView polygonAreaKBTLine2;

  private CourierKbtOrderDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout background, @NonNull TextView kbtCount,
      @NonNull TextView kbtRefundCountTitle, @NonNull TextView kbtTitle,
      @NonNull TextView kbtTitleRefund, @NonNull RecyclerView polygonAreaKBTLine1,
      @NonNull RecyclerView polygonAreaKBTLine2) {
    this.rootView = rootView;
    this.background = background;
    this.kbtCount = kbtCount;
    this.kbtRefundCountTitle = kbtRefundCountTitle;
    this.kbtTitle = kbtTitle;
    this.kbtTitleRefund = kbtTitleRefund;
    this.polygonAreaKBTLine1 = polygonAreaKBTLine1;
    this.polygonAreaKBTLine2 = polygonAreaKBTLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierKbtOrderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierKbtOrderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, while the
    // returned view is the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.courier_kbt_order_delegate, parent, false);
    // A true flag with a null parent would fail at this call; the one-argument overload always
    // passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierKbtOrderDelegateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the throw below. id is set before
    // each search, so it identifies the view that was not found.
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.kbtCount;
      TextView kbtCount = ViewBindings.findChildViewById(rootView, id);
      if (kbtCount == null) {
        break missingId;
      }

      id = R.id.kbtRefundCountTitle;
      TextView kbtRefundCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (kbtRefundCountTitle == null) {
        break missingId;
      }

      id = R.id.kbtTitle;
      TextView kbtTitle = ViewBindings.findChildViewById(rootView, id);
      if (kbtTitle == null) {
        break missingId;
      }

      id = R.id.kbtTitleRefund;
      TextView kbtTitleRefund = ViewBindings.findChildViewById(rootView, id);
      if (kbtTitleRefund == null) {
        break missingId;
      }

      id = R.id.polygonAreaKBTLine1;
      RecyclerView polygonAreaKBTLine1 = ViewBindings.findChildViewById(rootView, id);
      if (polygonAreaKBTLine1 == null) {
        break missingId;
      }

      id = R.id.polygonAreaKBTLine2;
      RecyclerView polygonAreaKBTLine2 = ViewBindings.findChildViewById(rootView, id);
      if (polygonAreaKBTLine2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout, and only after the lookups have run.
      return new CourierKbtOrderDelegateBinding((LinearLayout) rootView, background, kbtCount,
          kbtRefundCountTitle, kbtTitle, kbtTitleRefund, polygonAreaKBTLine1, polygonAreaKBTLine2);
    }
    // getResourceName turns the numeric id into its full name for the message. For example, if the
    // first three views are found but kbtTitle is missing, the message reports kbtTitle's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
