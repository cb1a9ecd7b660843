/*
 * Binds the views of the return_office_card layout to final, typed fields, so callers reach them
 * without their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up every required child by id in a fixed order and then calls the private
 * constructor with all of them. The first lookup that returns null stops the search, and bind
 * throws a NullPointerException that names that id.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ReturnOfficeCardBinding implements ViewBinding {
    public final TextView addressDetail;

    public final TextView bh;

    public final TextView boxCount;


    public final ImageView closeCard;

    public final TextView geoInfo;

    public final ImageView iconAddress;

    public final TextView loadReturnBoxesBtn;

    public final TextView makeRouteButton;

    public final TextView openDoor;

    public final TextView refundCaption;

    public final TextView timeWorkDetail;

    /**
     * vc1 and vc2 are typed as plain View, so bind accepts a view of any class under these two
     * ids.
     */
    public final View vc1;

    public final View vc2;

    /**
     * The inflated layout's own root, returned by getRoot; bind casts the passed view to
     * ConstraintLayout before storing it here.
     */
    private final ConstraintLayout rootView;

    /**
     * Reached only from bind, after every lookup has returned non-null, so no public field of a
     * built binding is null.
     */
    private ReturnOfficeCardBinding(ConstraintLayout rootView,TextView addressDetail,TextView bh,TextView boxCount,
            ImageView closeCard,TextView geoInfo,ImageView iconAddress,TextView loadReturnBoxesBtn,
            TextView makeRouteButton,TextView openDoor,TextView refundCaption,TextView timeWorkDetail,View vc1,
            View vc2) {
        this.rootView = rootView;
        this.addressDetail = addressDetail;
        this.bh = bh;
        this.boxCount = boxCount;
        this.closeCard = closeCard;
        this.geoInfo = geoInfo;
        this.iconAddress = iconAddress;
        this.loadReturnBoxesBtn = loadReturnBoxesBtn;
        this.makeRouteButton = makeRouteButton;
        this.openDoor = openDoor;
        this.refundCaption = refundCaption;
        this.timeWorkDetail = timeWorkDetail;
        this.vc1 = vc1;
        this.vc2 = vc2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReturnOfficeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReturnOfficeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // false is passed to the inflater even when attachToRoot is true, because LayoutInflater
        // returns the parent rather than the inflated view when it attaches; attaching by hand
        // afterwards keeps root as the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.return_office_card, parent, false);
        if (attachToRoot) {
            // When attachToRoot is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReturnOfficeCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Labeled block: any break skips the return and lands on the throw after the block;
        // getting through every check returns the binding instead.
        missingId: {
            id = R.id.address_detail;
            // The lookup's result type is taken from the variable, so a view with this id but of
            // another class fails here with a ClassCastException, not the missing-view error.
            TextView addressDetail = ViewBindings.findChildViewById(rootView,id);
            if (addressDetail == null) {
                break missingId;
            }

            id = R.id.bh;
            TextView bh = ViewBindings.findChildViewById(rootView,id);
            if (bh == null) {
                break missingId;
            }

            id = R.id.boxCount;
            TextView boxCount = ViewBindings.findChildViewById(rootView,id);
            if (boxCount == null) {
                break missingId;
            }

            id = R.id.closeCard;
            ImageView closeCard = ViewBindings.findChildViewById(rootView,id);
            if (closeCard == null) {
                break missingId;
            }

            id = R.id.geoInfo;
            TextView geoInfo = ViewBindings.findChildViewById(rootView,id);
            if (geoInfo == null) {
                break missingId;
            }

            id = R.id.icon_address;
            ImageView iconAddress = ViewBindings.findChildViewById(rootView,id);
            if (iconAddress == null) {
                break missingId;
            }

            id = R.id.loadReturnBoxesBtn;
            TextView loadReturnBoxesBtn = ViewBindings.findChildViewById(rootView,id);
            if (loadReturnBoxesBtn == null) {
                break missingId;
            }

            id = R.id.makeRouteButton;
            TextView makeRouteButton = ViewBindings.findChildViewById(rootView,id);
            if (makeRouteButton == null) {
                break missingId;
            }

            id = R.id.openDoor;
            TextView openDoor = ViewBindings.findChildViewById(rootView,id);
            if (openDoor == null) {
                break missingId;
            }

            id = R.id.refundCaption;
            TextView refundCaption = ViewBindings.findChildViewById(rootView,id);
            if (refundCaption == null) {
                break missingId;
            }

            id = R.id.time_work_detail;
            TextView timeWorkDetail = ViewBindings.findChildViewById(rootView,id);
            if (timeWorkDetail == null) {
                break missingId;
            }

            id = R.id.vc1;
            View vc1 = ViewBindings.findChildViewById(rootView,id);
            if (vc1 == null) {
                break missingId;
            }

            id = R.id.vc2;
            View vc2 = ViewBindings.findChildViewById(rootView,id);
            if (vc2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ReturnOfficeCardBinding((ConstraintLayout) rootView,addressDetail,bh,boxCount,closeCard,
                    geoInfo,iconAddress,loadReturnBoxesBtn,makeRouteButton,openDoor,refundCaption,timeWorkDetail,vc1,
                    vc2);
        }
        // getResourceName returns the full package:type/entry form, so a missing geoInfo gives a
        // message ending in id/geoInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
