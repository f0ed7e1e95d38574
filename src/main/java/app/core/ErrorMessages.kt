/*
 * Holds fixed error-message texts as compile-time constants, plus one function that builds a
 * message around a given code.
 */
package app.core

object ErrorMessages {
    const val fiatCurrencyInitFailed = "Failed to initialize fiat currency"
    const val verificationError = "Error during verification"
    const val socketActionFailed = "Failed to send socket event"
    const val socketEventFailed = "Failed to observe socket event"
    const val socketOrderBookFailed = "Failed to observe socket order book"
    const val socketLiveTradeFailed = "Failed to observe socket live trade"
    const val socketCloseFailed = "Failed to close socket"
    const val failedToRefreshToken = "Session refresh failed"
    const val biometricKeyFailed = "Failed to obtain key for biometric invalidation detection"
    const val tradeException = "Error on trade screen"
    const val apiNotFoundStatusCode = "API not found status code"
    /**
     * Inserts the code unchanged, so codeNotFoundMessage("404") gives "Code 404 not found".
     */
    fun codeNotFoundMessage(code: String) = "Code $code not found"
}
