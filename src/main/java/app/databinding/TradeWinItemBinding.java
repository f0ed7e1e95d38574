/*
 * Holds typed references to the trade-win item: a FrameLayout root with a CardView, an icon and
 * three text views. inflate creates the tree from R.layout.adapter_item_trade_win and passes it to
 * bind. bind requires all five children in a fixed order and throws a NullPointerException naming
 * the first missing id before any binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TradeWinItemBinding {
    private final FrameLayout rootView;

    /**
     * Declared as TextView, so the view with id btnCta must be a TextView or a subclass such as
     * Button. Otherwise the assignment in bind throws ClassCastException.
     */
    public final TextView btnCta;

    public final CardView cardView;

    public final ImageView ivIcon;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    private TradeWinItemBinding(final FrameLayout rootView, final TextView btnCta,
                               final CardView cardView, final ImageView ivIcon,
                               final TextView tvSubtitle, final TextView tvTitle) {
        this.rootView = rootView;
        this.btnCta = btnCta;
        this.cardView = cardView;
        this.ivIcon = ivIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static TradeWinItemBinding inflate(final LayoutInflater inflater,
                                            final ViewGroup parent,
                                            final boolean attachToParent) {
        // Inflated without attaching so the parent only shapes layout params. Calling with
        // attachToParent true and a null parent fails on addView.
        final View root = inflater.inflate(R.layout.adapter_item_trade_win, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TradeWinItemBinding bind(final View rootView) {
        int id;
        // Lookups run btnCta, cardView, ivIcon, tvSubtitle, tvTitle. id always holds the one being
        // tried, so leaving the block reports the first null.
        missingId: {
            id = R.id.btnCta;
            final TextView btnCta = ViewBindings.findChildViewById(rootView, id);
            if (btnCta != null) {
                id = R.id.cardView;
                final CardView cardView = ViewBindings.findChildViewById(rootView, id);
                if (cardView != null) {
                    id = R.id.ivIcon;
                    final ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                    if (ivIcon != null) {
                        id = R.id.tvSubtitle;
                        final TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvSubtitle != null) {
                            id = R.id.tvTitle;
                            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // The root cast fails with ClassCastException unless the layout
                                // root is a FrameLayout.
                                return new TradeWinItemBinding((FrameLayout) rootView, btnCta, cardView, ivIcon,
                                        tvSubtitle, tvTitle);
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
}
