/*
 * Gives typed access to the views of one inflated account list item. inflate builds the view from
 * its layout and hands the root to bind. bind looks up each required child in turn and returns a
 * binding that holds them all, or throws a NullPointerException that names the first child it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.solrarel.app.R;

public final class AccountItemBinding {
    private final LinearLayout rootView;

    public final FlexboxLayout lAssets;

    /**
     * This is the root view itself, not a separate child, because bind fills it by casting
     * rootView.
     */
    public final LinearLayout lContainer;

    public final TextView tvText;

    private AccountItemBinding(LinearLayout rootView, FlexboxLayout lAssets,
            LinearLayout lContainer, TextView tvText) {
        this.rootView = rootView;
        this.lAssets = lAssets;
        this.lContainer = lContainer;
        this.tvText = tvText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AccountItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false to inflate lets the parent supply layout params without adding the view to
        // it. Attaching happens on the next lines, and only then must parent be non-null, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.adapter_item_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountItemBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.lAssets;
            FlexboxLayout lAssets = ViewBindings.findChildViewById(rootView, id);
            if (lAssets == null) {
                // The lookups after this one are skipped, so only the first missing view is
                // reported. If only tvText were absent, the message would end with its resource
                // name, "<package>:id/tvText".
                break missingId;
            }

            // Throws ClassCastException if the item's root is not a LinearLayout.
            LinearLayout lContainer = (LinearLayout) rootView;

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new AccountItemBinding((LinearLayout) rootView, lAssets, lContainer, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
