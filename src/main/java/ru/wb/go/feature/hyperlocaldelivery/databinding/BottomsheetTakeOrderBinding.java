/*
 * Binds the bottomsheet_take_order layout, whose root is a FrameLayout holding a card button, its
 * text, an icon, a progress bar and two text views. inflate creates the view hierarchy and passes
 * it to bind. bind first takes the root as the bottom-sheet container, then finds six children by
 * id. Success yields a binding whose final fields all point into that one hierarchy. A missing
 * child ends in a NullPointerException naming its id.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class BottomsheetTakeOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, not to a separate child, and shares its object with rootView.
   */
  @NonNull
  public final FrameLayout hyperLocalDeliveryScheduleBottomSheet;

  @NonNull
  public final CardView takeOrderBtn;

  @NonNull
  public final TextView takeOrderBtnText;

  @NonNull
  public final AppCompatImageView takeOrderIcon;

  @NonNull
  public final ProgressBar takeOrderProgressBar;

  @NonNull
  public final TextView takeOrderSubtitle;

  @NonNull
  public final TextView takeOrderTitle;

  private BottomsheetTakeOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout hyperLocalDeliveryScheduleBottomSheet, @NonNull CardView takeOrderBtn,
      @NonNull TextView takeOrderBtnText, @NonNull AppCompatImageView takeOrderIcon,
      @NonNull ProgressBar takeOrderProgressBar, @NonNull TextView takeOrderSubtitle,
      @NonNull TextView takeOrderTitle) {
    this.rootView = rootView;
    this.hyperLocalDeliveryScheduleBottomSheet = hyperLocalDeliveryScheduleBottomSheet;
    this.takeOrderBtn = takeOrderBtn;
    this.takeOrderBtnText = takeOrderBtnText;
    this.takeOrderIcon = takeOrderIcon;
    this.takeOrderProgressBar = takeOrderProgressBar;
    this.takeOrderSubtitle = takeOrderSubtitle;
    this.takeOrderTitle = takeOrderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetTakeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetTakeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment is done explicitly
    // afterwards, and asking to attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_take_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetTakeOrderBinding bind(@NonNull View rootView) {
    // Records which id is being looked up. After a break, it identifies the view that was not
    // found, for example R.id.takeOrderProgressBar if the progress bar is absent.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even when all
      // children exist.
      FrameLayout hyperLocalDeliveryScheduleBottomSheet = (FrameLayout) rootView;

      id = R.id.takeOrderBtn;
      // Each lookup is checked at once, and the first null skips the remaining ones.
      CardView takeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeOrderBtn == null) {
        break missingId;
      }

      id = R.id.takeOrderBtnText;
      TextView takeOrderBtnText = ViewBindings.findChildViewById(rootView, id);
      if (takeOrderBtnText == null) {
        break missingId;
      }

      id = R.id.takeOrderIcon;
      AppCompatImageView takeOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeOrderIcon == null) {
        break missingId;
      }

      id = R.id.takeOrderProgressBar;
      ProgressBar takeOrderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (takeOrderProgressBar == null) {
        break missingId;
      }

      id = R.id.takeOrderSubtitle;
      TextView takeOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (takeOrderSubtitle == null) {
        break missingId;
      }

      id = R.id.takeOrderTitle;
      TextView takeOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (takeOrderTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the bottom-sheet container, so both
      // fields reference the same FrameLayout.
      return new BottomsheetTakeOrderBinding((FrameLayout) rootView,
          hyperLocalDeliveryScheduleBottomSheet, takeOrderBtn, takeOrderBtnText, takeOrderIcon,
          takeOrderProgressBar, takeOrderSubtitle, takeOrderTitle);
    }
    // Only a failed lookup reaches this line. getResourceName converts the stored numeric id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
