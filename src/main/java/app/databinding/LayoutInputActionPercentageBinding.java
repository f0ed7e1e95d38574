/*
 * Binds the layout_input_action_percentage layout: a LinearLayout root holding an
 * InputActionPercentageButtons view and an InputAmount view. It has no getRoot method; the root is
 * reachable through the public lContainer field instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.input.action.InputActionPercentageButtons;
import net.solrarel.app.widgets.layout.input.amount.InputAmount;
import androidx.viewbinding.ViewBindings;

public final class LayoutInputActionPercentageBinding {
    public final InputActionPercentageButtons lButtons;
    /**
     * Same object as rootView, because bind passes the root LinearLayout for both parameters.
     */
    public final LinearLayout lContainer;
    public final InputAmount lInput;
    private final LinearLayout rootView;

    private LayoutInputActionPercentageBinding(LinearLayout linearLayout, InputActionPercentageButtons inputActionPercentageButtons, LinearLayout linearLayout2, InputAmount inputAmount) {
        this.rootView = linearLayout;
        this.lButtons = inputActionPercentageButtons;
        this.lContainer = linearLayout2;
        this.lInput = inputAmount;
    }

    /**
     * The root is cast to LinearLayout after lButtons is found but before lInput is looked up. A
     * root of the wrong type therefore throws ClassCastException even when lInput is also missing.
     */
    public static LayoutInputActionPercentageBinding bind(View view) {
        int id = R.id.lButtons;
        InputActionPercentageButtons inputActionPercentageButtons = (InputActionPercentageButtons) ViewBindings.findChildViewById(view, id);
        if (inputActionPercentageButtons != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.lInput;
            InputAmount inputAmount = (InputAmount) ViewBindings.findChildViewById(view, id);
            if (inputAmount != null) {
                return new LayoutInputActionPercentageBinding(linearLayout, inputActionPercentageButtons, linearLayout, inputAmount);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * attachToParent true requires a non-null viewGroup, because the view is added to it here.
     */
    public static LayoutInputActionPercentageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_input_action_percentage, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
