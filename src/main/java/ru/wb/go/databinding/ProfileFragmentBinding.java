/*
 * Binds the views of the profile_fragment layout, whose root is a ConstraintLayout, into typed
 * final fields. inflate always ends in bind, which searches for each view by id in a fixed order
 * and throws a NullPointerException naming the first one absent. The main field is the root itself
 * rather than a looked-up child, and toolbarLayout holds the nested ToolbarLayoutBinding built
 * from the included toolbar view.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;

/**
 * Inflater для экрана профиля
 */
public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fio;

  @NonNull
  public final TextView killSelfBtn;

  /**
   * Same object as rootView, filled in bind by a cast with no id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView requestCancelBtn;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final View settDivider0;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ProfileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fio,
      @NonNull TextView killSelfBtn, @NonNull ConstraintLayout main, @NonNull TextView phone,
      @NonNull TextView phoneTitle, @NonNull TextView requestCancelBtn,
      @NonNull LinearLayout requestLayout, @NonNull View settDivider0,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.fio = fio;
    this.killSelfBtn = killSelfBtn;
    this.main = main;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
    this.requestCancelBtn = requestCancelBtn;
    this.requestLayout = requestLayout;
    this.settDivider0 = settDivider0;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the new root, not the parent, comes back and is bound;
    // the optional attach below is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed null check breaks out to the error code after this block, while id keeps the
    // last id searched; e.g. with no R.id.phone view, id stays R.id.phone and phoneTitle onward is
    // never looked up.
    missingId: {
      id = R.id.fio;
      TextView fio = ViewBindings.findChildViewById(rootView, id);
      if (fio == null) {
        break missingId;
      }

      id = R.id.killSelfBtn;
      TextView killSelfBtn = ViewBindings.findChildViewById(rootView, id);
      if (killSelfBtn == null) {
        break missingId;
      }

      // The cast comes after the fio and killSelfBtn lookups, so a root that is not a
      // ConstraintLayout still passes those two checks and then fails here with
      // ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.requestCancelBtn;
      TextView requestCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestCancelBtn == null) {
        break missingId;
      }

      id = R.id.requestLayout;
      LinearLayout requestLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestLayout == null) {
        break missingId;
      }

      id = R.id.sett_divider_0;
      View settDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (settDivider0 == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and then wrapped by ToolbarLayoutBinding.bind; any
      // exception that bind throws propagates out of this method.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new ProfileFragmentBinding((ConstraintLayout) rootView, fio, killSelfBtn, main, phone,
          phoneTitle, requestCancelBtn, requestLayout, settDivider0, binding_toolbarLayout);
    }
    // Reached only on a break; turns id into its full resource name so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
