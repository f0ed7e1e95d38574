package app.device

/**
 * The low byte of value as two lowercase hex digits: 10 gives "0a", 300 gives "2c".
 */
fun toHexByte(value: Int): String = toPaddedHex(value, 1)

/**
 * The low bytes of value as 2 * bytes lowercase hex digits, zero-padded: toPaddedHex(0x812C, 2)
 * gives "812c", toPaddedHex(5, 2) gives "0005".
 */
fun toPaddedHex(value: Int, bytes: Int): String {
    val digits = bytes * 2
    val hex = Integer.toHexString(value)
    return if (hex.length >= digits) hex.takeLast(digits) else hex.padStart(digits, '0')
}
