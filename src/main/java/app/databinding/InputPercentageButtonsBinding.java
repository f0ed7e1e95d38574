/*
 * Binds a row of four InputActionPercentageButton children laid out in a ConstraintLayout. inflate
 * creates the tree and forwards it to bind. bind looks the buttons up in the order 100, 25, 50, 75
 * and throws NullPointerException naming the first one absent. Only after all four are found is
 * the root cast and stored both as rootView and as lContainer, so the two fields are the same
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.input.action.InputActionPercentageButton;

public final class InputPercentageButtonsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final InputActionPercentageButton bPerc100;

    @NonNull
    public final InputActionPercentageButton bPerc25;

    @NonNull
    public final InputActionPercentageButton bPerc50;

    @NonNull
    public final InputActionPercentageButton bPerc75;

    @NonNull
    public final ConstraintLayout lContainer;

    private InputPercentageButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull InputActionPercentageButton bPerc100,
            @NonNull InputActionPercentageButton bPerc25,
            @NonNull InputActionPercentageButton bPerc50,
            @NonNull InputActionPercentageButton bPerc75,
            @NonNull ConstraintLayout lContainer) {
        this.rootView = rootView;
        this.bPerc100 = bPerc100;
        this.bPerc25 = bPerc25;
        this.bPerc50 = bPerc50;
        this.bPerc75 = bPerc75;
        this.lContainer = lContainer;
    }

    @NonNull
    public static InputPercentageButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is attached below when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_input_action_percentage_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputPercentageButtonsBinding bind(@NonNull View rootView) {
        // id holds the child being looked up, so a miss reports that view
        int id;
        missingId: {
            // bPerc100 is tried first, so if both it and bPerc25 are absent, the message names
            // bPerc100.
            id = R.id.bPerc100;
            InputActionPercentageButton bPerc100 = ViewBindings.findChildViewById(rootView, id);
            if (bPerc100 == null) {
                break missingId;
            }

            id = R.id.bPerc25;
            InputActionPercentageButton bPerc25 = ViewBindings.findChildViewById(rootView, id);
            if (bPerc25 == null) {
                break missingId;
            }

            id = R.id.bPerc50;
            InputActionPercentageButton bPerc50 = ViewBindings.findChildViewById(rootView, id);
            if (bPerc50 == null) {
                break missingId;
            }

            id = R.id.bPerc75;
            InputActionPercentageButton bPerc75 = ViewBindings.findChildViewById(rootView, id);
            if (bPerc75 == null) {
                break missingId;
            }

            // The container is the root rather than a child, since findChildViewById would not
            // match rootView itself. This cast comes after the lookups, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException only once all four buttons exist.
            ConstraintLayout lContainer = (ConstraintLayout) rootView;

            return new InputPercentageButtonsBinding((ConstraintLayout) rootView, bPerc100, bPerc25,
                    bPerc50, bPerc75, lContainer);
        }
        // id still holds the lookup that broke out of the block, so the resource name reported is
        // that button's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
