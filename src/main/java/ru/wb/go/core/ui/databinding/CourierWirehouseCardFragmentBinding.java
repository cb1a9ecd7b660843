/*
 * Binds the courier warehouse card layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree from courier_wirehouse_card_fragment and calls bind. bind finds fourteen
 * children by id in order and throws at the first absent one. The last child, warehouseInfo, is
 * not stored as a view: it is passed to WhInfoCompBinding.bind, and the resulting nested binding
 * is kept instead, so that call runs as part of this bind.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CourierWirehouseCardFragmentBinding implements ViewBinding {
  /**
   * Root of the card, returned by getRoot. No public field aliases it, unlike the
   * ConstraintLayout-rooted bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton boxToOfficeBtn;

  @NonNull
  public final ImageView boxToOfficeIcon;

  @NonNull
  public final TextView boxToOfficeTitle;

  @NonNull
  public final AppCompatButton boxToWhBtn;

  @NonNull
  public final ImageView boxToWhIcon;

  @NonNull
  public final TextView boxToWhTitle;

  @NonNull
  public final LinearLayout cardBox;

  /**
   * Typed as plain View, as is cb2, so any view class under this id passes the lookup; only its
   * absence stops bind.
   */
  @NonNull
  public final View cb1;

  @NonNull
  public final View cb2;

  @NonNull
  public final LinearLayout goToOrder;

  @NonNull
  public final AppCompatButton goToOrderButton;

  @NonNull
  public final LinearLayout selectWarehouseSchedule;

  @NonNull
  public final AppCompatButton selectWarehouseScheduleButton;

  /**
   * Nested binding built from the view with id warehouseInfo. That view itself is not stored in
   * this class.
   */
  @NonNull
  public final WhInfoCompBinding warehouseInfo;

  /**
   * Private, so instances come only from bind, with every view and the nested binding already
   * resolved.
   */
  private CourierWirehouseCardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton boxToOfficeBtn, @NonNull ImageView boxToOfficeIcon,
      @NonNull TextView boxToOfficeTitle, @NonNull AppCompatButton boxToWhBtn,
      @NonNull ImageView boxToWhIcon, @NonNull TextView boxToWhTitle,
      @NonNull LinearLayout cardBox, @NonNull View cb1, @NonNull View cb2,
      @NonNull LinearLayout goToOrder, @NonNull AppCompatButton goToOrderButton,
      @NonNull LinearLayout selectWarehouseSchedule,
      @NonNull AppCompatButton selectWarehouseScheduleButton,
      @NonNull WhInfoCompBinding warehouseInfo) {
    this.rootView = rootView;
    this.boxToOfficeBtn = boxToOfficeBtn;
    this.boxToOfficeIcon = boxToOfficeIcon;
    this.boxToOfficeTitle = boxToOfficeTitle;
    this.boxToWhBtn = boxToWhBtn;
    this.boxToWhIcon = boxToWhIcon;
    this.boxToWhTitle = boxToWhTitle;
    this.cardBox = cardBox;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.goToOrder = goToOrder;
    this.goToOrderButton = goToOrderButton;
    this.selectWarehouseSchedule = selectWarehouseSchedule;
    this.selectWarehouseScheduleButton = selectWarehouseScheduleButton;
    this.warehouseInfo = warehouseInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  @NonNull
  public static CourierWirehouseCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierWirehouseCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the card's own root, which
    // bind needs. A given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.courier_wirehouse_card_fragment, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierWirehouseCardFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Breaking out of this block means a lookup returned null. The id variable then tells which
    // one.
    missingId: {
      id = R.id.box_to_office_btn;
      AppCompatButton boxToOfficeBtn = ViewBindings.findChildViewById(rootView, id);
      if (boxToOfficeBtn == null) {
        break missingId;
      }

      id = R.id.box_to_office_icon;
      ImageView boxToOfficeIcon = ViewBindings.findChildViewById(rootView, id);
      if (boxToOfficeIcon == null) {
        break missingId;
      }

      id = R.id.box_to_office_title;
      TextView boxToOfficeTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxToOfficeTitle == null) {
        break missingId;
      }

      id = R.id.box_to_wh_btn;
      AppCompatButton boxToWhBtn = ViewBindings.findChildViewById(rootView, id);
      if (boxToWhBtn == null) {
        break missingId;
      }

      id = R.id.box_to_wh_icon;
      ImageView boxToWhIcon = ViewBindings.findChildViewById(rootView, id);
      if (boxToWhIcon == null) {
        break missingId;
      }

      id = R.id.box_to_wh_title;
      TextView boxToWhTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxToWhTitle == null) {
        break missingId;
      }

      id = R.id.card_box;
      LinearLayout cardBox = ViewBindings.findChildViewById(rootView, id);
      if (cardBox == null) {
        break missingId;
      }

      id = R.id.cb1;
      View cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      View cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.goToOrder;
      LinearLayout goToOrder = ViewBindings.findChildViewById(rootView, id);
      if (goToOrder == null) {
        break missingId;
      }

      id = R.id.goToOrderButton;
      AppCompatButton goToOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (goToOrderButton == null) {
        break missingId;
      }

      id = R.id.selectWarehouseSchedule;
      LinearLayout selectWarehouseSchedule = ViewBindings.findChildViewById(rootView, id);
      if (selectWarehouseSchedule == null) {
        break missingId;
      }

      id = R.id.selectWarehouseScheduleButton;
      AppCompatButton selectWarehouseScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (selectWarehouseScheduleButton == null) {
        break missingId;
      }

      id = R.id.warehouseInfo;
      // Fetched as a plain View because it only feeds WhInfoCompBinding.bind on the next line. A
      // null still stops bind before that call is made.
      View warehouseInfo = ViewBindings.findChildViewById(rootView, id);
      if (warehouseInfo == null) {
        break missingId;
      }
      // Reached only after all thirteen earlier lookups succeeded. The nested binding, not the raw
      // view, is what goes to the constructor.
      WhInfoCompBinding binding_warehouseInfo = WhInfoCompBinding.bind(warehouseInfo);

      // The root is cast to LinearLayout only here, after all lookups. A wrong root type therefore
      // surfaces as ClassCastException only when every child was found.
      return new CourierWirehouseCardFragmentBinding((LinearLayout) rootView, boxToOfficeBtn,
          boxToOfficeIcon, boxToOfficeTitle, boxToWhBtn, boxToWhIcon, boxToWhTitle, cardBox, cb1,
          cb2, goToOrder, goToOrderButton, selectWarehouseSchedule, selectWarehouseScheduleButton,
          binding_warehouseInfo);
    }
    // Example: if cb1 is present and cb2 absent, id is R.id.cb2 and the message ends with its
    // package:id/cb2 resource name. goToOrder and the views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
