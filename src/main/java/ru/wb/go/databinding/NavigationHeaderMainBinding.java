/*
 * Binds navigation_header_main, a ConstraintLayout root, to twenty child views: ten TextViews,
 * seven LinearLayouts, a nested ConstraintLayout carTypeBlock, an ImageView and a
 * CarNumberTitleView. Both inflate overloads funnel into bind. bind looks up each child by id, in
 * alphabetical order of field name, and stops at the first one missing with a
 * NullPointerException. The private constructor only stores references, and callers read the
 * public final fields directly after creation.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.core.ui.base.customview.CarNumberTitleView;

public final class NavigationHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout billingLayout;

  @NonNull
  public final CarNumberTitleView carNumberTitleView;

  @NonNull
  public final ConstraintLayout carTypeBlock;

  @NonNull
  public final TextView carTypeCapacity;

  @NonNull
  public final TextView carTypeName;

  @NonNull
  public final LinearLayout distance;

  @NonNull
  public final LinearLayout documents;

  @NonNull
  public final LinearLayout driverLayout;

  @NonNull
  public final TextView fio;

  @NonNull
  public final LinearLayout instruction;

  @NonNull
  public final ImageView logoWbgo;

  @NonNull
  public final TextView notificationAmount;

  @NonNull
  public final LinearLayout notifications;

  @NonNull
  public final TextView regularCourierLabel;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userIdLabel;

  @NonNull
  public final TextView versionApp;

  @NonNull
  public final TextView versionAppTitle;

  @NonNull
  public final TextView workType;

  /**
   * Twenty-one parameters in the same order as the fields, and bind passes them in that order.
   * Reordering either side would silently swap same-typed views, such as the ten TextViews,
   * without any compile error.
   */
  private NavigationHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout billingLayout, @NonNull CarNumberTitleView carNumberTitleView,
      @NonNull ConstraintLayout carTypeBlock, @NonNull TextView carTypeCapacity,
      @NonNull TextView carTypeName, @NonNull LinearLayout distance,
      @NonNull LinearLayout documents, @NonNull LinearLayout driverLayout, @NonNull TextView fio,
      @NonNull LinearLayout instruction, @NonNull ImageView logoWbgo,
      @NonNull TextView notificationAmount, @NonNull LinearLayout notifications,
      @NonNull TextView regularCourierLabel, @NonNull LinearLayout settingsLayout,
      @NonNull TextView userId, @NonNull TextView userIdLabel, @NonNull TextView versionApp,
      @NonNull TextView versionAppTitle, @NonNull TextView workType) {
    this.rootView = rootView;
    this.billingLayout = billingLayout;
    this.carNumberTitleView = carNumberTitleView;
    this.carTypeBlock = carTypeBlock;
    this.carTypeCapacity = carTypeCapacity;
    this.carTypeName = carTypeName;
    this.distance = distance;
    this.documents = documents;
    this.driverLayout = driverLayout;
    this.fio = fio;
    this.instruction = instruction;
    this.logoWbgo = logoWbgo;
    this.notificationAmount = notificationAmount;
    this.notifications = notifications;
    this.regularCourierLabel = regularCourierLabel;
    this.settingsLayout = settingsLayout;
    this.userId = userId;
    this.userIdLabel = userIdLabel;
    this.versionApp = versionApp;
    this.versionAppTitle = versionAppTitle;
    this.workType = workType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, so only attachToParent decides
    // attaching. If that flag is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.navigation_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // The search is sequential. For example, a layout missing both fio and workType reports only
    // fio, since fio is checked ninth of twenty and the block is left at once.
    missingId: {
      // Ids mix snake_case (billing_layout, user_id) and camelCase (carNumberTitleView,
      // userIdLabel), while field names are camelCase either way. So user_id becomes userId,
      // sitting beside userIdLabel.
      id = R.id.billing_layout;
      LinearLayout billingLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingLayout == null) {
        break missingId;
      }

      id = R.id.carNumberTitleView;
      CarNumberTitleView carNumberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTitleView == null) {
        break missingId;
      }

      id = R.id.carTypeBlock;
      ConstraintLayout carTypeBlock = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBlock == null) {
        break missingId;
      }

      id = R.id.carTypeCapacity;
      TextView carTypeCapacity = ViewBindings.findChildViewById(rootView, id);
      if (carTypeCapacity == null) {
        break missingId;
      }

      id = R.id.carTypeName;
      TextView carTypeName = ViewBindings.findChildViewById(rootView, id);
      if (carTypeName == null) {
        break missingId;
      }

      id = R.id.distance;
      LinearLayout distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.documents;
      LinearLayout documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      LinearLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.fio;
      TextView fio = ViewBindings.findChildViewById(rootView, id);
      if (fio == null) {
        break missingId;
      }

      id = R.id.instruction;
      LinearLayout instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.logo_wbgo;
      ImageView logoWbgo = ViewBindings.findChildViewById(rootView, id);
      if (logoWbgo == null) {
        break missingId;
      }

      id = R.id.notification_amount;
      TextView notificationAmount = ViewBindings.findChildViewById(rootView, id);
      if (notificationAmount == null) {
        break missingId;
      }

      id = R.id.notifications;
      LinearLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.regularCourierLabel;
      TextView regularCourierLabel = ViewBindings.findChildViewById(rootView, id);
      if (regularCourierLabel == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userIdLabel;
      TextView userIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (userIdLabel == null) {
        break missingId;
      }

      id = R.id.version_app;
      TextView versionApp = ViewBindings.findChildViewById(rootView, id);
      if (versionApp == null) {
        break missingId;
      }

      id = R.id.version_app_title;
      TextView versionAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionAppTitle == null) {
        break missingId;
      }

      id = R.id.workType;
      TextView workType = ViewBindings.findChildViewById(rootView, id);
      if (workType == null) {
        break missingId;
      }

      // All twenty views have been found at this point. The only failure left is the cast of
      // rootView, which requires the layout's root to be a ConstraintLayout.
      return new NavigationHeaderMainBinding((ConstraintLayout) rootView, billingLayout,
          carNumberTitleView, carTypeBlock, carTypeCapacity, carTypeName, distance, documents,
          driverLayout, fio, instruction, logoWbgo, notificationAmount, notifications,
          regularCourierLabel, settingsLayout, userId, userIdLabel, versionApp, versionAppTitle,
          workType);
    }
    // getResourceName gives the full package:id/name form of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
