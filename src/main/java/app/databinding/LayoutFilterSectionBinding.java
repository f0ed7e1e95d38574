/*
 * Binds a filter section layout: a LinearLayout holding a filter button and a FilterSubSection.
 * inflate creates it from R.layout.layout_filter_section and calls bind, which requires both
 * children and throws a NullPointerException naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.filter.FilterSubSection;

public final class LayoutFilterSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bFilter;

  @NonNull
  public final FilterSubSection lFilterSubSection;

  private LayoutFilterSectionBinding(@NonNull LinearLayout rootView, @NonNull Button bFilter,
      @NonNull FilterSubSection lFilterSubSection) {
    this.rootView = rootView;
    this.bFilter = bFilter;
    this.lFilterSubSection = lFilterSubSection;
  }

  @NonNull
  public static LayoutFilterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this block leaves the missing ID in it
    // for the error message.
    missingId: {
      id = R.id.bFilter;
      Button bFilter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bFilter == null) {
        break missingId;
      }

      id = R.id.lFilterSubSection;
      FilterSubSection lFilterSubSection = (FilterSubSection) ViewBindings.findChildViewById(rootView, id);
      if (lFilterSubSection == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutFilterSectionBinding((LinearLayout) rootView, bFilter, lFilterSubSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
