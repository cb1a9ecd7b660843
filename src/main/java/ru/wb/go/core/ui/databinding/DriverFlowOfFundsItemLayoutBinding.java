/*
 * Binds one funds-flow row, a ConstraintLayout holding comment, sum and time text views, so
 * callers can set them directly. inflate creates the row and passes it to bind, which checks the
 * three children in order and throws naming the first one absent.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

/** Bindings for the {@code driver_flow_of_funds_item_layout} layout. */
public final class DriverFlowOfFundsItemLayoutBinding implements ViewBinding {
    /**
     * Same view that was passed to bind; returned unchanged from getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    /** Comment of the record. */
    @NonNull public final TextView comment;

    /** Sum of the record. */
    @NonNull public final TextView sum;

    /** Time of the record. */
    @NonNull public final TextView time;

    private DriverFlowOfFundsItemLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView comment,
            @NonNull TextView sum,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.comment = comment;
        this.sum = sum;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverFlowOfFundsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverFlowOfFundsItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching, when requested, happens below and
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.driver_flow_of_funds_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverFlowOfFundsItemLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was missing.
        missingId:
        {
            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.sum;
            TextView sum = ViewBindings.findChildViewById(rootView, id);
            if (sum == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root cast means bind only accepts a ConstraintLayout root; any other type throws
            // ClassCastException here.
            return new DriverFlowOfFundsItemLayoutBinding((ConstraintLayout) rootView, comment,
                    sum, time);
        }
        // For example, a row lacking sum reports a resource name ending in id/sum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
