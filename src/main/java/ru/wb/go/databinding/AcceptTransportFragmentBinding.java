/*
 * Binds the accept-transport layout, rooted in a ScrollView, to twenty-one typed public fields
 * covering the car section, the photo sections, the acceptance checkbox, the reserve button and
 * the toolbar. Both inflate overloads end in bind, which fetches each child by id one at a time.
 * The first absent view aborts with an exception naming it, and only a complete set reaches the
 * private constructor. Callers then use the fields directly and need no further lookups.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;

import ru.wb.go.R;

public final class AcceptTransportFragmentBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; every public field is found under it by bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialDivider carSectionDivider;

  /**
   * Barriers and the guideline are ConstraintLayout helpers rather than drawn widgets, yet they
   * are required like any other field, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier carSectionMileageBarrier;

  @NonNull
  public final TextView carSectionMileageLabel;

  @NonNull
  public final TextView carSectionMileageValue;

  @NonNull
  public final Barrier carSectionNumberBarrier;

  @NonNull
  public final TextView carSectionNumberLabel;

  @NonNull
  public final TextView carSectionNumberValue;

  @NonNull
  public final TextView carSectionTitle;

  @NonNull
  public final Guideline carSectionVerticalGuideLine;

  @NonNull
  public final ImageButton editCarInfoButton;

  @NonNull
  public final Barrier photoGalleryBarrier;

  @NonNull
  public final MaterialDivider photoGalleryDivider;

  /**
   * Only looked up here; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView photoGalleryRecyclerView;

  @NonNull
  public final ImageView photoGalleryView;

  @NonNull
  public final Barrier photoSectionBarrier;

  /**
   * photoSectionButton and editCarInfoButton are ImageButtons; this class only exposes them and
   * registers no click handling.
   */
  @NonNull
  public final ImageButton photoSectionButton;

  @NonNull
  public final MaterialDivider photoSectionDivider;

  @NonNull
  public final TextView photoSectionTitleView;

  @NonNull
  public final MaterialButton reserveButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCheckBox userAcceptanceCheckBox;

  private AcceptTransportFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialDivider carSectionDivider, @NonNull Barrier carSectionMileageBarrier,
      @NonNull TextView carSectionMileageLabel, @NonNull TextView carSectionMileageValue,
      @NonNull Barrier carSectionNumberBarrier, @NonNull TextView carSectionNumberLabel,
      @NonNull TextView carSectionNumberValue, @NonNull TextView carSectionTitle,
      @NonNull Guideline carSectionVerticalGuideLine, @NonNull ImageButton editCarInfoButton,
      @NonNull Barrier photoGalleryBarrier, @NonNull MaterialDivider photoGalleryDivider,
      @NonNull RecyclerView photoGalleryRecyclerView, @NonNull ImageView photoGalleryView,
      @NonNull Barrier photoSectionBarrier, @NonNull ImageButton photoSectionButton,
      @NonNull MaterialDivider photoSectionDivider, @NonNull TextView photoSectionTitleView,
      @NonNull MaterialButton reserveButton, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialCheckBox userAcceptanceCheckBox) {
    // Assignments only; the constructor does no checks because bind has already rejected null
    // views.
    this.rootView = rootView;
    this.carSectionDivider = carSectionDivider;
    this.carSectionMileageBarrier = carSectionMileageBarrier;
    this.carSectionMileageLabel = carSectionMileageLabel;
    this.carSectionMileageValue = carSectionMileageValue;
    this.carSectionNumberBarrier = carSectionNumberBarrier;
    this.carSectionNumberLabel = carSectionNumberLabel;
    this.carSectionNumberValue = carSectionNumberValue;
    this.carSectionTitle = carSectionTitle;
    this.carSectionVerticalGuideLine = carSectionVerticalGuideLine;
    this.editCarInfoButton = editCarInfoButton;
    this.photoGalleryBarrier = photoGalleryBarrier;
    this.photoGalleryDivider = photoGalleryDivider;
    this.photoGalleryRecyclerView = photoGalleryRecyclerView;
    this.photoGalleryView = photoGalleryView;
    this.photoSectionBarrier = photoSectionBarrier;
    this.photoSectionButton = photoSectionButton;
    this.photoSectionDivider = photoSectionDivider;
    this.photoSectionTitleView = photoSectionTitleView;
    this.reserveButton = reserveButton;
    this.toolbar = toolbar;
    this.userAcceptanceCheckBox = userAcceptanceCheckBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptTransportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptTransportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the ScrollView root itself is returned; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.accept_transport_fragment, parent, false);
    // With the flag set the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptTransportFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling to the
    // throw with id still set.
    missingId: {
      // Lookups follow the alphabetical order of the id names, so with several views missing the
      // error names the alphabetically first, not the one highest on screen.
      id = R.id.carSectionDivider;
      MaterialDivider carSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (carSectionDivider == null) {
        break missingId;
      }

      id = R.id.carSectionMileageBarrier;
      Barrier carSectionMileageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (carSectionMileageBarrier == null) {
        break missingId;
      }

      id = R.id.carSectionMileageLabel;
      TextView carSectionMileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (carSectionMileageLabel == null) {
        break missingId;
      }

      id = R.id.carSectionMileageValue;
      TextView carSectionMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (carSectionMileageValue == null) {
        break missingId;
      }

      id = R.id.carSectionNumberBarrier;
      Barrier carSectionNumberBarrier = ViewBindings.findChildViewById(rootView, id);
      if (carSectionNumberBarrier == null) {
        break missingId;
      }

      id = R.id.carSectionNumberLabel;
      TextView carSectionNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (carSectionNumberLabel == null) {
        break missingId;
      }

      id = R.id.carSectionNumberValue;
      TextView carSectionNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (carSectionNumberValue == null) {
        break missingId;
      }

      id = R.id.carSectionTitle;
      TextView carSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (carSectionTitle == null) {
        break missingId;
      }

      // Guideline extends View, so the generic lookup finds it like any widget.
      id = R.id.carSectionVerticalGuideLine;
      Guideline carSectionVerticalGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (carSectionVerticalGuideLine == null) {
        break missingId;
      }

      id = R.id.editCarInfoButton;
      ImageButton editCarInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (editCarInfoButton == null) {
        break missingId;
      }

      id = R.id.photoGalleryBarrier;
      Barrier photoGalleryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryBarrier == null) {
        break missingId;
      }

      id = R.id.photoGalleryDivider;
      MaterialDivider photoGalleryDivider = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryDivider == null) {
        break missingId;
      }

      // The RecyclerView is found as a single view; its items are not part of this binding.
      id = R.id.photoGalleryRecyclerView;
      RecyclerView photoGalleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryRecyclerView == null) {
        break missingId;
      }

      id = R.id.photoGalleryView;
      ImageView photoGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryView == null) {
        break missingId;
      }

      id = R.id.photoSectionBarrier;
      Barrier photoSectionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (photoSectionBarrier == null) {
        break missingId;
      }

      id = R.id.photoSectionButton;
      ImageButton photoSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (photoSectionButton == null) {
        break missingId;
      }

      id = R.id.photoSectionDivider;
      MaterialDivider photoSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (photoSectionDivider == null) {
        break missingId;
      }

      id = R.id.photoSectionTitleView;
      TextView photoSectionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (photoSectionTitleView == null) {
        break missingId;
      }

      id = R.id.reserveButton;
      MaterialButton reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      // The toolbar is looked up like the rest, so this layout must contain it for bind to
      // succeed.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-one ids resolved.
      id = R.id.userAcceptanceCheckBox;
      MaterialCheckBox userAcceptanceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (userAcceptanceCheckBox == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout whose top element changes type fails here with
      // ClassCastException instead of at the missing-id throw.
      return new AcceptTransportFragmentBinding((ScrollView) rootView, carSectionDivider,
          carSectionMileageBarrier, carSectionMileageLabel, carSectionMileageValue,
          carSectionNumberBarrier, carSectionNumberLabel, carSectionNumberValue, carSectionTitle,
          carSectionVerticalGuideLine, editCarInfoButton, photoGalleryBarrier, photoGalleryDivider,
          photoGalleryRecyclerView, photoGalleryView, photoSectionBarrier, photoSectionButton,
          photoSectionDivider, photoSectionTitleView, reserveButton, toolbar, userAcceptanceCheckBox);
    }
    // Turns the failing numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers receive either a
    // complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
