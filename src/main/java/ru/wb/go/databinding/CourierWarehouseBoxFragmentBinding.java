/*
 * Binds the courier warehouse screen layout to typed references: plain views, custom views such as
 * the search form and route button, and five included layouts, each wrapped in its own binding.
 * Each inflate overload inflates the layout and passes the root to bind, which looks each child up
 * in a fixed order. It binds each include as soon as that include is found, then builds the
 * binding from all results. The first missing id stops bind with a NullPointerException that names
 * it, so callers either get a fully populated binding or none at all.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;
import ru.wb.go.core.ui.base.customview.FavoriteRouteButton;
import ru.wb.go.core.ui.databinding.CourierWirehouseCardFragmentBinding;
import ru.wb.go.ui.courierwarehouses.search.SearchFormView;

public final class CourierWarehouseBoxFragmentBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind also stores this same root in warehouseLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from an included layout, so the address details views are reached through this nested
     * binding.
     */
    @NonNull
    public final AddressDetailLayoutMapBinding addressDetailLayoutItem;

    @NonNull
    public final AppCompatImageButton backBtn;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final LinearLayout changeDeliveryTypeButton;

    @NonNull
    public final TextView deliveryTypeCaption;

    /**
     * Kept as a plain View, so any view type with that id satisfies the lookup.
     */
    @NonNull
    public final View holdLayout;

    @NonNull
    public final FragmentContainerView map;

    /**
     * Another included layout held as its own binding; the same holds for orderDetails,
     * returnOfficeCard and warehouseCard.
     */
    @NonNull
    public final CourierOfficeToWarehouseFragmentBinding officeToWarehouseHint;

    @NonNull
    public final CourierWarehouseOderDetailsFragmentBinding orderDetails;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatImageButton refreshDataBtn;

    @NonNull
    public final ReturnOfficeCardBinding returnOfficeCard;

    @NonNull
    public final LinearLayout searchFormLayout;

    @NonNull
    public final SearchFormView searchFormView;

    @NonNull
    public final FavoriteRouteButton showRoutesBtn;

    @NonNull
    public final AppCompatImageButton supportButton;

    @NonNull
    public final AppCompatButton toRegistration;

    /**
     * Its type comes from the shared UI module's binding package rather than this screen's
     * package.
     */
    @NonNull
    public final CourierWirehouseCardFragmentBinding warehouseCard;

    /**
     * Same instance as rootView, filled by casting the root at the end of bind.
     */
    @NonNull
    public final ConstraintLayout warehouseLayout;

    /**
     * Private so only bind constructs it, and only after every required view and nested binding
     * exists.
     */
    private CourierWarehouseBoxFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AddressDetailLayoutMapBinding addressDetailLayoutItem,
            @NonNull AppCompatImageButton backBtn, @NonNull Barrier barrier,
            @NonNull LinearLayout changeDeliveryTypeButton, @NonNull TextView deliveryTypeCaption,
            @NonNull View holdLayout, @NonNull FragmentContainerView map,
            @NonNull CourierOfficeToWarehouseFragmentBinding officeToWarehouseHint,
            @NonNull CourierWarehouseOderDetailsFragmentBinding orderDetails,
            @NonNull ProgressBar progress, @NonNull AppCompatImageButton refreshDataBtn,
            @NonNull ReturnOfficeCardBinding returnOfficeCard,
            @NonNull LinearLayout searchFormLayout, @NonNull SearchFormView searchFormView,
            @NonNull FavoriteRouteButton showRoutesBtn,
            @NonNull AppCompatImageButton supportButton, @NonNull AppCompatButton toRegistration,
            @NonNull CourierWirehouseCardFragmentBinding warehouseCard,
            @NonNull ConstraintLayout warehouseLayout) {
        this.rootView = rootView;
        this.addressDetailLayoutItem = addressDetailLayoutItem;
        this.backBtn = backBtn;
        this.barrier = barrier;
        this.changeDeliveryTypeButton = changeDeliveryTypeButton;
        this.deliveryTypeCaption = deliveryTypeCaption;
        this.holdLayout = holdLayout;
        this.map = map;
        this.officeToWarehouseHint = officeToWarehouseHint;
        this.orderDetails = orderDetails;
        this.progress = progress;
        this.refreshDataBtn = refreshDataBtn;
        this.returnOfficeCard = returnOfficeCard;
        this.searchFormLayout = searchFormLayout;
        this.searchFormView = searchFormView;
        this.showRoutesBtn = showRoutesBtn;
        this.supportButton = supportButton;
        this.toRegistration = toRegistration;
        this.warehouseCard = warehouseCard;
        this.warehouseLayout = warehouseLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourierWarehouseBoxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourierWarehouseBoxFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attachment happens in one place below; a given parent
        // still shapes the root's layout params.
        View root = inflater.inflate(R.layout.courier_warehouse_box_fragment, parent, false);
        // Requesting attachment with a null parent throws a NullPointerException at addView, so
        // callers that attach must supply the container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CourierWarehouseBoxFragmentBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that after a break it holds the id of the view that was
        // not found.
        int id;
        // Any failed lookup breaks out of this block, skipping the constructor call and reaching
        // the throw after it.
        missingId: {
            id = R.id.addressDetailLayoutItem;
            View addressDetailLayoutItem = ViewBindings.findChildViewById(rootView, id);
            if (addressDetailLayoutItem == null) {
                break missingId;
            }
            // Bound as soon as the include is found, so any failure in the nested binding happens
            // before the later lookups such as backBtn run.
            AddressDetailLayoutMapBinding binding_addressDetailLayoutItem = AddressDetailLayoutMapBinding.bind(addressDetailLayoutItem);

            id = R.id.backBtn;
            AppCompatImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.changeDeliveryTypeButton;
            LinearLayout changeDeliveryTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (changeDeliveryTypeButton == null) {
                break missingId;
            }

            id = R.id.deliveryTypeCaption;
            TextView deliveryTypeCaption = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTypeCaption == null) {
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

            id = R.id.officeToWarehouseHint;
            View officeToWarehouseHint = ViewBindings.findChildViewById(rootView, id);
            if (officeToWarehouseHint == null) {
                break missingId;
            }
            // Uses the include's own binding class; if the include itself is absent, the null
            // check above reports officeToWarehouseHint before this call.
            CourierOfficeToWarehouseFragmentBinding binding_officeToWarehouseHint = CourierOfficeToWarehouseFragmentBinding.bind(officeToWarehouseHint);

            id = R.id.orderDetails;
            View orderDetails = ViewBindings.findChildViewById(rootView, id);
            if (orderDetails == null) {
                break missingId;
            }
            CourierWarehouseOderDetailsFragmentBinding binding_orderDetails = CourierWarehouseOderDetailsFragmentBinding.bind(orderDetails);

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

            id = R.id.returnOfficeCard;
            View returnOfficeCard = ViewBindings.findChildViewById(rootView, id);
            if (returnOfficeCard == null) {
                break missingId;
            }
            ReturnOfficeCardBinding binding_returnOfficeCard = ReturnOfficeCardBinding.bind(returnOfficeCard);

            id = R.id.searchFormLayout;
            LinearLayout searchFormLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchFormLayout == null) {
                break missingId;
            }

            id = R.id.searchFormView;
            SearchFormView searchFormView = ViewBindings.findChildViewById(rootView, id);
            if (searchFormView == null) {
                break missingId;
            }

            id = R.id.showRoutesBtn;
            // A custom view type; the lookup casts whatever view has this id to
            // FavoriteRouteButton.
            FavoriteRouteButton showRoutesBtn = ViewBindings.findChildViewById(rootView, id);
            if (showRoutesBtn == null) {
                break missingId;
            }

            id = R.id.supportButton;
            AppCompatImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            id = R.id.toRegistration;
            AppCompatButton toRegistration = ViewBindings.findChildViewById(rootView, id);
            if (toRegistration == null) {
                break missingId;
            }

            id = R.id.warehouseCard;
            View warehouseCard = ViewBindings.findChildViewById(rootView, id);
            if (warehouseCard == null) {
                break missingId;
            }
            CourierWirehouseCardFragmentBinding binding_warehouseCard = CourierWirehouseCardFragmentBinding.bind(warehouseCard);

            // Taken directly because findChildViewById searches below the root, never the root
            // itself; the cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout warehouseLayout = (ConstraintLayout) rootView;

            // Reached only after all eighteen child lookups succeeded; the root is cast again for
            // the private rootView field.
            return new CourierWarehouseBoxFragmentBinding((ConstraintLayout) rootView,
                    binding_addressDetailLayoutItem, backBtn, barrier, changeDeliveryTypeButton,
                    deliveryTypeCaption, holdLayout, map, binding_officeToWarehouseHint,
                    binding_orderDetails, progress, refreshDataBtn, binding_returnOfficeCard,
                    searchFormLayout, searchFormView, showRoutesBtn, supportButton, toRegistration,
                    binding_warehouseCard, warehouseLayout);
        }
        // Names only the first missing view in lookup order: with both map and progress absent,
        // the message names map, since its check breaks first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
