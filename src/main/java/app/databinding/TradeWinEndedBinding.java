/*
 * Binds a card item layout with an icon, a title and a subtitle inside a CardView, all under a
 * FrameLayout root. inflate builds the item and forwards it to bind. bind finds the card, icon,
 * subtitle and title in that order and throws NullPointerException naming the first one missing.
 * getRoot returns the FrameLayout for use as the item view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TradeWinEndedBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private TradeWinEndedBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
                                 @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle,
                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivIcon = ivIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeWinEndedBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params without attaching it; attaching by hand
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_trade_win_ended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeWinEndedBinding bind(@NonNull View rootView) {
        // id holds the child being looked up, so a miss reports that view
        int id;
        missingId: {
            // The card is looked up first, so if it and the texts are all absent the message names
            // cardView.
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout; the cast throws ClassCastException otherwise, after
            // all four children were found.
            return new TradeWinEndedBinding((FrameLayout) rootView, cardView, ivIcon, tvSubtitle,
                    tvTitle);
        }
        // id still holds the failed lookup, and its resource name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
