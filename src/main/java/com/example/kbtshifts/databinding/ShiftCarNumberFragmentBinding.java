/*
 * Gives typed, fixed references to the views of the shift_car_number_fragment layout, whose root
 * must be a ConstraintLayout, including two WBTextInputField inputs from a shared resource module.
 * The inflate overloads inflate the layout and pass its root to bind; bind looks up each required
 * child by id in order, throws naming the first absent one, and otherwise builds the binding.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

import ru.wb.go.core.res.baseresourceprovider.WBTextInputField;

public final class ShiftCarNumberFragmentBinding implements ViewBinding {

    private final @NonNull ConstraintLayout rootView;

    public final @NonNull AppCompatButton agreeButton;

    public final @NonNull AppCompatButton cancelButton;

    public final @NonNull WBTextInputField carMarkLayout;

    public final @NonNull WBTextInputField carNumberLayout;

    public final @NonNull FrameLayout frameLayout2;

    /**
     * Holds the root itself, so it and getRoot refer to the same view.
     */
    public final @NonNull ConstraintLayout supportConfirmLayout;

    public final @NonNull TextView title1;

    private ShiftCarNumberFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton agreeButton,
            @NonNull AppCompatButton cancelButton,
            @NonNull WBTextInputField carMarkLayout,
            @NonNull WBTextInputField carNumberLayout,
            @NonNull FrameLayout frameLayout2,
            @NonNull ConstraintLayout supportConfirmLayout,
            @NonNull TextView title1
    ) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.cancelButton = cancelButton;
        this.carMarkLayout = carMarkLayout;
        this.carNumberLayout = carNumberLayout;
        this.frameLayout2 = frameLayout2;
        this.supportConfirmLayout = supportConfirmLayout;
        this.title1 = title1;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull ShiftCarNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without parent layout params, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    public static @NonNull ShiftCarNumberFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; with attachToParent true it must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.shift_car_number_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ShiftCarNumberFragmentBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that a break leaves it holding the missing view's
        // id.
        int id;
        missingId: {
            id = R.id.agreeButton;
            AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.carMarkLayout;
            // The layout must put a WBTextInputField, or a subclass, under this id; the generic
            // result is cast on assignment, so another view class throws ClassCastException rather
            // than breaking out.
            WBTextInputField carMarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (carMarkLayout == null) {
                break missingId;
            }

            id = R.id.carNumberLayout;
            WBTextInputField carNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (carNumberLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout2;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            // id moves to title1 before the root cast below, which needs no lookup and cannot
            // break, so a missing title1 is still reported under its own id.
            id = R.id.title1;
            // A root that is not a ConstraintLayout throws ClassCastException here, after the five
            // earlier lookups have already passed.
            ConstraintLayout supportConfirmLayout = (ConstraintLayout) rootView;

            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            return new ShiftCarNumberFragmentBinding((ConstraintLayout) rootView, agreeButton,
                    cancelButton, carMarkLayout, carNumberLayout, frameLayout2,
                    supportConfirmLayout, title1);
        }
        // Example: if carNumberLayout is absent, the fourth check breaks with id equal to
        // R.id.carNumberLayout, and the exception message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
