/*
 * Binds layout_filter_sub_section_stretch, whose root LinearLayout is also the lContainer field,
 * so one view is held under two names and no children are searched.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class FilterSubSectionStretchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lContainer;

  private FilterSubSectionStretchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lContainer) {
    this.rootView = rootView;
    this.lContainer = lContainer;
  }

  @NonNull
  public static FilterSubSectionStretchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_sub_section_stretch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a null root and ClassCastException when the root is not a
   * LinearLayout. Otherwise it cannot fail, since nothing else is looked up.
   */
  @NonNull
  public static FilterSubSectionStretchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout lContainer = (LinearLayout) rootView;

    return new FilterSubSectionStretchBinding((LinearLayout) rootView, lContainer);
  }
}
