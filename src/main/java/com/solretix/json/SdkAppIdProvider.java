/*
 * Builds an SDK context object whose sdkAppId is filled at construction from shared preferences.
 * The lookup reads the stored id and stored update time and asks the package manager for the app's
 * current lastUpdateTime. It returns the stored id only when the stored time is nonzero and equals
 * the current one; otherwise it saves a fresh random UUID with the current time and returns that.
 * Two static counters are updated along the way, and their parity picks between two lookup
 * branches that do the same work.
 */
package com.solretix.json;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.KeyPair;
import java.util.UUID;

public final class SdkAppIdProvider {
    // Opaque branch counters; they only feed each other and the parity checks below.
    private static int branchSeed = 0;
    private static int branchMix = 1;
    private String cachedText;
    private char[] charBuffer;
    public String payload;
    public SessionData.Entry entry;
    public String reference;
    public String version;
    public KeyPair keyPair;
    private ValueStore valueStore;
    public final ResultListener listener = null;
    /**
     * Field initializers run in order, so appContext is set before the sdkAppId initializer passes
     * it to the lookup.
     */
    public final Context appContext = ContextHolder.context;
    public String sdkAppId = loadOrCreateAppId(this.appContext);

    // Reuses the stored SDK app id while the app's last update time matches the stored one;
    // otherwise stores and returns a new random id.
    private String loadOrCreateAppId(Context context) {
        int seed = branchSeed;
        // (a & b) + (a | b) equals a + b, so this is seed + 55. For example, seed 0 gives 55,
        // which is odd and picks the second branch.
        int mixed = (seed & 55) + (seed | 55);
        branchMix = mixed % 128;
        SdkPreferences preferences;
        long savedUpdateTime;
        long lastUpdateTime;
        lookup: {
            if (mixed % 2 == 0) {
                preferences = SdkPreferences.from(context);
                sdkAppId = preferences.getString("SDKAppID", null);
                savedUpdateTime = preferences.getLong("LastUpdatedTime");
                // If the package is not found, the break keeps this default as the current time
                // and skips the counter update below.
                lastUpdateTime = 1L;
                try {
                    lastUpdateTime = context.getPackageManager().getPackageInfo(this.appContext.getPackageName(), 1).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException e) {
                    break lookup;
                }
            } else {
                preferences = SdkPreferences.from(context);
                sdkAppId = preferences.getString("SDKAppID", null);
                savedUpdateTime = preferences.getLong("LastUpdatedTime");
                lastUpdateTime = 0L;
                try {
                    lastUpdateTime = context.getPackageManager().getPackageInfo(this.appContext.getPackageName(), 0).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException e) {
                    break lookup;
                }
            }
            int mix = branchMix;
            // (a ^ b) + ((a & b) << 1) is another form of a + b, here branchMix + 35.
            int next = (mix ^ 35) + ((mix & 35) << 1);
            branchSeed = next % 128;
            int parity = next % 2;
        }
        String storedId = sdkAppId;
        // A missing stored id, or a stored time of zero, falls through to generating a new id.
        if (storedId != null) {
            int mix = branchMix;
            int next = (mix & 23) + (mix | 23);
            branchSeed = next % 128;
            int parity = next % 2;
            if (savedUpdateTime != 0L) {
                mix += 121;
                int step = mix % 128;
                branchSeed = step;
                int stepParity = mix % 2;
                if (savedUpdateTime == lastUpdateTime) {
                    step += 73;
                    branchMix = step % 128;
                    if (step % 2 == 0) {
                        int trap = 33 / 0;
                    }
                    return storedId;
                }
            }
        }
        // This is reached when no id is stored, the stored time is zero, or the stored time
        // differs from the current update time. Both preference entries are then overwritten, so
        // the next call with an unchanged install returns this id.
        String newId = UUID.randomUUID().toString();
        preferences.putString("SDKAppID", newId);
        preferences.putLong("LastUpdatedTime", lastUpdateTime);
        int finalSeed = branchSeed;
        // This uses the same sum identity, giving branchSeed + 7.
        int finalMix = (finalSeed & 7) + (finalSeed | 7);
        branchMix = finalMix % 128;
        int finalParity = finalMix % 2;
        return newId;
    }
}
