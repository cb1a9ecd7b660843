/*
 * Inflates phone_universal_item or wraps an inflated instance, exposing its FrameLayout root and
 * the WBTextInputField inside it. inflate delegates to bind, which does a single lookup and throws
 * naming the absent ID if that lookup fails; otherwise it stores the references.
 * phoneUniversalItem and getRoot return the same FrameLayout.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.res.baseresourceprovider.WBTextInputField;
import ru.wb.go.core.ui.R;

public final class PhoneUniversalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout phoneUniversalItem;

  @NonNull
  public final WBTextInputField wbPhoneLayout;

  private PhoneUniversalItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout phoneUniversalItem, @NonNull WBTextInputField wbPhoneLayout) {
    this.rootView = rootView;
    this.phoneUniversalItem = phoneUniversalItem;
    this.wbPhoneLayout = wbPhoneLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneUniversalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneUniversalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_universal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneUniversalItemBinding bind(@NonNull View rootView) {
    // The root itself is phoneUniversalItem, so it is taken by cast, with no lookup and no absence
    // check. A root that is not a FrameLayout throws ClassCastException here, before the field
    // lookup runs.
    FrameLayout phoneUniversalItem = (FrameLayout) rootView;

    int id = R.id.wb_phone_layout;
    WBTextInputField wbPhoneLayout = ViewBindings.findChildViewById(rootView, id);
    if (wbPhoneLayout == null) {
      // getResourceName gives the full package:type/entry form of the ID for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PhoneUniversalItemBinding((FrameLayout) rootView, phoneUniversalItem,
        wbPhoneLayout);
  }
}
