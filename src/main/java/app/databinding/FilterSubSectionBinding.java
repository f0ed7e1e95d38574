/*
 * Binds the filter sub-section layout, whose root is a LinearLayout, and exposes a horizontal
 * scroll view and a LinearLayout container from inside it. inflate creates the tree, attaches it
 * only on request, and calls bind. bind checks the two children in order and reports the first
 * missing one through a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class FilterSubSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lFilterContainer;

  @NonNull
  public final HorizontalScrollView lScrollView;

  private FilterSubSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lFilterContainer, @NonNull HorizontalScrollView lScrollView) {
    this.rootView = rootView;
    this.lFilterContainer = lFilterContainer;
    this.lScrollView = lScrollView;
  }

  @NonNull
  public static FilterSubSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent's layout params still apply; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_filter_sub_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSubSectionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // findChildViewById searches beneath rootView, so lFilterContainer is still found if it is
    // nested inside lScrollView. If lFilterContainer is missing, the lScrollView lookup never
    // runs.
    missingId: {
      id = R.id.lFilterContainer;
      LinearLayout lFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (lFilterContainer == null) {
        break missingId;
      }

      id = R.id.lScrollView;
      HorizontalScrollView lScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a different top-level type raises
      // ClassCastException.
      return new FilterSubSectionBinding((LinearLayout) rootView, lFilterContainer, lScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
