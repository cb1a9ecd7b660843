/*
 * Binds the selector_layout views to final fields: two Guideline views, a Spinner and a title
 * TextView. inflate inflates the layout and passes its root to bind. bind checks the four ids in
 * order, then builds the binding with the root cast to ConstraintLayout. The first missing id ends
 * in a NullPointerException that names it.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.R;

public final class SelectorLayoutBinding implements ViewBinding {
    /**
     * Guidelines are required like any other view: bind fails if either id is absent.
     */
    public final Guideline guideline3;

    public final Guideline guidelineCenterHorizontal;

    public final Spinner spinnerSelector;

    public final TextView textTitle;

    private final ConstraintLayout rootView;

    private SelectorLayoutBinding(ConstraintLayout rootView,Guideline guideline3,Guideline guidelineCenterHorizontal,
            Spinner spinnerSelector,TextView textTitle) {
        this.rootView = rootView;
        this.guideline3 = guideline3;
        this.guidelineCenterHorizontal = guidelineCenterHorizontal;
        this.spinnerSelector = spinnerSelector;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // false keeps the inflater from attaching, so root is the layout's own root; when
        // attachToRoot is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.selector_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectorLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks to the throw, and id still holds the id that failed.
        missingId: {
            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView,id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline_center_horizontal;
            Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView,id);
            if (guidelineCenterHorizontal == null) {
                break missingId;
            }

            id = R.id.spinner_selector;
            // The view under this id must be a Spinner, or the assignment throws
            // ClassCastException.
            Spinner spinnerSelector = ViewBindings.findChildViewById(rootView,id);
            if (spinnerSelector == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView,id);
            if (textTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new SelectorLayoutBinding((ConstraintLayout) rootView,guideline3,guidelineCenterHorizontal,
                    spinnerSelector,textTitle);
        }
        // Reports the full resource name, for example one ending in id/text_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
