/*
 * Binds a layout whose root is itself the RecyclerView for trade data, so bind does no child
 * lookups: it only checks for null and casts. getRoot and rvData return the same RecyclerView.
 * inflate creates the view and forwards it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;

public final class TradeViewDataBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvData;

  private TradeViewDataBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching happens below and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.fragment_tradeview_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeViewDataBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is the only error path for a missing view;
    // its message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView rvData = (RecyclerView) rootView;

    return new TradeViewDataBinding((RecyclerView) rootView, rvData);
  }
}
