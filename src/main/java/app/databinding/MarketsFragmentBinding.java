/*
 * Holds typed references to the views of the R.layout.fragment_markets layout. inflate creates the
 * tree and passes its root to bind. bind checks six child ids in order and throws on the first
 * missing one; otherwise it builds the binding through the private constructor. The root
 * ConstraintLayout is exposed twice: through getRoot and through the public field lContainer,
 * which bind sets to the root itself rather than to a looked-up child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.filter.FilterSubSection;
import net.solrarel.app.widgets.layout.EmptyScreenView;

public final class MarketsFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind assigns it without a cast and accepts a view of any class under
   * this id.
   */
  @NonNull
  public final View delimiter;

  @NonNull
  public final EditText etSearch;

  /**
   * Same object as the root, so changes made through lContainer apply to the view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final EmptyScreenView lEmptyScreen;

  @NonNull
  public final FilterSubSection lFilterSubSection;

  @NonNull
  public final RecyclerView rvMarkets;

  @NonNull
  public final TextView tvRiskDisclaimer;

  private MarketsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View delimiter,
      @NonNull EditText etSearch, @NonNull ConstraintLayout lContainer,
      @NonNull EmptyScreenView lEmptyScreen, @NonNull FilterSubSection lFilterSubSection,
      @NonNull RecyclerView rvMarkets, @NonNull TextView tvRiskDisclaimer) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.etSearch = etSearch;
    this.lContainer = lContainer;
    this.lEmptyScreen = lEmptyScreen;
    this.lFilterSubSection = lFilterSubSection;
    this.rvMarkets = rvMarkets;
    this.tvRiskDisclaimer = tvRiskDisclaimer;
  }

  @NonNull
  public static MarketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, and parent is used only for
    // layout params when present. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketsFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // No lookup and no null check: the container is rootView itself. The cast here already
      // requires a ConstraintLayout root, and id keeps the value from the previous step.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      id = R.id.lEmptyScreen;
      EmptyScreenView lEmptyScreen = (EmptyScreenView) ViewBindings.findChildViewById(rootView, id);
      if (lEmptyScreen == null) {
        break missingId;
      }

      id = R.id.lFilterSubSection;
      FilterSubSection lFilterSubSection = (FilterSubSection) ViewBindings.findChildViewById(rootView, id);
      if (lFilterSubSection == null) {
        break missingId;
      }

      id = R.id.rvMarkets;
      RecyclerView rvMarkets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMarkets == null) {
        break missingId;
      }

      id = R.id.tvRiskDisclaimer;
      TextView tvRiskDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskDisclaimer == null) {
        break missingId;
      }

      return new MarketsFragmentBinding((ConstraintLayout) rootView, delimiter, etSearch,
          lContainer, lEmptyScreen, lFilterSubSection, rvMarkets, tvRiskDisclaimer);
    }
    // Reached only by a break, with id left at the failed step; for example, a missing etSearch is
    // reported by its full resource name ending in id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
