/*
 * Connects the onboarding screens to the implementer: phone number changes and entry, code
 * confirmation, PIN authorization, country search and opening a web view. Four of the six methods
 * hand over a listener or handler. Three of those four also pass data alongside it, and
 * onPinAuthorizeRequested passes only its listener.
 */
package app.callbacks;

import net.solrarel.app.search.CountrySearchRequest;
import net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragmentListener;
import net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmListener;
import net.solrarel.app.pin.pinauthorize.PinAuthorizeListener;
import net.solrarel.app.search.SearchEventHandler;
import net.solrarel.common.webview.MobileWebViewPayload;
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmPayload;

public interface OnboardingCallbacks {
    void onPhoneNumberChanged(String phoneNumber);

    void onPhoneCodeConfirmed(PhoneNumberConfirmPayload payload,
                              PhoneNumberConfirmListener listener);

    void onPinAuthorizeRequested(PinAuthorizeListener listener);

    /**
     * The country search request and the handler travel together in one call.
     */
    void onSearchResult(CountrySearchRequest countrySearchRequest, SearchEventHandler callback);

    void onWebViewOpened(MobileWebViewPayload payload);

    void onPhoneNumberEntered(PhoneNumberFragmentListener phoneNumberEntered);
}
