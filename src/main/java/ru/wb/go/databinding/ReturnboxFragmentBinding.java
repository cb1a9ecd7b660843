/*
 * Binds the returnbox_fragment layout, whose root is a MotionLayout, to final, typed fields. bind
 * checks the required ids in order. The card id is found as a plain view and handed to
 * ReturnOfficeIntransitCardBinding.bind, so this binding holds a nested binding for it, not a
 * view. The layout field takes the root itself rather than a looked-up child. A missing id at
 * either level ends in a NullPointerException that names it.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ReturnboxFragmentBinding implements ViewBinding {
    public final ConstraintLayout bottomSheetLayoutListItem;

    public final LinearLayout box;

    /**
     * A nested binding, not a view: the card's child views are reached through its fields, and its
     * root through card.getRoot().
     */
    public final ReturnOfficeIntransitCardBinding card;

    public final AppCompatButton completeDeliveryButton;

    public final TextView currentOrderId;

    /**
     * Always the same object as rootView, because bind assigns it from the root without a lookup.
     */
    public final MotionLayout layout;

    /**
     * Only the container view is held; whatever fragment it hosts is not reached through this
     * binding.
     */
    public final FragmentContainerView map;

    public final TextView mapTimer;

    public final TextView orderTitle;

    public final AppCompatImageButton refreshDataBtn;

    public final TextView returnBoxCount;

    public final AppCompatImageButton supportButton;

    /**
     * The MotionLayout root, returned by getRoot and also stored in layout.
     */
    private final MotionLayout rootView;

    private ReturnboxFragmentBinding(MotionLayout rootView,ConstraintLayout bottomSheetLayoutListItem,
            LinearLayout box,ReturnOfficeIntransitCardBinding card,AppCompatButton completeDeliveryButton,
            TextView currentOrderId,MotionLayout layout,FragmentContainerView map,TextView mapTimer,
            TextView orderTitle,AppCompatImageButton refreshDataBtn,TextView returnBoxCount,
            AppCompatImageButton supportButton) {
        this.rootView = rootView;
        this.bottomSheetLayoutListItem = bottomSheetLayoutListItem;
        this.box = box;
        this.card = card;
        this.completeDeliveryButton = completeDeliveryButton;
        this.currentOrderId = currentOrderId;
        this.layout = layout;
        this.map = map;
        this.mapTimer = mapTimer;
        this.orderTitle = orderTitle;
        this.refreshDataBtn = refreshDataBtn;
        this.returnBoxCount = returnBoxCount;
        this.supportButton = supportButton;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReturnboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReturnboxFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The inflater is told not to attach, so it returns the layout's own root and not the
        // parent; attachment, if asked for, is done by hand.
        View root = inflater.inflate(R.layout.returnbox_fragment, parent, false);
        if (attachToRoot) {
            // Throws NullPointerException if attachToRoot is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReturnboxFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_sheet_layout_list_item;
            ConstraintLayout bottomSheetLayoutListItem = ViewBindings.findChildViewById(rootView,id);
            if (bottomSheetLayoutListItem == null) {
                break missingId;
            }

            id = R.id.box;
            LinearLayout box = ViewBindings.findChildViewById(rootView,id);
            if (box == null) {
                break missingId;
            }

            id = R.id.card;
            // Looked up as a plain View, since only its existence is checked here; its contents
            // are bound on the next line.
            View card = ViewBindings.findChildViewById(rootView,id);
            if (card == null) {
                break missingId;
            }
            // The nested bind can throw its own NullPointerException naming an id inside the card,
            // or a ClassCastException if the card's root is not a ConstraintLayout. Because card
            // is checked third, such a failure comes before the ids that follow it here are
            // checked.
            ReturnOfficeIntransitCardBinding cardBinding = ReturnOfficeIntransitCardBinding.bind(card);

            id = R.id.complete_delivery_button;
            AppCompatButton completeDeliveryButton = ViewBindings.findChildViewById(rootView,id);
            if (completeDeliveryButton == null) {
                break missingId;
            }

            id = R.id.currentOrderId;
            TextView currentOrderId = ViewBindings.findChildViewById(rootView,id);
            if (currentOrderId == null) {
                break missingId;
            }

            // No lookup: the root is cast directly, so a root of another class fails here with a
            // ClassCastException before map is looked up.
            MotionLayout layout = (MotionLayout) rootView;

            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView,id);
            if (map == null) {
                break missingId;
            }

            id = R.id.map_timer;
            TextView mapTimer = ViewBindings.findChildViewById(rootView,id);
            if (mapTimer == null) {
                break missingId;
            }

            id = R.id.orderTitle;
            TextView orderTitle = ViewBindings.findChildViewById(rootView,id);
            if (orderTitle == null) {
                break missingId;
            }

            id = R.id.refresh_data_btn;
            AppCompatImageButton refreshDataBtn = ViewBindings.findChildViewById(rootView,id);
            if (refreshDataBtn == null) {
                break missingId;
            }

            id = R.id.returnBoxCount;
            TextView returnBoxCount = ViewBindings.findChildViewById(rootView,id);
            if (returnBoxCount == null) {
                break missingId;
            }

            id = R.id.supportButton;
            AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView,id);
            if (supportButton == null) {
                break missingId;
            }

            // The same root goes in twice, once as rootView and once through layout.
            return new ReturnboxFragmentBinding((MotionLayout) rootView,bottomSheetLayoutListItem,box,cardBinding,
                    completeDeliveryButton,currentOrderId,layout,map,mapTimer,orderTitle,refreshDataBtn,
                    returnBoxCount,supportButton);
        }
        // Resolves the last attempted id to its full resource name for the message, for example
        // one ending in id/map_timer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
