/*
 * Holds typed references to the bottomsheet_no_shift layout: an error title, subtitle, button and
 * icon under a FrameLayout root. Unlike the other sheets in this folder, which use a
 * ConstraintLayout, the root here is a FrameLayout, exposed both through getRoot and as
 * hyperLocalDeliveryScheduleBottomSheet. inflate builds the tree from the layout, and bind
 * resolves the four children by id, throwing NullPointerException that names the first one absent.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class BottomsheetNoShiftBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same FrameLayout object as rootView.
   */
  public final FrameLayout hyperLocalDeliveryScheduleBottomSheet;

  public final AppCompatButton noShiftErrorBtn;

  public final TextView noShiftErrorSubtitle;

  public final TextView noShiftErrorTitle;

  public final AppCompatImageView takeOrderIcon;

  private BottomsheetNoShiftBinding(final FrameLayout rootView,
      final FrameLayout hyperLocalDeliveryScheduleBottomSheet,
      final AppCompatButton noShiftErrorBtn,
      final TextView noShiftErrorSubtitle, final TextView noShiftErrorTitle,
      final AppCompatImageView takeOrderIcon) {
    this.rootView = rootView;
    this.hyperLocalDeliveryScheduleBottomSheet = hyperLocalDeliveryScheduleBottomSheet;
    this.noShiftErrorBtn = noShiftErrorBtn;
    this.noShiftErrorSubtitle = noShiftErrorSubtitle;
    this.noShiftErrorTitle = noShiftErrorTitle;
    this.takeOrderIcon = takeOrderIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BottomsheetNoShiftBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomsheetNoShiftBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent may be null only when attachToParent is false, as in the single-argument overload;
    // otherwise addView is called on it.
    final View root = inflater.inflate(R.layout.bottomsheet_no_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomsheetNoShiftBinding bind(final View rootView) {
    int id;
    missingId: {
      // This cast is the first step, taken before any id is assigned; it throws ClassCastException
      // for a root of another type.
      final FrameLayout hyperLocalDeliveryScheduleBottomSheet = (FrameLayout) rootView;

      id = R.id.noShiftErrorBtn;
      final AppCompatButton noShiftErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (noShiftErrorBtn == null) {
        break missingId;
      }

      id = R.id.noShiftErrorSubtitle;
      final TextView noShiftErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noShiftErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.noShiftErrorTitle;
      final TextView noShiftErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (noShiftErrorTitle == null) {
        break missingId;
      }

      id = R.id.takeOrderIcon;
      final AppCompatImageView takeOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeOrderIcon == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point, so no field of the returned binding is
      // null.
      return new BottomsheetNoShiftBinding((FrameLayout) rootView,
          hyperLocalDeliveryScheduleBottomSheet, noShiftErrorBtn, noShiftErrorSubtitle,
          noShiftErrorTitle, takeOrderIcon);
    }
    // For example, if takeOrderIcon is missing, id is R.id.takeOrderIcon and its resource name
    // ends the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
