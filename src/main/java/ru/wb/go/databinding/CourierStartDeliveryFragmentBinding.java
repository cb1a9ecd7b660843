/*
 * Binds the courier_start_delivery_fragment layout to eighteen public fields: count and cost
 * labels, divider images, a start button, a main reference to the root and the included toolbar
 * binding. inflate creates the view tree and sends its root to bind. bind checks every id in a
 * fixed sequence and only then calls the private constructor. The first id that cannot be found
 * stops the sequence and is reported in a NullPointerException, so callers either get a complete
 * object or none.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;

public final class CourierStartDeliveryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxesLoaded;

  @NonNull
  public final TextView boxesLoadedTitle;

  @NonNull
  public final TextView boxesReturned;

  @NonNull
  public final TextView boxesReturnedTitle;

  @NonNull
  public final TextView clientsLoaded;

  @NonNull
  public final TextView clientsLoadedTitle;

  @NonNull
  public final TextView costHelp;

  @NonNull
  public final ImageView firstLineDivider;

  @NonNull
  public final ImageView forthLineDivider;

  @NonNull
  public final ImageView imageView3;

  /**
   * Not looked up by id: bind stores the root view here, so main is the same object as rootView
   * and getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView orderCost;

  @NonNull
  public final TextView orderCostAmount;

  @NonNull
  public final ImageView secondLineDivider;

  @NonNull
  public final AppCompatButton startDeliveryButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView thirdLineDivider;

  /**
   * The included toolbar is kept as its own binding; its root view comes from that binding's
   * getRoot.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private CourierStartDeliveryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boxesLoaded, @NonNull TextView boxesLoadedTitle,
      @NonNull TextView boxesReturned, @NonNull TextView boxesReturnedTitle,
      @NonNull TextView clientsLoaded, @NonNull TextView clientsLoadedTitle,
      @NonNull TextView costHelp, @NonNull ImageView firstLineDivider,
      @NonNull ImageView forthLineDivider, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout main, @NonNull TextView orderCost,
      @NonNull TextView orderCostAmount, @NonNull ImageView secondLineDivider,
      @NonNull AppCompatButton startDeliveryButton, @NonNull TextView textView2,
      @NonNull ImageView thirdLineDivider, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.boxesLoaded = boxesLoaded;
    this.boxesLoadedTitle = boxesLoadedTitle;
    this.boxesReturned = boxesReturned;
    this.boxesReturnedTitle = boxesReturnedTitle;
    this.clientsLoaded = clientsLoaded;
    this.clientsLoadedTitle = clientsLoadedTitle;
    this.costHelp = costHelp;
    this.firstLineDivider = firstLineDivider;
    this.forthLineDivider = forthLineDivider;
    this.imageView3 = imageView3;
    this.main = main;
    this.orderCost = orderCost;
    this.orderCostAmount = orderCostAmount;
    this.secondLineDivider = secondLineDivider;
    this.startDeliveryButton = startDeliveryButton;
    this.textView2 = textView2;
    this.thirdLineDivider = thirdLineDivider;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierStartDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierStartDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root. Attachment is done by the
    // branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.courier_start_delivery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierStartDeliveryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this labeled block leaves id holding
    // the missing view. The code after the block then reports exactly that view, not a later one.
    missingId: {
      id = R.id.boxesLoaded;
      TextView boxesLoaded = ViewBindings.findChildViewById(rootView, id);
      if (boxesLoaded == null) {
        break missingId;
      }

      id = R.id.boxesLoadedTitle;
      TextView boxesLoadedTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxesLoadedTitle == null) {
        break missingId;
      }

      id = R.id.boxesReturned;
      TextView boxesReturned = ViewBindings.findChildViewById(rootView, id);
      if (boxesReturned == null) {
        break missingId;
      }

      id = R.id.boxesReturnedTitle;
      TextView boxesReturnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxesReturnedTitle == null) {
        break missingId;
      }

      id = R.id.clientsLoaded;
      TextView clientsLoaded = ViewBindings.findChildViewById(rootView, id);
      if (clientsLoaded == null) {
        break missingId;
      }

      id = R.id.clientsLoadedTitle;
      TextView clientsLoadedTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientsLoadedTitle == null) {
        break missingId;
      }

      id = R.id.costHelp;
      TextView costHelp = ViewBindings.findChildViewById(rootView, id);
      if (costHelp == null) {
        break missingId;
      }

      id = R.id.firstLineDivider;
      ImageView firstLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstLineDivider == null) {
        break missingId;
      }

      // This lookup uses the forthLineDivider id as it is spelled, so the layout must declare that
      // exact spelling for the lookup to succeed.
      id = R.id.forthLineDivider;
      ImageView forthLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (forthLineDivider == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root is cast directly. A root that is not a ConstraintLayout throws ClassCastException
      // here, after the ten lookups above have passed but before orderCost is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.orderCost;
      TextView orderCost = ViewBindings.findChildViewById(rootView, id);
      if (orderCost == null) {
        break missingId;
      }

      id = R.id.orderCostAmount;
      TextView orderCostAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderCostAmount == null) {
        break missingId;
      }

      id = R.id.secondLineDivider;
      ImageView secondLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondLineDivider == null) {
        break missingId;
      }

      id = R.id.startDeliveryButton;
      AppCompatButton startDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (startDeliveryButton == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.thirdLineDivider;
      ImageView thirdLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineDivider == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar is bound last, after every plain view has been found. Its own binding
      // may still fail on the toolbar's inner ids.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The root appears twice among the arguments, once as the private root and once as main, so
      // both refer to the same view.
      return new CourierStartDeliveryFragmentBinding((ConstraintLayout) rootView, boxesLoaded,
          boxesLoadedTitle, boxesReturned, boxesReturnedTitle, clientsLoaded, clientsLoadedTitle,
          costHelp, firstLineDivider, forthLineDivider, imageView3, main, orderCost, orderCostAmount,
          secondLineDivider, startDeliveryButton, textView2, thirdLineDivider, binding_toolbarLayout);
    }
    // The message uses the full resource name of the failed id. For example, a missing costHelp
    // produces text ending in id/costHelp, which names the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
