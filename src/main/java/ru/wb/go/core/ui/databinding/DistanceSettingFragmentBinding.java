/*
 * Wraps an inflated distance settings screen so callers get typed references to its switches,
 * titles, dividers, search field, token button and toolbar without repeated id lookups. Callers
 * either inflate the layout through one of the inflate overloads, which both end in bind, or pass
 * an already inflated root straight to bind. bind resolves every required child in a fixed order,
 * hands the included toolbar to ToolbarLayoutBinding.bind, and only then calls the private
 * constructor, so an instance exists only once every lookup has succeeded. Beyond those final view
 * references the object holds no state.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

/** Bindings for the {@code distance_setting_fragment} layout. */
public final class DistanceSettingFragmentBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind builds it from the same view it stores in main, so both fields
     * refer to one ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    /** Barrier of the car section number. */
    public final Barrier carSectionNumberBarrier;

    /** Client switcher. */
    public final SwitchCompat clientSwitch;

    /** Client switcher title. */
    public final TextView clientSwitchTitle;

    /** Flash title. */
    public final TextView flashTitle;

    /** Container for edit text. */
    public final FrameLayout inputTextFrame;

    /** Root container of the layout. */
    public final ConstraintLayout main;

    /** Mz switcher. */
    public final SwitchCompat mzSwitch;

    /** Mz switcher title. */
    public final TextView mzSwitchTitle;

    /** Office switcher. */
    public final SwitchCompat officeSwitch;

    /** Replace token button. */
    public final AppCompatButton replaceTokenButton;

    /** Edit text for search. */
    public final AppCompatEditText searchEditText;

    /** Divider of the self courier section. */
    public final View selfCourierDivider;

    /** Self courier switcher. */
    public final SwitchCompat selfCourierSwitch;

    /** Self courier text. */
    public final TextView selfCourierText;

    /** Settings divider. */
    @NonNull public final View settDivider0;

    /** Settings divider. */
    public final View settDivider2;

    /** Settings divider. */
    public final View settDivider3;

    /** Settings divider. */
    public final View settingDivider4;

    /** Settings divider. */
    public final View settingDivider5;

    /** Toolbar layout binding. */
    public final ToolbarLayoutBinding toolbarLayout;

    /** Voice title. */
    public final TextView voiceTitle;

    /** Warehouse switcher. */
    public final SwitchCompat warehouseSwitch;

    /**
     * Private so instances only come from bind, which has already checked every argument for null;
     * the constructor itself only stores them.
     */
    private DistanceSettingFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier carSectionNumberBarrier,
            @NonNull SwitchCompat clientSwitch,
            @NonNull TextView clientSwitchTitle,
            @NonNull TextView flashTitle,
            @NonNull FrameLayout inputTextFrame,
            @NonNull ConstraintLayout main,
            @NonNull SwitchCompat mzSwitch,
            @NonNull TextView mzSwitchTitle,
            @NonNull SwitchCompat officeSwitch,
            @NonNull AppCompatButton replaceTokenButton,
            @NonNull AppCompatEditText searchEditText,
            @NonNull View selfCourierDivider,
            @NonNull SwitchCompat selfCourierSwitch,
            @NonNull TextView selfCourierText,
            @NonNull View settDivider0,
            @NonNull View settDivider2,
            @NonNull View settDivider3,
            @NonNull View settingDivider4,
            @NonNull View settingDivider5,
            @NonNull ToolbarLayoutBinding toolbarLayout,
            @NonNull TextView voiceTitle,
            @NonNull SwitchCompat warehouseSwitch) {
        this.rootView = rootView;
        this.carSectionNumberBarrier = carSectionNumberBarrier;
        this.clientSwitch = clientSwitch;
        this.clientSwitchTitle = clientSwitchTitle;
        this.flashTitle = flashTitle;
        this.inputTextFrame = inputTextFrame;
        this.main = main;
        this.mzSwitch = mzSwitch;
        this.mzSwitchTitle = mzSwitchTitle;
        this.officeSwitch = officeSwitch;
        this.replaceTokenButton = replaceTokenButton;
        this.searchEditText = searchEditText;
        this.selfCourierDivider = selfCourierDivider;
        this.selfCourierSwitch = selfCourierSwitch;
        this.selfCourierText = selfCourierText;
        this.settDivider0 = settDivider0;
        this.settDivider2 = settDivider2;
        this.settDivider3 = settDivider3;
        this.settingDivider4 = settingDivider4;
        this.settingDivider5 = settingDivider5;
        this.toolbarLayout = toolbarLayout;
        this.voiceTitle = voiceTitle;
        this.warehouseSwitch = warehouseSwitch;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout, the type bind
     * casts the root to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot to a view hierarchy itself.
     */
    @NonNull
    public static DistanceSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistanceSettingFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attachToRoot, even when attachToParent is true, so
        // parent here only supplies layout params and the attach is done separately below.
        View root = inflater.inflate(R.layout.distance_setting_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; a null parent throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so if a required view is missing the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up each child by id below rootView and returns a binding only when all are found,
     * otherwise throws naming the first missing id. rootView must itself be a ConstraintLayout,
     * because it is cast both for main and for the root field.
     */
    @NonNull
    public static DistanceSettingFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // The labeled block lets any failed lookup break out to the throw below with id still
        // holding the id that failed; reaching the return inside the block means every lookup
        // succeeded.
        missingId:
        {
            // id is assigned before each lookup so that, on a break, it names this view; swapping
            // those two steps would report the previously checked view instead.
            id = R.id.carSectionNumberBarrier;
            Barrier carSectionNumberBarrier = ViewBindings.findChildViewById(rootView, id);
            if (carSectionNumberBarrier == null) {
                break missingId;
            }

            id = R.id.client_switch;
            SwitchCompat clientSwitch = ViewBindings.findChildViewById(rootView, id);
            if (clientSwitch == null) {
                break missingId;
            }

            id = R.id.client_switchTitle;
            TextView clientSwitchTitle = ViewBindings.findChildViewById(rootView, id);
            if (clientSwitchTitle == null) {
                break missingId;
            }

            id = R.id.flash_title;
            TextView flashTitle = ViewBindings.findChildViewById(rootView, id);
            if (flashTitle == null) {
                break missingId;
            }

            id = R.id.inputTextFrame;
            FrameLayout inputTextFrame = ViewBindings.findChildViewById(rootView, id);
            if (inputTextFrame == null) {
                break missingId;
            }

            // main is the root itself, not a child, so no id is checked for it; a root of another
            // type fails this cast with ClassCastException rather than the missing-view message.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.mz_switch;
            SwitchCompat mzSwitch = ViewBindings.findChildViewById(rootView, id);
            if (mzSwitch == null) {
                break missingId;
            }

            id = R.id.mz_switchTitle;
            TextView mzSwitchTitle = ViewBindings.findChildViewById(rootView, id);
            if (mzSwitchTitle == null) {
                break missingId;
            }

            id = R.id.office_switch;
            SwitchCompat officeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (officeSwitch == null) {
                break missingId;
            }

            id = R.id.replaceTokenButton;
            AppCompatButton replaceTokenButton = ViewBindings.findChildViewById(rootView, id);
            if (replaceTokenButton == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.selfCourierDivider;
            View selfCourierDivider = ViewBindings.findChildViewById(rootView, id);
            if (selfCourierDivider == null) {
                break missingId;
            }

            id = R.id.self_courier_switch;
            SwitchCompat selfCourierSwitch = ViewBindings.findChildViewById(rootView, id);
            if (selfCourierSwitch == null) {
                break missingId;
            }

            id = R.id.self_courier_text;
            TextView selfCourierText = ViewBindings.findChildViewById(rootView, id);
            if (selfCourierText == null) {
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

            id = R.id.settingDivider4;
            View settingDivider4 = ViewBindings.findChildViewById(rootView, id);
            if (settingDivider4 == null) {
                break missingId;
            }

            id = R.id.settingDivider5;
            View settingDivider5 = ViewBindings.findChildViewById(rootView, id);
            if (settingDivider5 == null) {
                break missingId;
            }

            // The toolbar is an included layout: only its container id is checked here, and its
            // inner views are left to ToolbarLayoutBinding.bind on the next step.
            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.voice_title;
            TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (voiceTitle == null) {
                break missingId;
            }

            id = R.id.warehouse_switch;
            SwitchCompat warehouseSwitch = ViewBindings.findChildViewById(rootView, id);
            if (warehouseSwitch == null) {
                break missingId;
            }

            // The root is cast again for the private field, so getRoot and main return the same
            // object.
            return new DistanceSettingFragmentBinding(
                    (ConstraintLayout) rootView,
                    carSectionNumberBarrier,
                    clientSwitch,
                    clientSwitchTitle,
                    flashTitle,
                    inputTextFrame,
                    main,
                    mzSwitch,
                    mzSwitchTitle,
                    officeSwitch,
                    replaceTokenButton,
                    searchEditText,
                    selfCourierDivider,
                    selfCourierSwitch,
                    selfCourierText,
                    settDivider0,
                    settDivider2,
                    settDivider3,
                    settingDivider4,
                    settingDivider5,
                    binding_toolbarLayout,
                    voiceTitle,
                    warehouseSwitch);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name. For example, if mz_switch is absent from the layout, id still holds
        // R.id.mz_switch and the message ends in id/mz_switch.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is raised here so a layout lacking any required view fails at bind time
        // instead of when a null field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
