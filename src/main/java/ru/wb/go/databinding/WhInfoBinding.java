package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

/**
 * A view binding class for the layout wh_info.xml.
 * Provides access to views by their ID and allows inflating layouts from XML.
 */
public final class WhInfoBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding for the contactsInfoLayer view.
   */
  public final WhContactInfoBinding contactsInfoLayer;

  /**
   * Reference to the distanceFromYou view.
   */
  public final TextView distanceFromYou;

  /**
   * Reference to the distanceLocation view.
   */
  public final TextView distanceLocation;

  /**
   * Reference to the goToScanButton view.
   */
  public final AppCompatButton goToScanButton;

  /**
   * Reference to the whAddress view.
   */
  public final TextView whAddress;

  /**
   * Reference to the whCardClose view.
   */
  public final ImageView whCardClose;

  /**
   * Reference to the whName view.
   */
  public final TextView whName;

  /**
   * Private constructor to initialize the class fields.
   *
   * @param rootView the root view of this layout
   * @param contactsInfoLayer the binding for the contactsInfoLayer view
   * @param distanceFromYou reference to the distanceFromYou view
   * @param distanceLocation reference to the distanceLocation view
   * @param goToScanButton reference to the goToScanButton view
   * @param whAddress reference to the whAddress view
   * @param whCardClose reference to the whCardClose view
   * @param whName reference to the whName view
   */
  private WhInfoBinding(final ConstraintLayout rootView,
      final WhContactInfoBinding contactsInfoLayer, final TextView distanceFromYou,
      final TextView distanceLocation, final AppCompatButton goToScanButton,
      final TextView whAddress, final ImageView whCardClose, final TextView whName) {
    this.rootView = rootView;
    this.contactsInfoLayer = contactsInfoLayer;
    this.distanceFromYou = distanceFromYou;
    this.distanceLocation = distanceLocation;
    this.goToScanButton = goToScanButton;
    this.whAddress = whAddress;
    this.whCardClose = whCardClose;
    this.whName = whName;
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
  public static WhInfoBinding inflate(final LayoutInflater inflater) {
    // Passes no parent, so the layout_* attributes on the XML root are not applied; use the
    // three-argument form to get them resolved against a container.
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
  public static WhInfoBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout root, not the
    // parent. Attaching is done below instead. When attachToParent is true, parent must be
    // non-null.
    final View root = inflater.inflate(R.layout.wh_info, parent, false);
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
  public static WhInfoBinding bind(final View rootView) {
    int id;
    // Each step stores its id in `id` before the lookup. A break jumps past the block with that id
    // still set, so the error names the first required view that was not found. The order of
    // lookups decides which id is reported.
    missingId: {
      id = R.id.contactsInfoLayer;
      final View contactsInfoLayer = ViewBindings.findChildViewById(rootView, id);
      if (contactsInfoLayer == null) {
        break missingId;
      }
      // The nested binding is bound here, before the remaining ids are checked. If its own
      // required children are missing, its exception surfaces first and the later lookups never
      // run.
      final WhContactInfoBinding binding_contactsInfoLayer = WhContactInfoBinding.bind(contactsInfoLayer);

      id = R.id.distanceFromYou;
      final TextView distanceFromYou = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromYou == null) {
        break missingId;
      }

      id = R.id.distanceLocation;
      final TextView distanceLocation = ViewBindings.findChildViewById(rootView, id);
      if (distanceLocation == null) {
        break missingId;
      }

      id = R.id.goToScanButton;
      final AppCompatButton goToScanButton = ViewBindings.findChildViewById(rootView, id);
      if (goToScanButton == null) {
        break missingId;
      }

      id = R.id.whAddress;
      final TextView whAddress = ViewBindings.findChildViewById(rootView, id);
      if (whAddress == null) {
        break missingId;
      }

      id = R.id.whCardClose;
      final ImageView whCardClose = ViewBindings.findChildViewById(rootView, id);
      if (whCardClose == null) {
        break missingId;
      }

      id = R.id.whName;
      final TextView whName = ViewBindings.findChildViewById(rootView, id);
      if (whName == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a ConstraintLayout then
      // fails with ClassCastException rather than the missing-view message.
      return new WhInfoBinding((ConstraintLayout) rootView, binding_contactsInfoLayer, distanceFromYou,
          distanceLocation, goToScanButton, whAddress, whCardClose, whName);
    }
    // Reached only through a break, so `id` always holds the id of the missing view. The name has
    // the form package:id/entry.
    final String missingId = rootView.getResources().getResourceName(id);
    // Fails as a whole: no binding is returned with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
