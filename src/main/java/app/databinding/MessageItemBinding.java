/*
 * Binds an already inflated message item. Only bind is provided, so the caller inflates the view
 * and passes its root. bind checks the icon, message and title children in that order, then
 * returns the binding or throws a NullPointerException naming the first absent one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class MessageItemBinding {
    private final LinearLayout rootView;

    public final ImageView ivIcon;

    /**
     * This is the root view itself, because bind assigns it by casting rootView rather than by a
     * lookup.
     */
    public final LinearLayout lContainer;

    public final TextView tvMessage;

    public final TextView tvTitle;

    private MessageItemBinding(LinearLayout rootView, ImageView ivIcon,
            LinearLayout lContainer, TextView tvMessage,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.lContainer = lContainer;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MessageItemBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                // Later lookups are skipped on a break. If the icon and the title were both
                // absent, only ivIcon would be named.
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout lContainer = (LinearLayout) rootView;

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MessageItemBinding((LinearLayout) rootView, ivIcon, lContainer, tvMessage,
                    tvTitle);
        }
        // This line is reached only through a break, so id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
