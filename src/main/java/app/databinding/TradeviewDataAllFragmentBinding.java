/*
 * Binds the buy and sell buttons, a Guideline and a FrameLayout container that sit under a
 * ConstraintLayout root. inflate builds R.layout.fragment_tradeview_data_all and passes it to
 * bind. bind requires all four children and throws a NullPointerException naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TradeviewDataAllFragmentBinding {
  private final ConstraintLayout rootView;

  public final Button bBuy;

  public final Button bSell;

  /**
   * A Guideline is a View in the layout, so it is found and required like the buttons even though
   * it draws nothing.
   */
  public final Guideline guideline;

  /**
   * This class only exposes the container and adds nothing to it.
   */
  public final FrameLayout lTradeviewDataContainer;

  private TradeviewDataAllFragmentBinding(final ConstraintLayout rootView, final Button bBuy,
      final Button bSell, final Guideline guideline, final FrameLayout lTradeviewDataContainer) {
    this.rootView = rootView;
    this.bBuy = bBuy;
    this.bSell = bSell;
    this.guideline = guideline;
    this.lTradeviewDataContainer = lTradeviewDataContainer;
  }

  public static TradeviewDataAllFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it. The addView below needs parent to be non-null.
    final View root = inflater.inflate(R.layout.fragment_tradeview_data_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TradeviewDataAllFragmentBinding bind(final View rootView) {

    int id;
    // Checked in the order bBuy, bSell, guideline, lTradeviewDataContainer. For example, with
    // bSell missing, id stays R.id.bSell when the block is left.
    missingId: {
      id = R.id.bBuy;
      final Button bBuy = ViewBindings.findChildViewById(rootView, id);
      if (bBuy != null) {
        id = R.id.bSell;
        final Button bSell = ViewBindings.findChildViewById(rootView, id);
        if (bSell != null) {
          id = R.id.guideline;
          final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
          if (guideline != null) {
            id = R.id.lTradeviewDataContainer;
            final FrameLayout lTradeviewDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (lTradeviewDataContainer != null) {
              return new TradeviewDataAllFragmentBinding((ConstraintLayout) rootView, bBuy, bSell,
                  guideline, lTradeviewDataContainer);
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
