/*
 * Binds the three required children of the office_intransit_error_panel_action layout to typed
 * fields, either after inflating the layout or from an existing root, as
 * OfficeIntransitCardBinding does for its officeIntransitErrorPanelAction child. bind checks the
 * children in order and throws a NullPointerException naming the first missing id, so every
 * returned instance has all fields set.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class OfficeIntransitErrorPanelActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group whose visibility applies to all the views it references.
   */
  @NonNull
  public final Group internetErrorActionPanel;

  /**
   * Same id name as the door lock panel's button; lookups are confined to this panel's subtree, so
   * the two do not resolve to each other.
   */
  @NonNull
  public final LinearLayout makeRouteButton;

  @NonNull
  public final LinearLayout reloadRequest;

  private OfficeIntransitErrorPanelActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group internetErrorActionPanel, @NonNull LinearLayout makeRouteButton,
      @NonNull LinearLayout reloadRequest) {
    this.rootView = rootView;
    this.internetErrorActionPanel = internetErrorActionPanel;
    this.makeRouteButton = makeRouteButton;
    this.reloadRequest = reloadRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeIntransitErrorPanelActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeIntransitErrorPanelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.office_intransit_error_panel_action, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeIntransitErrorPanelActionBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // The success path returns from inside this block; falling out of it means one of the three
    // lookups failed.
    missingId: {
      id = R.id.internetErrorActionPanel;
      Group internetErrorActionPanel = ViewBindings.findChildViewById(rootView, id);
      if (internetErrorActionPanel == null) {
        break missingId;
      }

      id = R.id.makeRouteButton;
      LinearLayout makeRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (makeRouteButton == null) {
        break missingId;
      }

      id = R.id.reloadRequest;
      LinearLayout reloadRequest = ViewBindings.findChildViewById(rootView, id);
      if (reloadRequest == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new OfficeIntransitErrorPanelActionBinding((ConstraintLayout) rootView,
          internetErrorActionPanel, makeRouteButton, reloadRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
