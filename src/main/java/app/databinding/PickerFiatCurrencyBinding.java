/*
 * Binds layout_picker_fiat_currency: a LinearLayout root with three TextViews, btnEur, btnUsd and
 * selectCurrency. inflate builds the tree and attaches it if asked, then bind checks each child in
 * that order and either constructs the binding or throws, naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PickerFiatCurrencyBinding {
  private final LinearLayout rootView;

  public final TextView btnEur;

  public final TextView btnUsd;

  public final TextView selectCurrency;

  private PickerFiatCurrencyBinding(LinearLayout rootView, TextView btnEur, TextView btnUsd,
      TextView selectCurrency) {
    this.rootView = rootView;
    this.btnEur = btnEur;
    this.btnUsd = btnUsd;
    this.selectCurrency = selectCurrency;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PickerFiatCurrencyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps attachment separate from inflation, so bind always receives the layout's own
    // root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_picker_fiat_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickerFiatCurrencyBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      // btnEur and btnUsd are bound as TextView, so the layout views need only be TextView or a
      // subclass for the casts to pass.
      id = R.id.btnEur;
      TextView btnEur = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEur == null) {
        break missingId;
      }

      id = R.id.btnUsd;
      TextView btnUsd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUsd == null) {
        break missingId;
      }

      id = R.id.selectCurrency;
      TextView selectCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectCurrency == null) {
        break missingId;
      }

      return new PickerFiatCurrencyBinding((LinearLayout) rootView, btnEur, btnUsd, selectCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
