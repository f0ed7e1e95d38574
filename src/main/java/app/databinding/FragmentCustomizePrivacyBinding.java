/*
 * Gives typed access to the views of a privacy-settings screen: a toolbar with its title, three
 * switch rows (necessary, analytics, marketing), two buttons and a few plain views. Each switch
 * row has a title, a message and a "more" text. inflate builds the tree from the layout and
 * optionally attaches it. bind then resolves all nineteen children by id in a fixed order and
 * hands them to the private constructor. The first id that cannot be found stops the lookups and
 * is reported by name in a NullPointerException, so a binding is only returned with every field
 * filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCustomizePrivacyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnEnableAll;

  /**
   * dividerOne, dividerTwo and dummyView are typed as plain View, so callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dummyView;

  @NonNull
  public final Toolbar lToolbar;

  /**
   * The three switches share one type and differ only by id, so each field is tied to its row
   * solely by the id used in bind.
   */
  @NonNull
  public final SwitchCompat swAnalytics;

  @NonNull
  public final SwitchCompat swMarketing;

  @NonNull
  public final SwitchCompat swNecessary;

  /**
   * The nine row texts follow the pattern Message, More, Title per row. All are TextView, so the
   * compiler will not catch two of them passed in swapped positions.
   */
  @NonNull
  public final TextView tvAnalyticsMessage;

  @NonNull
  public final TextView tvAnalyticsMore;

  @NonNull
  public final TextView tvAnalyticsTitle;

  @NonNull
  public final TextView tvMarketingMessage;

  @NonNull
  public final TextView tvMarketingMore;

  @NonNull
  public final TextView tvMarketingTitle;

  @NonNull
  public final TextView tvNecessaryMessage;

  @NonNull
  public final TextView tvNecessaryMore;

  @NonNull
  public final TextView tvNecessaryTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Parameters are positional and many share a type. The argument list in bind must keep this
   * exact order, or fields silently receive the wrong views.
   */
  private FragmentCustomizePrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnEnableAll, @NonNull View dividerOne,
      @NonNull View dividerTwo, @NonNull View dummyView, @NonNull Toolbar lToolbar,
      @NonNull SwitchCompat swAnalytics, @NonNull SwitchCompat swMarketing,
      @NonNull SwitchCompat swNecessary, @NonNull TextView tvAnalyticsMessage,
      @NonNull TextView tvAnalyticsMore, @NonNull TextView tvAnalyticsTitle,
      @NonNull TextView tvMarketingMessage, @NonNull TextView tvMarketingMore,
      @NonNull TextView tvMarketingTitle, @NonNull TextView tvNecessaryMessage,
      @NonNull TextView tvNecessaryMore, @NonNull TextView tvNecessaryTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnEnableAll = btnEnableAll;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dummyView = dummyView;
    this.lToolbar = lToolbar;
    this.swAnalytics = swAnalytics;
    this.swMarketing = swMarketing;
    this.swNecessary = swNecessary;
    this.tvAnalyticsMessage = tvAnalyticsMessage;
    this.tvAnalyticsMore = tvAnalyticsMore;
    this.tvAnalyticsTitle = tvAnalyticsTitle;
    this.tvMarketingMessage = tvMarketingMessage;
    this.tvMarketingMore = tvMarketingMore;
    this.tvMarketingTitle = tvMarketingTitle;
    this.tvNecessaryMessage = tvNecessaryMessage;
    this.tvNecessaryMore = tvNecessaryMore;
    this.tvNecessaryTitle = tvNecessaryTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while returning
    // the layout root itself for bind.
    View root = inflater.inflate(R.layout.fragment_customize_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizePrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so after any break the error path knows which view
    // was missing.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnEnableAll;
      Button btnEnableAll = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableAll == null) {
        break missingId;
      }

      // The resource ids use snake case (divider_one) while the fields use camel case, so renaming
      // either side must keep this mapping.
      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      // The generic lookup result is checked against Toolbar on assignment, so a view of another
      // class under this id fails with ClassCastException here rather than reaching the
      // missing-view error.
      id = R.id.lToolbar;
      Toolbar lToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lToolbar == null) {
        break missingId;
      }

      id = R.id.swAnalytics;
      SwitchCompat swAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (swAnalytics == null) {
        break missingId;
      }

      id = R.id.swMarketing;
      SwitchCompat swMarketing = ViewBindings.findChildViewById(rootView, id);
      if (swMarketing == null) {
        break missingId;
      }

      id = R.id.swNecessary;
      SwitchCompat swNecessary = ViewBindings.findChildViewById(rootView, id);
      if (swNecessary == null) {
        break missingId;
      }

      id = R.id.tvAnalyticsMessage;
      TextView tvAnalyticsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyticsMessage == null) {
        break missingId;
      }

      id = R.id.tvAnalyticsMore;
      TextView tvAnalyticsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyticsMore == null) {
        break missingId;
      }

      id = R.id.tvAnalyticsTitle;
      TextView tvAnalyticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyticsTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketingMessage;
      TextView tvMarketingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingMessage == null) {
        break missingId;
      }

      id = R.id.tvMarketingMore;
      TextView tvMarketingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingMore == null) {
        break missingId;
      }

      id = R.id.tvMarketingTitle;
      TextView tvMarketingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingTitle == null) {
        break missingId;
      }

      id = R.id.tvNecessaryMessage;
      TextView tvNecessaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNecessaryMessage == null) {
        break missingId;
      }

      id = R.id.tvNecessaryMore;
      TextView tvNecessaryMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNecessaryMore == null) {
        break missingId;
      }

      id = R.id.tvNecessaryTitle;
      TextView tvNecessaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNecessaryTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast of rootView still requires a
      // ConstraintLayout root.
      return new FragmentCustomizePrivacyBinding((ConstraintLayout) rootView, btnContinue,
          btnEnableAll, dividerOne, dividerTwo, dummyView, lToolbar, swAnalytics, swMarketing,
          swNecessary, tvAnalyticsMessage, tvAnalyticsMore, tvAnalyticsTitle, tvMarketingMessage,
          tvMarketingMore, tvMarketingTitle, tvNecessaryMessage, tvNecessaryMore, tvNecessaryTitle,
          tvToolbarTitle);
    }
    // Example: if tvMarketingMore is absent, id still holds R.id.tvMarketingMore and the message
    // ends with a name of the form package:id/tvMarketingMore. Later ids, such as
    // tvMarketingTitle, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
