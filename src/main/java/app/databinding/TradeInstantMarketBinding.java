/*
 * Binds the instant market trade screen: a SwipeRefreshLayout root holding a scroll view, trade
 * container, amount input, fee and error texts, action buttons, a ComposeView and two included
 * sub-layouts that get their own binding objects. bind resolves twenty ids in a fixed order and
 * casts the root partway through. If any lookup finds nothing, it stops and throws a
 * NullPointerException naming that resource. The result is an immutable holder passed to whoever
 * inflated the screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage;

public final class TradeInstantMarketBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A ComposeView, so this slot hosts Compose content inside the view-based layout.
   */
  @NonNull
  public final ComposeView autoStakingComposeView;

  @NonNull
  public final Button bAction;

  /**
   * Typed as TextView rather than Button, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView bCard;

  @NonNull
  public final Button bFeeSchedule;

  @NonNull
  public final View bgLowBalance;

  @NonNull
  public final View delimiterOne;

  @NonNull
  public final View delimiterTwo;

  /**
   * A nested binding over an included layout, not a plain view.
   */
  @NonNull
  public final DisabledOrderTypeBinding lDisabledOrderType;

  /**
   * A custom input widget found directly by id, not wrapped in a nested binding.
   */
  @NonNull
  public final InputActionPercentage lInputAmount;

  /**
   * Also a nested binding; it is built from the view found under R.id.lLowBalance.
   */
  @NonNull
  public final PaymentMethodsBinding lLowBalance;

  @NonNull
  public final LinearLayout lNoRefundsContainer;

  @NonNull
  public final NestedScrollView lScrollView;

  /**
   * The same object as rootView, taken by cast rather than found among the children.
   */
  @NonNull
  public final SwipeRefreshLayout lSwipeRefresh;

  @NonNull
  public final ConstraintLayout lTradeContainer;

  /**
   * The field name differs from its resource id, which is R.id.space_two.
   */
  @NonNull
  public final Space spaceTwo;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvApproxAmount;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvNoRefundsLabel;

  @NonNull
  public final TextView tvOrCard;

  /**
   * Private, so bind is the only place that creates instances. Many adjacent parameters share the
   * type TextView or View, so arguments passed in the wrong order would still compile; the call in
   * bind must keep this order.
   */
  private TradeInstantMarketBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ComposeView autoStakingComposeView, @NonNull Button bAction,
      @NonNull TextView bCard, @NonNull Button bFeeSchedule, @NonNull View bgLowBalance,
      @NonNull View delimiterOne, @NonNull View delimiterTwo,
      @NonNull DisabledOrderTypeBinding lDisabledOrderType,
      @NonNull InputActionPercentage lInputAmount, @NonNull PaymentMethodsBinding lLowBalance,
      @NonNull LinearLayout lNoRefundsContainer, @NonNull NestedScrollView lScrollView,
      @NonNull SwipeRefreshLayout lSwipeRefresh, @NonNull ConstraintLayout lTradeContainer,
      @NonNull Space spaceTwo, @NonNull TextView tvAmountLabel, @NonNull TextView tvApproxAmount,
      @NonNull TextView tvError, @NonNull TextView tvFee, @NonNull TextView tvNoRefundsLabel,
      @NonNull TextView tvOrCard) {
    this.rootView = rootView;
    this.autoStakingComposeView = autoStakingComposeView;
    this.bAction = bAction;
    this.bCard = bCard;
    this.bFeeSchedule = bFeeSchedule;
    this.bgLowBalance = bgLowBalance;
    this.delimiterOne = delimiterOne;
    this.delimiterTwo = delimiterTwo;
    this.lDisabledOrderType = lDisabledOrderType;
    this.lInputAmount = lInputAmount;
    this.lLowBalance = lLowBalance;
    this.lNoRefundsContainer = lNoRefundsContainer;
    this.lScrollView = lScrollView;
    this.lSwipeRefresh = lSwipeRefresh;
    this.lTradeContainer = lTradeContainer;
    this.spaceTwo = spaceTwo;
    this.tvAmountLabel = tvAmountLabel;
    this.tvApproxAmount = tvApproxAmount;
    this.tvError = tvError;
    this.tvFee = tvFee;
    this.tvNoRefundsLabel = tvNoRefundsLabel;
    this.tvOrCard = tvOrCard;
  }

  /**
   * Returns the SwipeRefreshLayout root, the same object also exposed as lSwipeRefresh.
   */
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeInstantMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only on request, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_trade_instant_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeInstantMarketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the lookup that failed. With
    // twenty lookups, the reported id is always the earliest absent one in this order, even if
    // later ones are missing too.
    missingId: {
      id = R.id.autoStakingComposeView;
      ComposeView autoStakingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (autoStakingComposeView == null) {
        break missingId;
      }

      id = R.id.bAction;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.bCard;
      TextView bCard = ViewBindings.findChildViewById(rootView, id);
      if (bCard == null) {
        break missingId;
      }

      id = R.id.bFeeSchedule;
      Button bFeeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (bFeeSchedule == null) {
        break missingId;
      }

      id = R.id.bgLowBalance;
      View bgLowBalance = ViewBindings.findChildViewById(rootView, id);
      if (bgLowBalance == null) {
        break missingId;
      }

      id = R.id.delimiterOne;
      View delimiterOne = ViewBindings.findChildViewById(rootView, id);
      if (delimiterOne == null) {
        break missingId;
      }

      id = R.id.delimiterTwo;
      View delimiterTwo = ViewBindings.findChildViewById(rootView, id);
      if (delimiterTwo == null) {
        break missingId;
      }

      id = R.id.lDisabledOrderType;
      View lDisabledOrderType = ViewBindings.findChildViewById(rootView, id);
      if (lDisabledOrderType == null) {
        break missingId;
      }
      // Wrapped immediately after it is found, so a failure inside DisabledOrderTypeBinding.bind
      // surfaces before lInputAmount and the later ids are checked.
      DisabledOrderTypeBinding binding_lDisabledOrderType = DisabledOrderTypeBinding.bind(lDisabledOrderType);

      id = R.id.lInputAmount;
      InputActionPercentage lInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (lInputAmount == null) {
        break missingId;
      }

      id = R.id.lLowBalance;
      View lLowBalance = ViewBindings.findChildViewById(rootView, id);
      if (lLowBalance == null) {
        break missingId;
      }
      // Same pattern: the included low-balance layout gets its own binding before the remaining
      // lookups run.
      PaymentMethodsBinding binding_lLowBalance = PaymentMethodsBinding.bind(lLowBalance);

      id = R.id.lNoRefundsContainer;
      LinearLayout lNoRefundsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lNoRefundsContainer == null) {
        break missingId;
      }

      id = R.id.lScrollView;
      NestedScrollView lScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      // The root cast sits after twelve lookups. A root that is not a SwipeRefreshLayout throws
      // ClassCastException only once all of those have been found.
      SwipeRefreshLayout lSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.lTradeContainer;
      ConstraintLayout lTradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (lTradeContainer == null) {
        break missingId;
      }

      // A missing view here is reported under the resource name space_two, not under the field
      // name spaceTwo.
      id = R.id.space_two;
      Space spaceTwo = ViewBindings.findChildViewById(rootView, id);
      if (spaceTwo == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvApproxAmount;
      TextView tvApproxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvApproxAmount == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvNoRefundsLabel;
      TextView tvNoRefundsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRefundsLabel == null) {
        break missingId;
      }

      id = R.id.tvOrCard;
      TextView tvOrCard = ViewBindings.findChildViewById(rootView, id);
      if (tvOrCard == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as lSwipeRefresh; the nested bindings
      // take the places of their included views.
      return new TradeInstantMarketBinding((SwipeRefreshLayout) rootView, autoStakingComposeView,
          bAction, bCard, bFeeSchedule, bgLowBalance, delimiterOne, delimiterTwo,
          binding_lDisabledOrderType, lInputAmount, binding_lLowBalance, lNoRefundsContainer,
          lScrollView, lSwipeRefresh, lTradeContainer, spaceTwo, tvAmountLabel, tvApproxAmount,
          tvError, tvFee, tvNoRefundsLabel, tvOrCard);
    }
    // Reached only through a break; resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
