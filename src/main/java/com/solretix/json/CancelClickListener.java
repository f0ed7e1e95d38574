/*
 * Handles a tap on a challenge screen's cancel control by logging a "Cancel pressed" event to the
 * EventTracker singleton and then calling cancelChallenge on the owning ChallengeActivity.
 */
package com.solretix.json;

import android.view.View;

final class CancelClickListener implements ClickListener {
    private static int counterA = 0;
    private static int counterB = 1;

    private ChallengeActivity locales;

    CancelClickListener(ChallengeActivity activity) {
        locales = activity;
    }

    @Override
    public void onClick(View view) {
        int i = counterA;
        int i2 = i & 7;
        int i3 = -(-(i | 7));
        // Adds i&7 and i|7, which sums to counterA+7; from the initial 0 this gives 7, an odd
        // value.
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            EventTracker.getInstance().logEvent("Native Challenge Screen", "Cancel pressed", null);
            locales.cancelChallenge();
            throw null;
        }
        EventTracker.getInstance().logEvent("Native Challenge Screen", "Cancel pressed", null);
        locales.cancelChallenge();
        int i5 = counterB;
        int i6 = ((-1) << 1) - ((-1) ^ ((i5 & 48) + (i5 | 48)));
        counterA = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }
}
