/*
 * Binds the views of the office_intransit_door_lock_panel_action layout to typed final fields. It
 * can be created alone through inflate, or from an already inflated panel through bind, which is
 * how OfficeIntransitCardBinding wraps its doorLockPanelAction child. bind resolves ten required
 * children in order and throws on the first one missing, so a returned instance has every field
 * set. Two of the fields are ConstraintLayout Groups, which control the visibility of the views
 * they reference rather than holding content themselves.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class OfficeIntransitDoorLockPanelActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group getInfoAboutLockDoorPanel;

  @NonNull
  public final TextView getInfoLbl;

  @NonNull
  public final ProgressBar getInfoProgress;

  /**
   * Exposed as a LinearLayout, so listeners attach to the container; the same holds for
   * makeRouteButton, openLockedButton and scanQrPvzButton.
   */
  @NonNull
  public final LinearLayout loadBoxesBtn;

  @NonNull
  public final LinearLayout makeRouteButton;

  @NonNull
  public final AppCompatImageView makeRouteButtonImage;

  @NonNull
  public final LinearLayout openLockedButton;

  @NonNull
  public final TextView pvzIsClosedInfoText;

  @NonNull
  public final LinearLayout scanQrPvzButton;

  /**
   * Second Group of the panel; showing or hiding it toggles its referenced views together.
   */
  @NonNull
  public final Group unloadActionPanel;

  /**
   * Private, so the only way to get an instance is through bind after all ten lookups succeeded.
   */
  private OfficeIntransitDoorLockPanelActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group getInfoAboutLockDoorPanel, @NonNull TextView getInfoLbl,
      @NonNull ProgressBar getInfoProgress, @NonNull LinearLayout loadBoxesBtn,
      @NonNull LinearLayout makeRouteButton, @NonNull AppCompatImageView makeRouteButtonImage,
      @NonNull LinearLayout openLockedButton, @NonNull TextView pvzIsClosedInfoText,
      @NonNull LinearLayout scanQrPvzButton, @NonNull Group unloadActionPanel) {
    this.rootView = rootView;
    this.getInfoAboutLockDoorPanel = getInfoAboutLockDoorPanel;
    this.getInfoLbl = getInfoLbl;
    this.getInfoProgress = getInfoProgress;
    this.loadBoxesBtn = loadBoxesBtn;
    this.makeRouteButton = makeRouteButton;
    this.makeRouteButtonImage = makeRouteButtonImage;
    this.openLockedButton = openLockedButton;
    this.pvzIsClosedInfoText = pvzIsClosedInfoText;
    this.scanQrPvzButton = scanQrPvzButton;
    this.unloadActionPanel = unloadActionPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeIntransitDoorLockPanelActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeIntransitDoorLockPanelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step when
    // requested.
    View root = inflater.inflate(R.layout.office_intransit_door_lock_panel_action, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeIntransitDoorLockPanelActionBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // Labeled block: any failed lookup breaks to the error code below, and only the full success
    // path returns from inside.
    missingId: {
      id = R.id.getInfoAboutLockDoorPanel;
      // Searched below rootView; when this panel is bound from the card, that subtree is only the
      // panel, so ids repeated elsewhere in the card, such as makeRouteButton, do not clash.
      Group getInfoAboutLockDoorPanel = ViewBindings.findChildViewById(rootView, id);
      if (getInfoAboutLockDoorPanel == null) {
        break missingId;
      }

      id = R.id.getInfoLbl;
      TextView getInfoLbl = ViewBindings.findChildViewById(rootView, id);
      if (getInfoLbl == null) {
        break missingId;
      }

      id = R.id.getInfoProgress;
      ProgressBar getInfoProgress = ViewBindings.findChildViewById(rootView, id);
      if (getInfoProgress == null) {
        break missingId;
      }

      id = R.id.loadBoxesBtn;
      LinearLayout loadBoxesBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadBoxesBtn == null) {
        break missingId;
      }

      id = R.id.makeRouteButton;
      LinearLayout makeRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (makeRouteButton == null) {
        break missingId;
      }

      id = R.id.makeRouteButtonImage;
      AppCompatImageView makeRouteButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (makeRouteButtonImage == null) {
        break missingId;
      }

      id = R.id.openLockedButton;
      LinearLayout openLockedButton = ViewBindings.findChildViewById(rootView, id);
      if (openLockedButton == null) {
        break missingId;
      }

      id = R.id.pvzIsClosedInfoText;
      TextView pvzIsClosedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pvzIsClosedInfoText == null) {
        break missingId;
      }

      id = R.id.scanQrPvzButton;
      LinearLayout scanQrPvzButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrPvzButton == null) {
        break missingId;
      }

      id = R.id.unloadActionPanel;
      Group unloadActionPanel = ViewBindings.findChildViewById(rootView, id);
      if (unloadActionPanel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new OfficeIntransitDoorLockPanelActionBinding((ConstraintLayout) rootView,
          getInfoAboutLockDoorPanel, getInfoLbl, getInfoProgress, loadBoxesBtn, makeRouteButton,
          makeRouteButtonImage, openLockedButton, pvzIsClosedInfoText, scanQrPvzButton,
          unloadActionPanel);
    }
    // id still holds the resource id of the first failed lookup, which getResourceName turns into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
