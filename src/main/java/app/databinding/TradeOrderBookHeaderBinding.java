/*
 * Wraps the adapter_item_trade_order_book_header layout, keeping only its root and looking up no
 * children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;

public final class TradeOrderBookHeaderBinding {
    private final ConstraintLayout rootView;

    private TradeOrderBookHeaderBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * A null view throws a NullPointerException with the message rootView. A non-null view that is
     * not a ConstraintLayout throws ClassCastException.
     */
    public static TradeOrderBookHeaderBinding bind(View view) {
        if (view != null) {
            return new TradeOrderBookHeaderBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static TradeOrderBookHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.adapter_item_trade_order_book_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
