/*
 * Binds a layout whose root is a FrameLayout wrapping an inner ConstraintLayout with an icon and
 * one text view. inflate creates it and calls bind, which checks the three children in order
 * before building the binding, and otherwise throws naming the first missing id.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

/** Bindings for the {@code driver_kill_self_fragment} layout. */
public final class DriverKillSelfFragmentBinding implements ViewBinding {
    /**
     * The outer FrameLayout, a different view from main; getRoot returns this one.
     */
    @NonNull private final FrameLayout rootView;

    /** Icon. */
    @NonNull public final ImageView ico;

    /** Represents the main container. */
    @NonNull public final ConstraintLayout main;

    /** Message text. */
    @NonNull public final TextView textView2;

    private DriverKillSelfFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView ico,
            @NonNull ConstraintLayout main,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.ico = ico;
        this.main = main;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverKillSelfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverKillSelfFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; parent only supplies layout params, and a non-null parent is
        // needed if attachToParent is true.
        View root = inflater.inflate(R.layout.driver_kill_self_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverKillSelfFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        missingId:
        {
            id = R.id.ico;
            ImageView ico = ViewBindings.findChildViewById(rootView, id);
            if (ico == null) {
                break missingId;
            }

            // Unlike DistanceSettingFragmentBinding, where main is the root itself, main here is a
            // looked-up child, so the layout must carry a ConstraintLayout with id main inside the
            // FrameLayout.
            id = R.id.main;
            ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // rootView must be a FrameLayout or this cast throws ClassCastException.
            return new DriverKillSelfFragmentBinding((FrameLayout) rootView, ico, main, textView2);
        }
        // For example, a layout without textView2 leaves id at R.id.textView2 and yields a name
        // ending in id/textView2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
