/*
 * Binds the quick buy fragment's layout. inflate builds the view tree from
 * R.layout.fragment_quick_buy and passes its root to bind, which resolves each required id beneath
 * that root and stores the results in public final fields. Plain widgets are cast to their
 * framework classes, and FilterSubSectionStretch and KeyboardNumeric are cast to their own
 * classes. The five included layouts are wrapped by their own binding classes' bind methods. An
 * absent id stops binding with a NullPointerException that names it, so any instance that is
 * returned has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import net.solrarel.app.widgets.filter.FilterSubSectionStretch;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;
import androidx.viewbinding.ViewBindings;

public final class FragmentQuickBuyBinding {

    private final ConstraintLayout rootView;

    /**
     * The barrier is a ConstraintLayout helper, not a visible widget. bind still requires it, so
     * removing it from the layout makes bind throw.
     */
    public final Barrier barrier;

    public final View bgFilter;

    public final Button btnTrade;

    public final View delimiter;

    public final ImageView icArrow;

    public final ImageView ivSwitch;

    /**
     * Holds the nested binding for the included layout, not the included View. Reach that view
     * through the binding.
     */
    public final CardItemBinding lCard;

    public final FilterSubSectionStretch lFilterSubSection;

    public final GooglePayItemBinding lGooglePay;

    /**
     * Typed as KeyboardNumeric, so the view under this id must be of that class or a subclass.
     * Otherwise the cast in bind throws ClassCastException.
     */
    public final KeyboardNumeric lKeyboardNumeric;

    public final AddPaymentMethodBinding lNewPaymentMethod;

    public final PayPalItemBinding lPayPal;

    public final TierVerifyIdBinding lTierLevelOneVerify;

    public final TextView tvAvailableBalance;

    public final TextView tvBaseAmount;

    public final TextView tvBaseApproxLabel;

    public final TextView tvBaseCode;

    public final TextView tvCounterAmount;

    public final TextView tvCounterApproxLabel;

    public final TextView tvCounterCode;

    public final TextView tvErrorLabel;

    public final TextView tvRiskDisclaimerFooter;

    /**
     * Only bind calls this. For lCard, lGooglePay, lNewPaymentMethod, lPayPal and
     * lTierLevelOneVerify it passes nested bindings, not raw views.
     */
    private FragmentQuickBuyBinding(ConstraintLayout rootView, Barrier barrier, View bgFilter,
            Button btnTrade, View delimiter, ImageView icArrow, ImageView ivSwitch,
            CardItemBinding lCard, FilterSubSectionStretch lFilterSubSection,
            GooglePayItemBinding lGooglePay, KeyboardNumeric lKeyboardNumeric,
            AddPaymentMethodBinding lNewPaymentMethod, PayPalItemBinding lPayPal,
            TierVerifyIdBinding lTierLevelOneVerify, TextView tvAvailableBalance,
            TextView tvBaseAmount, TextView tvBaseApproxLabel, TextView tvBaseCode,
            TextView tvCounterAmount, TextView tvCounterApproxLabel, TextView tvCounterCode,
            TextView tvErrorLabel, TextView tvRiskDisclaimerFooter) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.bgFilter = bgFilter;
        this.btnTrade = btnTrade;
        this.delimiter = delimiter;
        this.icArrow = icArrow;
        this.ivSwitch = ivSwitch;
        this.lCard = lCard;
        this.lFilterSubSection = lFilterSubSection;
        this.lGooglePay = lGooglePay;
        this.lKeyboardNumeric = lKeyboardNumeric;
        this.lNewPaymentMethod = lNewPaymentMethod;
        this.lPayPal = lPayPal;
        this.lTierLevelOneVerify = lTierLevelOneVerify;
        this.tvAvailableBalance = tvAvailableBalance;
        this.tvBaseAmount = tvBaseAmount;
        this.tvBaseApproxLabel = tvBaseApproxLabel;
        this.tvBaseCode = tvBaseCode;
        this.tvCounterAmount = tvCounterAmount;
        this.tvCounterApproxLabel = tvCounterApproxLabel;
        this.tvCounterCode = tvCounterCode;
        this.tvErrorLabel = tvErrorLabel;
        this.tvRiskDisclaimerFooter = tvRiskDisclaimerFooter;
    }

    /**
     * Returns the root that was handed to bind. After inflate with attachToParent true, this view
     * is already a child of parent.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToRoot false even when attaching, so LayoutInflater uses
     * parent only to build layout params. The root is then added by hand, which means bind always
     * receives the layout's own root and never parent. When attachToParent is true, parent must be
     * non-null because addView is called on it.
     */
    public static FragmentQuickBuyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quick_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in declaration order and keeps the current one in id, so the labeled break
     * reports the first view that is missing. For each of the five included layouts, the lookup
     * finds the include's root, and that root is passed to its binding class before the next id is
     * tried. Nested bindings are therefore built in the middle of the sequence, not at the end.
     */
    public static FragmentQuickBuyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.bgFilter;
            View bgFilter = ViewBindings.findChildViewById(rootView, id);
            if (bgFilter == null) {
                break missingId;
            }

            id = R.id.btnTrade;
            Button btnTrade = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnTrade == null) {
                break missingId;
            }

            id = R.id.delimiter;
            View delimiter = ViewBindings.findChildViewById(rootView, id);
            if (delimiter == null) {
                break missingId;
            }

            id = R.id.icArrow;
            ImageView icArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icArrow == null) {
                break missingId;
            }

            id = R.id.ivSwitch;
            ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.lCard;
            View lCard = ViewBindings.findChildViewById(rootView, id);
            if (lCard == null) {
                break missingId;
            }
            // From here on only the binding is kept. The raw lCard view is not stored in any
            // field.
            CardItemBinding binding_lCard = CardItemBinding.bind(lCard);

            id = R.id.lFilterSubSection;
            FilterSubSectionStretch lFilterSubSection = (FilterSubSectionStretch) ViewBindings.findChildViewById(rootView, id);
            if (lFilterSubSection == null) {
                break missingId;
            }

            id = R.id.lGooglePay;
            View lGooglePay = ViewBindings.findChildViewById(rootView, id);
            if (lGooglePay == null) {
                break missingId;
            }
            GooglePayItemBinding binding_lGooglePay = GooglePayItemBinding.bind(lGooglePay);

            id = R.id.lKeyboardNumeric;
            KeyboardNumeric lKeyboardNumeric = (KeyboardNumeric) ViewBindings.findChildViewById(rootView, id);
            if (lKeyboardNumeric == null) {
                break missingId;
            }

            id = R.id.lNewPaymentMethod;
            View lNewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (lNewPaymentMethod == null) {
                break missingId;
            }
            // Same wrapping as for lCard: the included root is passed to
            // AddPaymentMethodBinding.bind, and only the binding it returns goes on to the
            // constructor.
            AddPaymentMethodBinding binding_lNewPaymentMethod = AddPaymentMethodBinding.bind(lNewPaymentMethod);

            id = R.id.lPayPal;
            View lPayPal = ViewBindings.findChildViewById(rootView, id);
            if (lPayPal == null) {
                break missingId;
            }
            PayPalItemBinding binding_lPayPal = PayPalItemBinding.bind(lPayPal);

            id = R.id.lTierLevelOneVerify;
            View lTierLevelOneVerify = ViewBindings.findChildViewById(rootView, id);
            if (lTierLevelOneVerify == null) {
                break missingId;
            }
            TierVerifyIdBinding binding_lTierLevelOneVerify = TierVerifyIdBinding.bind(lTierLevelOneVerify);

            id = R.id.tvAvailableBalance;
            TextView tvAvailableBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableBalance == null) {
                break missingId;
            }

            id = R.id.tvBaseAmount;
            TextView tvBaseAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBaseAmount == null) {
                break missingId;
            }

            id = R.id.tvBaseApproxLabel;
            TextView tvBaseApproxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBaseApproxLabel == null) {
                break missingId;
            }

            id = R.id.tvBaseCode;
            TextView tvBaseCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBaseCode == null) {
                break missingId;
            }

            id = R.id.tvCounterAmount;
            TextView tvCounterAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCounterAmount == null) {
                break missingId;
            }

            id = R.id.tvCounterApproxLabel;
            TextView tvCounterApproxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCounterApproxLabel == null) {
                break missingId;
            }

            id = R.id.tvCounterCode;
            TextView tvCounterCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCounterCode == null) {
                break missingId;
            }

            id = R.id.tvErrorLabel;
            TextView tvErrorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrorLabel == null) {
                break missingId;
            }

            id = R.id.tvRiskDisclaimerFooter;
            TextView tvRiskDisclaimerFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRiskDisclaimerFooter == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes last. A root of another class fails with
            // ClassCastException only after every lookup and nested bind has run.
            return new FragmentQuickBuyBinding((ConstraintLayout) rootView, barrier, bgFilter,
                    btnTrade, delimiter, icArrow, ivSwitch, binding_lCard, lFilterSubSection,
                    binding_lGooglePay, lKeyboardNumeric, binding_lNewPaymentMethod, binding_lPayPal,
                    binding_lTierLevelOneVerify, tvAvailableBalance, tvBaseAmount, tvBaseApproxLabel,
                    tvBaseCode, tvCounterAmount, tvCounterApproxLabel, tvCounterCode, tvErrorLabel,
                    tvRiskDisclaimerFooter);
        }
        // Example: if btnTrade is missing, id still equals R.id.btnTrade at the break, and the
        // message becomes the fixed prefix joined to a resource name ending in id/btnTrade.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
