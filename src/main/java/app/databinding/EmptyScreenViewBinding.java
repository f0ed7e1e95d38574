/*
 * Inflates or wraps the empty-state layout, whose NestedScrollView root holds an action button and
 * a message text, and keeps typed references to both. inflate builds the tree, optionally adds it
 * to viewGroup, and passes the root to bind. bind then checks that both views exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Provides binding access to the views declared in {@code res/layout/layout_empty_screen_view.xml}.
 */
public final class EmptyScreenViewBinding  {

    private final NestedScrollView rootView;

    public final Button bEmptyAction;
    public final TextView tvEmptyMessage;

    private EmptyScreenViewBinding(
            NestedScrollView rootView,
            Button bEmptyAction,
            TextView tvEmptyMessage) {
        this.rootView = rootView;
        this.bEmptyAction = bEmptyAction;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    public static EmptyScreenViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty_screen_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Only two views are required. If bEmptyAction is missing, tvEmptyMessage is never searched
     * and the exception names bEmptyAction.
     */
    public static EmptyScreenViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bEmptyAction;
            Button bEmptyAction = ViewBindings.findChildViewById(rootView, id);
            if (bEmptyAction == null) {
                break missingId;
            }

            id = R.id.tvEmptyMessage;
            TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMessage == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after both lookups succeed, so a root of another
            // type fails with ClassCastException rather than the missing-id exception.
            return new EmptyScreenViewBinding((NestedScrollView) rootView,
                    bEmptyAction,
                    tvEmptyMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
