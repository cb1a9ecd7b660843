/*
 * Binds the view_driver_examination_requierment_list layout, where three RequirementView children
 * sit under a ConstraintLayout root. Inflation always runs detached and then calls bind, which
 * attaches the root to a parent only if asked. bind checks the children one at a time and builds
 * the binding only when all three are present. Otherwise it reports the first absent ID through a
 * single NullPointerException path at the end.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.views.driverexamination.RequirementView;

public final class ViewDriverExaminationRequiermentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RequirementView goFulfillOrderView;

  @NonNull
  public final RequirementView inspectVehicleView;

  @NonNull
  public final RequirementView medicalExaminationView;

  /**
   * Private, so the three RequirementView references are always ones that bind has found under the
   * same root.
   */
  private ViewDriverExaminationRequiermentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RequirementView goFulfillOrderView, @NonNull RequirementView inspectVehicleView,
      @NonNull RequirementView medicalExaminationView) {
    this.rootView = rootView;
    this.goFulfillOrderView = goFulfillOrderView;
    this.inspectVehicleView = inspectVehicleView;
    this.medicalExaminationView = medicalExaminationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDriverExaminationRequiermentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDriverExaminationRequiermentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind needs. With
    // true, the parent would be returned instead.
    View root = inflater.inflate(R.layout.view_driver_examination_requierment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDriverExaminationRequiermentListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order and stop at the first null. Example: goFulfillOrderView and
    // inspectVehicleView found but medicalExaminationView absent leaves id =
    // R.id.medicalExaminationView, and that is the only ID named in the message.
    missingId: {
      id = R.id.goFulfillOrderView;
      // findChildViewById is generic, so the result is cast to RequirementView on assignment. A
      // view with this ID of another type throws ClassCastException rather than reaching the null
      // check.
      RequirementView goFulfillOrderView = ViewBindings.findChildViewById(rootView, id);
      if (goFulfillOrderView == null) {
        break missingId;
      }

      id = R.id.inspectVehicleView;
      RequirementView inspectVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (inspectVehicleView == null) {
        break missingId;
      }

      id = R.id.medicalExaminationView;
      RequirementView medicalExaminationView = ViewBindings.findChildViewById(rootView, id);
      if (medicalExaminationView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout root is of any
      // other type.
      return new ViewDriverExaminationRequiermentListBinding((ConstraintLayout) rootView,
          goFulfillOrderView, inspectVehicleView, medicalExaminationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
