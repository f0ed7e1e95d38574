/*
 * Binds the withdrawal phone-number layout, rooted at a ConstraintLayout, to typed fields for its
 * title texts, numeric keyboard, number display, confirm button and an included country-code
 * layout. inflate creates the tree from R.layout.fragment_withdrawal_phone_number and delegates to
 * bind. bind looks up each child in order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class FragmentWithdrawalPhoneNumberBinding {
    private final ConstraintLayout rootView;

    public final Button bConfirm;

    public final KeyboardNumeric lKeyboardNumeric;

    /**
     * A nested binding for an included layout, not a View, and its inner views are reached through
     * it.
     */
    public final PhoneCodeBinding lPhoneCountryCode;

    public final AppCompatTextView tvPhoneNumber;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    private FragmentWithdrawalPhoneNumberBinding(ConstraintLayout rootView, Button bConfirm,
            KeyboardNumeric lKeyboardNumeric, PhoneCodeBinding lPhoneCountryCode, AppCompatTextView tvPhoneNumber,
            TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.bConfirm = bConfirm;
        this.lKeyboardNumeric = lKeyboardNumeric;
        this.lPhoneCountryCode = lPhoneCountryCode;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public static FragmentWithdrawalPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so the parent only supplies layout params. The root is
        // added to parent below when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_withdrawal_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWithdrawalPhoneNumberBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a null result breaks out of this block, the
        // statements after it still know which ID was missing.
        missingId: {
            id = R.id.bConfirm;
            Button bConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (bConfirm == null) {
                break missingId;
            }

            id = R.id.lKeyboardNumeric;
            KeyboardNumeric lKeyboardNumeric = (KeyboardNumeric) ViewBindings.findChildViewById(rootView, id);
            if (lKeyboardNumeric == null) {
                break missingId;
            }

            id = R.id.lPhoneCountryCode;
            View lPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (lPhoneCountryCode == null) {
                break missingId;
            }
            // The included layout's root becomes a PhoneCodeBinding right away, so that class's
            // bind runs before tvPhoneNumber and the later views are looked up.
            PhoneCodeBinding binding_lPhoneCountryCode = PhoneCodeBinding.bind(lPhoneCountryCode);

            id = R.id.tvPhoneNumber;
            AppCompatTextView tvPhoneNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentWithdrawalPhoneNumberBinding((ConstraintLayout) rootView, bConfirm, lKeyboardNumeric,
                    binding_lPhoneCountryCode, tvPhoneNumber, tvSubtitle, tvTitle);
        }
        // Reached only through a break. For example, a missing tvTitle yields a message ending in
        // the resource name id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
