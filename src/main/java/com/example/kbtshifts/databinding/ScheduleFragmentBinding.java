/*
 * Gives typed, fixed references to the views of the schedule_fragment layout, whose root must be a
 * FrameLayout, plus a nested ToolbarLayoutBinding for the included toolbar_layout view. The
 * inflate overloads create the view tree and pass its root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind finds each required child in a fixed order, builds the nested binding
 * as soon as the toolbar view is found, and throws on the first id it cannot resolve, so a
 * returned binding never holds a null field.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ScheduleFragmentBinding implements ViewBinding {

    /**
     * Private and handed out through getRoot, which returns it typed as a FrameLayout rather than
     * a plain View.
     */
    private final @NonNull FrameLayout rootView;

    public final @NonNull ConstraintLayout assignedToShift;

    /**
     * Declared as plain View, so any view class carrying this id passes the lookup; callers need a
     * cast for anything beyond View methods.
     */
    public final @NonNull View divider;

    public final @NonNull ConstraintLayout gettingShift;

    public final @NonNull TextView gettingShiftSubtitle;

    public final @NonNull TextView gettingShiftTitle;

    public final @NonNull AppCompatButton planButton;

    public final @NonNull ConstraintLayout readyToWork;

    public final @NonNull TextView readyToWorkSubtitle;

    /**
     * Only the RecyclerView itself is bound; nothing in this class sets an adapter or layout
     * manager on it.
     */
    public final @NonNull RecyclerView scheduleList;

    public final @NonNull SwitchCompat scheduleSwitch;

    public final @NonNull ConstraintLayout selectWarehouseCard;

    public final @NonNull TextView shiftAssignmentText;

    public final @NonNull TextView shiftDay;

    public final @NonNull ConstraintLayout shiftStatus;

    /**
     * The layout must declare a ShapeableImageView, or a subclass, under this id, because the
     * lookup result is cast to this type on assignment.
     */
    public final @NonNull ShapeableImageView shiftStatusIcon;

    public final @NonNull TextView shiftSubtitle;

    public final @NonNull TextView shiftTitle;

    public final @NonNull ImageView star;

    public final @NonNull TextView textView;

    /**
     * Holds the binding object built from the included toolbar_layout view, not that view itself,
     * so the toolbar's root view is not stored directly in this class.
     */
    public final @NonNull ToolbarLayoutBinding toolbarLayout;

    public final @NonNull ImageView warehouseEndIcon;

    public final @NonNull TextView warehouseSubtitle;

    public final @NonNull TextView warehouseTitle;

    public final @NonNull ImageView warehouseWarningIcon;

    /**
     * Stores references only, with no checks; being private, it is reached solely from bind once
     * every lookup has returned non-null.
     */
    private ScheduleFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout assignedToShift,
            @NonNull View divider,
            @NonNull ConstraintLayout gettingShift,
            @NonNull TextView gettingShiftSubtitle,
            @NonNull TextView gettingShiftTitle,
            @NonNull AppCompatButton planButton,
            @NonNull ConstraintLayout readyToWork,
            @NonNull TextView readyToWorkSubtitle,
            @NonNull RecyclerView scheduleList,
            @NonNull SwitchCompat scheduleSwitch,
            @NonNull ConstraintLayout selectWarehouseCard,
            @NonNull TextView shiftAssignmentText,
            @NonNull TextView shiftDay,
            @NonNull ConstraintLayout shiftStatus,
            @NonNull ShapeableImageView shiftStatusIcon,
            @NonNull TextView shiftSubtitle,
            @NonNull TextView shiftTitle,
            @NonNull ImageView star,
            @NonNull TextView textView,
            @NonNull ToolbarLayoutBinding toolbarLayout,
            @NonNull ImageView warehouseEndIcon,
            @NonNull TextView warehouseSubtitle,
            @NonNull TextView warehouseTitle,
            @NonNull ImageView warehouseWarningIcon
    ) {
        this.rootView = rootView;
        this.assignedToShift = assignedToShift;
        this.divider = divider;
        this.gettingShift = gettingShift;
        this.gettingShiftSubtitle = gettingShiftSubtitle;
        this.gettingShiftTitle = gettingShiftTitle;
        this.planButton = planButton;
        this.readyToWork = readyToWork;
        this.readyToWorkSubtitle = readyToWorkSubtitle;
        this.scheduleList = scheduleList;
        this.scheduleSwitch = scheduleSwitch;
        this.selectWarehouseCard = selectWarehouseCard;
        this.shiftAssignmentText = shiftAssignmentText;
        this.shiftDay = shiftDay;
        this.shiftStatus = shiftStatus;
        this.shiftStatusIcon = shiftStatusIcon;
        this.shiftSubtitle = shiftSubtitle;
        this.shiftTitle = shiftTitle;
        this.star = star;
        this.textView = textView;
        this.toolbarLayout = toolbarLayout;
        this.warehouseEndIcon = warehouseEndIcon;
        this.warehouseSubtitle = warehouseSubtitle;
        this.warehouseTitle = warehouseTitle;
        this.warehouseWarningIcon = warehouseWarningIcon;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the root gets no parent-derived layout params and is left
        // detached for the caller.
        return inflate(inflater, null, false);
    }

    public static @NonNull ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive layout params; attaching is done by
        // hand below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.schedule_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is returned whether or not the root was attached, so callers keep typed
        // access either way.
        return bind(root);
    }

    public static @NonNull ScheduleFragmentBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so on a break it still names the view that was
        // missing; the labeled block lets every failure share the single throw at the end.
        int id;
        missingId: {
            id = R.id.assignedToShift;
            // findChildViewById is generic, so this assignment casts the result to
            // ConstraintLayout; a view of another class under this id throws ClassCastException
            // here instead of breaking out.
            ConstraintLayout assignedToShift = ViewBindings.findChildViewById(rootView, id);
            if (assignedToShift == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gettingShift;
            ConstraintLayout gettingShift = ViewBindings.findChildViewById(rootView, id);
            if (gettingShift == null) {
                break missingId;
            }

            id = R.id.gettingShiftSubtitle;
            TextView gettingShiftSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (gettingShiftSubtitle == null) {
                break missingId;
            }

            id = R.id.gettingShiftTitle;
            TextView gettingShiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (gettingShiftTitle == null) {
                break missingId;
            }

            id = R.id.planButton;
            AppCompatButton planButton = ViewBindings.findChildViewById(rootView, id);
            if (planButton == null) {
                break missingId;
            }

            id = R.id.readyToWork;
            ConstraintLayout readyToWork = ViewBindings.findChildViewById(rootView, id);
            if (readyToWork == null) {
                break missingId;
            }

            id = R.id.readyToWorkSubtitle;
            TextView readyToWorkSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (readyToWorkSubtitle == null) {
                break missingId;
            }

            id = R.id.scheduleList;
            RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
            if (scheduleList == null) {
                break missingId;
            }

            id = R.id.scheduleSwitch;
            SwitchCompat scheduleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (scheduleSwitch == null) {
                break missingId;
            }

            id = R.id.selectWarehouseCard;
            ConstraintLayout selectWarehouseCard = ViewBindings.findChildViewById(rootView, id);
            if (selectWarehouseCard == null) {
                break missingId;
            }

            id = R.id.shiftAssignmentText;
            TextView shiftAssignmentText = ViewBindings.findChildViewById(rootView, id);
            if (shiftAssignmentText == null) {
                break missingId;
            }

            id = R.id.shiftDay;
            TextView shiftDay = ViewBindings.findChildViewById(rootView, id);
            if (shiftDay == null) {
                break missingId;
            }

            id = R.id.shiftStatus;
            ConstraintLayout shiftStatus = ViewBindings.findChildViewById(rootView, id);
            if (shiftStatus == null) {
                break missingId;
            }

            id = R.id.shiftStatusIcon;
            ShapeableImageView shiftStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (shiftStatusIcon == null) {
                break missingId;
            }

            id = R.id.shiftSubtitle;
            TextView shiftSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (shiftSubtitle == null) {
                break missingId;
            }

            id = R.id.shiftTitle;
            TextView shiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (shiftTitle == null) {
                break missingId;
            }

            id = R.id.star;
            ImageView star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // The included layout's root is first found as a plain View so its absence is reported
            // like any other child before it is wrapped.
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Built mid-sequence, so the later lookups run only after this succeeds; anything
            // ToolbarLayoutBinding.bind throws passes out of this method uncaught.
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.warehouseEndIcon;
            ImageView warehouseEndIcon = ViewBindings.findChildViewById(rootView, id);
            if (warehouseEndIcon == null) {
                break missingId;
            }

            id = R.id.warehouseSubtitle;
            TextView warehouseSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (warehouseSubtitle == null) {
                break missingId;
            }

            id = R.id.warehouseTitle;
            TextView warehouseTitle = ViewBindings.findChildViewById(rootView, id);
            if (warehouseTitle == null) {
                break missingId;
            }

            id = R.id.warehouseWarningIcon;
            ImageView warehouseWarningIcon = ViewBindings.findChildViewById(rootView, id);
            if (warehouseWarningIcon == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException after all
            // lookups passed; argument order must match the constructor's parameter list, since
            // many neighbours share a type and a swap would still compile.
            return new ScheduleFragmentBinding((FrameLayout) rootView, assignedToShift, divider,
                    gettingShift, gettingShiftSubtitle, gettingShiftTitle, planButton, readyToWork,
                    readyToWorkSubtitle, scheduleList, scheduleSwitch, selectWarehouseCard,
                    shiftAssignmentText, shiftDay, shiftStatus, shiftStatusIcon, shiftSubtitle,
                    shiftTitle, star, textView, binding_toolbarLayout, warehouseEndIcon,
                    warehouseSubtitle, warehouseTitle, warehouseWarningIcon);
        }
        // Example: if gettingShift and star are both absent, the third check breaks with id equal
        // to R.id.gettingShift, so the message names only that view by its full resource name and
        // star is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
