/*
 * Wraps an inflated chat attachment layout whose root is a LinearLayout and exposes its child
 * views as final fields. Either inflate method builds the view tree and hands it to bind. bind
 * looks up each required child by id, casts the root, and only then calls the private constructor,
 * so no binding is built with a missing view. getRoot returns the root that bind received, and
 * attachmentView is that same root rather than a separate child.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;

public final class ViewChatAttachmentViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView attachmentPreview;

    /**
     * Same object as the root returned by getRoot; bind takes it from a cast of the root, not from
     * an id lookup.
     */
    @NonNull
    public final LinearLayout attachmentView;

    @NonNull
    public final ImageButton downloadButton;

    @NonNull
    public final TextView errorTextView;

    @NonNull
    public final ImageView errorView;

    @NonNull
    public final FrameLayout fileAttachmentView;

    @NonNull
    public final TextView fileTextView;

    @NonNull
    public final ConstraintLayout imageAttachmentView;

    private ViewChatAttachmentViewBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView attachmentPreview, @NonNull LinearLayout attachmentView,
                                          @NonNull ImageButton downloadButton, @NonNull TextView errorTextView,
                                          @NonNull ImageView errorView, @NonNull FrameLayout fileAttachmentView,
                                          @NonNull TextView fileTextView,
                                          @NonNull ConstraintLayout imageAttachmentView) {
        this.rootView = rootView;
        this.attachmentPreview = attachmentPreview;
        this.attachmentView = attachmentView;
        this.downloadButton = downloadButton;
        this.errorTextView = errorTextView;
        this.errorView = errorView;
        this.fileAttachmentView = fileAttachmentView;
        this.fileTextView = fileTextView;
        this.imageAttachmentView = imageAttachmentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root is left detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater uses parent only to give the root fitting layout params.
        // Attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_chat_attachment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatAttachmentViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the view that was not found.
        int id;
        // Any failed lookup breaks out of this block to the throw below, and only a full set of
        // views reaches the return inside it. Lookups run in field order, so the first absent id
        // is the one reported; for example, with both downloadButton and errorView absent, the
        // message names downloadButton.
        missingId: {
            id = R.id.attachmentPreview;
            ImageView attachmentPreview = ViewBindings.findChildViewById(rootView, id);
            if (attachmentPreview == null) {
                break missingId;
            }

            // The root itself serves as attachmentView. If the root is not a LinearLayout, this
            // cast throws ClassCastException instead of the missing-view error, but only after
            // attachmentPreview has been found.
            LinearLayout attachmentView = (LinearLayout) rootView;

            id = R.id.downloadButton;
            ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.errorTextView;
            TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.errorView;
            ImageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.fileAttachmentView;
            FrameLayout fileAttachmentView = ViewBindings.findChildViewById(rootView, id);
            if (fileAttachmentView == null) {
                break missingId;
            }

            id = R.id.fileTextView;
            TextView fileTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileTextView == null) {
                break missingId;
            }

            id = R.id.imageAttachmentView;
            ConstraintLayout imageAttachmentView = ViewBindings.findChildViewById(rootView, id);
            if (imageAttachmentView == null) {
                break missingId;
            }

            return new ViewChatAttachmentViewBinding((LinearLayout) rootView, attachmentPreview,
                    attachmentView, downloadButton, errorTextView, errorView, fileAttachmentView,
                    fileTextView, imageAttachmentView);
        }
        // Turns the numeric id into its full package:type/entry resource name, so the exception
        // message shows a readable view name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
