/*
 * Inflates or wraps the PIN entry screen and keeps typed references to its numeric keyboard, PIN
 * display, progress bar and texts. inflate builds the tree from R.layout.fragment_pin_authorize
 * and passes the root to bind. bind looks up eight children by id in a fixed order and builds the
 * binding only when all are present. Otherwise it throws an exception naming the first absent id.
 * Two of the references are app widget types, KeyboardNumeric and PinContent, so the layout must
 * use those exact classes for these ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.PinContent;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

/**
 * Provides binding access to the views declared in {@code res/layout/fragment_pin_authorize.xml}.
 */
public final class PinAuthorizeBinding  {

    /**
     * The FrameLayout root returned by getRoot. It is cast only after all eight lookups succeed.
     */
    private final FrameLayout rootView;

    public final Guideline guideline;
    /**
     * The generic lookup result is cast to this declared type when bind assigns it. A view with
     * this id but an unrelated class therefore fails with ClassCastException, not the missing-id
     * exception.
     */
    public final KeyboardNumeric lKeyboardNumeric;
    public final PinContent lPin;
    public final ConstraintLayout lPinContainer;
    public final ProgressBar pbPin;
    public final TextView tvPinError;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * Private, so the only way to get an instance is through bind or inflate, both of which reject
     * a null child.
     */
    private PinAuthorizeBinding(
            FrameLayout rootView,
            Guideline guideline,
            KeyboardNumeric lKeyboardNumeric,
            PinContent lPin,
            ConstraintLayout lPinContainer,
            ProgressBar pbPin,
            TextView tvPinError,
            TextView tvSubtitle,
            TextView tvTitle) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.lKeyboardNumeric = lKeyboardNumeric;
        this.lPin = lPin;
        this.lPinContainer = lPinContainer;
        this.pbPin = pbPin;
        this.tvPinError = tvPinError;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates without attaching so the parent can supply layout params, then attaches by addView
     * only on request. A null viewGroup works only when attachToParent is false.
     */
    public static PinAuthorizeBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pin_authorize, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is written before its search, so after a break id identifies the failing view. For
     * example, if pbPin were missing, guideline, lKeyboardNumeric, lPin and lPinContainer would
     * already be found, and tvPinError, tvSubtitle and tvTitle would never be searched.
     */
    public static PinAuthorizeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.lKeyboardNumeric;
            KeyboardNumeric lKeyboardNumeric = ViewBindings.findChildViewById(rootView, id);
            if (lKeyboardNumeric == null) {
                break missingId;
            }

            id = R.id.lPin;
            PinContent lPin = ViewBindings.findChildViewById(rootView, id);
            if (lPin == null) {
                break missingId;
            }

            id = R.id.lPinContainer;
            ConstraintLayout lPinContainer = ViewBindings.findChildViewById(rootView, id);
            if (lPinContainer == null) {
                break missingId;
            }

            id = R.id.pbPin;
            ProgressBar pbPin = ViewBindings.findChildViewById(rootView, id);
            if (pbPin == null) {
                break missingId;
            }

            id = R.id.tvPinError;
            TextView tvPinError = ViewBindings.findChildViewById(rootView, id);
            if (tvPinError == null) {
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

            // All eight children are non-null here. The root cast comes last, so a missing id is
            // reported before a wrong root type would be.
            return new PinAuthorizeBinding((FrameLayout) rootView,
                    guideline,
                    lKeyboardNumeric,
                    lPin,
                    lPinContainer,
                    pbPin,
                    tvPinError,
                    tvSubtitle,
                    tvTitle);
        }
        // Builds the message from the full resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


  /**
   * Hands back the FrameLayout root that bind was given.
   */
  public FrameLayout getRoot() {
    return rootView;
  }
}
