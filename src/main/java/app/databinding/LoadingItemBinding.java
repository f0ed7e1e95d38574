/*
 * Wraps a list item layout whose only required child is a progress bar. inflate creates the view,
 * and bind checks for pbLoader and throws a NullPointerException naming its resource when it is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class LoadingItemBinding {
    private final FrameLayout rootView;

    public final ProgressBar pbLoader;

    private LoadingItemBinding(FrameLayout rootView, ProgressBar pbLoader) {
        this.rootView = rootView;
        this.pbLoader = pbLoader;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoadingItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false so that the parent's layout params apply.
        // When attachToParent is true, the view is added afterwards and parent must be non-null.
        View root = inflater.inflate(R.layout.adapter_item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingItemBinding bind(View rootView) {
        ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, R.id.pbLoader);
        if (pbLoader == null) {
            String missingId = rootView.getResources().getResourceName(R.id.pbLoader);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the item's root is not a FrameLayout.
        return new LoadingItemBinding((FrameLayout) rootView, pbLoader);
    }
}
