/*
 * Puts a challenge screen into a busy state. An active challenge button is disabled, the input
 * field stops being focusable for challenge type "01", and the submit button is disabled. The
 * progress view is then shown and the window is flagged to ignore touches. HideProgressRunnable
 * reverses each of these steps, so the two must be changed together.
 */
package com.solretix.json;

final class ShowProgressRunnable implements Runnable {
    private static int counterA = 0;
    private static int counterB = 1;

    private ChallengeActivity locales;

    ShowProgressRunnable(ChallengeActivity activity) {
        locales = activity;
    }

    @Override
    public void run() {
        int i = counterA;
        int i2 = i & 103;
        int i3 = i | 103;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        counterB = i4 % 128;
        int i5 = i4 % 2;
        // A null challenge button, or one not marked active, is skipped; only an active button is
        // disabled here, which is also the only case HideProgressRunnable re-enables.
        buttonCheck: {
            if (locales.getChallengeButton() != null) {
                int i6 = counterB;
                int i7 = i6 & 117;
                int i8 = i7 - ~-(-(i6 ^ 117 | i7)) - 1;
                counterA = i8 % 128;
                if (i8 % 2 != 0) {
                    boolean active = locales.isChallengeButtonActive();
                    int i9 = 84 / 0;
                    if (!active) {
                        break buttonCheck;
                    }
                } else if (!locales.isChallengeButtonActive()) {
                    break buttonCheck;
                }
                locales.getChallengeButton().setEnabled(false);
                int i9 = counterB;
                int i10 = (i9 ^ 125 | i9 & 125) << 1;
                int i11 = -(~i9 & 125 | i9 & ~125);
                int i12 = (i10 & i11) + (i11 | i10);
                counterA = i12 % 128;
                int i13 = i12 % 2;
            }
        }
        if (locales.getChallengeType().equals("01")) {
            int i6 = counterB;
            int i7 = i6 ^ 47;
            int i8 = (i6 & 47) << 1;
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            counterA = i9 % 128;
            int i10 = i9 % 2;
            locales.getInputField().setFocusable(false);
            int i11 = counterA + 99;
            counterB = i11 % 128;
            int i12 = i11 % 2;
        }
        locales.getSubmitButton().setEnabled(false);
        // Visibility 0 is View.VISIBLE; in setFlags(16, 16) the second argument is the mask, so
        // only FLAG_NOT_TOUCHABLE is set and other window flags stay as they were.
        locales.getProgressView().setVisibility(0);
        locales.getWindow().setFlags(16, 16);
        int i6 = counterB;
        int i7 = i6 & 11;
        int i8 = i7 + (i6 ^ 11 | i7);
        counterA = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }
}
