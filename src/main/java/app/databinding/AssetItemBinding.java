/*
 * Gives typed access to an asset row layout: an image and an amount text inside a LinearLayout
 * root. inflate builds the view tree from the layout resource and hands it to bind. bind looks up
 * each required child by id and returns a binding, or throws NullPointerException naming the first
 * child it could not find. Callers then read the public fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class AssetItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvAmount;

    private AssetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
            @NonNull TextView tvAmount) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvAmount = tvAmount;
    }

    @NonNull
    public static AssetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach forced to false lets the inflater give the root the parent's
        // layout params without adding it. Attaching is done by hand only when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_asset_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssetItemBinding bind(@NonNull View rootView) {
        // id holds the child being looked up, so a miss reports that view
        int id;
        missingId: {
            id = R.id.ivImage;
            // findChildViewById searches only below rootView and returns null when no descendant
            // has the id, which triggers the break.
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout; any other root type fails here with
            // ClassCastException after both children were found.
            return new AssetItemBinding((LinearLayout) rootView, ivImage, tvAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
