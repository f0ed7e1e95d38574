/*
 * Inflates or wraps a single PIN digit item, a LinearLayout holding a digit text and a border
 * view, and keeps typed references to them. inflate builds the tree and passes its root to bind.
 * bind uses the root itself as the item container and looks up the two children by id, throwing on
 * the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Provides binding access to the views declared in {@code res/layout/layout_pin_code_item.xml}.
 */
public final class PinCodeItemBinding  {

    private final LinearLayout rootView;

    /**
     * The same object as the root, stored here by bind rather than found by id.
     */
    public final LinearLayout lPinCodeItem;
    public final TextView tvPinNumber;
    public final View vPinBorder;

    private PinCodeItemBinding(
            LinearLayout rootView,
            LinearLayout lPinCodeItem,
            TextView tvPinNumber,
            View vPinBorder) {
        this.rootView = rootView;
        this.lPinCodeItem = lPinCodeItem;
        this.tvPinNumber = tvPinNumber;
        this.vPinBorder = vPinBorder;
    }

    public static PinCodeItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pin_code_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the lookups, the LinearLayout cast comes first, so a root of another type fails with
     * ClassCastException before any id is checked. id is assigned only from the first lookup on,
     * and every break follows such an assignment.
     */
    public static PinCodeItemBinding bind(View rootView) {
        int id;
        missingId: {
            LinearLayout lPinCodeItem = (LinearLayout) rootView;

            id = R.id.tvPinNumber;
            TextView tvPinNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPinNumber == null) {
                break missingId;
            }

            id = R.id.vPinBorder;
            View vPinBorder = ViewBindings.findChildViewById(rootView, id);
            if (vPinBorder == null) {
                break missingId;
            }

            // Both the root and lPinCodeItem arguments receive the same LinearLayout.
            return new PinCodeItemBinding((LinearLayout) rootView,
                    lPinCodeItem,
                    tvPinNumber,
                    vPinBorder);
        }
        // Names the first child, tvPinNumber or vPinBorder, that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
