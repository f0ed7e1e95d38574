/*
 * Binds the adapter_item_portfolio_delimiter layout, a ConstraintLayout row with a title and a
 * button. inflate creates the row from the layout and calls bind. bind fetches the button and the
 * title by id and builds the binding, stopping with a NullPointerException that names the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PortfolioDelimiterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bHideSmallBalances;

  @NonNull
  public final TextView tvTitle;

  private PortfolioDelimiterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bHideSmallBalances, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bHideSmallBalances = bHideSmallBalances;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioDelimiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the caller decides placement; when attachToParent is true the
    // row is added to parent immediately, and parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_portfolio_delimiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioDelimiterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bHideSmallBalances;
      Button bHideSmallBalances = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bHideSmallBalances == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new PortfolioDelimiterBinding((ConstraintLayout) rootView, bHideSmallBalances, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
