/*
 * Binds the courier_warehouse_search_form_view layout, whose children are inflated straight into a
 * caller-supplied parent rather than under a root of their own. For that reason the binding's root
 * is the parent itself. inflate adds the children to parent and then calls bind on parent. bind
 * collects the five required children, or throws with the ID of the first one missing.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierWarehouseSearchFormViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent the children were inflated into, so bind performs
   * no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView clearIconButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIconButton;

  @NonNull
  public final TextView textNotFound;

  private CourierWarehouseSearchFormViewBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ImageView clearIconButton, @NonNull EditText searchEditText,
      @NonNull ImageView searchIconButton, @NonNull TextView textNotFound) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clearIconButton = clearIconButton;
    this.searchEditText = searchEditText;
    this.searchIconButton = searchIconButton;
    this.textNotFound = textNotFound;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no attach flag and no parent-less overload, so attaching
   * to parent always happens.
   */
  @NonNull
  public static CourierWarehouseSearchFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull does not stop a null at runtime. The exception message
    // names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches, so the layout's children become
    // direct children of parent.
    inflater.inflate(R.layout.courier_warehouse_search_form_view, parent);
    // bind receives parent itself, so getRoot later returns the caller's own container, not a view
    // created here.
    return bind(parent);
  }

  @NonNull
  public static CourierWarehouseSearchFormViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clearIconButton;
      ImageView clearIconButton = ViewBindings.findChildViewById(rootView, id);
      if (clearIconButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIconButton;
      ImageView searchIconButton = ViewBindings.findChildViewById(rootView, id);
      if (searchIconButton == null) {
        break missingId;
      }

      id = R.id.textNotFound;
      TextView textNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textNotFound == null) {
        break missingId;
      }

      return new CourierWarehouseSearchFormViewBinding(rootView, barrier, clearIconButton,
          searchEditText, searchIconButton, textNotFound);
    }
    // Only reached after a break, when id still holds the failed lookup's ID, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
