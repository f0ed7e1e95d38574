/*
 * Binds the trade-type fragment layout, exposing its ConstraintLayout root, an app-specific
 * FilterSubSectionStretch and a ViewPager2. inflate produces the detached tree, adds it to the
 * parent when requested, and calls bind. bind resolves the filter view first, then the pager. The
 * first one absent causes a NullPointerException that carries its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.solrarel.app.R;
import net.solrarel.app.widgets.filter.FilterSubSectionStretch;

public final class FragmentTradeTypeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterSubSectionStretch lFilterSubSection;

  @NonNull
  public final ViewPager2 pager;

  private FragmentTradeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterSubSectionStretch lFilterSubSection, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.lFilterSubSection = lFilterSubSection;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_trade_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeTypeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.lFilterSubSection;
      // findChildViewById is generic, so the result is checked against FilterSubSectionStretch on
      // assignment. A view of another class under this id throws ClassCastException instead of
      // taking the null path.
      FilterSubSectionStretch lFilterSubSection = ViewBindings.findChildViewById(rootView, id);
      if (lFilterSubSection == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentTradeTypeBinding((ConstraintLayout) rootView, lFilterSubSection, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
