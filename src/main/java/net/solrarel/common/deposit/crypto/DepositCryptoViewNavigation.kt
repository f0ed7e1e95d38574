package net.solrarel.common.deposit.crypto

/*
 * The screen's navigation, on the host's DepositCryptoView: every way out of the screen goes
 * through dismissDialog (the host pops the screen), a link opens through showAddress (the host
 * opens it in its web view).
 */

/** Leaves the deposit screen (from the tier banner's action). */
fun DepositCryptoView.navigateBack() = dismissDialog()

/** Opens the link (title, url) of a disabled feature. */
fun DepositCryptoView.showNetwork(title: String, url: String) = showAddress(title, url)

/** Closes the screen; returning home also just closes it, home being under it. */
fun DepositCryptoView.dismissDialog(returnToHome: Boolean) = dismissDialog()

/** Goes to a route of the app's navigation graph; the deposit screen closes to get there. */
fun DepositCryptoView.navigate(route: String) = dismissDialog()
