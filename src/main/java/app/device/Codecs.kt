package app.device

abstract class Codecs {
    companion object Scrambler {
        fun scramble(
            key1: String,
            key1SizeHint: Int,
            key1OffsetPivotPoint: Char,
            data: String
        ): String {
            // Only the first key1SizeHint chars are used; slice throws if key1 is shorter.
            val key = String(key1.toCharArray().slice(0 until key1SizeHint).toCharArray())
            // rotate the key left by the hex value of the pivot character
            val pivot = key1OffsetPivotPoint.toString().toInt(16)
            val chars = key.toCharArray().toTypedArray()
            val offset = pivot % chars.size
            val rotated = String((chars.slice(offset until chars.size) + chars.slice(0 until offset)).toCharArray())
            // xor each hex digit of the data with the rotated key, cycling through the key
            val digits = ArrayList<String>()
            var keyIndex = 0
            for (digit in data.toCharArray()) {
                // Output has one lowercase hex digit per input digit; a non-hex digit throws
                // NumberFormatException.
                digits.add((digit.toString().toInt(16) xor rotated[keyIndex].toString().toInt(16)).toString(16))
                keyIndex = (keyIndex + 1) % rotated.length
            }
            return digits.joinToString("")
        }
    }
}
