package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

/**
 * Binds the orders_address_list_dialog_fragment layout, whose root is a LinearLayout, to four
 * typed child fields. inflate creates the view tree and hands its root to bind; bind looks up the
 * close icon, the RecyclerView, the title and the divider in that order. On the first one missing
 * it throws, naming that id, before any instance exists.
 */
public final class OrdersAddressListDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardWarehouseClose;

  /**
   * Only found here; this class sets no adapter or layout manager on it, so the caller must.
   */
  @NonNull
  public final RecyclerView listOfOrdersRecycle;

  @NonNull
  public final TextView title1;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View titleListDivider;

  private OrdersAddressListDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardWarehouseClose, @NonNull RecyclerView listOfOrdersRecycle,
      @NonNull TextView title1, @NonNull View titleListDivider) {
    this.rootView = rootView;
    this.cardWarehouseClose = cardWarehouseClose;
    this.listOfOrdersRecycle = listOfOrdersRecycle;
    this.title1 = title1;
    this.titleListDivider = titleListDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersAddressListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersAddressListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.orders_address_list_dialog_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersAddressListDialogFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // Each null lookup breaks out of this block to the error code; only the full success path
    // returns.
    missingId: {
      id = R.id.card_warehouse_close;
      ImageView cardWarehouseClose = ViewBindings.findChildViewById(rootView, id);
      if (cardWarehouseClose == null) {
        break missingId;
      }

      id = R.id.list_of_orders_recycle;
      RecyclerView listOfOrdersRecycle = ViewBindings.findChildViewById(rootView, id);
      if (listOfOrdersRecycle == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_list_divider;
      View titleListDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleListDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new OrdersAddressListDialogFragmentBinding((LinearLayout) rootView, cardWarehouseClose,
          listOfOrdersRecycle, title1, titleListDivider);
    }
    // id holds the first failed lookup's resource id, turned into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
