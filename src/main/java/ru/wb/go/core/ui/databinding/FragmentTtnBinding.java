/*
 * Binds the fragment_ttn layout, which has a ConstraintLayout root holding a PDFView, a share
 * ImageView, an included toolbar and a ProgressBar. The toolbar is exposed as a nested
 * ToolbarLayoutBinding. Each inflate overload ends in bind. bind resolves pdfView, share and
 * toolbar_layout, binds the toolbar, and then resolves view_progress. The binding is built only
 * after all of these steps have run.
 */
package ru.wb.go.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import ru.wb.go.core.ui.R;

public final class FragmentTtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView share;

  /**
   * This field holds the included toolbar as its own binding object, built from the view found
   * under toolbar_layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ProgressBar viewProgress;

  private FragmentTtnBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull ImageView share, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.share = share;
    this.toolbarLayout = toolbarLayout;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. When
    // attachToParent is true, parent must not be null, or the explicit addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ttn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtnBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before view_progress is looked up, so anything it throws surfaces
      // before view_progress is checked.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.view_progress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new FragmentTtnBinding((ConstraintLayout) rootView, pdfView, share,
          binding_toolbarLayout, viewProgress);
    }
    // Reached only when a lookup returns null. For example, if pdfView, share and the toolbar are
    // found but view_progress is not, the message names view_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
