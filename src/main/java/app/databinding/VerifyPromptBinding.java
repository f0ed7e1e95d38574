/*
 * Binds a verification prompt layout: a LinearLayout root with a button and title and subtitle
 * texts. Only bind is offered, so the caller passes a view that is already inflated. bind finds
 * the button, subtitle and title in that order and throws NullPointerException naming the first
 * one missing. getRootView returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class VerifyPromptBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGetVerified;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private VerifyPromptBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetVerified,
                                @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnGetVerified = btnGetVerified;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Unlike the other bindings here, the root getter is named getRootView, so callers must use
     * this name.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static VerifyPromptBinding bind(@NonNull View rootView) {
        // id holds the child being looked up, so a miss reports that view
        int id;
        missingId: {
            // The button is tried first, so with it and tvTitle both absent, the message names
            // btnGetVerified.
            id = R.id.btnGetVerified;
            Button btnGetVerified = ViewBindings.findChildViewById(rootView, id);
            if (btnGetVerified == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise, once
            // all three children were found.
            return new VerifyPromptBinding((LinearLayout) rootView, btnGetVerified, tvSubtitle,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
