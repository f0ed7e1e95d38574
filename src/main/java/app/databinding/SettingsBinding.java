/*
 * Holds typed references to the views of the settings screen, built from
 * R.layout.fragment_settings. inflate creates the tree and passes its root to bind, which looks up
 * each required ID in a fixed order, stops at the first that is absent and throws with that ID's
 * resource name. lReferFriends is not a view but a nested binding created from the found view, so
 * its children are reached through that object. Only after every lookup succeeds does bind call
 * the private constructor, which stores all references in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.SettingsItem;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field it holds
 * was found non-null.
 */
public final class SettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bLockApp;

  @NonNull
  public final Button bShareApp;

  /**
   * Declared as plain View, so any view class at this ID is accepted; the same holds for
   * lAlertsDivider.
   */
  @NonNull
  public final View delimiter;

  /**
   * bind assigns the lookup for each SettingsItem field to that type, so the layout must place a
   * SettingsItem at each of these IDs or a ClassCastException follows.
   */
  @NonNull
  public final SettingsItem lAccountSettings;

  @NonNull
  public final SettingsItem lAccountStatus;

  @NonNull
  public final SettingsItem lAlerts;

  @NonNull
  public final View lAlertsDivider;

  @NonNull
  public final SettingsItem lBiometric;

  @NonNull
  public final SettingsItem lChangePassword;

  @NonNull
  public final SettingsItem lChangePin;

  @NonNull
  public final SettingsItem lCompany;

  @NonNull
  public final SettingsItem lContactSupport;

  @NonNull
  public final SettingsItem lCurrency;

  @NonNull
  public final SettingsItem lDarkMode;

  @NonNull
  public final SettingsItem lDebugSettings;

  @NonNull
  public final SettingsItem lEntity;

  @NonNull
  public final SettingsItem lMyDevices;

  @NonNull
  public final SettingsItem lPaymentMethods;

  @NonNull
  public final SettingsItem lPersonalInformation;

  @NonNull
  public final SettingsItem lPrivacyPolicy;

  @NonNull
  public final SettingsItem lRedeemBonus;

  /**
   * Holds a binding, not a view: bind finds the included view by its ID and wraps it with
   * AdapterItemMarketingBinding.bind, and its inner views are reached through this object.
   */
  @NonNull
  public final AdapterItemMarketingBinding lReferFriends;

  @NonNull
  public final SwipeRefreshLayout lSwipeRefresh;

  @NonNull
  public final SettingsItem lTermsAndConditions;

  @NonNull
  public final TextView tvAlerts;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Stores references only; non-null values are ensured by bind, its sole caller. Many parameters
   * share the SettingsItem type, so reordered arguments would compile but bind the wrong views.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull Button bLockApp,
      @NonNull Button bShareApp, @NonNull View delimiter, @NonNull SettingsItem lAccountSettings,
      @NonNull SettingsItem lAccountStatus, @NonNull SettingsItem lAlerts,
      @NonNull View lAlertsDivider, @NonNull SettingsItem lBiometric,
      @NonNull SettingsItem lChangePassword, @NonNull SettingsItem lChangePin,
      @NonNull SettingsItem lCompany, @NonNull SettingsItem lContactSupport,
      @NonNull SettingsItem lCurrency, @NonNull SettingsItem lDarkMode,
      @NonNull SettingsItem lDebugSettings, @NonNull SettingsItem lEntity,
      @NonNull SettingsItem lMyDevices, @NonNull SettingsItem lPaymentMethods,
      @NonNull SettingsItem lPersonalInformation, @NonNull SettingsItem lPrivacyPolicy,
      @NonNull SettingsItem lRedeemBonus, @NonNull AdapterItemMarketingBinding lReferFriends,
      @NonNull SwipeRefreshLayout lSwipeRefresh, @NonNull SettingsItem lTermsAndConditions,
      @NonNull TextView tvAlerts, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.bLockApp = bLockApp;
    this.bShareApp = bShareApp;
    this.delimiter = delimiter;
    this.lAccountSettings = lAccountSettings;
    this.lAccountStatus = lAccountStatus;
    this.lAlerts = lAlerts;
    this.lAlertsDivider = lAlertsDivider;
    this.lBiometric = lBiometric;
    this.lChangePassword = lChangePassword;
    this.lChangePin = lChangePin;
    this.lCompany = lCompany;
    this.lContactSupport = lContactSupport;
    this.lCurrency = lCurrency;
    this.lDarkMode = lDarkMode;
    this.lDebugSettings = lDebugSettings;
    this.lEntity = lEntity;
    this.lMyDevices = lMyDevices;
    this.lPaymentMethods = lPaymentMethods;
    this.lPersonalInformation = lPersonalInformation;
    this.lPrivacyPolicy = lPrivacyPolicy;
    this.lRedeemBonus = lRedeemBonus;
    this.lReferFriends = lReferFriends;
    this.lSwipeRefresh = lSwipeRefresh;
    this.lTermsAndConditions = lTermsAndConditions;
    this.tvAlerts = tvAlerts;
    this.tvAppVersion = tvAppVersion;
  }

  /**
   * Inflates with attach false and adds the root to parent itself only when attachToParent is
   * true, so parent must be non-null in that case. Passing parent still lets the inflater build
   * layout parameters for it.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the constructor call to the error path, with id still holding the ID
    // that failed; if only lCurrency and tvAlerts are missing, the message names lCurrency.
    missingId: {
      id = R.id.bLockApp;
      Button bLockApp = ViewBindings.findChildViewById(rootView, id);
      if (bLockApp == null) {
        break missingId;
      }

      id = R.id.bShareApp;
      Button bShareApp = ViewBindings.findChildViewById(rootView, id);
      if (bShareApp == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.lAccountSettings;
      // findChildViewById searches below rootView and returns null when nothing has the ID. A
      // found view that is not a SettingsItem throws ClassCastException here rather than taking
      // the break.
      SettingsItem lAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (lAccountSettings == null) {
        break missingId;
      }

      id = R.id.lAccountStatus;
      SettingsItem lAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (lAccountStatus == null) {
        break missingId;
      }

      id = R.id.lAlerts;
      SettingsItem lAlerts = ViewBindings.findChildViewById(rootView, id);
      if (lAlerts == null) {
        break missingId;
      }

      id = R.id.lAlertsDivider;
      View lAlertsDivider = ViewBindings.findChildViewById(rootView, id);
      if (lAlertsDivider == null) {
        break missingId;
      }

      id = R.id.lBiometric;
      SettingsItem lBiometric = ViewBindings.findChildViewById(rootView, id);
      if (lBiometric == null) {
        break missingId;
      }

      id = R.id.lChangePassword;
      SettingsItem lChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (lChangePassword == null) {
        break missingId;
      }

      id = R.id.lChangePin;
      SettingsItem lChangePin = ViewBindings.findChildViewById(rootView, id);
      if (lChangePin == null) {
        break missingId;
      }

      id = R.id.lCompany;
      SettingsItem lCompany = ViewBindings.findChildViewById(rootView, id);
      if (lCompany == null) {
        break missingId;
      }

      id = R.id.lContactSupport;
      SettingsItem lContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (lContactSupport == null) {
        break missingId;
      }

      id = R.id.lCurrency;
      SettingsItem lCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lCurrency == null) {
        break missingId;
      }

      id = R.id.lDarkMode;
      SettingsItem lDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (lDarkMode == null) {
        break missingId;
      }

      id = R.id.lDebugSettings;
      SettingsItem lDebugSettings = ViewBindings.findChildViewById(rootView, id);
      if (lDebugSettings == null) {
        break missingId;
      }

      id = R.id.lEntity;
      SettingsItem lEntity = ViewBindings.findChildViewById(rootView, id);
      if (lEntity == null) {
        break missingId;
      }

      id = R.id.lMyDevices;
      SettingsItem lMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (lMyDevices == null) {
        break missingId;
      }

      id = R.id.lPaymentMethods;
      SettingsItem lPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (lPaymentMethods == null) {
        break missingId;
      }

      id = R.id.lPersonalInformation;
      SettingsItem lPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (lPersonalInformation == null) {
        break missingId;
      }

      id = R.id.lPrivacyPolicy;
      SettingsItem lPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.lRedeemBonus;
      SettingsItem lRedeemBonus = ViewBindings.findChildViewById(rootView, id);
      if (lRedeemBonus == null) {
        break missingId;
      }

      id = R.id.lReferFriends;
      // Looked up as a plain View, so the null check covers the included layout itself. Only after
      // it passes is the nested binding built, and that binding replaces the view in the
      // constructor call.
      View lReferFriends = ViewBindings.findChildViewById(rootView, id);
      if (lReferFriends == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever this nested bind does with its own views
      // happens before lSwipeRefresh and later IDs are checked.
      AdapterItemMarketingBinding binding_lReferFriends = AdapterItemMarketingBinding.bind(lReferFriends);

      id = R.id.lSwipeRefresh;
      // Though it is a container, the later lookups such as tvAppVersion still search from
      // rootView, not from inside this view.
      SwipeRefreshLayout lSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.lTermsAndConditions;
      SettingsItem lTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (lTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvAlerts;
      TextView tvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvAlerts == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup, so a root of another type
      // surfaces as ClassCastException only when all IDs were found.
      return new SettingsBinding((LinearLayout) rootView, bLockApp, bShareApp, delimiter,
          lAccountSettings, lAccountStatus, lAlerts, lAlertsDivider, lBiometric, lChangePassword,
          lChangePin, lCompany, lContactSupport, lCurrency, lDarkMode, lDebugSettings, lEntity,
          lMyDevices, lPaymentMethods, lPersonalInformation, lPrivacyPolicy, lRedeemBonus,
          binding_lReferFriends, lSwipeRefresh, lTermsAndConditions, tvAlerts, tvAppVersion);
    }
    // getResourceName converts the numeric ID to its full resource name for the message, and
    // throws Resources.NotFoundException if the root's resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
