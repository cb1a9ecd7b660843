/*
 * Holds typed references to the referral screen's views: a confirm button, two guidelines, a
 * linear container, a top icon and background, two texts and a nested toolbar binding. inflate
 * builds the hierarchy from courier_billing_referral_fragment and passes it to bind. bind checks
 * each required child by id in order and throws a NullPointerException naming the first one
 * missing. The root ConstraintLayout serves both as getRoot and as main.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class CourierBillingReferralFragmentBinding implements ViewBinding {
  /**
   * Same instance as main, since both come from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final Guideline contentCenter;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView referralTopIcon;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Nested binding for the included toolbar rather than a plain view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final View topBackground;

  /**
   * Private; bind is the only caller and has already confirmed that every view exists.
   */
  private CourierBillingReferralFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull Guideline contentCenter,
      @NonNull Guideline guidelineCenterVertical, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageView referralTopIcon,
      @NonNull TextView textView3, @NonNull TextView textViewTitle,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull View topBackground) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.contentCenter = contentCenter;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.linearLayout = linearLayout;
    this.main = main;
    this.referralTopIcon = referralTopIcon;
    this.textView3 = textView3;
    this.textViewTitle = textViewTitle;
    this.toolbarLayout = toolbarLayout;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierBillingReferralFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierBillingReferralFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is this layout's root, while the parent
    // still supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.courier_billing_referral_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static CourierBillingReferralFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves this block early with id naming that view; the code after the block is
    // reached only this way. If textView3 is absent, id is R.id.textView3 and textViewTitle
    // onwards are never checked.
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_center;
      Guideline contentCenter = ViewBindings.findChildViewById(rootView, id);
      if (contentCenter == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is main, obtained by cast; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.referralTopIcon;
      AppCompatImageView referralTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralTopIcon == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Toolbar children are resolved inside ToolbarLayoutBinding.bind, so a failure there comes
      // from that call.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.topBackground;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new CourierBillingReferralFragmentBinding((ConstraintLayout) rootView, confirm,
          contentCenter, guidelineCenterVertical, linearLayout, main, referralTopIcon, textView3,
          textViewTitle, binding_toolbarLayout, topBackground);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
