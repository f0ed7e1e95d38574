/*
 * Collects the 24 named child views of the quick-buy overview screen into final public fields so
 * fragment code can read and update them directly. inflate builds the tree from
 * R.layout.fragment_quick_buy_overview, optionally attaches it to the parent, and passes the root
 * to bind. bind resolves every child id in a fixed order, each lookup nested inside the previous
 * success. It constructs the binding only once all 24 are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. The root must be a
 * ConstraintLayout and is exposed through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.beigirad.zigzagview.ZigzagView;

import net.solrarel.app.R;

public final class QuickBuyOverviewFragmentBinding {
  /**
   * The inflated root. It is the only field not searched for by id; it comes from casting the view
   * handed to bind.
   */
  private final ConstraintLayout rootView;

  /**
   * A ComposeView child, looked up like any other view. This class only stores it and never sets
   * its content.
   */
  public final ComposeView autoStakingComposeView;

  /**
   * A ConstraintLayout helper. It is a View subclass with its own id, so bind requires it to be
   * present just like a visible child.
   */
  public final Barrier barrier2;

  public final Button btnConfirmBuy;

  /**
   * Stored as a separate field from tvAgreeWithTerms. This class links neither their state nor
   * their clicks.
   */
  public final CheckBox cbAgreeWithTerms;

  public final View delimiter;

  public final ImageView ivPaymentMethodIcon;

  public final TextView tvAgreeWithTerms;

  public final TextView tvAmount;

  public final TextView tvApproxLabel;

  public final TextView tvCompanyAddress;

  public final TextView tvDisclaimer;

  public final TextView tvInstantServiceFee;

  public final TextView tvInstantServiceFeeLabel;

  public final TextView tvMask;

  public final TextView tvNoRefundsLabel;

  public final TextView tvPaymentMethodDescription;

  public final TextView tvPaymentMethodTitle;

  public final TextView tvSubTotalAmount;

  public final TextView tvSubTotalLabel;

  public final TextView tvTotalAmount;

  public final TextView tvTotalLabel;

  public final TextView tvTradingFee;

  public final TextView tvTradingFeeLabel;

  /**
   * A view type from an external library. It is the last id bind checks, and bind fails if the
   * layout lacks it.
   */
  public final ZigzagView zigZagView;

  /**
   * Private, so instances exist only after bind has verified that every argument is non-null. The
   * parameter order matches the field declarations and the call in bind.
   */
  private QuickBuyOverviewFragmentBinding(final ConstraintLayout rootView,
      final ComposeView autoStakingComposeView, final Barrier barrier2, final Button btnConfirmBuy,
      final CheckBox cbAgreeWithTerms, final View delimiter, final ImageView ivPaymentMethodIcon,
      final TextView tvAgreeWithTerms, final TextView tvAmount, final TextView tvApproxLabel,
      final TextView tvCompanyAddress, final TextView tvDisclaimer,
      final TextView tvInstantServiceFee, final TextView tvInstantServiceFeeLabel,
      final TextView tvMask, final TextView tvNoRefundsLabel,
      final TextView tvPaymentMethodDescription, final TextView tvPaymentMethodTitle,
      final TextView tvSubTotalAmount, final TextView tvSubTotalLabel, final TextView tvTotalAmount,
      final TextView tvTotalLabel, final TextView tvTradingFee, final TextView tvTradingFeeLabel,
      final ZigzagView zigZagView) {
    // Each assignment stores a reference that bind has already checked for null, so no public
    // field of a constructed binding is null.
    this.rootView = rootView;
    this.autoStakingComposeView = autoStakingComposeView;
    this.barrier2 = barrier2;
    this.btnConfirmBuy = btnConfirmBuy;
    this.cbAgreeWithTerms = cbAgreeWithTerms;
    this.delimiter = delimiter;
    this.ivPaymentMethodIcon = ivPaymentMethodIcon;
    this.tvAgreeWithTerms = tvAgreeWithTerms;
    this.tvAmount = tvAmount;
    this.tvApproxLabel = tvApproxLabel;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvDisclaimer = tvDisclaimer;
    this.tvInstantServiceFee = tvInstantServiceFee;
    this.tvInstantServiceFeeLabel = tvInstantServiceFeeLabel;
    this.tvMask = tvMask;
    this.tvNoRefundsLabel = tvNoRefundsLabel;
    this.tvPaymentMethodDescription = tvPaymentMethodDescription;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvSubTotalAmount = tvSubTotalAmount;
    this.tvSubTotalLabel = tvSubTotalLabel;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTradingFee = tvTradingFee;
    this.tvTradingFeeLabel = tvTradingFeeLabel;
    this.zigZagView = zigZagView;
  }

  public static QuickBuyOverviewFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false here, so the parent only contributes layout params. When
    // attachToParent is true the root is added afterwards, which needs parent to be non-null.
    final View root = inflater.inflate(R.layout.fragment_quick_buy_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuickBuyOverviewFragmentBinding bind(final View rootView) {

    // Holds the id currently being searched for. It is read only after the labeled block is left,
    // to name the missing view.
    int id;
    // Leaving this block by any route other than the return means a lookup came back null. The
    // nesting fixes the order, from autoStakingComposeView first to zigZagView last. So if both
    // tvMask and tvTotalLabel are absent, the message names tvMask, the 14th check.
    missingId: {
      id = R.id.autoStakingComposeView;
      // Searches below rootView for the id. A match of the wrong type fails with
      // ClassCastException on assignment rather than yielding null.
      final ComposeView autoStakingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (autoStakingComposeView != null) {
        id = R.id.barrier2;
        final Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
        if (barrier2 != null) {
          id = R.id.btnConfirmBuy;
          final Button btnConfirmBuy = ViewBindings.findChildViewById(rootView, id);
          if (btnConfirmBuy != null) {
            id = R.id.cbAgreeWithTerms;
            final CheckBox cbAgreeWithTerms = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreeWithTerms != null) {
              id = R.id.delimiter;
              final View delimiter = ViewBindings.findChildViewById(rootView, id);
              if (delimiter != null) {
                id = R.id.ivPaymentMethodIcon;
                final ImageView ivPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivPaymentMethodIcon != null) {
                  id = R.id.tvAgreeWithTerms;
                  final TextView tvAgreeWithTerms = ViewBindings.findChildViewById(rootView, id);
                  if (tvAgreeWithTerms != null) {
                    id = R.id.tvAmount;
                    final TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
                    if (tvAmount != null) {
                      id = R.id.tvApproxLabel;
                      final TextView tvApproxLabel = ViewBindings.findChildViewById(rootView, id);
                      if (tvApproxLabel != null) {
                        id = R.id.tvCompanyAddress;
                        final TextView tvCompanyAddress = ViewBindings.findChildViewById(rootView, id);
                        if (tvCompanyAddress != null) {
                          id = R.id.tvDisclaimer;
                          final TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
                          if (tvDisclaimer != null) {
                            id = R.id.tvInstantServiceFee;
                            final TextView tvInstantServiceFee = ViewBindings.findChildViewById(rootView, id);
                            if (tvInstantServiceFee != null) {
                              id = R.id.tvInstantServiceFeeLabel;
                              final TextView tvInstantServiceFeeLabel = ViewBindings.findChildViewById(rootView, id);
                              if (tvInstantServiceFeeLabel != null) {
                                id = R.id.tvMask;
                                final TextView tvMask = ViewBindings.findChildViewById(rootView, id);
                                if (tvMask != null) {
                                  id = R.id.tvNoRefundsLabel;
                                  final TextView tvNoRefundsLabel = ViewBindings.findChildViewById(rootView, id);
                                  if (tvNoRefundsLabel != null) {
                                    id = R.id.tvPaymentMethodDescription;
                                    final TextView tvPaymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPaymentMethodDescription != null) {
                                      id = R.id.tvPaymentMethodTitle;
                                      final TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
                                      if (tvPaymentMethodTitle != null) {
                                        id = R.id.tvSubTotalAmount;
                                        final TextView tvSubTotalAmount = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSubTotalAmount != null) {
                                          id = R.id.tvSubTotalLabel;
                                          final TextView tvSubTotalLabel = ViewBindings.findChildViewById(rootView, id);
                                          if (tvSubTotalLabel != null) {
                                            id = R.id.tvTotalAmount;
                                            final TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTotalAmount != null) {
                                              id = R.id.tvTotalLabel;
                                              final TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
                                              if (tvTotalLabel != null) {
                                                id = R.id.tvTradingFee;
                                                final TextView tvTradingFee = ViewBindings.findChildViewById(rootView, id);
                                                if (tvTradingFee != null) {
                                                  id = R.id.tvTradingFeeLabel;
                                                  final TextView tvTradingFeeLabel = ViewBindings.findChildViewById(rootView, id);
                                                  if (tvTradingFeeLabel != null) {
                                                    id = R.id.zigZagView;
                                                    final ZigzagView zigZagView = ViewBindings.findChildViewById(rootView, id);
                                                    if (zigZagView != null) {
                                                      // Reached only when all 24 lookups succeeded. The
                                                      // root cast still throws ClassCastException if the
                                                      // layout root is not a ConstraintLayout.
                                                      return new QuickBuyOverviewFragmentBinding((ConstraintLayout) rootView, autoStakingComposeView, barrier2, btnConfirmBuy, cbAgreeWithTerms, delimiter, ivPaymentMethodIcon, tvAgreeWithTerms, tvAmount, tvApproxLabel, tvCompanyAddress, tvDisclaimer, tvInstantServiceFee, tvInstantServiceFeeLabel, tvMask, tvNoRefundsLabel, tvPaymentMethodDescription, tvPaymentMethodTitle, tvSubTotalAmount, tvSubTotalLabel, tvTotalAmount, tvTotalLabel, tvTradingFee, tvTradingFeeLabel, zigZagView);
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Falling out of the nested checks lands here, so control goes on to build the error message
      // from the last id assigned.
      break missingId;
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need not declare it. It
    // surfaces when the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same ConstraintLayout that bind received, either directly or through inflate.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
