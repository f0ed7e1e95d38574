/*
 * Gives typed access to the views of the fragment_pin_unlock layout: PIN entry, numeric keyboard,
 * biometric and passcode containers, loading overlay, price filter and error text. inflate builds
 * the tree and hands its root to bind. bind fetches each of its 22 child views by id in a fixed
 * order and returns an instance only when all are present; otherwise it throws, naming the first
 * missing id. Fields are final and fixed at construction, and the root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.PinContent;
import net.solrarel.app.widgets.filter.FilterSubSection;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class FragmentPinUnlockBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; no public field points at it.
   */
  private final ConstraintLayout rootView;

  public final Button bForgotPin;

  public final Button bPasscode;

  public final Button bUnlock;

  public final ImageView bgBlur;

  public final View delimiter;

  /**
   * Guidelines are invisible positioning helpers, yet bind still treats both as required, so
   * removing one from the layout makes bind throw.
   */
  public final Guideline guideline;

  public final Guideline guideline1;

  public final ImageView ivBiometric;

  public final ImageView ivClose;

  public final ImageView ivDarkOverlay;

  public final ImageView ivLogo;

  public final KeyboardNumeric lKeyboardNumeric;

  public final FrameLayout lLoading;

  /**
   * PinContent and FilterSubSection are custom widgets; bind only checks their presence and type,
   * not their state.
   */
  public final PinContent lPin;

  public final ConstraintLayout lPinFingerprintContainer;

  public final ConstraintLayout lPinPasscodeContainer;

  public final FilterSubSection lPriceFilter;

  public final ProgressBar pbPin;

  public final TextView tvBiometric;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout must supply that class or a
   * subclass for the lookup to cast.
   */
  public final AppCompatTextView tvCurrencyPrice;

  public final TextView tvPinError;

  public final TextView tvPriceTitle;

  /**
   * Private, so instances exist only through bind, after all 22 lookups have succeeded.
   */
  private FragmentPinUnlockBinding(ConstraintLayout rootView, Button bForgotPin, Button bPasscode,
      Button bUnlock, ImageView bgBlur, View delimiter, Guideline guideline, Guideline guideline1,
      ImageView ivBiometric, ImageView ivClose, ImageView ivDarkOverlay, ImageView ivLogo,
      KeyboardNumeric lKeyboardNumeric, FrameLayout lLoading, PinContent lPin,
      ConstraintLayout lPinFingerprintContainer, ConstraintLayout lPinPasscodeContainer,
      FilterSubSection lPriceFilter, ProgressBar pbPin, TextView tvBiometric,
      AppCompatTextView tvCurrencyPrice, TextView tvPinError, TextView tvPriceTitle) {
    this.rootView = rootView;
    this.bForgotPin = bForgotPin;
    this.bPasscode = bPasscode;
    this.bUnlock = bUnlock;
    this.bgBlur = bgBlur;
    this.delimiter = delimiter;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivBiometric = ivBiometric;
    this.ivClose = ivClose;
    this.ivDarkOverlay = ivDarkOverlay;
    this.ivLogo = ivLogo;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.lLoading = lLoading;
    this.lPin = lPin;
    this.lPinFingerprintContainer = lPinFingerprintContainer;
    this.lPinPasscodeContainer = lPinPasscodeContainer;
    this.lPriceFilter = lPriceFilter;
    this.pbPin = pbPin;
    this.tvBiometric = tvBiometric;
    this.tvCurrencyPrice = tvCurrencyPrice;
    this.tvPinError = tvPinError;
    this.tvPriceTitle = tvPriceTitle;
  }

  /**
   * Runs the lookups top to bottom. The first null aborts the rest, so only one missing view is
   * reported per call even if several are absent.
   */
  public static FragmentPinUnlockBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id holding the identifier that
    // failed.
    missingId: {
      id = R.id.bForgotPin;
      // Each lookup searches below rootView. A view with a matching id but the wrong class fails
      // the cast with ClassCastException instead of reaching the null check.
      Button bForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (bForgotPin == null) {
        break missingId;
      }

      id = R.id.bPasscode;
      Button bPasscode = ViewBindings.findChildViewById(rootView, id);
      if (bPasscode == null) {
        break missingId;
      }

      id = R.id.bUnlock;
      Button bUnlock = ViewBindings.findChildViewById(rootView, id);
      if (bUnlock == null) {
        break missingId;
      }

      id = R.id.bgBlur;
      ImageView bgBlur = ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivBiometric;
      ImageView ivBiometric = ViewBindings.findChildViewById(rootView, id);
      if (ivBiometric == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDarkOverlay;
      ImageView ivDarkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkOverlay == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lKeyboardNumeric;
      KeyboardNumeric lKeyboardNumeric = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.lLoading;
      FrameLayout lLoading = ViewBindings.findChildViewById(rootView, id);
      if (lLoading == null) {
        break missingId;
      }

      id = R.id.lPin;
      PinContent lPin = ViewBindings.findChildViewById(rootView, id);
      if (lPin == null) {
        break missingId;
      }

      id = R.id.lPinFingerprintContainer;
      ConstraintLayout lPinFingerprintContainer = ViewBindings.findChildViewById(rootView, id);
      if (lPinFingerprintContainer == null) {
        break missingId;
      }

      id = R.id.lPinPasscodeContainer;
      ConstraintLayout lPinPasscodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (lPinPasscodeContainer == null) {
        break missingId;
      }

      id = R.id.lPriceFilter;
      FilterSubSection lPriceFilter = ViewBindings.findChildViewById(rootView, id);
      if (lPriceFilter == null) {
        break missingId;
      }

      id = R.id.pbPin;
      ProgressBar pbPin = ViewBindings.findChildViewById(rootView, id);
      if (pbPin == null) {
        break missingId;
      }

      id = R.id.tvBiometric;
      TextView tvBiometric = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometric == null) {
        break missingId;
      }

      id = R.id.tvCurrencyPrice;
      AppCompatTextView tvCurrencyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyPrice == null) {
        break missingId;
      }

      id = R.id.tvPinError;
      TextView tvPinError = ViewBindings.findChildViewById(rootView, id);
      if (tvPinError == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // The root's type is not checked until here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new FragmentPinUnlockBinding((ConstraintLayout) rootView, bForgotPin, bPasscode,
          bUnlock, bgBlur, delimiter, guideline, guideline1, ivBiometric, ivClose, ivDarkOverlay,
          ivLogo, lKeyboardNumeric, lLoading, lPin, lPinFingerprintContainer,
          lPinPasscodeContainer, lPriceFilter, pbPin, tvBiometric, tvCurrencyPrice, tvPinError,
          tvPriceTitle);
    }
    // Converts the failed id to its resource name, such as package:id/pbPin, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentPinUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so attachment is decided below; parent, if non-null, still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_pin_unlock, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout that lacks a required view throws while the view stays
    // attached to parent.
    return bind(root);
  }

  /**
   * Returns the ConstraintLayout root passed to the constructor, which is the view to hand to a
   * container.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
