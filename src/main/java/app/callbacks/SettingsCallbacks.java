package app.callbacks;

import net.solrarel.app.settings.accountsettings.AccountSettingsPayload;
import net.solrarel.app.settings.mydevices.details.MyDeviceDetailsPayload;
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertPayload;
import net.solrarel.app.settings.support.ContactSupportPayload;
import net.solrarel.app.tradingpairs.TradingPairSelectionListener;
import net.solrarel.app.tradingpairs.TradingPairsPayload;

/**
 * Collects the settings screens' actions. Seventeen of the twenty-two methods take no arguments.
 * The others carry a payload for support, account settings, trading pairs, a price alert or a
 * chosen device.
 */
public interface SettingsCallbacks {
    void onBack();

    void onEditProfileClicked();

    void onSupportRequested(ContactSupportPayload payload);

    void onAccountSettingsSelected(AccountSettingsPayload payload);

    /**
     * The only method in this interface that also takes a listener, a
     * TradingPairSelectionListener.
     */
    void onTradingPairsSelected(TradingPairsPayload payload, TradingPairSelectionListener listener);

    void onTermsClicked();

    void onPrivacyPolicyClicked();

    void onAppVersionClicked();

    void onNotificationsClicked();

    void onPriceAlertAdded(AddPriceAlertPayload payload);

    void onPasswordClicked();

    void onLogoutClicked();

    void onThemeClicked();

    void onSecurityClicked();

    void onDevicesClicked();

    /**
     * Gets the chosen device's details payload, unlike onDevicesClicked, which takes nothing.
     */
    void onDeviceSelected(MyDeviceDetailsPayload payload);

    void onPrivacyClicked();

    void onLanguageClicked();

    void onCurrencyClicked();

    void onAboutClicked();

    void onHelpClicked();

    void onRefreshRequested();
}
