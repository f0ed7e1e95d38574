/*
 * Binds the fragment_base_toolbar_repo layout to typed fields. inflate creates the view detached,
 * adds it to the parent only when asked, and passes the inflated root to bind. bind looks up the
 * children by id in a fixed order and throws a NullPointerException that names the first one
 * missing. The root itself is cast to the swipe-refresh layout and stored both as rootView and as
 * lSwipeRefresh.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class BaseToolbarRepoBinding {
    private final SwipeRefreshLayout rootView;

    public final FrameLayout lBaseToolbarRepoFragmentContainer;

    public final FrameLayout lOverlay;

    public final SwipeRefreshLayout lSwipeRefresh;

    private BaseToolbarRepoBinding(SwipeRefreshLayout rootView, FrameLayout lBaseToolbarRepoFragmentContainer, FrameLayout lOverlay, SwipeRefreshLayout lSwipeRefresh) {
        this.rootView = rootView;
        this.lBaseToolbarRepoFragmentContainer = lBaseToolbarRepoFragmentContainer;
        this.lOverlay = lOverlay;
        this.lSwipeRefresh = lSwipeRefresh;
    }

    public static BaseToolbarRepoBinding bind(View view) {
        // missingId is moved ahead of each lookup so the exception names the view that failed; if
        // only lOverlay is absent, the message ends with the lOverlay resource name.
        int missingId = R.id.lBaseToolbarRepoFragmentContainer;
        FrameLayout lBaseToolbarRepoFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lBaseToolbarRepoFragmentContainer);
        if (lBaseToolbarRepoFragmentContainer != null) {
            missingId = R.id.lOverlay;
            FrameLayout lOverlay = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lOverlay);
            if (lOverlay != null) {
                // The root view itself is the swipe-refresh layout.
                SwipeRefreshLayout lSwipeRefresh = (SwipeRefreshLayout) view;
                return new BaseToolbarRepoBinding(lSwipeRefresh, lBaseToolbarRepoFragmentContainer, lOverlay, lSwipeRefresh);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static BaseToolbarRepoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new view rather than the parent; a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_base_toolbar_repo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
