/*
 * Resolves the fourteen views of a detail layout once, so callers read them as fields: a button,
 * two images, the scrolling root and ten TextViews. inflate builds the layout and passes the root
 * to bind. bind checks three views, takes lContainer from the root with a cast, then checks the
 * remaining ten IDs. Any null lookup leaves the block early, and the ID then held names the
 * missing view in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Binds fragment_transaction, the content of TransactionDetailFragment; lContainer is the root itself.
 */
public final class TransactionDetailBinding {
    /**
     * Same object as lContainer, kept as a plain View for getRoot.
     */
    private final View rootView;

    public final Button bReceipt;

    public final ImageView ivTransactionLogo;

    public final ImageView ivType;

    /**
     * Typed as NestedScrollView, so callers can scroll it through this field without casting
     * getRoot.
     */
    public final NestedScrollView lContainer;

    public final TextView tvAccount;

    public final TextView tvAmount;

    public final TextView tvDateTime;

    public final TextView tvFee;

    /**
     * Each label has its own ID and field apart from its value, for example tvFeeLabel and tvFee,
     * so either can be shown, hidden or given new text on its own.
     */
    public final TextView tvFeeLabel;

    public final TextView tvPrice;

    public final TextView tvPriceLabel;

    public final TextView tvTotal;

    public final TextView tvTotalLabel;

    public final TextView tvType;

    private TransactionDetailBinding(View rootView, Button bReceipt, ImageView ivTransactionLogo, ImageView ivType, NestedScrollView lContainer, TextView tvAccount, TextView tvAmount, TextView tvDateTime, TextView tvFee, TextView tvFeeLabel, TextView tvPrice, TextView tvPriceLabel, TextView tvTotal, TextView tvTotalLabel, TextView tvType) {
        this.rootView = rootView;
        this.bReceipt = bReceipt;
        this.ivTransactionLogo = ivTransactionLogo;
        this.ivType = ivType;
        this.lContainer = lContainer;
        this.tvAccount = tvAccount;
        this.tvAmount = tvAmount;
        this.tvDateTime = tvDateTime;
        this.tvFee = tvFee;
        this.tvFeeLabel = tvFeeLabel;
        this.tvPrice = tvPrice;
        this.tvPriceLabel = tvPriceLabel;
        this.tvTotal = tvTotal;
        this.tvTotalLabel = tvTotalLabel;
        this.tvType = tvType;
    }

    public View getRoot() {
        return rootView;
    }

    public static TransactionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the inflated root, which bind then casts to
        // NestedScrollView; the parent, if given, only supplies layout params until addView.
        View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransactionDetailBinding bind(View rootView) {
        // For example, if tvAccount through tvPrice are present but tvPriceLabel is not, id stays
        // R.id.tvPriceLabel and that is the view named.
        int id;
        missingId: {
            id = R.id.bReceipt;
            Button bReceipt = ViewBindings.findChildViewById(rootView, id);
            if (bReceipt == null) {
                break missingId;
            }

            id = R.id.ivTransactionLogo;
            ImageView ivTransactionLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivTransactionLogo == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            // lContainer is the root itself, so it cannot be missing.
            NestedScrollView lContainer = (NestedScrollView) rootView;

            // The lContainer cast just above runs before these lookups, so a root that is not a
            // NestedScrollView fails with ClassCastException even if every later ID is present.
            id = R.id.tvAccount;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDateTime;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tvFee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tvFeeLabel;
            TextView tvFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeLabel == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceLabel;
            TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceLabel == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvTotalLabel;
            TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalLabel == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as lContainer.
            return new TransactionDetailBinding(rootView, bReceipt, ivTransactionLogo, ivType, lContainer, tvAccount, tvAmount, tvDateTime, tvFee, tvFeeLabel, tvPrice, tvPriceLabel, tvTotal, tvTotalLabel, tvType);
        }
        // Only reached through break; getResourceName gives the ID's full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
