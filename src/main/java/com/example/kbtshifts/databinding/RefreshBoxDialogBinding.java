/*
 * Gives typed, fixed references to the children of the refresh_box_dialog layout, whose root must
 * be a LinearLayout. Both inflate overloads inflate the layout and hand its root to bind, and bind
 * can also wrap a view inflated elsewhere. bind resolves each required child by id once and throws
 * if any is absent, so every public field of a returned binding is non-null.
 */
package com.example.kbtshifts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.R;

public final class RefreshBoxDialogBinding implements ViewBinding {

    private final @NonNull LinearLayout rootView;

    public final @NonNull AppCompatButton confirmButton;

    public final @NonNull TextView content;

    public final @NonNull Guideline gdl;

    public final @NonNull AppCompatImageView icon;

    public final @NonNull ProgressBar progress;

    public final @NonNull TextView title;

    /**
     * Only stores references; being private, it is reached solely from bind after every lookup has
     * returned non-null.
     */
    private RefreshBoxDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton confirmButton,
            @NonNull TextView content,
            @NonNull Guideline gdl,
            @NonNull AppCompatImageView icon,
            @NonNull ProgressBar progress,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.content = content;
        this.gdl = gdl;
        this.icon = icon;
        this.progress = progress;
        this.title = title;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull RefreshBoxDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-based layout params and stays
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static @NonNull RefreshBoxDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build fitting layout params, but attaching is done
        // separately below; when attachToParent is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.refresh_box_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull RefreshBoxDialogBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after any break, it still holds the id of the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.confirmButton;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.gdl;
            Guideline gdl = ViewBindings.findChildViewById(rootView, id);
            if (gdl == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The given root must be a LinearLayout, or this cast throws ClassCastException even
            // though every lookup succeeded.
            return new RefreshBoxDialogBinding((LinearLayout) rootView, confirmButton, content,
                    gdl, icon, progress, title);
        }
        // Example: with confirmButton and title both absent, the first check breaks while id is
        // R.id.confirmButton, so only that view is named, by its full package:type/name resource
        // string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
