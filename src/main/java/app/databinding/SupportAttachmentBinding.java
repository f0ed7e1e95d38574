/*
 * Inflates or wraps one support-attachment list item and keeps typed references to its remove
 * icon, name text and ConstraintLayout root. inflate builds the tree and passes the root to bind.
 * bind looks up the two children by id, reuses the root as the container, and throws naming the
 * first child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Provides binding access to the views declared in {@code res/layout/adapter_item_settings_support_attachment.xml}.
 */
public final class SupportAttachmentBinding  {

    private final ConstraintLayout rootView;

    public final ImageView ivRemove;
    /**
     * Not a child lookup: bind stores the root here, so this field and getRoot return the same
     * object.
     */
    public final ConstraintLayout lContainer;
    public final TextView tvName;

    private SupportAttachmentBinding(
            ConstraintLayout rootView,
            ImageView ivRemove,
            ConstraintLayout lContainer,
            TextView tvName) {
        this.rootView = rootView;
        this.ivRemove = ivRemove;
        this.lContainer = lContainer;
        this.tvName = tvName;
    }

    public static SupportAttachmentBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_settings_support_attachment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is ivRemove, then the root cast, then tvName. A wrong root type is therefore caught
     * after ivRemove has been found but before tvName is searched.
     */
    public static SupportAttachmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivRemove;
            ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            // No null check is needed because the root itself is the container. id still holds
            // R.id.ivRemove until the next lookup reassigns it.
            ConstraintLayout lContainer = (ConstraintLayout) rootView;

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is passed both as rootView and as lContainer.
            return new SupportAttachmentBinding((ConstraintLayout) rootView,
                    ivRemove,
                    lContainer,
                    tvName);
        }
        // Names ivRemove or tvName, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

}
