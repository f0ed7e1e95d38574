/*
 * Binds the fragment_maintenance_screen layout to typed fields. inflate creates the view detached,
 * attaches it only when asked, and hands it to bind. bind checks six children in a fixed order
 * (two buttons, two images, the message and the title) and throws a NullPointerException naming
 * the first one absent. The root is reused as the swipe-refresh layout, so getRoot and
 * lSwipeRefresh return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class MaintenanceScreenBinding {
    private final SwipeRefreshLayout rootView;

    public final Button bAction;

    public final Button bUpdates;

    public final ImageView ivIcon;

    public final ImageView ivLogo;

    public final SwipeRefreshLayout lSwipeRefresh;

    public final TextView tvMessage;

    public final AppCompatTextView tvTitle;

    private MaintenanceScreenBinding(SwipeRefreshLayout rootView, Button bAction, Button bUpdates, ImageView ivIcon, ImageView ivLogo, SwipeRefreshLayout lSwipeRefresh, TextView tvMessage, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bAction = bAction;
        this.bUpdates = bUpdates;
        this.ivIcon = ivIcon;
        this.ivLogo = ivLogo;
        this.lSwipeRefresh = lSwipeRefresh;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public static MaintenanceScreenBinding bind(View view) {
        // missingId always holds the id currently being searched; if bAction through tvMessage are
        // found but tvTitle is not, the message names tvTitle.
        int missingId = R.id.bAction;
        Button bAction = (Button) ViewBindings.findChildViewById(view, R.id.bAction);
        if (bAction != null) {
            missingId = R.id.bUpdates;
            Button bUpdates = (Button) ViewBindings.findChildViewById(view, R.id.bUpdates);
            if (bUpdates != null) {
                missingId = R.id.ivIcon;
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
                if (ivIcon != null) {
                    missingId = R.id.ivLogo;
                    ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLogo);
                    if (ivLogo != null) {
                        // The root view itself is the swipe-refresh layout.
                        SwipeRefreshLayout lSwipeRefresh = (SwipeRefreshLayout) view;
                        // The swipe-refresh cast just above takes no lookup; a root of another
                        // type throws ClassCastException there instead of the missing-view error.
                        missingId = R.id.tvMessage;
                        TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                        if (tvMessage != null) {
                            missingId = R.id.tvTitle;
                            // tvTitle must be an AppCompatTextView, a narrower cast than the plain
                            // TextView used for tvMessage.
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (tvTitle != null) {
                                return new MaintenanceScreenBinding(lSwipeRefresh, bAction, bUpdates, ivIcon, ivLogo, lSwipeRefresh, tvMessage, tvTitle);
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MaintenanceScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as this layout instead of the parent;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_maintenance_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
