/*
 * Gives typed, fixed references to the views of the schedule_wharehouse_kbt_fragment layout, whose
 * root must be a ConstraintLayout, and wraps the included warehouse card in a
 * CourierWirehouseCardFragmentBinding from a shared UI module. The inflate overloads inflate the
 * layout and pass its root to bind; bind resolves each required child by id in order, throws on
 * the first one it cannot find, and otherwise builds the binding in one step.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

import ru.wb.go.core.ui.databinding.CourierWirehouseCardFragmentBinding;

public final class ScheduleWharehouseKbtFragmentBinding implements ViewBinding {

    private final @NonNull ConstraintLayout rootView;

    public final @NonNull AppCompatImageButton backBtn;

    /**
     * Typed as plain View, so any view class with this id passes the lookup.
     */
    public final @NonNull View holdLayout;

    /**
     * Only the container is bound; any fragment placed in it is not reachable through this
     * binding.
     */
    public final @NonNull FragmentContainerView map;

    public final @NonNull ProgressBar progress;

    public final @NonNull AppCompatImageButton refreshDataBtn;

    public final @NonNull AppCompatImageButton supportButton;

    /**
     * A nested binding built from the included card view, not the view itself.
     */
    public final @NonNull CourierWirehouseCardFragmentBinding warehouseCard;

    /**
     * Aliases rootView, so getRoot and this field return one object and edits through either reach
     * the same view.
     */
    public final @NonNull ConstraintLayout warehouseLayout;

    private ScheduleWharehouseKbtFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton backBtn,
            @NonNull View holdLayout,
            @NonNull FragmentContainerView map,
            @NonNull ProgressBar progress,
            @NonNull AppCompatImageButton refreshDataBtn,
            @NonNull AppCompatImageButton supportButton,
            @NonNull CourierWirehouseCardFragmentBinding warehouseCard,
            @NonNull ConstraintLayout warehouseLayout
    ) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.holdLayout = holdLayout;
        this.map = map;
        this.progress = progress;
        this.refreshDataBtn = refreshDataBtn;
        this.supportButton = supportButton;
        this.warehouseCard = warehouseCard;
        this.warehouseLayout = warehouseLayout;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull ScheduleWharehouseKbtFragmentBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ScheduleWharehouseKbtFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout params here; attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.schedule_wharehouse_kbt_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ScheduleWharehouseKbtFragmentBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that a break leaves it naming the missing view.
        int id;
        missingId: {
            id = R.id.backBtn;
            AppCompatImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.holdLayout;
            View holdLayout = ViewBindings.findChildViewById(rootView, id);
            if (holdLayout == null) {
                break missingId;
            }

            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refreshDataBtn;
            AppCompatImageButton refreshDataBtn = ViewBindings.findChildViewById(rootView, id);
            if (refreshDataBtn == null) {
                break missingId;
            }

            id = R.id.supportButton;
            AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            id = R.id.warehouseCard;
            // Found as a plain View first, so its absence is reported like any other child before
            // it is wrapped.
            View warehouseCard = ViewBindings.findChildViewById(rootView, id);
            if (warehouseCard == null) {
                break missingId;
            }
            // Any exception from CourierWirehouseCardFragmentBinding.bind propagates out
            // unchanged, since nothing here catches it.
            CourierWirehouseCardFragmentBinding binding_warehouseCard = CourierWirehouseCardFragmentBinding.bind(warehouseCard);

            // The root view itself is the warehouse layout
            ConstraintLayout warehouseLayout = (ConstraintLayout) rootView;

            // A root that is not a ConstraintLayout already fails the earlier warehouseLayout cast
            // with ClassCastException; that step needs no lookup, so it can never break out to the
            // missing-id path.
            return new ScheduleWharehouseKbtFragmentBinding((ConstraintLayout) rootView, backBtn,
                    holdLayout, map, progress, refreshDataBtn, supportButton, binding_warehouseCard,
                    warehouseLayout);
        }
        // Example: if map is absent, backBtn and holdLayout pass, the third check breaks with id
        // equal to R.id.map, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
