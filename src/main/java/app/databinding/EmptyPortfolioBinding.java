/*
 * Looks up eight child views of an already inflated layout and holds them in public fields beside
 * the root. bind is the only way in: it searches rootView for each required ID in turn and either
 * builds the binding with all eight views or throws. There is no inflate method, so the caller
 * inflates the layout and passes its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.PaymentMethodItemView;

public final class EmptyPortfolioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PaymentMethodItemView lCard;

  @NonNull
  public final PaymentMethodItemView lDeposit;

  @NonNull
  public final PaymentMethodItemView lGooglePay;

  @NonNull
  public final PaymentMethodItemView lPayPal;

  @NonNull
  public final TextView tvEmptyBalance;

  @NonNull
  public final TextView tvEmptyPortfolioSubtitle;

  @NonNull
  public final TextView tvEmptyPortfolioTitle;

  @NonNull
  public final TextView tvTotalBalanceTitle;

  private EmptyPortfolioBinding(@NonNull View rootView, @NonNull PaymentMethodItemView lCard, @NonNull PaymentMethodItemView lDeposit, @NonNull PaymentMethodItemView lGooglePay, @NonNull PaymentMethodItemView lPayPal, @NonNull TextView tvEmptyBalance, @NonNull TextView tvEmptyPortfolioSubtitle, @NonNull TextView tvEmptyPortfolioTitle, @NonNull TextView tvTotalBalanceTitle) {
    this.rootView = rootView;
    this.lCard = lCard;
    this.lDeposit = lDeposit;
    this.lGooglePay = lGooglePay;
    this.lPayPal = lPayPal;
    this.tvEmptyBalance = tvEmptyBalance;
    this.tvEmptyPortfolioSubtitle = tvEmptyPortfolioSubtitle;
    this.tvEmptyPortfolioTitle = tvEmptyPortfolioTitle;
    this.tvTotalBalanceTitle = tvTotalBalanceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPortfolioBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // The labeled block is left by break on the first null lookup, while success returns from
    // inside it; falling out of the block therefore means some view is missing.
    missingId: {
      id = R.id.lCard;
      // findChildViewById searches the children of rootView, and its generic result is cast to the
      // local's type, so a view of another class under this ID fails with ClassCastException
      // rather than the missing-view error.
      PaymentMethodItemView lCard = ViewBindings.findChildViewById(rootView, id);
      if (lCard == null) {
        break missingId;
      }

      id = R.id.lDeposit;
      PaymentMethodItemView lDeposit = ViewBindings.findChildViewById(rootView, id);
      if (lDeposit == null) {
        break missingId;
      }

      id = R.id.lGooglePay;
      PaymentMethodItemView lGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (lGooglePay == null) {
        break missingId;
      }

      id = R.id.lPayPal;
      PaymentMethodItemView lPayPal = ViewBindings.findChildViewById(rootView, id);
      if (lPayPal == null) {
        break missingId;
      }

      id = R.id.tvEmptyBalance;
      TextView tvEmptyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBalance == null) {
        break missingId;
      }

      id = R.id.tvEmptyPortfolioSubtitle;
      TextView tvEmptyPortfolioSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPortfolioSubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyPortfolioTitle;
      TextView tvEmptyPortfolioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPortfolioTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalBalanceTitle;
      TextView tvTotalBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalanceTitle == null) {
        break missingId;
      }

      return new EmptyPortfolioBinding(rootView, lCard, lDeposit, lGooglePay, lPayPal, tvEmptyBalance, tvEmptyPortfolioSubtitle, tvEmptyPortfolioTitle, tvTotalBalanceTitle);
    }
    // getResourceName turns the int ID into its full resource name for the message. For example,
    // if lCard is found but lDeposit is not, id is R.id.lDeposit here and that is the view named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
