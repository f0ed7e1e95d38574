/*
 * Asks the system input method manager to show the soft keyboard for the challenge input field,
 * reaching the activity through the FocusListener that posted this runnable.
 */
package com.solretix.json;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    private static int counterA = 1;
    private static int counterB = 0;

    private FocusListener focusListener;

    ShowKeyboardRunnable(FocusListener listener) {
        focusListener = listener;
    }

    @Override
    public void run() {
        int i = counterB;
        int i2 = ((-1) << 1) - ~(((i | 110) << 1) - (i ^ 110));
        counterA = i2 % 128;
        int i3 = i2 % 2;
        // The context is read from the activity's context reference when the runnable executes,
        // not when it was created; "input_method" is the platform's input method service name.
        InputMethodManager inputMethodManager = (InputMethodManager) ((Context) focusListener.outer.getContextReference()
                .get()).getSystemService("input_method");
        // getSystemService may return null, in which case no keyboard is requested; flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (inputMethodManager != null) {
            int i4 = counterA;
            int i5 = ((i4 | 73) << 1) - ~-(~i4 & 73 | i4 & ~73) - 1;
            counterB = i5 % 128;
            int i6 = i5 % 2;
            inputMethodManager.showSoftInput(focusListener.outer.getInputField(), 1);
        }
        int i4 = counterA;
        int i5 = (i4 ^ 111) + ((i4 & 111) << 1);
        counterB = i5 % 128;
        int i6 = i5 % 2;
    }
}
