package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

/**
 * A view binding class for the layout wifi_door_fragment.xml.
 * Provides access to views by their ID and allows inflating layouts from XML.
 */
public final class WifiDoorFragmentBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final ConstraintLayout rootView;

  /**
   * Reference to the actionBtn view.
   */
  public final AppCompatButton actionBtn;

  /**
   * Reference to the cancelBtn view.
   */
  public final AppCompatButton cancelBtn;

  /**
   * Reference to the progressBar view.
   */
  public final ProgressBar progressBar;

  /**
   * Reference to the step1 view.
   */
  public final LinearLayout step1;

  /**
   * Reference to the supportConfirmLayout view.
   */
  public final LinearLayout supportConfirmLayout;

  /**
   * Reference to the wifiStatus view.
   */
  public final TextView wifiStatus;

  /**
   * Private constructor to initialize the class fields.
   *
   * @param rootView the root view of this layout
   * @param actionBtn reference to the actionBtn view
   * @param cancelBtn reference to the cancelBtn view
   * @param progressBar reference to the progressBar view
   * @param step1 reference to the step1 view
   * @param supportConfirmLayout reference to the supportConfirmLayout view
   * @param wifiStatus reference to the wifiStatus view
   */
  private WifiDoorFragmentBinding(final ConstraintLayout rootView, final AppCompatButton actionBtn,
      final AppCompatButton cancelBtn, final ProgressBar progressBar, final LinearLayout step1,
      final LinearLayout supportConfirmLayout, final TextView wifiStatus) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.cancelBtn = cancelBtn;
    this.progressBar = progressBar;
    this.step1 = step1;
    this.supportConfirmLayout = supportConfirmLayout;
    this.wifiStatus = wifiStatus;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return the root view of this layout
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and returns a new binding instance.
   *
   * @param inflater the layout inflater to use
   * @return a new binding instance
   */
  public static WifiDoorFragmentBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and returns a new binding instance.
   *
   * @param inflater the layout inflater to use
   * @param parent the parent view group
   * @param attachToParent whether to attach the inflated layout to the parent
   * @return a new binding instance
   */
  public static WifiDoorFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached so the layout root is returned and passed to bind; attaching happens
    // separately. When attachToParent is true, parent must be non-null.
    final View root = inflater.inflate(R.layout.wifi_door_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the given root view and returns a new binding instance.
   *
   * @param rootView the root view to bind
   * @return a new binding instance
   */
  public static WifiDoorFragmentBinding bind(final View rootView) {
    int id;
    // Every lookup records its id before searching, so a break leaves `id` pointing at the first
    // missing view. Reordering these steps changes which id a broken layout reports.
    missingId: {
      id = R.id.actionBtn;
      final AppCompatButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      final AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The field is progressBar, but the resource id is progress_bar. Renaming the id in the
      // layout has to be matched here.
      id = R.id.progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step1;
      final LinearLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      // The resource id is support_confirm_layout, while the field is supportConfirmLayout.
      id = R.id.support_confirm_layout;
      final LinearLayout supportConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportConfirmLayout == null) {
        break missingId;
      }

      id = R.id.wifiStatus;
      final TextView wifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (wifiStatus == null) {
        break missingId;
      }

      // The cast happens after all lookups succeed. A root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new WifiDoorFragmentBinding((ConstraintLayout) rootView, actionBtn, cancelBtn,
          progressBar, step1, supportConfirmLayout, wifiStatus);
    }
    // `id` is the id recorded just before the failed lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
