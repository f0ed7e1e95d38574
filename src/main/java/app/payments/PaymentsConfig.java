/*
 * Singleton holding fixed payment settings: an environment code of 1 and the card networks
 * MASTERCARD and VISA, read through getters on INSTANCE. All the values are created once, when the
 * class loads.
 */
package app.payments;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PaymentsConfig {
    public static final PaymentsConfig INSTANCE = new PaymentsConfig();
    private static final int PAYMENTS_ENVIRONMENT = 1;
    private static final List<String> SUPPORTED_NETWORKS = CollectionsKt.listOf(new String[]{"MASTERCARD", "VISA"});
    private static final List<String> SUPPORTED_METHODS = CollectionsKt.listOf(new String[]{"PAN_ONLY", "CRYPTOGRAM_3DS"});

    private PaymentsConfig() {
    }

    public final int getPaymentsEnvironment() {
        return PAYMENTS_ENVIRONMENT;
    }

    public final List getSupportedNetworks() {
        return SUPPORTED_NETWORKS;
    }
}
