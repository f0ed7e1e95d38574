/*
 * Declares the one call that fills a WithdrawalCheckInboxFragment's injected fields.
 */
package net.solrarel.app.withdrawal.checkinbox;

public interface CheckInboxInjector {
    void inject(WithdrawalCheckInboxFragment fragment);
}
