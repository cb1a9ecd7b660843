/*
 * Binds the view_driver_examination_requierment layout, which has an image view and a title text
 * under a ConstraintLayout root. Callers either inflate, which goes through bind, or bind a view
 * that is already inflated. bind resolves the two children in a fixed order and throws
 * NullPointerException on the first one missing, so a returned binding never carries a null child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ViewDriverExaminationRequiermentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pointView;

  @NonNull
  public final TextView titleView;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private ViewDriverExaminationRequiermentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pointView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.pointView = pointView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDriverExaminationRequiermentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDriverExaminationRequiermentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_driver_examination_requierment, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDriverExaminationRequiermentBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call, and the ID last assigned to id is turned into its
    // resource name for the exception. Example: pointView present and titleView missing reports
    // R.id.titleView.
    missingId: {
      id = R.id.pointView;
      ImageView pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though both children were found.
      return new ViewDriverExaminationRequiermentBinding((ConstraintLayout) rootView, pointView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
