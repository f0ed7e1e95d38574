/*
 * Expands or collapses a details section on each tap. A section whose visibility is 0 (VISIBLE)
 * takes the collapse path with the plus icon on its label; any other state is made visible and
 * given the minus icon.
 */
package com.solretix.json;

import android.view.View;

final class ToggleDetailsClickListener implements ClickListener {
    private static int counterA = 1;
    private static int counterB = 0;

    private ChallengeActivity locales;

    ToggleDetailsClickListener(ChallengeActivity activity) {
        this.locales = activity;
    }

    @Override
    public void onClick(View view) {
        int i = counterB;
        int i2 = (i & (~111) | (~i) & 111) + ((i & 111) << 1);
        counterA = i2 % 128;
        int i3 = i2 % 2;
        if (locales.getDetailsSection().getVisibility() == 0) {
            int i4 = counterB + 105;
            counterA = i4 % 128;
            if (i4 % 2 == 0) {
                locales.getDetailsSection().setVisibility(49);
                locales.getDetailsLabel().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIds.ExpandCollapseIcons.plus, 1);
            } else {
                locales.getDetailsSection().setVisibility(8);
                locales.getDetailsLabel().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIds.ExpandCollapseIcons.plus, 0);
            }
            int i5 = counterA;
            int i6 = i5 & 73;
            int i7 = ((i5 ^ 73 | i6) << 1) - ~-((i5 | 73) & ~i6) - 1;
            counterB = i7 % 128;
            int i8 = i7 % 2;
            return;
        }
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed and leads here to
        // expanding.
        locales.getDetailsSection().setVisibility(0);
        // The third argument of setCompoundDrawablesRelativeWithIntrinsicBounds is the end slot,
        // so the icon sits after the label text; zero in the other slots means no drawable there.
        locales.getDetailsLabel().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIds.ExpandCollapseIcons.minus, 0);
        int i4 = counterA;
        int i5 = i4 & 39;
        int i6 = i5 + (i4 ^ 39 | i5);
        counterB = i6 % 128;
        int i7 = i6 % 2;
    }
}
