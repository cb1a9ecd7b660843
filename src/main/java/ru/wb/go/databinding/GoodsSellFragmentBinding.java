/*
 * Binds the views of the goods_sell_fragment layout to typed fields, including a WBTextInputField
 * and a nested ToolbarLayoutBinding. Callers go through inflate, which inflates the layout and
 * ends in bind, or call bind directly on an existing root. bind looks up fifteen children by id in
 * a fixed order and wraps the toolbar view in its own binding. It reuses the cast root as the main
 * field. The first id that cannot be found ends the lookup with a NullPointerException carrying
 * that id's resource name.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.core.res.baseresourceprovider.WBTextInputField;

public final class GoodsSellFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView clientPhone;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * Held as the app's own input-field type; bind assigns whatever view carries R.id.inputCode to
   * this type.
   */
  @NonNull
  public final WBTextInputField inputCode;

  @NonNull
  public final AppCompatButton kbtSellAgreeButton;

  @NonNull
  public final TextView kbtTitle;

  /**
   * Same object as rootView; bind does not search for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A binding object rather than a View; bind builds it from the view found under
   * R.id.toolbarLayout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Private, so the only path to an instance is bind, after every required view has been found.
   */
  private GoodsSellFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull ImageView callBtn, @NonNull AppCompatButton cancelButton,
      @NonNull TextView clientPhone, @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull WBTextInputField inputCode, @NonNull AppCompatButton kbtSellAgreeButton,
      @NonNull TextView kbtTitle, @NonNull ConstraintLayout main, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull View v1, @NonNull View v2, @NonNull View v3) {
    this.rootView = rootView;
    this.address = address;
    this.callBtn = callBtn;
    this.cancelButton = cancelButton;
    this.clientPhone = clientPhone;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.inputCode = inputCode;
    this.kbtSellAgreeButton = kbtSellAgreeButton;
    this.kbtTitle = kbtTitle;
    this.main = main;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSellFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, with attach set to false, so the
   * inflated root is returned. It is attached afterwards only when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static GoodsSellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_sell_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSellFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks to the error path below this block. Completing the block means all
    // fifteen children were found.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.callBtn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clientPhone;
      TextView clientPhone = ViewBindings.findChildViewById(rootView, id);
      if (clientPhone == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.inputCode;
      // findChildViewById returns a generic type, so if the view with this id is of another class,
      // this assignment throws ClassCastException rather than the missing-view error.
      WBTextInputField inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.kbtSellAgreeButton;
      AppCompatButton kbtSellAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (kbtSellAgreeButton == null) {
        break missingId;
      }

      id = R.id.kbtTitle;
      TextView kbtTitle = ViewBindings.findChildViewById(rootView, id);
      if (kbtTitle == null) {
        break missingId;
      }

      // The root serves as main without a lookup, so id still holds R.id.kbtTitle here. The root
      // must be a ConstraintLayout for this cast to pass.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Only the toolbar's presence is checked here; its inner views are bound by
      // ToolbarLayoutBinding.bind on the following line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      return new GoodsSellFragmentBinding((ConstraintLayout) rootView, address, callBtn,
          cancelButton, clientPhone, guideLeft, guideRight, inputCode, kbtSellAgreeButton, kbtTitle,
          main, progress, recyclerView, binding_toolbarLayout, v1, v2, v3);
    }
    // id is the id whose lookup failed. For example, if v1 and v2 were found but v3 was not, the
    // message ends with the resource name of R.id.v3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
