/*
 * Undoes a challenge screen's busy state, mirroring ShowProgressRunnable. It re-enables the
 * challenge button if one exists and is marked active, and makes the input field focusable again
 * for challenge type "01". It then hides the progress view, clears the window flag that blocked
 * touches and re-enables the submit button.
 */
package com.solretix.json;

final class HideProgressRunnable implements Runnable {
    private static int counterA = 0;
    private static int counterB = 1;

    private ChallengeActivity locales;

    HideProgressRunnable(ChallengeActivity activity) {
        locales = activity;
    }

    @Override
    public void run() {
        int i = counterB;
        int i2 = i & 17;
        int i3 = (i | 17) & (~i2);
        int i4 = i2 << 1;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        counterA = i5 % 128;
        // The challenge button is optional: a null button, or one whose active flag is false, is
        // left untouched and control goes straight to the type check.
        buttonCheck: {
            if (i5 % 2 != 0) {
                ChallengeButton button = locales.getChallengeButton();
                int i6 = 46 / 0;
                if (button == null) {
                    break buttonCheck;
                }
            } else if (locales.getChallengeButton() == null) {
                break buttonCheck;
            }
            int i6 = counterB;
            int i7 = ((i6 ^ 115 | i6 & 115) << 1) - ~-(~i6 & 115 | i6 & ~115) - 1;
            counterA = i7 % 128;
            int i8 = i7 % 2;
            if (locales.isChallengeButtonActive()) {
                int i9 = counterA;
                int i10 = ((i9 ^ 87 | i9 & 87) << 1) - (~i9 & 87 | i9 & ~87);
                counterB = i10 % 128;
                int i11 = i10 % 2;
                locales.getChallengeButton().setEnabled(true);
                int i12 = counterB;
                int i13 = i12 & 77;
                int i14 = (i12 ^ 77 | i13) << 1;
                int i15 = -((i12 | 77) & ~i13);
                int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                counterA = i16 % 128;
                int i17 = i16 % 2;
            }
        }
        // Only type "01" toggles the input field's focusability; for any other type the field
        // keeps its current state.
        if (locales.getChallengeType().equals("01")) {
            int i6 = counterA;
            int i7 = i6 & 67;
            int i8 = (i6 | 67) & ~i7;
            int i9 = -(-(i7 << 1));
            int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
            counterB = i10 % 128;
            int i11 = i10 % 2;
            locales.getInputField().setFocusable(true);
            int i12 = counterA;
            int i13 = (i12 & 45) + (i12 | 45);
            counterB = i13 % 128;
            int i14 = i13 % 2;
        }
        // Visibility 8 is View.GONE, and flag 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // clearing it lets the window receive touches again after ShowProgressRunnable set it.
        locales.getProgressView().setVisibility(8);
        locales.getWindow().clearFlags(16);
        locales.getSubmitButton().setEnabled(true);
        int i6 = counterA;
        int i7 = (i6 & 14) + (i6 | 14) - 1;
        counterB = i7 % 128;
        int i8 = i7 % 2;
    }
}
