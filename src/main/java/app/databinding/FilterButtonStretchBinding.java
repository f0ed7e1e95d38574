/*
 * Wraps the stretch filter-button layout, whose root FrameLayout doubles as lFilterButton,
 * together with one text child found by id. inflate creates the view and optionally attaches it,
 * then calls bind. bind casts the root and looks up tvText. If tvText is absent, it throws a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class FilterButtonStretchBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lFilterButton;

  @NonNull
  public final AppCompatTextView tvText;

  private FilterButtonStretchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lFilterButton, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.lFilterButton = lFilterButton;
    this.tvText = tvText;
  }

  @NonNull
  public static FilterButtonStretchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_button_stretch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterButtonStretchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast rather than looked up because ViewBindings.findChildViewById searches
      // only below the view it is given. Because the cast comes first, a root of the wrong type
      // fails with ClassCastException before any missing-child error.
      FrameLayout lFilterButton = (FrameLayout) rootView;

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new FilterButtonStretchBinding((FrameLayout) rootView, lFilterButton, tvText);
    }
    // tvText is the only lookup, so id here is always R.id.tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
