/*
 * Exposes the views of the bottomsheet_schedule layout as typed final fields, so callers can use
 * them without looking them up. Both inflate overloads end in bind. bind finds each required child
 * by id, treats the root itself as the bottom-sheet container and builds the binding in one step.
 * If any child is absent, construction stops with a NullPointerException that names the missing
 * id, so a binding either has every view or does not exist.
 */
package ru.wb.go.feature.hyperlocaldelivery.databinding;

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

import ru.wb.go.feature.hyperlocaldelivery.R;

public final class BottomsheetScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fhyperLocalDeliveryScheduleEmptyList;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout hyperLocalDeliveryScheduleBottomSheet;

  @NonNull
  public final RecyclerView hyperLocalDeliveryScheduleList;

  @NonNull
  public final TextView hyperLocalDeliveryScheduleTitle;

  @NonNull
  public final ImageView line;

  private BottomsheetScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fhyperLocalDeliveryScheduleEmptyList,
      @NonNull ConstraintLayout hyperLocalDeliveryScheduleBottomSheet,
      @NonNull RecyclerView hyperLocalDeliveryScheduleList,
      @NonNull TextView hyperLocalDeliveryScheduleTitle, @NonNull ImageView line) {
    this.rootView = rootView;
    this.fhyperLocalDeliveryScheduleEmptyList = fhyperLocalDeliveryScheduleEmptyList;
    this.hyperLocalDeliveryScheduleBottomSheet = hyperLocalDeliveryScheduleBottomSheet;
    this.hyperLocalDeliveryScheduleList = hyperLocalDeliveryScheduleList;
    this.hyperLocalDeliveryScheduleTitle = hyperLocalDeliveryScheduleTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; the inflater is told not to attach.
    // Attaching happens just below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottomsheet_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetScheduleBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, a missing title leaves R.id.hyperLocalDeliveryScheduleTitle here.
    int id;
    missingId: {
      id = R.id.fhyperLocalDeliveryScheduleEmptyList;
      TextView fhyperLocalDeliveryScheduleEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (fhyperLocalDeliveryScheduleEmptyList == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      ConstraintLayout hyperLocalDeliveryScheduleBottomSheet = (ConstraintLayout) rootView;

      id = R.id.hyperLocalDeliveryScheduleList;
      RecyclerView hyperLocalDeliveryScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryScheduleList == null) {
        break missingId;
      }

      id = R.id.hyperLocalDeliveryScheduleTitle;
      TextView hyperLocalDeliveryScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (hyperLocalDeliveryScheduleTitle == null) {
        break missingId;
      }

      id = R.id.line;
      // Lookups run in a fixed order and stop at the first miss, so only the earliest missing view
      // is reported.
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new BottomsheetScheduleBinding((ConstraintLayout) rootView,
          fhyperLocalDeliveryScheduleEmptyList, hyperLocalDeliveryScheduleBottomSheet,
          hyperLocalDeliveryScheduleList, hyperLocalDeliveryScheduleTitle, line);
    }
    // Reached only through a break, with id set to the failed lookup. The resource name turns the
    // numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
