/*
 * Exposes the views of the fragment_privacy layout as final fields set once in the private
 * constructor: a ConstraintLayout root with two buttons, an icon and four text views. Instances
 * come only from bind, either directly or through inflate, which inflates the layout and passes
 * its root to bind. bind looks up all seven children and returns a binding only when every one is
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentPrivacyBinding {
    public final Button btnAccept;
    public final Button btnCustomize;
    public final ImageView ivIcon;
    private final ConstraintLayout rootView;
    public final TextView tvDescription;
    public final TextView tvLink;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * Parameters are positional: textView through textView4 map to tvDescription, tvLink,
     * tvSubtitle and tvTitle, in that order. Swapping two same-typed arguments still compiles but
     * wires the wrong view to a field.
     */
    private FragmentPrivacyBinding(ConstraintLayout constraintLayout, Button button, Button button2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.btnAccept = button;
        this.btnCustomize = button2;
        this.ivIcon = imageView;
        this.tvDescription = textView;
        this.tvLink = textView2;
        this.tvSubtitle = textView3;
        this.tvTitle = textView4;
    }

    /**
     * Lookups run from btnAccept to tvTitle, and the last value assigned to id before a failed
     * lookup decides the message. The cast of the root to ConstraintLayout comes last and throws
     * ClassCastException if the layout root has another type.
     */
    public static FragmentPrivacyBinding bind(View view) {
        int id = R.id.btnAccept;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btnCustomize;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.ivIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.tvDescription;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvLink;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tvSubtitle;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.tvTitle;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    return new FragmentPrivacyBinding((ConstraintLayout) view, button, button2, imageView, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The fragment_privacy resource must have a ConstraintLayout root containing all seven ids, or
     * the bind call below throws.
     */
    public static FragmentPrivacyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_privacy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
