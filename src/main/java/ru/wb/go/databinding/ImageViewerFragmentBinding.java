/*
 * Binds the image_viewer_fragment layout: a PhotoControllerView, a ViewPager2 and the toolbar,
 * which is wrapped in its own ToolbarLayoutBinding. inflate builds the root view and passes it to
 * bind. bind checks the three ids in order and casts the root to ConstraintLayout. It then returns
 * the holder or throws a NullPointerException carrying the first missing id's resource name.
 */
package ru.wb.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.kbtshifts.databinding.ToolbarLayoutBinding;

import ru.wb.go.R;
import ru.wb.go.views.camera.PhotoControllerView;

public final class ImageViewerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoControllerView cameraControlView;

  @NonNull
  public final ViewPager2 imageViewPager;

  /**
   * Nested binding created in bind by passing the found toolbar view to ToolbarLayoutBinding.bind;
   * the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ImageViewerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoControllerView cameraControlView, @NonNull ViewPager2 imageViewPager,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.cameraControlView = cameraControlView;
    this.imageViewPager = imageViewPager;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach stays false in the inflater call so the inflated root is what gets bound. addView runs
   * only on request, and then parent must not be null.
   */
  @NonNull
  public static ImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks here to the exception path. The return is reached only after all
    // three views are found.
    missingId: {
      id = R.id.cameraControlView;
      PhotoControllerView cameraControlView = ViewBindings.findChildViewById(rootView, id);
      if (cameraControlView == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Checked as a plain View so a missing toolbar is reported by id like any other child,
      // before its own binding is created.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new ImageViewerFragmentBinding((ConstraintLayout) rootView, cameraControlView,
          imageViewPager, binding_toolbarLayout);
    }
    // id holds the failing lookup. For example, if cameraControlView and imageViewPager are
    // present but the toolbar is not, R.id.toolbarLayout's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
