/*
 * Binds the courier version control screen layout to typed references for a button, two
 * guidelines, an image and three text views. Each inflate overload inflates the layout and passes
 * the root to bind, which looks each view up in turn and builds the binding only when all are
 * present. A missing view makes bind throw a NullPointerException naming the first id it could not
 * find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class CourierVersionControlFragmentBinding implements ViewBinding {

    /**
     * Returned by getRoot; the same object is also exposed through the public main field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton completeDeliveryButton;

    @NonNull
    public final Guideline guideLeft;

    @NonNull
    public final Guideline guideRight;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView info;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView vers;

    @NonNull
    public final TextView versionTitle;

    /**
     * Private; only bind calls it, after every lookup has returned a non-null view.
     */
    private CourierVersionControlFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton completeDeliveryButton, @NonNull Guideline guideLeft,
            @NonNull Guideline guideRight, @NonNull ImageView imageView3, @NonNull TextView info,
            @NonNull ConstraintLayout main, @NonNull TextView vers,
            @NonNull TextView versionTitle) {
        this.rootView = rootView;
        this.completeDeliveryButton = completeDeliveryButton;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.imageView3 = imageView3;
        this.info = info;
        this.main = main;
        this.vers = vers;
        this.versionTitle = versionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourierVersionControlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourierVersionControlFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so layout params come from parent when one is given
        // but attaching is left to the next step.
        View root = inflater.inflate(R.layout.courier_version_control_fragment, parent, false);
        // attachToParent true requires a non-null parent; with null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CourierVersionControlFragmentBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, once a break leaves the block, it identifies the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.complete_delivery_button;
            AppCompatButton completeDeliveryButton = ViewBindings.findChildViewById(rootView, id);
            if (completeDeliveryButton == null) {
                break missingId;
            }

            id = R.id.guideLeft;
            Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
            if (guideLeft == null) {
                break missingId;
            }

            id = R.id.guideRight;
            Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
            if (guideRight == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // The root is not among the views findChildViewById searches, so it is taken directly;
            // a root that is not a ConstraintLayout fails this cast.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.vers;
            TextView vers = ViewBindings.findChildViewById(rootView, id);
            if (vers == null) {
                break missingId;
            }

            id = R.id.version_title;
            TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
            if (versionTitle == null) {
                break missingId;
            }

            // Reached only after all seven child lookups succeeded.
            return new CourierVersionControlFragmentBinding((ConstraintLayout) rootView,
                    completeDeliveryButton, guideLeft, guideRight, imageView3, info, main, vers,
                    versionTitle);
        }
        // Names only the first absent view in lookup order; for example, if both vers and
        // version_title are missing, vers is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
