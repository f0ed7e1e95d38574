/*
 * Binds a small layout whose root FrameLayout is also exposed as lContainer, with a single
 * required TextView, tvText, found beneath it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PercentageButtonBinding {

    private final FrameLayout rootView;

    public final FrameLayout lContainer;

    public final TextView tvText;

    private PercentageButtonBinding(FrameLayout rootView, FrameLayout lContainer, TextView tvText) {
        this.rootView = rootView;
        this.lContainer = lContainer;
        this.tvText = tvText;
    }

    public static PercentageButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_input_action_percentage_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No labeled block is needed because only one id is looked up. If it is absent, bind throws at
     * once with that id's resource name.
     */
    public static PercentageButtonBinding bind(View rootView) {
        // The root view doubles as the container.
        FrameLayout lContainer = (FrameLayout) rootView;

        int id = R.id.tvText;
        TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and lContainer are the same FrameLayout object. A root of another class has
        // already failed with ClassCastException at the earlier cast.
        return new PercentageButtonBinding((FrameLayout) rootView, lContainer, tvText);
    }
}
