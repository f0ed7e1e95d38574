/*
 * Binds the referral screen: a NestedScrollView root containing two Buttons, a Barrier, two
 * ImageViews, ConstraintLayout and LinearLayout groups, and a set of TextView and
 * AppCompatTextView fields. inflate builds the tree detached, optionally adds it to the parent,
 * and calls bind. bind resolves twenty-four children by id in declaration order and passes them,
 * with the root, to the private constructor. The binding sets no text and holds no behaviour of
 * its own, and its references never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class ReferralBinding {
  /**
   * The scroll view is the outermost view; every other field below lies inside it, and getRoot
   * returns this reference.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button bInviteFriends;

  @NonNull
  public final Button bReferralTerms;

  /**
   * A Barrier is a ConstraintLayout helper positioned from other views. It still needs its id in
   * the layout, because bind treats it as required like every other field.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final ImageView ivInfo;

  /**
   * The ConstraintLayout and LinearLayout groups are found by id, not by position. Reordering or
   * re-nesting them inside the scroll view leaves bind working as long as their ids and classes
   * stay the same.
   */
  @NonNull
  public final ConstraintLayout lInfo;

  @NonNull
  public final ConstraintLayout lReferralContainer;

  @NonNull
  public final LinearLayout lReferralData;

  @NonNull
  public final LinearLayout lReferralExpired;

  @NonNull
  public final LinearLayout lReferralHeader;

  @NonNull
  public final ConstraintLayout lReferralInfo;

  @NonNull
  public final ConstraintLayout lReferralLinkContainer;

  @NonNull
  public final ConstraintLayout lReferralSeeAll;

  @NonNull
  public final ConstraintLayout lReferralTotalBonus;

  @NonNull
  public final TextView tvBonusDescription;

  /**
   * The text fields such as tvEarnedBonus and tvNumOfReferrals are plain references. Nothing here
   * writes to them, so their contents are the layout defaults until other code sets them.
   */
  @NonNull
  public final TextView tvEarnedBonus;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvNumOfReferrals;

  @NonNull
  public final TextView tvReferralHeaderTitle;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout must produce that class or a
   * subclass there. A view of the plain TextView class with this id would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvReferralLink;

  @NonNull
  public final AppCompatTextView tvReferralLinkCopy;

  @NonNull
  public final TextView tvReferralTerms;

  @NonNull
  public final TextView tvReferralValidUntil;

  @NonNull
  public final TextView tvTradingBonus;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in the call at the end of bind; changing one without the other would put views into the wrong
   * fields, or fail to compile where the types differ.
   */
  private ReferralBinding(@NonNull NestedScrollView rootView, @NonNull Button bInviteFriends,
      @NonNull Button bReferralTerms, @NonNull Barrier barrier, @NonNull ImageView ivHeaderIcon,
      @NonNull ImageView ivInfo, @NonNull ConstraintLayout lInfo,
      @NonNull ConstraintLayout lReferralContainer, @NonNull LinearLayout lReferralData,
      @NonNull LinearLayout lReferralExpired, @NonNull LinearLayout lReferralHeader,
      @NonNull ConstraintLayout lReferralInfo, @NonNull ConstraintLayout lReferralLinkContainer,
      @NonNull ConstraintLayout lReferralSeeAll, @NonNull ConstraintLayout lReferralTotalBonus,
      @NonNull TextView tvBonusDescription, @NonNull TextView tvEarnedBonus,
      @NonNull TextView tvHeaderSubtitle, @NonNull TextView tvNumOfReferrals,
      @NonNull TextView tvReferralHeaderTitle, @NonNull AppCompatTextView tvReferralLink,
      @NonNull AppCompatTextView tvReferralLinkCopy, @NonNull TextView tvReferralTerms,
      @NonNull TextView tvReferralValidUntil, @NonNull TextView tvTradingBonus) {
    this.rootView = rootView;
    this.bInviteFriends = bInviteFriends;
    this.bReferralTerms = bReferralTerms;
    this.barrier = barrier;
    this.ivHeaderIcon = ivHeaderIcon;
    this.ivInfo = ivInfo;
    this.lInfo = lInfo;
    this.lReferralContainer = lReferralContainer;
    this.lReferralData = lReferralData;
    this.lReferralExpired = lReferralExpired;
    this.lReferralHeader = lReferralHeader;
    this.lReferralInfo = lReferralInfo;
    this.lReferralLinkContainer = lReferralLinkContainer;
    this.lReferralSeeAll = lReferralSeeAll;
    this.lReferralTotalBonus = lReferralTotalBonus;
    this.tvBonusDescription = tvBonusDescription;
    this.tvEarnedBonus = tvEarnedBonus;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvNumOfReferrals = tvNumOfReferrals;
    this.tvReferralHeaderTitle = tvReferralHeaderTitle;
    this.tvReferralLink = tvReferralLink;
    this.tvReferralLinkCopy = tvReferralLinkCopy;
    this.tvReferralTerms = tvReferralTerms;
    this.tvReferralValidUntil = tvReferralValidUntil;
    this.tvTradingBonus = tvTradingBonus;
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first and then searches. A null result jumps out of the block with
    // id still pointing at that view.
    missingId: {
      id = R.id.bInviteFriends;
      Button bInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (bInviteFriends == null) {
        break missingId;
      }

      id = R.id.bReferralTerms;
      Button bReferralTerms = ViewBindings.findChildViewById(rootView, id);
      if (bReferralTerms == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.lInfo;
      ConstraintLayout lInfo = ViewBindings.findChildViewById(rootView, id);
      if (lInfo == null) {
        break missingId;
      }

      id = R.id.lReferralContainer;
      ConstraintLayout lReferralContainer = ViewBindings.findChildViewById(rootView, id);
      if (lReferralContainer == null) {
        break missingId;
      }

      id = R.id.lReferralData;
      LinearLayout lReferralData = ViewBindings.findChildViewById(rootView, id);
      if (lReferralData == null) {
        break missingId;
      }

      id = R.id.lReferralExpired;
      LinearLayout lReferralExpired = ViewBindings.findChildViewById(rootView, id);
      if (lReferralExpired == null) {
        break missingId;
      }

      id = R.id.lReferralHeader;
      LinearLayout lReferralHeader = ViewBindings.findChildViewById(rootView, id);
      if (lReferralHeader == null) {
        break missingId;
      }

      id = R.id.lReferralInfo;
      ConstraintLayout lReferralInfo = ViewBindings.findChildViewById(rootView, id);
      if (lReferralInfo == null) {
        break missingId;
      }

      id = R.id.lReferralLinkContainer;
      ConstraintLayout lReferralLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (lReferralLinkContainer == null) {
        break missingId;
      }

      id = R.id.lReferralSeeAll;
      ConstraintLayout lReferralSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (lReferralSeeAll == null) {
        break missingId;
      }

      id = R.id.lReferralTotalBonus;
      ConstraintLayout lReferralTotalBonus = ViewBindings.findChildViewById(rootView, id);
      if (lReferralTotalBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusDescription;
      TextView tvBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDescription == null) {
        break missingId;
      }

      id = R.id.tvEarnedBonus;
      TextView tvEarnedBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedBonus == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNumOfReferrals;
      TextView tvNumOfReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfReferrals == null) {
        break missingId;
      }

      id = R.id.tvReferralHeaderTitle;
      TextView tvReferralHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralHeaderTitle == null) {
        break missingId;
      }

      // Example: if the layout has no tvReferralLink, the nineteen lookups above succeed, the
      // break fires here, and the exception names tvReferralLink. The views already found are
      // simply dropped.
      id = R.id.tvReferralLink;
      AppCompatTextView tvReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralLink == null) {
        break missingId;
      }

      id = R.id.tvReferralLinkCopy;
      AppCompatTextView tvReferralLinkCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralLinkCopy == null) {
        break missingId;
      }

      id = R.id.tvReferralTerms;
      TextView tvReferralTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTerms == null) {
        break missingId;
      }

      id = R.id.tvReferralValidUntil;
      TextView tvReferralValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralValidUntil == null) {
        break missingId;
      }

      id = R.id.tvTradingBonus;
      TextView tvTradingBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingBonus == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all children are found. A wrong root type
      // therefore surfaces as ClassCastException after the lookups, rather than as the
      // missing-view error.
      return new ReferralBinding((NestedScrollView) rootView, bInviteFriends, bReferralTerms,
          barrier, ivHeaderIcon, ivInfo, lInfo, lReferralContainer, lReferralData, lReferralExpired,
          lReferralHeader, lReferralInfo, lReferralLinkContainer, lReferralSeeAll,
          lReferralTotalBonus, tvBonusDescription, tvEarnedBonus, tvHeaderSubtitle, tvNumOfReferrals,
          tvReferralHeaderTitle, tvReferralLink, tvReferralLinkCopy, tvReferralTerms,
          tvReferralValidUntil, tvTradingBonus);
    }
    // Reached only through a break. It rebuilds the resource's full name from id so the message
    // says which required child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The only accessor for the private root; the child views are exposed directly as public final
   * fields.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
