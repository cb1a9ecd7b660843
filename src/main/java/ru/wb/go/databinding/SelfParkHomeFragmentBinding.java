/*
 * Binds the self_park_home_fragment layout to final fields: a map container, a support button, a
 * plain holdLayout view, and two nested bindings. The nested bindings are built by passing the
 * views found under assignedWarehouseBottomSheet and waitingWarehouseBottomSheet to the bind
 * methods of BottomsheetDialogAssignedWarehouseBinding and
 * BottomsheetDialogWaitingWarehouseBinding. inflate inflates and calls bind. bind checks each id
 * in order, and a missing one ends in a NullPointerException that names it. A failure inside
 * either nested bind surfaces from that class's own bind.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class SelfParkHomeFragmentBinding implements ViewBinding {
    /**
     * A nested binding object, not a view; it is built from the child found under the
     * assignedWarehouseBottomSheet id.
     */
    public final BottomsheetDialogAssignedWarehouseBinding assignedWarehouseBottomSheet;

    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    public final View holdLayout;

    public final FragmentContainerView map;


    public final AppCompatImageButton supportButton;

    public final BottomsheetDialogWaitingWarehouseBinding waitingWarehouseBottomSheet;

    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout before storing it.
     */
    private final ConstraintLayout rootView;

    private SelfParkHomeFragmentBinding(ConstraintLayout rootView,
            BottomsheetDialogAssignedWarehouseBinding assignedWarehouseBottomSheet,View holdLayout,
            FragmentContainerView map,AppCompatImageButton supportButton,
            BottomsheetDialogWaitingWarehouseBinding waitingWarehouseBottomSheet) {
        this.rootView = rootView;
        this.assignedWarehouseBottomSheet = assignedWarehouseBottomSheet;
        this.holdLayout = holdLayout;
        this.map = map;
        this.supportButton = supportButton;
        this.waitingWarehouseBottomSheet = waitingWarehouseBottomSheet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelfParkHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelfParkHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The inflater never attaches, so the returned view is the layout root that bind expects;
        // parent must be non-null if attachToRoot is true.
        View root = inflater.inflate(R.layout.self_park_home_fragment, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelfParkHomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed check breaks here to the throw, carrying the id that was missing.
        missingId: {
            id = R.id.assignedWarehouseBottomSheet;
            View assignedWarehouseBottomSheet = ViewBindings.findChildViewById(rootView,id);
            if (assignedWarehouseBottomSheet == null) {
                break missingId;
            }
            // Built as soon as the view is found, so any exception from this nested bind comes
            // before holdLayout, map and the other ids are checked.
            BottomsheetDialogAssignedWarehouseBinding assignedWarehouseBottomSheetBinding = BottomsheetDialogAssignedWarehouseBinding.bind(assignedWarehouseBottomSheet);

            id = R.id.holdLayout;
            View holdLayout = ViewBindings.findChildViewById(rootView,id);
            if (holdLayout == null) {
                break missingId;
            }

            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView,id);
            if (map == null) {
                break missingId;
            }

            id = R.id.supportButton;
            AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView,id);
            if (supportButton == null) {
                break missingId;
            }

            id = R.id.waitingWarehouseBottomSheet;
            View waitingWarehouseBottomSheet = ViewBindings.findChildViewById(rootView,id);
            if (waitingWarehouseBottomSheet == null) {
                break missingId;
            }
            // The last check: this nested bind runs only after every other id in this layout has
            // been found.
            BottomsheetDialogWaitingWarehouseBinding waitingWarehouseBottomSheetBinding = BottomsheetDialogWaitingWarehouseBinding.bind(waitingWarehouseBottomSheet);

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new SelfParkHomeFragmentBinding((ConstraintLayout) rootView,assignedWarehouseBottomSheetBinding,
                    holdLayout,map,supportButton,waitingWarehouseBottomSheetBinding);
        }
        // Gives the full resource name of the missing id, for example one ending in id/holdLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
