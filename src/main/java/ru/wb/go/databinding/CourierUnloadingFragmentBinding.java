/*
 * Binds the courier unloading screen layout to typed view references so callers do not have to
 * look views up by id. Either inflate overload inflates the layout and passes its root to bind,
 * which finds each required view in a fixed order and wraps the two included layouts in their own
 * binding objects. bind then hands everything to the private constructor. If any view is absent,
 * bind stops at the first one missing and throws a NullPointerException naming its resource id, so
 * no partially filled binding is ever built.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.core.ui.databinding.ScanByDeviceLayoutBinding;

public final class CourierUnloadingFragmentBinding implements ViewBinding {

    /**
     * Returned by getRoot; holds the same object as main, since bind fills both from the one root
     * view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton completeButton;

    @NonNull
    public final Guideline guidelineCenterHorizontal;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView order;

    @NonNull
    public final TextView orderPref;

    @NonNull
    public final ImageView prefixQrCode;

    @NonNull
    public final TextView qrCode;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout recyclerViewMs;

    @NonNull
    public final TextView ribbonStatus;

    /**
     * Holds the binding of an included layout rather than a plain view, so that layout's children
     * are reached through this object.
     */
    @NonNull
    public final ScanByDeviceLayoutBinding scanDeviceScreen;

    @NonNull
    public final FragmentContainerView scannerFrame;

    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Also an included layout's binding; its inner views come from the toolbar layout's own
     * binding class.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final TextView totalBoxes;

    /**
     * Private so instances come only from bind, which checks every argument for null before
     * calling it.
     */
    private CourierUnloadingFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton completeButton, @NonNull Guideline guidelineCenterHorizontal,
            @NonNull ConstraintLayout main, @NonNull TextView order, @NonNull TextView orderPref,
            @NonNull ImageView prefixQrCode, @NonNull TextView qrCode,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewMs,
            @NonNull TextView ribbonStatus, @NonNull ScanByDeviceLayoutBinding scanDeviceScreen,
            @NonNull FragmentContainerView scannerFrame, @NonNull LinearLayout statusLayout,
            @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView totalBoxes) {
        this.rootView = rootView;
        this.completeButton = completeButton;
        this.guidelineCenterHorizontal = guidelineCenterHorizontal;
        this.main = main;
        this.order = order;
        this.orderPref = orderPref;
        this.prefixQrCode = prefixQrCode;
        this.qrCode = qrCode;
        this.recyclerView = recyclerView;
        this.recyclerViewMs = recyclerViewMs;
        this.ribbonStatus = ribbonStatus;
        this.scanDeviceScreen = scanDeviceScreen;
        this.scannerFrame = scannerFrame;
        this.statusLayout = statusLayout;
        this.toolbarLayout = toolbarLayout;
        this.totalBoxes = totalBoxes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourierUnloadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourierUnloadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches the view itself, while a non-null parent
        // still supplies layout params; attaching, when asked for, is done by the next step.
        View root = inflater.inflate(R.layout.courier_unloading_fragment, parent, false);
        // Passing attachToParent true with a null parent fails here with a NullPointerException,
        // so a parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CourierUnloadingFragmentBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that was not found
        // and the error message can name it.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw below.
        missingId: {
            id = R.id.complete_button;
            AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, id);
            if (completeButton == null) {
                break missingId;
            }

            id = R.id.guideline_center_horizontal;
            Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenterHorizontal == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, never the root itself, so
            // the root is used directly; it must be a ConstraintLayout or this cast throws
            // ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.order;
            TextView order = ViewBindings.findChildViewById(rootView, id);
            if (order == null) {
                break missingId;
            }

            id = R.id.order_pref;
            TextView orderPref = ViewBindings.findChildViewById(rootView, id);
            if (orderPref == null) {
                break missingId;
            }

            id = R.id.prefix_qr_code;
            ImageView prefixQrCode = ViewBindings.findChildViewById(rootView, id);
            if (prefixQrCode == null) {
                break missingId;
            }

            id = R.id.qr_code;
            TextView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_ms;
            LinearLayout recyclerViewMs = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMs == null) {
                break missingId;
            }

            id = R.id.ribbon_status;
            TextView ribbonStatus = ViewBindings.findChildViewById(rootView, id);
            if (ribbonStatus == null) {
                break missingId;
            }

            id = R.id.scanDeviceScreen;
            View scanDeviceScreen = ViewBindings.findChildViewById(rootView, id);
            if (scanDeviceScreen == null) {
                break missingId;
            }
            // The included layout's own binding class binds its children only after the include's
            // root has been found, so a missing include is reported here by its id.
            ScanByDeviceLayoutBinding binding_scanDeviceScreen = ScanByDeviceLayoutBinding.bind(scanDeviceScreen);

            id = R.id.scanner_frame;
            FragmentContainerView scannerFrame = ViewBindings.findChildViewById(rootView, id);
            if (scannerFrame == null) {
                break missingId;
            }

            id = R.id.status_layout;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.total_boxes;
            TextView totalBoxes = ViewBindings.findChildViewById(rootView, id);
            if (totalBoxes == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the root is cast again for the
            // private rootView field.
            return new CourierUnloadingFragmentBinding((ConstraintLayout) rootView, completeButton,
                    guidelineCenterHorizontal, main, order, orderPref, prefixQrCode, qrCode,
                    recyclerView, recyclerViewMs, ribbonStatus, binding_scanDeviceScreen,
                    scannerFrame, statusLayout, binding_toolbarLayout, totalBoxes);
        }
        // Reports only the first missing view in lookup order: if both order and qr_code are
        // absent, the message names order, because its check breaks first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
