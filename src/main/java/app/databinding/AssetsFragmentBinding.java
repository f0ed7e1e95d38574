/*
 * Holds typed references to the views of the assets screen so callers can reach them without
 * repeated lookups. inflate builds the tree from R.layout.fragment_assets, optionally attaches it,
 * and hands the root to bind. bind looks up six required children in a fixed order and throws a
 * NullPointerException naming the first one not found. The root must be a ConstraintLayout and is
 * stored as both rootView and lContainer, and instances come only from inflate or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.filter.FilterSubSection;
import net.solrarel.app.widgets.layout.EmptyScreenView;

public final class AssetsFragmentBinding {
  private final ConstraintLayout rootView;

  public final View delimiter;

  public final EditText etSearch;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child with
   * this id.
   */
  public final ConstraintLayout lContainer;

  public final EmptyScreenView lEmptyScreen;

  public final FilterSubSection lFilterSubSection;

  public final RecyclerView rvAssets;

  public final TextView tvRiskDisclaimer;

  private AssetsFragmentBinding(final ConstraintLayout rootView, final View delimiter,
      final EditText etSearch, final ConstraintLayout lContainer,
      final EmptyScreenView lEmptyScreen, final FilterSubSection lFilterSubSection,
      final RecyclerView rvAssets, final TextView tvRiskDisclaimer) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.etSearch = etSearch;
    this.lContainer = lContainer;
    this.lEmptyScreen = lEmptyScreen;
    this.lFilterSubSection = lFilterSubSection;
    this.rvAssets = rvAssets;
    this.tvRiskDisclaimer = tvRiskDisclaimer;
  }

  public static AssetsFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without adding it, and attachment is done separately below. parent must be non-null when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AssetsFragmentBinding bind(final View rootView) {

    int id;
    // Each lookup stores its id in id before searching, so when the block is left early, id holds
    // the first view that was not found. For example, if etSearch is absent, id is R.id.etSearch
    // and the delimiter already found is discarded.
    missingId: {
      id = R.id.delimiter;
      final View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter != null) {
        id = R.id.etSearch;
        final EditText etSearch = ViewBindings.findChildViewById(rootView, id);
        if (etSearch != null) {
          final ConstraintLayout lContainer = (ConstraintLayout) rootView;
          id = R.id.lEmptyScreen;
          final EmptyScreenView lEmptyScreen = ViewBindings.findChildViewById(rootView, id);
          if (lEmptyScreen != null) {
            id = R.id.lFilterSubSection;
            final FilterSubSection lFilterSubSection = ViewBindings.findChildViewById(rootView, id);
            if (lFilterSubSection != null) {
              id = R.id.rvAssets;
              final RecyclerView rvAssets = ViewBindings.findChildViewById(rootView, id);
              if (rvAssets != null) {
                id = R.id.tvRiskDisclaimer;
                final TextView tvRiskDisclaimer = ViewBindings.findChildViewById(rootView, id);
                if (tvRiskDisclaimer != null) {
                  return new AssetsFragmentBinding(lContainer, delimiter, etSearch, lContainer,
                      lEmptyScreen, lFilterSubSection, rvAssets, tvRiskDisclaimer);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
