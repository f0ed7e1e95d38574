/*
 * Holds typed references to the views of the fragment_add_payment_method layout, which has a
 * FrameLayout root with a RecyclerView and a TextView inside it. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id and throws if any of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddPaymentMethodBinding {
    private final FrameLayout rootView;
    public final RecyclerView rvItems;
    public final TextView tvEmpty;

    private FragmentAddPaymentMethodBinding(FrameLayout frameLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = frameLayout;
        this.rvItems = recyclerView;
        this.tvEmpty = textView;
    }

    /**
     * Looks up rvItems first, then tvEmpty. id is reassigned before each lookup, so on a miss it
     * still names the view that failed: a missing tvEmpty puts the resource name of R.id.tvEmpty
     * in the message. The root is cast to FrameLayout only after both children are found.
     */
    public static FragmentAddPaymentMethodBinding bind(View view) {
        int id = R.id.rvItems;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tvEmpty;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new FragmentAddPaymentMethodBinding((FrameLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentAddPaymentMethodBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_add_payment_method, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

  public FrameLayout getRoot() {
    return rootView;
  }
}
