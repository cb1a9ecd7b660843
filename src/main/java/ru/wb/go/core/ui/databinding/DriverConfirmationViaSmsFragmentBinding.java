/*
 * Gives typed access to the views of the SMS confirmation screen: back button, phone title, resend
 * text and timer, two progress bars, toolbar container and title, the numeric keyboard and the pin
 * code view. inflate creates the view tree and then calls bind, which checks each required child
 * and builds the binding through the private constructor; bind can also be called directly on an
 * existing root. The root ConstraintLayout is held twice, as the private rootView and as the
 * public loginLayout.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.wb.go.core.ui.R;
import ru.wb.go.core.ui.auth.keyboard.KeyboardNumericView;
import ru.wb.go.core.ui.auth.keyboard.UnderlinedPinView;

/** Bindings for the {@code driver_confirmation_via_sms_fragment} layout. */
public final class DriverConfirmationViaSmsFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object here and into loginLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    /** Back button. */
    public final ImageView back;

    /** Layout guideline. */
    @NonNull public final Guideline guideline1;

    /** Root container of the layout. */
    @NonNull public final ConstraintLayout loginLayout;

    /** Phone number title. */
    @NonNull public final TextView numberPhoneTitle;

    /** Progress of repeating the password. */
    @NonNull public final ProgressBar repeatPasswordProgress;

    /** Repeat SMS text. */
    @NonNull public final TextView repeatSms;

    /** Repeat SMS timer text. */
    @NonNull public final TextView repeatSmsTimer;

    /** Progress of the SMS code. */
    @NonNull public final ProgressBar smsCodeProgress;

    /** Toolbar container. */
    @NonNull public final FrameLayout toolbarLayout;

    /** Toolbar title. */
    @NonNull public final TextView toolbarTitle;

    /** Numeric keyboard. */
    @NonNull public final KeyboardNumericView viewKeyboard;

    /** Pin code view. */
    @NonNull public final UnderlinedPinView viewPinCode;

    /**
     * Only bind calls this, after confirming none of the looked-up views is null.
     */
    private DriverConfirmationViaSmsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView back,
            @NonNull Guideline guideline1,
            @NonNull ConstraintLayout loginLayout,
            @NonNull TextView numberPhoneTitle,
            @NonNull ProgressBar repeatPasswordProgress,
            @NonNull TextView repeatSms,
            @NonNull TextView repeatSmsTimer,
            @NonNull ProgressBar smsCodeProgress,
            @NonNull FrameLayout toolbarLayout,
            @NonNull TextView toolbarTitle,
            @NonNull KeyboardNumericView viewKeyboard,
            @NonNull UnderlinedPinView viewPinCode) {
        this.rootView = rootView;
        this.back = back;
        this.guideline1 = guideline1;
        this.loginLayout = loginLayout;
        this.numberPhoneTitle = numberPhoneTitle;
        this.repeatPasswordProgress = repeatPasswordProgress;
        this.repeatSms = repeatSms;
        this.repeatSmsTimer = repeatSmsTimer;
        this.smsCodeProgress = smsCodeProgress;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        this.viewKeyboard = viewKeyboard;
        this.viewPinCode = viewPinCode;
    }

    /**
     * Narrows the View type declared by ViewBinding to the ConstraintLayout that bind casts the
     * root to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the returned root is unattached and carries no layout params
     * from a container.
     */
    @NonNull
    public static DriverConfirmationViaSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverConfirmationViaSmsFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true: parent only supplies layout
        // params to the inflater, and the attach is done separately below.
        View root = inflater.inflate(R.layout.driver_confirmation_via_sms_fragment, parent, false);
        // attachToParent true requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child below rootView in declaration order and throws on the first one
     * missing; rootView must be a ConstraintLayout for the casts to succeed.
     */
    @NonNull
    public static DriverConfirmationViaSmsFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Any failed lookup breaks out of this block to the throw below with id left at the view
        // that was not found.
        missingId:
        {
            // Setting id before each lookup keeps it equal to the view being checked, which is
            // what the throw reports.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            // loginLayout is the root itself rather than a looked-up child, so no id check guards
            // it; a root of any other type fails the cast with ClassCastException.
            ConstraintLayout loginLayout = (ConstraintLayout) rootView;

            id = R.id.number_phone_title;
            TextView numberPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (numberPhoneTitle == null) {
                break missingId;
            }

            id = R.id.repeat_password_progress;
            ProgressBar repeatPasswordProgress = ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordProgress == null) {
                break missingId;
            }

            id = R.id.repeat_sms;
            TextView repeatSms = ViewBindings.findChildViewById(rootView, id);
            if (repeatSms == null) {
                break missingId;
            }

            id = R.id.repeat_sms_timer;
            TextView repeatSmsTimer = ViewBindings.findChildViewById(rootView, id);
            if (repeatSmsTimer == null) {
                break missingId;
            }

            id = R.id.sms_code_progress;
            ProgressBar smsCodeProgress = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeProgress == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // findChildViewById is generic and its result is cast to the declared type on
            // assignment, so an id that resolves to some other view class fails here with
            // ClassCastException rather than the missing-view message.
            id = R.id.view_keyboard;
            KeyboardNumericView viewKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (viewKeyboard == null) {
                break missingId;
            }

            id = R.id.view_pin_code;
            UnderlinedPinView viewPinCode = ViewBindings.findChildViewById(rootView, id);
            if (viewPinCode == null) {
                break missingId;
            }

            return new DriverConfirmationViaSmsFragmentBinding(
                    (ConstraintLayout) rootView,
                    back,
                    guideline1,
                    loginLayout,
                    numberPhoneTitle,
                    repeatPasswordProgress,
                    repeatSms,
                    repeatSmsTimer,
                    smsCodeProgress,
                    toolbarLayout,
                    toolbarTitle,
                    viewKeyboard,
                    viewPinCode);
        }
        // Only reached via a break; for example, a layout without view_pin_code leaves id at
        // R.id.view_pin_code and the message ends in id/view_pin_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
