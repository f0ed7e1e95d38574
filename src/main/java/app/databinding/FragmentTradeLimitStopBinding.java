package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import f2.a_2;
import net.solrarel.app.R;
import net.solrarel.app.trade.type.views.TrailingStopSwitch;
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage;
import net.solrarel.app.widgets.layout.input.amount.InputAmount;

/**
 * Typed references to the views of fragment_trade_limit_stop. Every field is final and set once by
 * the private constructor, so a binding either holds every required view or is never created.
 */
public final class FragmentTradeLimitStopBinding {
    /**
     * The layout root. lSwipeRefresh refers to this same object.
     */
    private final SwipeRefreshLayout rootView;

    public final ComposeView autoStakingComposeView;

    public final Button bAction;

    public final Button bFeeSchedule;

    public final Barrier barrier6;

    public final View bgLowBalance;

    public final View bgMoreOptions;

    public final Guideline guideline11;

    public final ImageView ivMoreOptions;

    /**
     * This is a nested binding built from the included view, not the raw view found under
     * lDisabledOrderType.
     */
    public final DisabledOrderTypeBinding lDisabledOrderType;

    public final InputActionPercentage lInputAmount;

    public final InputAmount lInputIfExecuted;

    public final InputAmount lInputPrice;

    public final InputAmount lInputTotal;

    /**
     * This is a nested binding built from the included view, not the raw view found under
     * lLowBalance.
     */
    public final PaymentMethodsBinding lLowBalance;

    public final LinearLayout lNoRefundsContainer;

    public final NestedScrollView lScrollView;

    public final SwipeRefreshLayout lSwipeRefresh;

    public final ConstraintLayout lTradeContainer;

    public final TrailingStopSwitch lTrailingStop;

    public final RecyclerView rvOrderBook;

    public final View spacer;

    public final TextView tvAvailable;

    public final TextView tvAvailableLabel;

    public final TextView tvError;

    public final TextView tvFee;

    public final TextView tvMoreOptions;

    public final TextView tvNoRefundsLabel;

    public final View vMoreOptionsDivider;

    /**
     * The constructor is private so that bind is the only caller. bind passes a view here only
     * after its lookup returned non-null.
     */
    private FragmentTradeLimitStopBinding(SwipeRefreshLayout rootView, ComposeView autoStakingComposeView,
            Button bAction, Button bFeeSchedule, Barrier barrier6, View bgLowBalance, View bgMoreOptions,
            Guideline guideline11, ImageView ivMoreOptions, DisabledOrderTypeBinding lDisabledOrderType,
            InputActionPercentage lInputAmount, InputAmount lInputIfExecuted, InputAmount lInputPrice,
            InputAmount lInputTotal, PaymentMethodsBinding lLowBalance, LinearLayout lNoRefundsContainer,
            NestedScrollView lScrollView, SwipeRefreshLayout lSwipeRefresh, ConstraintLayout lTradeContainer,
            TrailingStopSwitch lTrailingStop, RecyclerView rvOrderBook, View spacer, TextView tvAvailable,
            TextView tvAvailableLabel, TextView tvError, TextView tvFee, TextView tvMoreOptions,
            TextView tvNoRefundsLabel, View vMoreOptionsDivider) {
        this.rootView = rootView;
        this.autoStakingComposeView = autoStakingComposeView;
        this.bAction = bAction;
        this.bFeeSchedule = bFeeSchedule;
        this.barrier6 = barrier6;
        this.bgLowBalance = bgLowBalance;
        this.bgMoreOptions = bgMoreOptions;
        this.guideline11 = guideline11;
        this.ivMoreOptions = ivMoreOptions;
        this.lDisabledOrderType = lDisabledOrderType;
        this.lInputAmount = lInputAmount;
        this.lInputIfExecuted = lInputIfExecuted;
        this.lInputPrice = lInputPrice;
        this.lInputTotal = lInputTotal;
        this.lLowBalance = lLowBalance;
        this.lNoRefundsContainer = lNoRefundsContainer;
        this.lScrollView = lScrollView;
        this.lSwipeRefresh = lSwipeRefresh;
        this.lTradeContainer = lTradeContainer;
        this.lTrailingStop = lTrailingStop;
        this.rvOrderBook = rvOrderBook;
        this.spacer = spacer;
        this.tvAvailable = tvAvailable;
        this.tvAvailableLabel = tvAvailableLabel;
        this.tvError = tvError;
        this.tvFee = tvFee;
        this.tvMoreOptions = tvMoreOptions;
        this.tvNoRefundsLabel = tvNoRefundsLabel;
        this.vMoreOptionsDivider = vMoreOptionsDivider;
    }

    /**
     * The layout is inflated with attachToParent false, so parent only supplies layout params; the
     * root is added by hand when asked. When attachToParent is true, parent must be non-null or
     * addView throws NullPointerException.
     */
    public static FragmentTradeLimitStopBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trade_limit_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView and stops at the first one that is absent.
     * rootView must be a SwipeRefreshLayout, or the root casts throw ClassCastException.
     */
    public static FragmentTradeLimitStopBinding bind(View rootView) {
        // This is declared outside the labeled block and set before every lookup. After a break it
        // holds the id of the view that was missing.
        int id;
        // A break skips the constructor and falls through to the error path. Only a complete set
        // of views reaches the return.
        missingId: {
            id = R.ViewIds.autoStakingComposeView;
            // The cast runs before the null check. A view with this id but of a different type
            // throws ClassCastException instead of being reported as missing.
            ComposeView autoStakingComposeView = (ComposeView) a_2.a(rootView, id);
            if (autoStakingComposeView == null) {
                break missingId;
            }

            id = R.ViewIds.bAction;
            Button bAction = (Button) a_2.a(rootView, id);
            if (bAction == null) {
                break missingId;
            }

            id = R.ViewIds.bFeeSchedule;
            Button bFeeSchedule = (Button) a_2.a(rootView, id);
            if (bFeeSchedule == null) {
                break missingId;
            }

            id = R.ViewIds.barrier6;
            Barrier barrier6 = (Barrier) a_2.a(rootView, id);
            if (barrier6 == null) {
                break missingId;
            }

            id = R.ViewIds.bgLowBalance;
            View bgLowBalance = a_2.a(rootView, id);
            if (bgLowBalance == null) {
                break missingId;
            }

            id = R.ViewIds.bgMoreOptions;
            View bgMoreOptions = a_2.a(rootView, id);
            if (bgMoreOptions == null) {
                break missingId;
            }

            id = R.ViewIds.guideline11;
            Guideline guideline11 = (Guideline) a_2.a(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.ViewIds.ivMoreOptions;
            ImageView ivMoreOptions = (ImageView) a_2.a(rootView, id);
            if (ivMoreOptions == null) {
                break missingId;
            }

            id = R.ViewIds.lDisabledOrderType;
            View lDisabledOrderType = a_2.a(rootView, id);
            if (lDisabledOrderType == null) {
                break missingId;
            }
            // This is created only after the include view is known to be non-null.
            DisabledOrderTypeBinding binding_lDisabledOrderType = DisabledOrderTypeBinding.bind(lDisabledOrderType);

            id = R.ViewIds.lInputAmount;
            InputActionPercentage lInputAmount = (InputActionPercentage) a_2.a(rootView, id);
            if (lInputAmount == null) {
                break missingId;
            }

            id = R.ViewIds.lInputIfExecuted;
            InputAmount lInputIfExecuted = (InputAmount) a_2.a(rootView, id);
            if (lInputIfExecuted == null) {
                break missingId;
            }

            id = R.ViewIds.lInputPrice;
            InputAmount lInputPrice = (InputAmount) a_2.a(rootView, id);
            if (lInputPrice == null) {
                break missingId;
            }

            id = R.ViewIds.lInputTotal;
            InputAmount lInputTotal = (InputAmount) a_2.a(rootView, id);
            if (lInputTotal == null) {
                break missingId;
            }

            id = R.ViewIds.lLowBalance;
            View lLowBalance = a_2.a(rootView, id);
            if (lLowBalance == null) {
                break missingId;
            }
            // This is created only after the include view is known to be non-null.
            PaymentMethodsBinding binding_lLowBalance = PaymentMethodsBinding.bind(lLowBalance);

            id = R.ViewIds.lNoRefundsContainer;
            LinearLayout lNoRefundsContainer = (LinearLayout) a_2.a(rootView, id);
            if (lNoRefundsContainer == null) {
                break missingId;
            }

            id = R.ViewIds.lScrollView;
            NestedScrollView lScrollView = (NestedScrollView) a_2.a(rootView, id);
            if (lScrollView == null) {
                break missingId;
            }

            // The refresh layout is the root itself, so it needs no lookup or null check. id keeps
            // the previous view's id here.
            SwipeRefreshLayout lSwipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.ViewIds.lTradeContainer;
            ConstraintLayout lTradeContainer = (ConstraintLayout) a_2.a(rootView, id);
            if (lTradeContainer == null) {
                break missingId;
            }

            id = R.ViewIds.lTrailingStop;
            TrailingStopSwitch lTrailingStop = (TrailingStopSwitch) a_2.a(rootView, id);
            if (lTrailingStop == null) {
                break missingId;
            }

            id = R.ViewIds.rvOrderBook;
            RecyclerView rvOrderBook = (RecyclerView) a_2.a(rootView, id);
            if (rvOrderBook == null) {
                break missingId;
            }

            // The spacer id comes from the Plaid Link library's resources
            id = com.pelleza.link.R.id.spacer;
            View spacer = a_2.a(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.ViewIds.tvAvailable;
            TextView tvAvailable = (TextView) a_2.a(rootView, id);
            if (tvAvailable == null) {
                break missingId;
            }

            id = R.ViewIds.tvAvailableLabel;
            TextView tvAvailableLabel = (TextView) a_2.a(rootView, id);
            if (tvAvailableLabel == null) {
                break missingId;
            }

            id = R.ViewIds.tvError;
            TextView tvError = (TextView) a_2.a(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.ViewIds.tvFee;
            TextView tvFee = (TextView) a_2.a(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.ViewIds.tvMoreOptions;
            TextView tvMoreOptions = (TextView) a_2.a(rootView, id);
            if (tvMoreOptions == null) {
                break missingId;
            }

            id = R.ViewIds.tvNoRefundsLabel;
            TextView tvNoRefundsLabel = (TextView) a_2.a(rootView, id);
            if (tvNoRefundsLabel == null) {
                break missingId;
            }

            id = R.ViewIds.vMoreOptionsDivider;
            View vMoreOptionsDivider = a_2.a(rootView, id);
            if (vMoreOptionsDivider == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and again as lSwipeRefresh.
            return new FragmentTradeLimitStopBinding((SwipeRefreshLayout) rootView, autoStakingComposeView, bAction,
                    bFeeSchedule, barrier6, bgLowBalance, bgMoreOptions, guideline11, ivMoreOptions,
                    binding_lDisabledOrderType, lInputAmount, lInputIfExecuted, lInputPrice, lInputTotal,
                    binding_lLowBalance, lNoRefundsContainer, lScrollView, lSwipeRefresh, lTradeContainer,
                    lTrailingStop, rvOrderBook, spacer, tvAvailable, tvAvailableLabel, tvError, tvFee, tvMoreOptions,
                    tvNoRefundsLabel, vMoreOptionsDivider);
        }
        // id still names the view whose lookup failed, so a missing tvFee gives a message ending
        // in id/tvFee. getResourceName throws Resources.NotFoundException instead if the id has no
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a missing required view as a NullPointerException, not as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
