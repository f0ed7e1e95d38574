/*
 * Holds typed references to eight child views of a ConstraintLayout-rooted layout: a button, two
 * images and five text views. Unlike the other bindings here it has no inflate method, so a caller
 * inflates or obtains the view tree elsewhere and passes its root to bind. bind checks each id in
 * a fixed order, stops at the first one it cannot find and throws, naming it. Only when all eight
 * are present does it call the private constructor, so no instance holds a null view field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class PartialSuccessBinding {
  /**
   * Private, so the root is read through getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPartialSuccessCta;

  @NonNull
  public final ImageView ivPartialSuccessCurrencyIcon;

  @NonNull
  public final ImageView ivPartialSuccessIcon;

  @NonNull
  public final TextView tvPartialSuccessCurrencyAmount;

  @NonNull
  public final TextView tvPartialSuccessCurrencyName;

  @NonNull
  public final TextView tvPartialSuccessDescription;

  @NonNull
  public final TextView tvPartialSuccessSubtitle;

  @NonNull
  public final TextView tvPartialSuccessTitle;

  private PartialSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPartialSuccessCta, @NonNull ImageView ivPartialSuccessCurrencyIcon,
      @NonNull ImageView ivPartialSuccessIcon, @NonNull TextView tvPartialSuccessCurrencyAmount,
      @NonNull TextView tvPartialSuccessCurrencyName,
      @NonNull TextView tvPartialSuccessDescription, @NonNull TextView tvPartialSuccessSubtitle,
      @NonNull TextView tvPartialSuccessTitle) {
    this.rootView = rootView;
    this.btnPartialSuccessCta = btnPartialSuccessCta;
    this.ivPartialSuccessCurrencyIcon = ivPartialSuccessCurrencyIcon;
    this.ivPartialSuccessIcon = ivPartialSuccessIcon;
    this.tvPartialSuccessCurrencyAmount = tvPartialSuccessCurrencyAmount;
    this.tvPartialSuccessCurrencyName = tvPartialSuccessCurrencyName;
    this.tvPartialSuccessDescription = tvPartialSuccessDescription;
    this.tvPartialSuccessSubtitle = tvPartialSuccessSubtitle;
    this.tvPartialSuccessTitle = tvPartialSuccessTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be a ConstraintLayout whose tree contains every id below. Each lookup
   * result is cast to the field's type, so a matching id on a view of another class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static PartialSuccessBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // A labeled block replaces a chain of nested ifs: each null result breaks straight to the
    // throw, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.btnPartialSuccessCta;
      Button btnPartialSuccessCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPartialSuccessCta == null) {
        break missingId;
      }

      id = R.id.ivPartialSuccessCurrencyIcon;
      ImageView ivPartialSuccessCurrencyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPartialSuccessCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.ivPartialSuccessIcon;
      ImageView ivPartialSuccessIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPartialSuccessIcon == null) {
        break missingId;
      }

      id = R.id.tvPartialSuccessCurrencyAmount;
      TextView tvPartialSuccessCurrencyAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartialSuccessCurrencyAmount == null) {
        break missingId;
      }

      id = R.id.tvPartialSuccessCurrencyName;
      TextView tvPartialSuccessCurrencyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartialSuccessCurrencyName == null) {
        break missingId;
      }

      id = R.id.tvPartialSuccessDescription;
      TextView tvPartialSuccessDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartialSuccessDescription == null) {
        break missingId;
      }

      id = R.id.tvPartialSuccessSubtitle;
      TextView tvPartialSuccessSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartialSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPartialSuccessTitle;
      TextView tvPartialSuccessTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartialSuccessTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, which is what lets the
      // constructor's parameters carry @NonNull.
      return new PartialSuccessBinding((ConstraintLayout) rootView, btnPartialSuccessCta,
          ivPartialSuccessCurrencyIcon, ivPartialSuccessIcon, tvPartialSuccessCurrencyAmount,
          tvPartialSuccessCurrencyName, tvPartialSuccessDescription, tvPartialSuccessSubtitle,
          tvPartialSuccessTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // missing tvPartialSuccessTitle is reported by a name ending in id/tvPartialSuccessTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
