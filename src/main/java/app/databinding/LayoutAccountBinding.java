/*
 * Binds the layout_account layout to final fields: a FrameLayout root around a CardView, a
 * Barrier, two image views and five text views. The total balance and the balance change each have
 * a normal and a hidden text view, stored as separate fields. The binding only stores references
 * and sets no text or visibility. inflate inflates the layout and calls bind, which requires all
 * nine children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutAccountBinding {
    /**
     * A ConstraintLayout Barrier; bind treats it as required, just like the visible views.
     */
    public final Barrier barrier5;
    public final CardView cardView;
    public final ImageView ivLockedBalance;
    public final ImageView ivToggleBalanceVisibility;
    private final FrameLayout rootView;
    public final TextView tvBalanceChange;
    public final TextView tvBalanceChangeHidden;
    public final TextView tvTotalBalance;
    public final TextView tvTotalBalanceHidden;
    public final TextView tvTotalBalanceTitle;

    /**
     * Parameters follow field order: textView to textView5 go to tvBalanceChange,
     * tvBalanceChangeHidden, tvTotalBalance, tvTotalBalanceHidden and tvTotalBalanceTitle, in that
     * order.
     */
    private LayoutAccountBinding(FrameLayout frameLayout, Barrier barrier, CardView cardView, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = frameLayout;
        this.barrier5 = barrier;
        this.cardView = cardView;
        this.ivLockedBalance = imageView;
        this.ivToggleBalanceVisibility = imageView2;
        this.tvBalanceChange = textView;
        this.tvBalanceChangeHidden = textView2;
        this.tvTotalBalance = textView3;
        this.tvTotalBalanceHidden = textView4;
        this.tvTotalBalanceTitle = textView5;
    }

    /**
     * Nine lookups run from barrier5 to tvTotalBalanceTitle, and the first null stops the chain.
     * For example, a layout lacking tvTotalBalanceHidden yields the name of
     * R.id.tvTotalBalanceHidden, and tvTotalBalanceTitle is never checked.
     */
    public static LayoutAccountBinding bind(View view) {
        int id = R.id.barrier5;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.cardView;
            // cardView is a child here, not the root. The root must be a FrameLayout and is cast
            // only once all nine children are found.
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.ivLockedBalance;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.ivToggleBalanceVisibility;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.tvBalanceChange;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tvBalanceChangeHidden;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tvTotalBalance;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tvTotalBalanceHidden;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.tvTotalBalanceTitle;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView5 != null) {
                                            return new LayoutAccountBinding((FrameLayout) view, barrier, cardView, imageView, imageView2, textView, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * attachToParent true needs a non-null viewGroup, since addView is called on it directly.
     */
    public static LayoutAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
