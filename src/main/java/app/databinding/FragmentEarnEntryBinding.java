/*
 * Wraps the fragment_earn_entry layout so callers reach its buttons, check boxes, numeric keyboard
 * and text fields as typed fields instead of repeated id lookups. inflate creates the view tree
 * and passes its root to bind. bind resolves every required child in a fixed order and either
 * returns a fully populated instance or throws, naming the first id it could not find. All fields
 * are final and set once in the private constructor, so an instance never holds a null view. The
 * root must be a ConstraintLayout, and it also serves as lContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class FragmentEarnEntryBinding {
  /**
   * The inflated root, exposed by getRoot; it is the same object as lContainer.
   */
  private final ConstraintLayout rootView;

  public final Button bConfirm;

  public final View bgSummary;

  public final CheckBox cbBsTerms;

  public final CheckBox cbPartnerTerms;

  public final View delimiter;

  public final View delimiterTwo;

  /**
   * Not a separate child: bind assigns the root view here, so changes made through it affect the
   * whole layout.
   */
  public final ConstraintLayout lContainer;

  /**
   * Custom keyboard widget; bind requires it to be present like every other child.
   */
  public final KeyboardNumeric lKeyboardNumeric;

  public final TextView tvActivationPeriod;

  public final TextView tvActivationPeriodLabel;

  public final TextView tvAmount;

  public final TextView tvAvailableBalance;

  public final TextView tvAvailableBalanceLabel;

  public final TextView tvCurrency;

  public final TextView tvDistribution;

  public final TextView tvDistributionLabel;

  public final TextView tvErrorLabel;

  public final TextView tvEstimatedApy;

  public final TextView tvEstimatedApyLabel;

  public final TextView tvEstimatedInterest;

  public final TextView tvEstimatedInterestLabel;

  public final TextView tvSummary;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentEarnEntryBinding(ConstraintLayout rootView, Button bConfirm, View bgSummary,
      CheckBox cbBsTerms, CheckBox cbPartnerTerms, View delimiter, View delimiterTwo,
      ConstraintLayout lContainer, KeyboardNumeric lKeyboardNumeric, TextView tvActivationPeriod,
      TextView tvActivationPeriodLabel, TextView tvAmount, TextView tvAvailableBalance,
      TextView tvAvailableBalanceLabel, TextView tvCurrency, TextView tvDistribution,
      TextView tvDistributionLabel, TextView tvErrorLabel, TextView tvEstimatedApy,
      TextView tvEstimatedApyLabel, TextView tvEstimatedInterest,
      TextView tvEstimatedInterestLabel, TextView tvSummary) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.bgSummary = bgSummary;
    this.cbBsTerms = cbBsTerms;
    this.cbPartnerTerms = cbPartnerTerms;
    this.delimiter = delimiter;
    this.delimiterTwo = delimiterTwo;
    this.lContainer = lContainer;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.tvActivationPeriod = tvActivationPeriod;
    this.tvActivationPeriodLabel = tvActivationPeriodLabel;
    this.tvAmount = tvAmount;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvAvailableBalanceLabel = tvAvailableBalanceLabel;
    this.tvCurrency = tvCurrency;
    this.tvDistribution = tvDistribution;
    this.tvDistributionLabel = tvDistributionLabel;
    this.tvErrorLabel = tvErrorLabel;
    this.tvEstimatedApy = tvEstimatedApy;
    this.tvEstimatedApyLabel = tvEstimatedApyLabel;
    this.tvEstimatedInterest = tvEstimatedInterest;
    this.tvEstimatedInterestLabel = tvEstimatedInterestLabel;
    this.tvSummary = tvSummary;
  }

  /**
   * Looks up each required child in declaration order. For a layout missing both tvAmount and
   * tvSummary, the exception names tvAmount because it is checked first.
   */
  public static FragmentEarnEntryBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the identifier just tried, which
    // skips the constructor call.
    missingId: {
      id = R.id.bConfirm;
      // findChildViewById searches below rootView and returns null when nothing matches, and that
      // null triggers the break.
      Button bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.bgSummary;
      View bgSummary = ViewBindings.findChildViewById(rootView, id);
      if (bgSummary == null) {
        break missingId;
      }

      id = R.id.cbBsTerms;
      CheckBox cbBsTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbBsTerms == null) {
        break missingId;
      }

      id = R.id.cbPartnerTerms;
      CheckBox cbPartnerTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbPartnerTerms == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.delimiterTwo;
      View delimiterTwo = ViewBindings.findChildViewById(rootView, id);
      if (delimiterTwo == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this cast throws ClassCastException if
      // the layout root is some other view type; no null check is made here.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      id = R.id.lKeyboardNumeric;
      KeyboardNumeric lKeyboardNumeric = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.tvActivationPeriod;
      TextView tvActivationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPeriod == null) {
        break missingId;
      }

      id = R.id.tvActivationPeriodLabel;
      TextView tvActivationPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalanceLabel;
      TextView tvAvailableBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvDistribution;
      TextView tvDistribution = ViewBindings.findChildViewById(rootView, id);
      if (tvDistribution == null) {
        break missingId;
      }

      id = R.id.tvDistributionLabel;
      TextView tvDistributionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionLabel == null) {
        break missingId;
      }

      id = R.id.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimatedApy;
      TextView tvEstimatedApy = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedApy == null) {
        break missingId;
      }

      id = R.id.tvEstimatedApyLabel;
      TextView tvEstimatedApyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedApyLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimatedInterest;
      TextView tvEstimatedInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedInterest == null) {
        break missingId;
      }

      id = R.id.tvEstimatedInterestLabel;
      TextView tvEstimatedInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedInterestLabel == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once through lContainer.
      return new FragmentEarnEntryBinding((ConstraintLayout) rootView, bConfirm, bgSummary, cbBsTerms, cbPartnerTerms, delimiter, delimiterTwo, lContainer, lKeyboardNumeric, tvActivationPeriod, tvActivationPeriodLabel, tvAmount, tvAvailableBalance, tvAvailableBalanceLabel, tvCurrency, tvDistribution, tvDistributionLabel, tvErrorLabel, tvEstimatedApy, tvEstimatedApyLabel, tvEstimatedInterest, tvEstimatedInterestLabel, tvSummary);
    }
    // Turns the numeric id into its resource name, in the form package:id/tvAmount, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will not
    // intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No single-argument overload exists here, so callers always supply a parent, which may be null
   * when attachToParent is false.
   */
  public static FragmentEarnEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; parent is still used to
    // build layout parameters.
    View root = inflater.inflate(R.layout.fragment_earn_entry, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing-view exception leaves the new view already
    // added to parent.
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
