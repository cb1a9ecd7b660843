/*
 * Binds the views of the personal route list item layout to typed fields, so callers reach them
 * without repeated lookups. A binding comes either from inflate, which inflates the layout and
 * passes its root to bind, or from calling bind directly on a root that is already inflated. bind
 * looks up each required child by ID in a fixed order and builds the object only when every one is
 * found. The first missing view ends the search and is reported by its resource name. The root
 * must be a CardView, and it is stored both as the root and as favoriteRouteCard.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class PersonalRouteListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the same object as
   * favoriteRouteCard.
   */
  @NonNull private final CardView rootView;

  @NonNull public final TextView boxSrcOffice;

  @NonNull public final TextView favoriteRouteAverageCost;

  @NonNull public final TextView favoriteRouteAverageCostTitle;

  @NonNull public final TextView favoriteRouteBoxCount;

  @NonNull public final TextView favoriteRouteBoxCountTitle;

  /**
   * This field gets no child lookup: bind casts the root itself into it, so this field and getRoot
   * return one view.
   */
  @NonNull public final CardView favoriteRouteCard;

  @NonNull public final ProgressBar favoriteRouteProgressBar;

  @NonNull public final AppCompatImageView favoriteRouteStar;

  @NonNull public final TextView favoriteRouteText;

  @NonNull public final TextView msDstOffice;

  @NonNull public final TextView msSrcOffice;

  /**
   * The two barriers are layout helpers, yet bind requires them like any other view, so removing
   * either ID from the layout makes bind throw.
   */
  @NonNull public final Barrier officeInfoBarrier;

  @NonNull public final Barrier progressBarBarrier;

  @NonNull public final TextView queueButton;

  private PersonalRouteListItemBinding(@NonNull CardView rootView, @NonNull TextView boxSrcOffice,
      @NonNull TextView favoriteRouteAverageCost, @NonNull TextView favoriteRouteAverageCostTitle,
      @NonNull TextView favoriteRouteBoxCount, @NonNull TextView favoriteRouteBoxCountTitle,
      @NonNull CardView favoriteRouteCard, @NonNull ProgressBar favoriteRouteProgressBar,
      @NonNull AppCompatImageView favoriteRouteStar, @NonNull TextView favoriteRouteText,
      @NonNull TextView msDstOffice, @NonNull TextView msSrcOffice,
      @NonNull Barrier officeInfoBarrier, @NonNull Barrier progressBarBarrier,
      @NonNull TextView queueButton) {
    this.rootView = rootView;
    this.boxSrcOffice = boxSrcOffice;
    this.favoriteRouteAverageCost = favoriteRouteAverageCost;
    this.favoriteRouteAverageCostTitle = favoriteRouteAverageCostTitle;
    this.favoriteRouteBoxCount = favoriteRouteBoxCount;
    this.favoriteRouteBoxCountTitle = favoriteRouteBoxCountTitle;
    this.favoriteRouteCard = favoriteRouteCard;
    this.favoriteRouteProgressBar = favoriteRouteProgressBar;
    this.favoriteRouteStar = favoriteRouteStar;
    this.favoriteRouteText = favoriteRouteText;
    this.msDstOffice = msDstOffice;
    this.msSrcOffice = msSrcOffice;
    this.officeInfoBarrier = officeInfoBarrier;
    this.progressBarBarrier = progressBarBarrier;
    this.queueButton = queueButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalRouteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalRouteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, so the parent only supplies layout params.
    // Attaching is left to the addView below, and only happens when attachToParent is true.
    View root = inflater.inflate(R.layout.personal_route_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks that every required child exists, so a layout that lacks one of the IDs fails
    // here rather than at first use.
    return bind(root);
  }

  @NonNull
  public static PersonalRouteListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup returns null, the break leaves this
    // value in place for the error message below.
    int id;
    // Each null lookup breaks out of this block, which skips the constructor and falls through to
    // the throw. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.boxSrcOffice;
      TextView boxSrcOffice = ViewBindings.findChildViewById(rootView, id);
      if (boxSrcOffice == null) {
        break missingId;
      }

      id = R.id.favoriteRouteAverageCost;
      TextView favoriteRouteAverageCost = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteAverageCost == null) {
        break missingId;
      }

      id = R.id.favoriteRouteAverageCostTitle;
      TextView favoriteRouteAverageCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteAverageCostTitle == null) {
        break missingId;
      }

      id = R.id.favoriteRouteBoxCount;
      TextView favoriteRouteBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteBoxCount == null) {
        break missingId;
      }

      id = R.id.favoriteRouteBoxCountTitle;
      TextView favoriteRouteBoxCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteBoxCountTitle == null) {
        break missingId;
      }

      // The card is the root itself, so no lookup is needed. A root that is not a CardView throws
      // ClassCastException here.
      CardView favoriteRouteCard = (CardView) rootView;

      id = R.id.favoriteRouteProgressBar;
      ProgressBar favoriteRouteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteProgressBar == null) {
        break missingId;
      }

      id = R.id.favoriteRouteStar;
      AppCompatImageView favoriteRouteStar = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteStar == null) {
        break missingId;
      }

      id = R.id.favoriteRouteText;
      TextView favoriteRouteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteText == null) {
        break missingId;
      }

      id = R.id.msDstOffice;
      TextView msDstOffice = ViewBindings.findChildViewById(rootView, id);
      if (msDstOffice == null) {
        break missingId;
      }

      id = R.id.msSrcOffice;
      TextView msSrcOffice = ViewBindings.findChildViewById(rootView, id);
      if (msSrcOffice == null) {
        break missingId;
      }

      id = R.id.officeInfoBarrier;
      Barrier officeInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (officeInfoBarrier == null) {
        break missingId;
      }

      id = R.id.progressBarBarrier;
      Barrier progressBarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBarrier == null) {
        break missingId;
      }

      id = R.id.queueButton;
      TextView queueButton = ViewBindings.findChildViewById(rootView, id);
      if (queueButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many of them share the TextView
      // type, so swapping two would still compile but bind the wrong views.
      return new PersonalRouteListItemBinding((CardView) rootView, boxSrcOffice,
          favoriteRouteAverageCost, favoriteRouteAverageCostTitle, favoriteRouteBoxCount,
          favoriteRouteBoxCountTitle, favoriteRouteCard, favoriteRouteProgressBar, favoriteRouteStar,
          favoriteRouteText, msDstOffice, msSrcOffice, officeInfoBarrier, progressBarBarrier,
          queueButton);
    }
    // Converts the ID into its resource name. For example, if favoriteRouteStar is absent, id
    // still holds R.id.favoriteRouteStar, and that entry is the one the message names.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, so callers see a missing view the same way
    // they would see a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
