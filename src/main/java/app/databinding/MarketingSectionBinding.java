/*
 * Wraps adapter_item_marketing_section, whose whole layout is a single RecyclerView, so rootView
 * and rvMarketingItems refer to that one view. bind does no lookups; it only rejects a null root
 * and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;

public final class MarketingSectionBinding {
  private final RecyclerView rootView;

  public final RecyclerView rvMarketingItems;

  private MarketingSectionBinding(RecyclerView rootView, RecyclerView rvMarketingItems) {
    this.rootView = rootView;
    this.rvMarketingItems = rvMarketingItems;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  public static MarketingSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation: parent supplies layout parameters and must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_item_marketing_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MarketingSectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvMarketingItems = (RecyclerView) rootView;

    return new MarketingSectionBinding((RecyclerView) rootView, rvMarketingItems);
  }
}
