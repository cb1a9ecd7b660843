/*
 * Wraps the ms_unloading_info_layout view tree in an object with typed public fields: a
 * LinearLayout root holding an ImageView and three TextViews. The inflate overloads create the
 * tree without letting the inflater attach it, add it to the parent if asked, and pass it to bind.
 * bind looks up the four children in declaration order and either returns a holder or throws for
 * the first one that is absent.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class MsUnloadingInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView msUnloadingInfoFirst;

  @NonNull
  public final TextView msUnloadingInfoSecond;

  @NonNull
  public final TextView msUnloadingInfoThird;

  private MsUnloadingInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragHandle, @NonNull TextView msUnloadingInfoFirst,
      @NonNull TextView msUnloadingInfoSecond, @NonNull TextView msUnloadingInfoThird) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.msUnloadingInfoFirst = msUnloadingInfoFirst;
    this.msUnloadingInfoSecond = msUnloadingInfoSecond;
    this.msUnloadingInfoThird = msUnloadingInfoThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsUnloadingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent and no attach. The caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsUnloadingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_unloading_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsUnloadingInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, and a null result breaks out of the block with
    // that id. For example, a missing msUnloadingInfoSecond stops the search before
    // msUnloadingInfoThird and is the name in the message.
    missingId: {
      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.msUnloadingInfoFirst;
      TextView msUnloadingInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (msUnloadingInfoFirst == null) {
        break missingId;
      }

      id = R.id.msUnloadingInfoSecond;
      TextView msUnloadingInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (msUnloadingInfoSecond == null) {
        break missingId;
      }

      id = R.id.msUnloadingInfoThird;
      TextView msUnloadingInfoThird = ViewBindings.findChildViewById(rootView, id);
      if (msUnloadingInfoThird == null) {
        break missingId;
      }

      return new MsUnloadingInfoLayoutBinding((LinearLayout) rootView, dragHandle,
          msUnloadingInfoFirst, msUnloadingInfoSecond, msUnloadingInfoThird);
    }
    // Reached only through a break, since a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
