/*
 * Binds the trading-pairs screen: a ConstraintLayout root, exposed as both rootView and
 * lContainer, holding a search field, an EmptyScreenView, a FilterSubSection and a RecyclerView.
 * inflate creates the root unattached, attaches it when asked and passes it to bind, which
 * resolves the four children by id in order and throws a NullPointerException naming the first
 * missing one; getRoot returns the same layout as lContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.filter.FilterSubSection;
import net.solrarel.app.widgets.layout.EmptyScreenView;

public final class TradingPairsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final EmptyScreenView lEmptyScreen;

  @NonNull
  public final FilterSubSection lFilterSubSection;

  @NonNull
  public final RecyclerView rvTradingPairs;

  private TradingPairsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ConstraintLayout lContainer, @NonNull EmptyScreenView lEmptyScreen,
      @NonNull FilterSubSection lFilterSubSection, @NonNull RecyclerView rvTradingPairs) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.lContainer = lContainer;
    this.lEmptyScreen = lEmptyScreen;
    this.lFilterSubSection = lFilterSubSection;
    this.rvTradingPairs = rvTradingPairs;
  }

  @NonNull
  public static TradingPairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it; the add below does that.
    View root = inflater.inflate(R.layout.fragment_trading_pairs, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradingPairsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is cast here, after etSearch is found, so a missing etSearch is reported before a
      // wrong root type, which throws ClassCastException only past this point.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      id = R.id.lEmptyScreen;
      EmptyScreenView lEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (lEmptyScreen == null) {
        break missingId;
      }

      id = R.id.lFilterSubSection;
      FilterSubSection lFilterSubSection = ViewBindings.findChildViewById(rootView, id);
      if (lFilterSubSection == null) {
        break missingId;
      }

      id = R.id.rvTradingPairs;
      RecyclerView rvTradingPairs = ViewBindings.findChildViewById(rootView, id);
      if (rvTradingPairs == null) {
        break missingId;
      }

      // lContainer is passed twice, filling rootView and lContainer with the same layout.
      return new TradingPairsBinding(lContainer, etSearch, lContainer,
          lEmptyScreen, lFilterSubSection, rvTradingPairs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
