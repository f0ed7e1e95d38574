/*
 * Wraps a layout whose root is itself a RecyclerView, so no child lookup is needed. bind checks
 * for null, casts the root, and stores the same object as both the root and rvGainersLosers.
 * inflate creates the view from the layout and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;

public final class AdapterItemGainersLosersSectionBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvGainersLosers;

  private AdapterItemGainersLosersSectionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvGainersLosers) {
    this.rootView = rootView;
    this.rvGainersLosers = rvGainersLosers;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemGainersLosersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_gainers_losers_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemGainersLosersSectionBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView instead of a failure in the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView rvGainersLosers = (RecyclerView) rootView;

    return new AdapterItemGainersLosersSectionBinding((RecyclerView) rootView, rvGainersLosers);
  }
}
