/*
 * Navigation contract for onboarding: open a web view, the country selection or the login screen
 * with its payload, or close the flow.
 */
package net.solrarel.app.onboarding;

import net.solrarel.common.webview.MobileWebViewPayload;
import net.solrarel.onboarding.login.LoginPayload;
import net.solrarel.onboarding.selectcountry.SelectCountryPayload;

public interface OnboardingNavigation {
    void openWebView(MobileWebViewPayload payload);

    void openCountrySelection(SelectCountryPayload payload);

    void close();

    void openLogin(LoginPayload loginPayload);
}
