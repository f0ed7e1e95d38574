package pin

/** Reads the PIN stored on the device; empty when none is set. */
interface PinProvider {
    fun getPin(): String
}
