/*
 * Saves PIN 1234 through SavePinCodeUseCase in the constructor, then checks entries with
 * VerifyPinCodeUseCase. Both use cases work over the same PinCodeAdapter and a fake
 * SecurityManager. The fake cipher adds "enc:" on encrypt and strips it on decrypt, so the stored
 * form can be read in asserts and a round trip returns the PIN. Each result carries a state and
 * the attempts left, which start at 3.
 */
package net.solrarel.commondomain.usecase

import android.app.Application
import android.content.Context
import app.prefs.PinCodeAdapter
import app.prefs.PreferenceStore
import net.solrarel.commondomain.usecase.VerifyPinCodeUseCase.PinCodeState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import security.SecurityManager

/** The local PIN: stored encrypted, checked against the stored one, blocked after the allowed misses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalPinCodeTest {

    /**
     * Only encrypt and decrypt matter here; the other members do nothing.
     */
    private val cipher = object : SecurityManager {
        override fun createBiometricKey() = Unit
        override fun isBiometricKeyInvalidated() = false
        override fun deleteBiometricKey() = Unit
        override fun encrypt(data: String) = "enc:$data"
        override fun decrypt(data: String) = data.removePrefix("enc:")
        override fun decryptRaw(encryptedData: ByteArray, keyData: String) = encryptedData
        override fun generateOtp(challenge: String, secret: ByteArray, digits: Int) = ""
    }

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceStore(
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE),
        context.getSharedPreferences("debug", Context.MODE_PRIVATE),
    )
    /**
     * The adapter and both use cases share one PreferenceStore, so verification sees the saved PIN
     * and the attempt count.
     */
    private val pins = PinCodeAdapter(prefs)
    private val verify = VerifyPinCodeUseCase(pins, cipher)

    /**
     * blockingGet waits for the Single, so each entry finishes before the next one starts.
     */
    private fun enter(pin: String) =
        verify.verifyPinCode(VerifyPinCodeUseCase.VerifyPinCodeParams(pin)).blockingGet().result

    init {
        // Runs for each test instance, so every test starts with 1234 saved.
        SavePinCodeUseCase(pins, cipher).savePinCode(SavePinCodeUseCase.PinCodeParams("1234")).blockingGet()
    }

    @Test
    fun savedPinIsStoredEncrypted() {
        assertEquals("enc:1234", prefs.pinCode)
        assertEquals(true, pins.hasPinCode().blockingGet())
    }

    @Test
    fun eachWrongPinCostsOneAttemptUntilBlocked() {
        // Misses leave 2, then 1 attempt; the third miss blocks with 0 left.
        assertEquals(VerifyPinCodeUseCase.VerifyPinCodeResult(PinCodeState.PinCodeStateIncorrect, 2), enter("0000"))
        assertEquals(VerifyPinCodeUseCase.VerifyPinCodeResult(PinCodeState.PinCodeStateIncorrect, 1), enter("0000"))
        assertEquals(VerifyPinCodeUseCase.VerifyPinCodeResult(PinCodeState.PinCodeStateBlocked, 0), enter("0000"))
        // Once blocked, it stays blocked.
        assertEquals(VerifyPinCodeUseCase.VerifyPinCodeResult(PinCodeState.PinCodeStateBlocked, 0), enter("0000"))
    }

    @Test
    fun correctPinResetsTheAttempts() {
        enter("0000")
        // The correct PIN restores all 3 attempts, so the next miss leaves 2 again.
        assertEquals(VerifyPinCodeUseCase.VerifyPinCodeResult(PinCodeState.PinCodeStateCorrect, 3), enter("1234"))
        assertEquals(VerifyPinCodeUseCase.VerifyPinCodeResult(PinCodeState.PinCodeStateIncorrect, 2), enter("0000"))
    }
}
