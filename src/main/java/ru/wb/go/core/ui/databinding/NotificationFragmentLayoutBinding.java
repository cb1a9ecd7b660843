/*
 * Binds the notification_fragment_layout layout: a ConstraintLayout root with a FrameLayout
 * toolbarLayout, a back image, a toolbar title text, an empty-list title text and a RecyclerView.
 * The inflate overloads produce the view tree, and bind checks all five children in a fixed order.
 * An instance therefore always has every field set, and a layout lacking any of these children
 * makes bind throw instead of returning.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class NotificationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView notificationsEmptyListTitle;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  private NotificationFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView notificationsEmptyListTitle,
      @NonNull RecyclerView notificationsList, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.notificationsEmptyListTitle = notificationsEmptyListTitle;
    this.notificationsList = notificationsList;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Field names do not always match the ids. notificationsList is found by
    // R.id.notifications_list, and toolbarLayout and toolbarTitle by underscored ids. Renaming an
    // id in the layout therefore needs the matching lookup here changed as well.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.notificationsEmptyListTitle;
      TextView notificationsEmptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmptyListTitle == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The binding is created only after every lookup has succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all five searches have run.
      return new NotificationFragmentLayoutBinding((ConstraintLayout) rootView, back,
          notificationsEmptyListTitle, notificationsList, toolbarLayout, toolbarTitle);
    }
    // getResourceName turns the int id into its full package:type/name form for the message. It
    // throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
