/*
 * Inflates or wraps fragment_register, a ConstraintLayout root holding checkboxes, buttons, four
 * InputSimpleField widgets, nested layouts, texts and dividers. inflate builds the tree and hands
 * its root to bind. bind resolves each child by id in a fixed order and passes all of them to the
 * private constructor. The root itself is stored twice, as rootView and as the public lContainer.
 * Callers use the public fields directly and getRoot for the view to display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputSimpleField;

public final class RegisterFragmentBinding {
  /**
   * This is the same object as lContainer, because bind casts the root once and passes it for both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bCreateAccount;

  @NonNull
  public final Button bDisclaimerAction;

  @NonNull
  public final CheckBox cbAdditionalTerms;

  @NonNull
  public final CheckBox cbAgreeWithTermsAndPrivacy;

  @NonNull
  public final CheckBox cbMarketingConsent;

  @NonNull
  public final ConstraintLayout lAgreeWithTermsAndPrivacy;

  /**
   * lContainer is not looked up by id but is the root view itself, so it can never be the missing
   * view named in the exception.
   */
  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final InputSimpleField lDateOfBirth;

  @NonNull
  public final InputSimpleField lEmail;

  @NonNull
  public final InputSimpleField lName;

  @NonNull
  public final LinearLayout lRegisterSteps;

  @NonNull
  public final NestedScrollView lScrollView;

  @NonNull
  public final InputSimpleField lSurname;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final TextView tvAdditionalTerms;

  @NonNull
  public final TextView tvAgreeWithTermsAndPrivacy;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvHCaptchaPrivacyAndTerms;

  @NonNull
  public final TextView tvMarketingConsent;

  @NonNull
  public final TextView tvReferralWarning;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAdditionalDivider;

  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vTopDivider;

  /**
   * The constructor is private, so a RegisterFragmentBinding only comes from bind, which passes
   * only views it found. The parameter order must match the argument list at the end of bind.
   */
  private RegisterFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button bCreateAccount,
      @NonNull Button bDisclaimerAction, @NonNull CheckBox cbAdditionalTerms,
      @NonNull CheckBox cbAgreeWithTermsAndPrivacy, @NonNull CheckBox cbMarketingConsent,
      @NonNull ConstraintLayout lAgreeWithTermsAndPrivacy, @NonNull ConstraintLayout lContainer,
      @NonNull InputSimpleField lDateOfBirth, @NonNull InputSimpleField lEmail,
      @NonNull InputSimpleField lName, @NonNull LinearLayout lRegisterSteps,
      @NonNull NestedScrollView lScrollView, @NonNull InputSimpleField lSurname,
      @NonNull LinearLayout lTop, @NonNull TextView tvAdditionalTerms,
      @NonNull TextView tvAgreeWithTermsAndPrivacy, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvHCaptchaPrivacyAndTerms, @NonNull TextView tvMarketingConsent,
      @NonNull TextView tvReferralWarning, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vAdditionalDivider, @NonNull View vBottomDivider, @NonNull View vDivider,
      @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.bCreateAccount = bCreateAccount;
    this.bDisclaimerAction = bDisclaimerAction;
    this.cbAdditionalTerms = cbAdditionalTerms;
    this.cbAgreeWithTermsAndPrivacy = cbAgreeWithTermsAndPrivacy;
    this.cbMarketingConsent = cbMarketingConsent;
    this.lAgreeWithTermsAndPrivacy = lAgreeWithTermsAndPrivacy;
    this.lContainer = lContainer;
    this.lDateOfBirth = lDateOfBirth;
    this.lEmail = lEmail;
    this.lName = lName;
    this.lRegisterSteps = lRegisterSteps;
    this.lScrollView = lScrollView;
    this.lSurname = lSurname;
    this.lTop = lTop;
    this.tvAdditionalTerms = tvAdditionalTerms;
    this.tvAgreeWithTermsAndPrivacy = tvAgreeWithTermsAndPrivacy;
    this.tvDisclaimer = tvDisclaimer;
    this.tvHCaptchaPrivacyAndTerms = tvHCaptchaPrivacyAndTerms;
    this.tvMarketingConsent = tvMarketingConsent;
    this.tvReferralWarning = tvReferralWarning;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vAdditionalDivider = vAdditionalDivider;
    this.vBottomDivider = vBottomDivider;
    this.vDivider = vDivider;
    this.vTopDivider = vTopDivider;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent but returns the layout
    // root, not parent. That root is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // A true attachToParent needs a non-null parent, since parent is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated fragment_register tree. Ids are tried in a fixed order. The first id
   * for which ViewBindings.findChildViewById returns null ends the labeled block, and that id is named in the exception. No
   * partly built binding is ever returned.
   */
  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so the code after the labeled block can name the
    // one that failed.
    int id;
    missingId: {
      id = R.id.bCreateAccount;
      // Each lookup casts to the declared widget class, so a view of a different class under the
      // id throws ClassCastException rather than the missing-view NullPointerException.
      Button bCreateAccount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bCreateAccount == null) {
        break missingId;
      }

      id = R.id.bDisclaimerAction;
      Button bDisclaimerAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bDisclaimerAction == null) {
        break missingId;
      }

      id = R.id.cbAdditionalTerms;
      CheckBox cbAdditionalTerms = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAdditionalTerms == null) {
        break missingId;
      }

      id = R.id.cbAgreeWithTermsAndPrivacy;
      CheckBox cbAgreeWithTermsAndPrivacy = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeWithTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.cbMarketingConsent;
      CheckBox cbMarketingConsent = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingConsent == null) {
        break missingId;
      }

      id = R.id.lAgreeWithTermsAndPrivacy;
      // lAgreeWithTermsAndPrivacy is found as a child by id, unlike lContainer below, which is the
      // root.
      ConstraintLayout lAgreeWithTermsAndPrivacy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lAgreeWithTermsAndPrivacy == null) {
        break missingId;
      }

      // Here there is no lookup, so id keeps R.id.lAgreeWithTermsAndPrivacy. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after six successful lookups.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      id = R.id.lDateOfBirth;
      // The four InputSimpleField lookups cast to that project widget. A plain view under these
      // ids would throw ClassCastException.
      InputSimpleField lDateOfBirth = (InputSimpleField) ViewBindings.findChildViewById(rootView, id);
      if (lDateOfBirth == null) {
        break missingId;
      }

      id = R.id.lEmail;
      InputSimpleField lEmail = (InputSimpleField) ViewBindings.findChildViewById(rootView, id);
      if (lEmail == null) {
        break missingId;
      }

      id = R.id.lName;
      InputSimpleField lName = (InputSimpleField) ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.lRegisterSteps;
      LinearLayout lRegisterSteps = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lRegisterSteps == null) {
        break missingId;
      }

      id = R.id.lScrollView;
      NestedScrollView lScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.lSurname;
      InputSimpleField lSurname = (InputSimpleField) ViewBindings.findChildViewById(rootView, id);
      if (lSurname == null) {
        break missingId;
      }

      id = R.id.lTop;
      LinearLayout lTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.tvAdditionalTerms;
      TextView tvAdditionalTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalTerms == null) {
        break missingId;
      }

      id = R.id.tvAgreeWithTermsAndPrivacy;
      TextView tvAgreeWithTermsAndPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeWithTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvHCaptchaPrivacyAndTerms;
      TextView tvHCaptchaPrivacyAndTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHCaptchaPrivacyAndTerms == null) {
        break missingId;
      }

      id = R.id.tvMarketingConsent;
      TextView tvMarketingConsent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingConsent == null) {
        break missingId;
      }

      id = R.id.tvReferralWarning;
      TextView tvReferralWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferralWarning == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAdditionalDivider;
      // The dividers are kept as plain View with no cast, so any view class under these ids is
      // accepted.
      View vAdditionalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAdditionalDivider == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, the labeled block ends only through the return
      // below, so the code after the block runs only for a missing view.
      id = R.id.vTopDivider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      // lContainer is passed twice, once as the root and once as the lContainer field. Several
      // parameters share a type, such as lEmail and lName, so swapping two of them would still
      // compile; check the order against the constructor when editing.
      return new RegisterFragmentBinding(lContainer, bCreateAccount, bDisclaimerAction,
          cbAdditionalTerms, cbAgreeWithTermsAndPrivacy, cbMarketingConsent,
          lAgreeWithTermsAndPrivacy, lContainer, lDateOfBirth, lEmail, lName, lRegisterSteps,
          lScrollView, lSurname, lTop, tvAdditionalTerms, tvAgreeWithTermsAndPrivacy, tvDisclaimer,
          tvHCaptchaPrivacyAndTerms, tvMarketingConsent, tvReferralWarning, tvSubtitle, tvTitle,
          vAdditionalDivider, vBottomDivider, vDivider, vTopDivider);
    }
    // Example: if every view up to lEmail exists but lName is missing, id equals R.id.lName here.
    // The message ends with a name of the form package:id/lName, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
