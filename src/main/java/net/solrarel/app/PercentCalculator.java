package net.solrarel.app;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Declares no members of its own. It only combines the listed interfaces.
 */
public abstract class PercentCalculator implements s8.b_2, a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, x8.a_2 {
}
