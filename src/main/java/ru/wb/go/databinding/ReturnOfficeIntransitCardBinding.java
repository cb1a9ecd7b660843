/*
 * Binds the views of the return_office_intransit_card layout to final, typed fields. Compared with
 * the plain office card it adds bhr and boxrCount, lacks openDoor, and types both action buttons
 * as AppCompatButton. inflate inflates the layout and hands its root to bind, which checks each
 * required id in turn and builds the binding only when all are present.
 * ReturnboxFragmentBinding.bind also calls this bind on its card view, so a view missing inside
 * that card raises this class's exception, naming the inner id.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class ReturnOfficeIntransitCardBinding implements ViewBinding {
    public final TextView addressDetail;

    public final TextView bh;

    public final TextView bhr;

    public final TextView boxCount;

    public final TextView boxrCount;

    public final ImageView closeCard;

    public final TextView geoInfo;

    public final ImageView iconAddress;

    /**
     * bind assigns the looked-up view to an AppCompatButton variable, so the view under this id
     * must be an AppCompatButton or a subclass, or a ClassCastException is thrown.
     */
    public final AppCompatButton loadReturnBoxesBtn;

    public final AppCompatButton makeRouteButton;


    public final TextView refundCaption;

    public final TextView timeWorkDetail;

    /**
     * Plain View, so any view class is accepted for vc1 and vc2.
     */
    public final View vc1;

    public final View vc2;

    /**
     * Returned by getRoot; it is the view that was passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Private: bind is the only way in, and it calls this only once all fourteen child views are
     * found.
     */
    private ReturnOfficeIntransitCardBinding(ConstraintLayout rootView,TextView addressDetail,TextView bh,
            TextView bhr,TextView boxCount,TextView boxrCount,ImageView closeCard,TextView geoInfo,
            ImageView iconAddress,AppCompatButton loadReturnBoxesBtn,AppCompatButton makeRouteButton,
            TextView refundCaption,TextView timeWorkDetail,View vc1,View vc2) {
        this.rootView = rootView;
        this.addressDetail = addressDetail;
        this.bh = bh;
        this.bhr = bhr;
        this.boxCount = boxCount;
        this.boxrCount = boxrCount;
        this.closeCard = closeCard;
        this.geoInfo = geoInfo;
        this.iconAddress = iconAddress;
        this.loadReturnBoxesBtn = loadReturnBoxesBtn;
        this.makeRouteButton = makeRouteButton;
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
    public static ReturnOfficeIntransitCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, so the root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReturnOfficeIntransitCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attachment is never left to the inflater, because with attachment it would return the
        // parent and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.return_office_intransit_card, parent, false);
        if (attachToRoot) {
            // parent must be non-null whenever attachToRoot is true, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReturnOfficeIntransitCardBinding bind(@NonNull View rootView) {
        // The id of the current lookup is kept outside the labeled block so the code after a break
        // can report it.
        int id;
        // A break from any failed check jumps past the return to the throw; the checks run in
        // field order, so only the first missing id is reported.
        missingId: {
            id = R.id.address_detail;
            TextView addressDetail = ViewBindings.findChildViewById(rootView,id);
            if (addressDetail == null) {
                break missingId;
            }

            id = R.id.bh;
            TextView bh = ViewBindings.findChildViewById(rootView,id);
            if (bh == null) {
                break missingId;
            }

            id = R.id.bhr;
            TextView bhr = ViewBindings.findChildViewById(rootView,id);
            if (bhr == null) {
                break missingId;
            }

            id = R.id.boxCount;
            TextView boxCount = ViewBindings.findChildViewById(rootView,id);
            if (boxCount == null) {
                break missingId;
            }

            id = R.id.boxrCount;
            TextView boxrCount = ViewBindings.findChildViewById(rootView,id);
            if (boxrCount == null) {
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
            AppCompatButton loadReturnBoxesBtn = ViewBindings.findChildViewById(rootView,id);
            if (loadReturnBoxesBtn == null) {
                break missingId;
            }

            id = R.id.makeRouteButton;
            AppCompatButton makeRouteButton = ViewBindings.findChildViewById(rootView,id);
            if (makeRouteButton == null) {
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

            // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
            return new ReturnOfficeIntransitCardBinding((ConstraintLayout) rootView,addressDetail,bh,bhr,boxCount,
                    boxrCount,closeCard,geoInfo,iconAddress,loadReturnBoxesBtn,makeRouteButton,refundCaption,
                    timeWorkDetail,vc1,vc2);
        }
        // The message uses the full resource name of the missing id, for example one ending in
        // id/bhr.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
