/*
 * Binds the limit/stop trade layout, whose root is a SwipeRefreshLayout, to typed fields for its
 * buttons, amount inputs, text views, order book list and two included layouts. inflate builds the
 * view tree from R.layout.fragment_trade_limit_stop and passes its root to bind, and bind can also
 * be called directly on a root inflated elsewhere. bind resolves every child in a fixed order
 * inside one labelled block. Any absent ID aborts with a NullPointerException naming that ID, so
 * an instance exists only when every field is non-null. Fields are public final, and the root is
 * exposed through getRoot.
 */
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

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.trade.type.views.TrailingStopSwitch;
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage;
import net.solrarel.app.widgets.layout.input.amount.InputAmount;

public final class FragmentTradeLimitStopBinding {
    /**
     * Same object as lSwipeRefresh, since both are set from the view passed to bind.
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
     * Holds the binding of an included layout rather than a View, and the included layout's own
     * views are reached through this nested object.
     */
    public final DisabledOrderTypeBinding lDisabledOrderType;

    public final InputActionPercentage lInputAmount;

    public final InputAmount lInputIfExecuted;

    public final InputAmount lInputPrice;

    public final InputAmount lInputTotal;

    /**
     * Also a nested binding, built from the view found under R.id.lLowBalance.
     */
    public final PaymentMethodsBinding lLowBalance;

    public final LinearLayout lNoRefundsContainer;

    public final NestedScrollView lScrollView;

    /**
     * Not looked up by ID: bind casts the root to SwipeRefreshLayout and stores it here as well as
     * in rootView.
     */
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
     * Private, so instances come only from bind, which has checked every argument for null before
     * calling it.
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

    public static FragmentTradeLimitStopBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root from it, while
        // attachToParent is forced to false so the root is not attached here; attaching, when
        // asked, happens in the next step.
        View root = inflater.inflate(R.layout.fragment_trade_limit_stop, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if an ID is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Expects the root of a fragment_trade_limit_stop tree and searches for each child among
     * rootView's descendants. The cast on each result throws ClassCastException if the view under
     * that ID has a different class than the field expects.
     */
    public static FragmentTradeLimitStopBinding bind(View rootView) {
        int id;
        // The labelled block gives all failures a single exit: each null lookup breaks out with id
        // still set to the ID just tried, and only the final return leaves the block normally.
        missingId: {
            id = R.id.autoStakingComposeView;
            ComposeView autoStakingComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (autoStakingComposeView == null) {
                break missingId;
            }

            id = R.id.bAction;
            Button bAction = (Button) ViewBindings.findChildViewById(rootView, id);
            if (bAction == null) {
                break missingId;
            }

            id = R.id.bFeeSchedule;
            Button bFeeSchedule = (Button) ViewBindings.findChildViewById(rootView, id);
            if (bFeeSchedule == null) {
                break missingId;
            }

            id = R.id.barrier6;
            Barrier barrier6 = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier6 == null) {
                break missingId;
            }

            id = R.id.bgLowBalance;
            // Fields typed as plain View need no cast, so for them only presence is checked.
            View bgLowBalance = ViewBindings.findChildViewById(rootView, id);
            if (bgLowBalance == null) {
                break missingId;
            }

            id = R.id.bgMoreOptions;
            View bgMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (bgMoreOptions == null) {
                break missingId;
            }

            id = R.id.guideline11;
            Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.id.ivMoreOptions;
            ImageView ivMoreOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoreOptions == null) {
                break missingId;
            }

            id = R.id.lDisabledOrderType;
            // The included layout's root is checked for null first, so a missing include reports
            // the lDisabledOrderType ID itself before the nested bind is reached.
            View lDisabledOrderType = ViewBindings.findChildViewById(rootView, id);
            if (lDisabledOrderType == null) {
                break missingId;
            }
            // Wrapping the found view in a DisabledOrderTypeBinding runs that class's bind during
            // this call, before the remaining lookups, so any failure there surfaces from here.
            DisabledOrderTypeBinding binding_lDisabledOrderType = DisabledOrderTypeBinding.bind(lDisabledOrderType);

            id = R.id.lInputAmount;
            InputActionPercentage lInputAmount = (InputActionPercentage) ViewBindings.findChildViewById(rootView, id);
            if (lInputAmount == null) {
                break missingId;
            }

            id = R.id.lInputIfExecuted;
            InputAmount lInputIfExecuted = (InputAmount) ViewBindings.findChildViewById(rootView, id);
            if (lInputIfExecuted == null) {
                break missingId;
            }

            id = R.id.lInputPrice;
            InputAmount lInputPrice = (InputAmount) ViewBindings.findChildViewById(rootView, id);
            if (lInputPrice == null) {
                break missingId;
            }

            id = R.id.lInputTotal;
            InputAmount lInputTotal = (InputAmount) ViewBindings.findChildViewById(rootView, id);
            if (lInputTotal == null) {
                break missingId;
            }

            id = R.id.lLowBalance;
            View lLowBalance = ViewBindings.findChildViewById(rootView, id);
            if (lLowBalance == null) {
                break missingId;
            }
            // Same pattern as above: the lLowBalance view is wrapped in a PaymentMethodsBinding
            // before the next lookup.
            PaymentMethodsBinding binding_lLowBalance = PaymentMethodsBinding.bind(lLowBalance);

            id = R.id.lNoRefundsContainer;
            LinearLayout lNoRefundsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lNoRefundsContainer == null) {
                break missingId;
            }

            id = R.id.lScrollView;
            NestedScrollView lScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (lScrollView == null) {
                break missingId;
            }

            // The root doubles as lSwipeRefresh. This cast throws ClassCastException if bind was
            // given a root of another type, even though the earlier lookups have already
            // succeeded.
            SwipeRefreshLayout lSwipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.lTradeContainer;
            ConstraintLayout lTradeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lTradeContainer == null) {
                break missingId;
            }

            id = R.id.lTrailingStop;
            TrailingStopSwitch lTrailingStop = (TrailingStopSwitch) ViewBindings.findChildViewById(rootView, id);
            if (lTrailingStop == null) {
                break missingId;
            }

            id = R.id.rvOrderBook;
            RecyclerView rvOrderBook = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvOrderBook == null) {
                break missingId;
            }

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.tvAvailable;
            TextView tvAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvailable == null) {
                break missingId;
            }

            id = R.id.tvAvailableLabel;
            TextView tvAvailableLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableLabel == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvFee;
            TextView tvFee = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tvMoreOptions;
            TextView tvMoreOptions = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoreOptions == null) {
                break missingId;
            }

            id = R.id.tvNoRefundsLabel;
            TextView tvNoRefundsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoRefundsLabel == null) {
                break missingId;
            }

            id = R.id.vMoreOptionsDivider;
            View vMoreOptionsDivider = ViewBindings.findChildViewById(rootView, id);
            if (vMoreOptionsDivider == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view, so no constructor argument is
            // null. The two include fields receive binding objects, not the raw views.
            return new FragmentTradeLimitStopBinding((SwipeRefreshLayout) rootView, autoStakingComposeView, bAction,
                    bFeeSchedule, barrier6, bgLowBalance, bgMoreOptions, guideline11, ivMoreOptions,
                    binding_lDisabledOrderType, lInputAmount, lInputIfExecuted, lInputPrice, lInputTotal,
                    binding_lLowBalance, lNoRefundsContainer, lScrollView, lSwipeRefresh, lTradeContainer,
                    lTrailingStop, rvOrderBook, spacer, tvAvailable, tvAvailableLabel, tvError, tvFee, tvMoreOptions,
                    tvNoRefundsLabel, vMoreOptionsDivider);
        }
        // Worked example: if tvFee were absent, id would still equal R.id.tvFee at the break.
        // getResourceName would return the full name ending in id/tvFee, and the message would
        // read "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Returns the SwipeRefreshLayout that bind received, the top of the bound view tree and the same
   * instance as lSwipeRefresh.
   */
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
