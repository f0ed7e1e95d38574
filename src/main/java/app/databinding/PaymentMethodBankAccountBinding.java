/*
 * Binds a bank-account payment method item: an icon, an action image, name, mask and subtitle
 * texts, and a progress bar, inside a ConstraintLayout root that is also exposed as
 * lPaymentOptionBankAccount. inflate builds the item from the layout and forwards it to bind. bind
 * checks six children in field order and throws NullPointerException naming the first id it cannot
 * find. It casts the root between the icon and progress bar lookups. getRoot and
 * lPaymentOptionBankAccount return the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PaymentMethodBankAccountBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ConstraintLayout lPaymentOptionBankAccount;

    @NonNull
    public final ProgressBar pbBankAccountRemove;

    @NonNull
    public final TextView tvMask;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSubtitle;

    private PaymentMethodBankAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAction, @NonNull ImageView ivIcon,
            @NonNull ConstraintLayout lPaymentOptionBankAccount,
            @NonNull ProgressBar pbBankAccountRemove, @NonNull TextView tvMask,
            @NonNull TextView tvName, @NonNull TextView tvSubtitle) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.ivIcon = ivIcon;
        this.lPaymentOptionBankAccount = lPaymentOptionBankAccount;
        this.pbBankAccountRemove = pbBankAccountRemove;
        this.tvMask = tvMask;
        this.tvName = tvName;
        this.tvSubtitle = tvSubtitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodBankAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the item its layout params; attaching happens only when attachToParent
        // is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_payment_method_bank_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodBankAccountBinding bind(@NonNull View rootView) {
        // id holds the child being looked up, so a miss reports that view
        int id;
        missingId: {
            // Lookup order decides the reported id: with ivAction and tvName both missing, the
            // message names ivAction.
            id = R.id.ivAction;
            ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The option container is the root itself, since findChildViewById does not match
            // rootView. A non-ConstraintLayout root throws ClassCastException here, after both
            // images were found.
            ConstraintLayout lPaymentOptionBankAccount = (ConstraintLayout) rootView;

            id = R.id.pbBankAccountRemove;
            // The progress bar is required like the other children, so a layout without it makes
            // bind throw even when every text and image exists.
            ProgressBar pbBankAccountRemove = ViewBindings.findChildViewById(rootView, id);
            if (pbBankAccountRemove == null) {
                break missingId;
            }

            id = R.id.tvMask;
            TextView tvMask = ViewBindings.findChildViewById(rootView, id);
            if (tvMask == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            return new PaymentMethodBankAccountBinding((ConstraintLayout) rootView, ivAction, ivIcon,
                    lPaymentOptionBankAccount, pbBankAccountRemove, tvMask, tvName, tvSubtitle);
        }
        // Only a break reaches here, with id set to the failed lookup; its resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
