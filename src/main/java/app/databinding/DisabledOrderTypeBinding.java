/*
 * Binds an existing FrameLayout that holds one TextView, found by id. bind either returns a
 * binding with that view or throws a NullPointerException naming the missing id.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class DisabledOrderTypeBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDisabledOrderType;

    private DisabledOrderTypeBinding(
        @androidx.annotation.NonNull android.widget.FrameLayout rootView,
        @androidx.annotation.NonNull android.widget.TextView tvDisabledOrderType) {
        this.rootView = rootView;
        this.tvDisabledOrderType = tvDisabledOrderType;
    }

    @androidx.annotation.NonNull
    public static DisabledOrderTypeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // The labeled block lets the failure path reuse id for the message. With a single lookup,
        // reaching the throw always means tvDisabledOrderType was not found.
        int id;
        missingId: {
          id = R.id.tvDisabledOrderType;
          android.widget.TextView tvDisabledOrderType = ViewBindings.findChildViewById(rootView, id);
          if (tvDisabledOrderType == null) {
            break missingId;
          }

          // A root that is not a FrameLayout throws ClassCastException here, after the child
          // lookup has already succeeded.
          return new DisabledOrderTypeBinding((android.widget.FrameLayout) rootView, tvDisabledOrderType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    /**
     * Returns the same FrameLayout that bind received as its root.
     */
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRootView() {
        return rootView;
    }
}
