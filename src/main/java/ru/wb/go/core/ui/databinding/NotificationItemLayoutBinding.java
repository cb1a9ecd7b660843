/*
 * Binds the notification_item_layout layout: a ConstraintLayout root with title, description and
 * date-time text views, plus a plain View named notificationIndicator. bind resolves the four
 * children in order and creates the binding only when all of them are present. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class NotificationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationDateTime;

  @NonNull
  public final TextView notificationDescription;

  /**
   * The field is typed as a plain View, so only View methods, such as those for visibility or
   * background, are available without a cast.
   */
  @NonNull
  public final View notificationIndicator;

  @NonNull
  public final TextView notificationTitle;

  private NotificationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationDateTime, @NonNull TextView notificationDescription,
      @NonNull View notificationIndicator, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationDateTime = notificationDateTime;
    this.notificationDescription = notificationDescription;
    this.notificationIndicator = notificationIndicator;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. A caller that needs the root's layout parameters
    // resolved can use the three-argument form and pass a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id uses underscores while the other three are camel case. The pairing with the
      // notificationDateTime field is made here explicitly, not derived from the names.
      id = R.id.notification_date_time;
      TextView notificationDateTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationDateTime == null) {
        break missingId;
      }

      id = R.id.notificationDescription;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notificationIndicator;
      // findChildViewById is generic in its result type, so assigning to View accepts whatever
      // view class the layout declares for this id.
      View notificationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationIndicator == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new NotificationItemLayoutBinding((ConstraintLayout) rootView, notificationDateTime,
          notificationDescription, notificationIndicator, notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
