/*
 * Binds the fragment_indicators layout to final fields: a ConstraintLayout root holding two
 * buttons, a background view, a guideline and a RecyclerView. inflate creates the tree, letting
 * the parent supply only layout parameters, optionally attaches it, and then calls bind. bind
 * resolves the five children in declaration order and fails fast on the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentIndicatorsBinding {
    public final Button bClearAll;
    public final Button bDone;
    public final View bgView;
    public final Guideline guideline4;
    private final ConstraintLayout rootView;
    public final RecyclerView rvIndicators;

    private FragmentIndicatorsBinding(ConstraintLayout constraintLayout, Button button, Button button2, View view, Guideline guideline, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.bClearAll = button;
        this.bDone = button2;
        this.bgView = view;
        this.guideline4 = guideline;
        this.rvIndicators = recyclerView;
    }

    /**
     * Each nested check runs only when every earlier lookup succeeded, so at most one missing view
     * is reported. For example, if bClearAll is present but bDone is not, id still equals
     * R.id.bDone when control falls through to the throw.
     */
    public static FragmentIndicatorsBinding bind(View view) {
        int id = R.id.bClearAll;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.bDone;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.bgView;
                View bgView = ViewBindings.findChildViewById(view, id);
                if (bgView != null) {
                    id = R.id.guideline4;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline != null) {
                        id = R.id.rvIndicators;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            return new FragmentIndicatorsBinding((ConstraintLayout) view, button, button2, bgView, guideline, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passing false to inflate lets viewGroup provide layout params without adding the view. The
     * view is added here instead when attachToParent is true, which then requires a non-null
     * viewGroup, since addView is called on it directly.
     */
    public static FragmentIndicatorsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_indicators, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
