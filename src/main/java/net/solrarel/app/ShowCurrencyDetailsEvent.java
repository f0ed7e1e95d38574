package net.solrarel.app;

/**
 * Declares no members of its own. It only combines the listed interfaces.
 */
public abstract class ShowCurrencyDetailsEvent implements s8.e_2, dagger.hilt.android.internal.lifecycle.d_2.c_2, x8.a_2 {
}
