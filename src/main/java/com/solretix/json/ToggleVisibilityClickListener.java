/*
 * Expands or collapses a second expandable section on each tap, separately from
 * ToggleDetailsClickListener. A visible section is set to GONE with a plus icon on its label; any
 * other state is made visible with a minus icon.
 */
package com.solretix.json;

import android.view.View;

final class ToggleVisibilityClickListener implements ClickListener {
    private static int counterA = 1;
    private static int counterB = 0;

    private ChallengeActivity locales;

    ToggleVisibilityClickListener(ChallengeActivity activity) {
        locales = activity;
    }

    @Override
    public void onClick(View view) {
        int i = counterA + 59;
        counterB = i % 128;
        // Breaking out of this block means the section was not visible, so control falls through
        // to the expand steps; the collapse path returns early, so the two never both run.
        collapse: {
            if (i % 2 != 0) {
                int visibility = locales.getExpandableSection().getVisibility();
                int i2 = 61 / 0;
                if (visibility != 0) {
                    break collapse;
                }
            } else if (locales.getExpandableSection().getVisibility() != 0) {
                break collapse;
            }
            locales.getExpandableSection().setVisibility(8);
            locales.getExpandableLabel().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIds.ExpandCollapseIcons.plus, 0);
            int i2 = counterA + 97;
            counterB = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        locales.getExpandableSection().setVisibility(0);
        locales.getExpandableLabel().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIds.ExpandCollapseIcons.minus, 0);
        int i2 = counterA;
        int i3 = i2 & 7;
        int i4 = (i2 | 7) & (~i3);
        int i5 = -(-(i3 << 1));
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        counterB = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }
}
