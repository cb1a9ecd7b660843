/*
 * Keeps references to the three child views of a merge layout. inflate adds the layout's children
 * straight into the parent and binds the parent itself, so the parent becomes the binding root.
 * bind looks the children up in a fixed order and fails on the first one missing, naming its
 * resource.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

/**
 * Binding for goods_countdown_timer_view, a merge layout: its views are inflated into the given
 * parent, which serves as the root.
 */
public final class GoodsCountdownTimerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView exclamationIcon;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView timer;

  private GoodsCountdownTimerViewBinding(@NonNull View rootView, @NonNull ImageView exclamationIcon,
      @NonNull TextView textDescription, @NonNull TextView timer) {
    this.rootView = rootView;
    this.exclamationIcon = exclamationIcon;
    this.textDescription = textDescription;
    this.timer = timer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCountdownTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null parent fails here with a clear
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout, so the merged children
    // land directly inside the parent.
    inflater.inflate(R.layout.goods_countdown_timer_view, parent);
    // The parent is bound because the merged children have no root of their own.
    return bind(parent);
  }

  @NonNull
  public static GoodsCountdownTimerViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the missing view,
    // so the error names the right one.
    missingId: {
      id = R.id.exclamationIcon;
      ImageView exclamationIcon = ViewBindings.findChildViewById(rootView, id);
      if (exclamationIcon == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new GoodsCountdownTimerViewBinding(rootView, exclamationIcon, textDescription, timer);
    }
    // The name comes from the resources, so the message shows the view's resource name instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
