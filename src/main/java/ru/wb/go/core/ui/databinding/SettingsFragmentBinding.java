/*
 * Binds the settings_fragment layout: a ConstraintLayout root holding switch rows with their
 * titles, divider views, a logout text and an included toolbar. Inflation passes the root to bind,
 * which checks eighteen child IDs in a fixed order. bind throws with the name of the first absent
 * one, or otherwise returns an instance with nineteen public references. Two fields are not plain
 * lookups: main is the root itself, and toolbarLayout wraps the found toolbar view in a
 * ToolbarLayoutBinding.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View externalScannerDivider;

  @NonNull
  public final SwitchCompat externalScannerSwitch;

  @NonNull
  public final TextView externalScannerTitle;

  @NonNull
  public final SwitchCompat flashSwitch;

  @NonNull
  public final TextView flashTitle;

  @NonNull
  public final TextView logoutButton;

  /**
   * Same object as rootView and getRoot, filled in by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwitchCompat scannerAutoOff;

  @NonNull
  public final TextView scannerAutoOffTitle;

  @NonNull
  public final View settDivider0;

  @NonNull
  public final View settDivider2;

  @NonNull
  public final View settDivider3;

  @NonNull
  public final View settDivider4;

  /**
   * Distinct from settDivider4: each comes from its own ID, sett_divider4 and settingDivider4, and
   * both must be present.
   */
  @NonNull
  public final View settingDivider4;

  @NonNull
  public final SwitchCompat themeDarkSwitch;

  @NonNull
  public final TextView themeTitle;

  /**
   * Holds a nested binding instead of a view, so the toolbar's children are reached through
   * ToolbarLayoutBinding rather than through this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final SwitchCompat voiceSwitch;

  @NonNull
  public final TextView voiceTitle;

  /**
   * Private; bind is the only caller and passes each argument only after its lookup returned
   * non-null.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View externalScannerDivider, @NonNull SwitchCompat externalScannerSwitch,
      @NonNull TextView externalScannerTitle, @NonNull SwitchCompat flashSwitch,
      @NonNull TextView flashTitle, @NonNull TextView logoutButton,
      @NonNull ConstraintLayout main, @NonNull SwitchCompat scannerAutoOff,
      @NonNull TextView scannerAutoOffTitle, @NonNull View settDivider0,
      @NonNull View settDivider2, @NonNull View settDivider3, @NonNull View settDivider4,
      @NonNull View settingDivider4, @NonNull SwitchCompat themeDarkSwitch,
      @NonNull TextView themeTitle, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull SwitchCompat voiceSwitch, @NonNull TextView voiceTitle) {
    this.rootView = rootView;
    this.externalScannerDivider = externalScannerDivider;
    this.externalScannerSwitch = externalScannerSwitch;
    this.externalScannerTitle = externalScannerTitle;
    this.flashSwitch = flashSwitch;
    this.flashTitle = flashTitle;
    this.logoutButton = logoutButton;
    this.main = main;
    this.scannerAutoOff = scannerAutoOff;
    this.scannerAutoOffTitle = scannerAutoOffTitle;
    this.settDivider0 = settDivider0;
    this.settDivider2 = settDivider2;
    this.settDivider3 = settDivider3;
    this.settDivider4 = settDivider4;
    this.settingDivider4 = settingDivider4;
    this.themeDarkSwitch = themeDarkSwitch;
    this.themeTitle = themeTitle;
    this.toolbarLayout = toolbarLayout;
    this.voiceSwitch = voiceSwitch;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs. parent, if
    // given, only supplies LayoutParams, and the root is added to it below when asked.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is reported by name below.
    int id;
    // Lookups follow field order and the first null ends the block. A layout missing both
    // flash_switch and voice_title therefore reports only flash_switch.
    missingId: {
      id = R.id.externalScannerDivider;
      View externalScannerDivider = ViewBindings.findChildViewById(rootView, id);
      if (externalScannerDivider == null) {
        break missingId;
      }

      id = R.id.externalScannerSwitch;
      SwitchCompat externalScannerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (externalScannerSwitch == null) {
        break missingId;
      }

      id = R.id.externalScannerTitle;
      TextView externalScannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalScannerTitle == null) {
        break missingId;
      }

      id = R.id.flash_switch;
      SwitchCompat flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.flash_title;
      TextView flashTitle = ViewBindings.findChildViewById(rootView, id);
      if (flashTitle == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Sits between lookups but needs no ID and cannot break out. It leaves id untouched, so a
      // later failure still reports the lookup that failed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scannerAutoOff;
      SwitchCompat scannerAutoOff = ViewBindings.findChildViewById(rootView, id);
      if (scannerAutoOff == null) {
        break missingId;
      }

      id = R.id.scannerAutoOffTitle;
      TextView scannerAutoOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannerAutoOffTitle == null) {
        break missingId;
      }

      id = R.id.sett_divider_0;
      View settDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (settDivider0 == null) {
        break missingId;
      }

      id = R.id.sett_divider2;
      View settDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (settDivider2 == null) {
        break missingId;
      }

      id = R.id.sett_divider3;
      View settDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (settDivider3 == null) {
        break missingId;
      }

      id = R.id.sett_divider4;
      View settDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (settDivider4 == null) {
        break missingId;
      }

      id = R.id.settingDivider4;
      View settingDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (settingDivider4 == null) {
        break missingId;
      }

      id = R.id.theme_dark_switch;
      SwitchCompat themeDarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeDarkSwitch == null) {
        break missingId;
      }

      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View because the field type is the nested binding, built from this view
      // on the next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after toolbar_layout was found. The binding is created before voice_switch and
      // voice_title are checked, so if either is then missing, it is dropped along with the thrown
      // exception.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.voice_switch;
      SwitchCompat voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      id = R.id.voice_title;
      TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      // Passes binding_toolbarLayout, not the raw toolbar view, into the toolbarLayout slot. main
      // and the cast rootView are the same object.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, externalScannerDivider,
          externalScannerSwitch, externalScannerTitle, flashSwitch, flashTitle, logoutButton, main,
          scannerAutoOff, scannerAutoOffTitle, settDivider0, settDivider2, settDivider3,
          settDivider4, settingDivider4, themeDarkSwitch, themeTitle, binding_toolbarLayout,
          voiceSwitch, voiceTitle);
    }
    // id is the last ID assigned before the break, such as R.id.voice_title when only that view is
    // absent, since main's step never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
