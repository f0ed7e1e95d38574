/*
 * Inflates or binds a header row and exposes its two TextViews. inflate hands its root to bind,
 * which looks up tvLeft then tvRight and throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Binds adapter_item_header, the two-column header row of the earn list.
 */
public final class HeaderItemBinding {
    private final ViewGroup rootView;

    public final TextView tvLeft;

    public final TextView tvRight;

    private HeaderItemBinding(ViewGroup rootView, TextView tvLeft, TextView tvRight) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    public ViewGroup getRoot() {
        return rootView;
    }

    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params.
        // Attachment then happens by hand only if asked, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.adapter_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvLeft;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tvRight;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ViewGroup; any other root fails here with
            // ClassCastException.
            return new HeaderItemBinding((ViewGroup) rootView, tvLeft, tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
