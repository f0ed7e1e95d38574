/*
 * Reacts to focus changes on a challenge screen's input field. When the field gains focus and is
 * both enabled and focusable, it posts a ShowKeyboardRunnable to the field so the soft keyboard is
 * requested after the focus event. The outer field is package-visible because that runnable
 * reaches back through it to the activity.
 */
package com.solretix.json;

import android.view.View;

final class FocusListener implements FocusChangeListener {
    private static int counterA = 0;
    private static int counterB = 1;

    final ChallengeActivity outer;

    FocusListener(ChallengeActivity activity) {
        outer = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int i = counterA;
        int i2 = (i ^ 122) + ((i & 122) << 1) - 1;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        // Leaving this labelled block early skips the keyboard request; losing focus, a disabled
        // field or a non-focusable field all end up past it.
        focusCheck: {
            if (hasFocus) {
                i += 23;
                counterB = i % 128;
                int i4 = i % 2;
                if (outer.getInputField().isEnabled()) {
                    int i5 = counterA;
                    int i6 = ((i5 | 78) << 1) - (i5 ^ 78) - 1;
                    counterB = i6 % 128;
                    if (i6 % 2 == 0) {
                        boolean focusable = outer.getInputField().isFocusable();
                        int i7 = 81 / 0;
                        if (!focusable) {
                            break focusCheck;
                        }
                    } else if (!outer.getInputField().isFocusable()) {
                        break focusCheck;
                    }
                    // post queues the request on the field's UI thread, so it runs after this
                    // callback returns rather than during focus handling.
                    outer.getInputField().post(new ShowKeyboardRunnable(this));
                    int i7 = counterB;
                    int i8 = i7 & (~123) | (~i7) & 123;
                    int i9 = -(-((i7 & 123) << 1));
                    int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                    counterA = i10 % 128;
                    int i11 = i10 % 2;
                }
            }
        }
        int i4 = counterB;
        int i5 = (i4 & 19) + (i4 | 19);
        counterA = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
    }
}
