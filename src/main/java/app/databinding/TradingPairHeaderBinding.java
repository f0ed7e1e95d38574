/*
 * Binds the adapter_item_trading_pair_header layout. bind finds the divider, image, tag
 * sub-section and title in that order and throws a NullPointerException naming the first absent
 * id. inflate builds the view detached, attaches it on request and delegates to bind. getRoot
 * returns the root cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import net.solrarel.app.R;
import net.solrarel.app.widgets.tag.TagSubSection;
import androidx.viewbinding.ViewBindings;

public final class TradingPairHeaderBinding {
    private final ConstraintLayout rootView;

    public final View divider;

    public final ImageView ivImage;

    public final TagSubSection lTagSubSection;

    public final TextView tvTitle;

    private TradingPairHeaderBinding(ConstraintLayout rootView, View divider, ImageView ivImage, TagSubSection lTagSubSection, TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivImage = ivImage;
        this.lTagSubSection = lTagSubSection;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TradingPairHeaderBinding bind(View view) {
        int missingId = R.id.divider;
        // The divider is kept as a plain View, so any view type with this id is accepted.
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            missingId = R.id.ivImage;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivImage);
            if (ivImage != null) {
                missingId = R.id.lTagSubSection;
                // The child with this id must be the app's TagSubSection widget, or the cast
                // throws ClassCastException.
                TagSubSection lTagSubSection = (TagSubSection) ViewBindings.findChildViewById(view, R.id.lTagSubSection);
                if (lTagSubSection != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (tvTitle != null) {
                        // The root is cast only after every child is found, so a wrong root type
                        // shows up as ClassCastException only once the lookups pass.
                        return new TradingPairHeaderBinding((ConstraintLayout) view, divider, ivImage, lTagSubSection, tvTitle);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TradingPairHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as this header; parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.adapter_item_trading_pair_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
