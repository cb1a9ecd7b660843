/*
 * Holds typed references to the views of the goods_refund_client_choice_order layout, so callers
 * reach them without repeated lookups. A caller either inflates the layout through an inflate
 * method, and both end in bind, or passes an already inflated root straight to bind. bind looks up
 * each required child by id in a fixed order and wraps the included toolbar in its own
 * ToolbarLayoutBinding. It then calls the private constructor, and the first child not found stops
 * the lookups and raises an exception naming that id. All references are final, so a binding never
 * changes after it is built.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;

public final class GoodsRefundClientChoiceOrderBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final TextView clientAddress;

  @NonNull
  public final TextView clientFio;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView refundChoiceRecycler;

  /**
   * Not a view but the nested binding of the included toolbar, so the toolbar's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Private, so bind is the only way to build an instance, and bind passes each argument only
   * after its lookup returned non-null.
   */
  private GoodsRefundClientChoiceOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callBtn, @NonNull TextView clientAddress, @NonNull TextView clientFio,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull TextView goodsTitle,
      @NonNull ConstraintLayout mainContainer, @NonNull RecyclerView refundChoiceRecycler,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.clientAddress = clientAddress;
    this.clientFio = clientFio;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.goodsTitle = goodsTitle;
    this.mainContainer = mainContainer;
    this.refundChoiceRecycler = refundChoiceRecycler;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRefundClientChoiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root gets no layout params from a parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRefundClientChoiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies the root's layout params, and
    // attaching is done by hand below, so root is always the inflated layout rather than the
    // parent. When attachToParent is true, parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.goods_refund_client_choice_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRefundClientChoiceOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as an early exit: each lookup first records its id, and a failed
    // lookup breaks out with id still holding that value. For example, if callBtn is found but
    // clientAddress is not, id equals R.id.clientAddress when control reaches the exception below.
    missingId: {
      id = R.id.callBtn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, R.id.callBtn);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.clientAddress;
      TextView clientAddress = ViewBindings.findChildViewById(rootView, R.id.clientAddress);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.clientFio;
      TextView clientFio = ViewBindings.findChildViewById(rootView, R.id.clientFio);
      if (clientFio == null) {
        break missingId;
      }

      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, R.id.dividerOne);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, R.id.dividerTwo);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.goodsTitle;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, R.id.goodsTitle);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.mainContainer);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.refundChoiceRecycler;
      RecyclerView refundChoiceRecycler = ViewBindings.findChildViewById(rootView, R.id.refundChoiceRecycler);
      if (refundChoiceRecycler == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The included layout is found as a plain View and only then handed to
      // ToolbarLayoutBinding.bind, which builds the nested binding from it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException, not with the missing-id message.
      return new GoodsRefundClientChoiceOrderBinding((ConstraintLayout) rootView, callBtn,
          clientAddress, clientFio, dividerOne, dividerTwo, goodsTitle, mainContainer,
          refundChoiceRecycler, binding_toolbarLayout);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full name in the
    // form package:id/entry, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
