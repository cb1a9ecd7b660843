/*
 * Binds a driver row layout, giving typed access to status, full name, phone label and value,
 * registration label and date, plus the center guideline. inflate builds the row and calls bind;
 * bind looks up seven children and returns a binding only if every one exists, otherwise it throws
 * with the first missing id. Instances are immutable holders of these references.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

/** Bindings for the {@code driver_item_layout} layout. */
public final class DriverItemLayoutBinding implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    /** Center guideline. */
    @NonNull public final Guideline centerGuidline;

    /** Driver status. */
    @NonNull public final TextView driverStatus;

    /** Full name of the driver. */
    @NonNull public final TextView fullName;

    /** Phone number label. */
    @NonNull public final TextView numberPhone;

    /** Driver's phone number. */
    @NonNull public final TextView phoneNumber;

    /** Registered-at label. */
    @NonNull public final TextView registeredAt;

    /** Registration date. */
    @NonNull public final TextView registrationDate;

    /**
     * Private so the only route is bind, which has already checked all seven children for null.
     */
    private DriverItemLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline centerGuidline,
            @NonNull TextView driverStatus,
            @NonNull TextView fullName,
            @NonNull TextView numberPhone,
            @NonNull TextView phoneNumber,
            @NonNull TextView registeredAt,
            @NonNull TextView registrationDate) {
        this.rootView = rootView;
        this.centerGuidline = centerGuidline;
        this.driverStatus = driverStatus;
        this.fullName = fullName;
        this.numberPhone = numberPhone;
        this.phoneNumber = phoneNumber;
        this.registeredAt = registeredAt;
        this.registrationDate = registrationDate;
    }

    /**
     * Narrows the View type declared by ViewBinding to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row is unattached and gets no layout params from a
     * container.
     */
    @NonNull
    public static DriverItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater never attaches; parent only shapes the layout
        // params.
        View root = inflater.inflate(R.layout.driver_item_layout, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in declaration order and throws on the first missing one; rootView must be a
     * ConstraintLayout.
     */
    @NonNull
    public static DriverItemLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // A break from anywhere inside leaves id at the failing view and jumps to the throw below.
        missingId:
        {
            // The guideline is required like the text views, so a layout without center_guidline
            // fails binding even though a guideline draws nothing.
            id = R.id.center_guidline;
            Guideline centerGuidline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuidline == null) {
                break missingId;
            }

            id = R.id.driver_status;
            TextView driverStatus = ViewBindings.findChildViewById(rootView, id);
            if (driverStatus == null) {
                break missingId;
            }

            id = R.id.full_name;
            TextView fullName = ViewBindings.findChildViewById(rootView, id);
            if (fullName == null) {
                break missingId;
            }

            id = R.id.number_phone;
            TextView numberPhone = ViewBindings.findChildViewById(rootView, id);
            if (numberPhone == null) {
                break missingId;
            }

            id = R.id.phone_number;
            TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.registered_at;
            TextView registeredAt = ViewBindings.findChildViewById(rootView, id);
            if (registeredAt == null) {
                break missingId;
            }

            id = R.id.registration_date;
            TextView registrationDate = ViewBindings.findChildViewById(rootView, id);
            if (registrationDate == null) {
                break missingId;
            }

            // Cast of the root to ConstraintLayout; a root of another type throws
            // ClassCastException here.
            return new DriverItemLayoutBinding(
                    (ConstraintLayout) rootView,
                    centerGuidline,
                    driverStatus,
                    fullName,
                    numberPhone,
                    phoneNumber,
                    registeredAt,
                    registrationDate);
        }
        // For example, a row without full_name leaves id at R.id.full_name and the message ends in
        // id/full_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
