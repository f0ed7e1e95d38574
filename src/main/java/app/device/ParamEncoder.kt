/*
 * Serializes InfoField values into strings appended to a list, and subclasses supply buildParams
 * to produce Params. Each field becomes its encoded key followed by a payload chosen by its type.
 * Null fields add nothing, and unknown types add the key alone. Strings are converted to UTF-8 by
 * hand and prefixed with their byte count.
 */
package app.device

import kotlin.math.round

abstract class ParamEncoder(val label: String) {
    abstract fun buildParams(): Params

    fun appendTo(list: MutableList<String>, field: InfoField) {
        list.add(
                when (field.valueType) {
                    InfoField.FieldType.TYPE_NULL -> {
                        // This return leaves appendTo entirely, so list.add is skipped and no
                        // entry is written for the field.
                        return
                    }
                    InfoField.FieldType.TYPE_INT -> {
                        val value = (field.value as Int)
                        field.encodeKey() + toHexByte(value)
                    }
                    InfoField.FieldType.TYPE_SMALL_INT -> {
                        val value = (field.value as Int)
                        // Values above 0x7f keep their low 15 bits and set bit 15 as a marker, so
                        // 300 becomes 0x812c. Values up to 0x7f go through toHexByte alone.
                        field.encodeKey() + if (value > 0x7f) {
                            toPaddedHex((value and 0x7fff) or 0x8000, 2)
                        } else {
                            toHexByte(value)
                        }
                    }
                    InfoField.FieldType.TYPE_DECIMAL -> {
                        val value = (field.value as Double)
                        // Scaling by ten and rounding keeps one decimal place, so 3.14 becomes 31.
                        field.encodeKey() + toHexByte(round(value * 10).toInt())
                    }
                    InfoField.FieldType.TYPE_STRING -> {
                        // At most 200 UTF-16 chars are considered, so the byte cap only comes into
                        // play for text with multi-byte characters.
                        val raw = (field.value as String).take(200)
                        // UTF-8 bytes of the text, stopping before the total would exceed 255
                        var bytes = arrayOf<Int>()
                        var total = 0
                        var index = 0
                        while (index < raw.length) {
                            val ch = raw[index]
                            // The branches follow UTF-8 lengths: one byte below U+0080, two below
                            // U+0800, four for a surrogate pair, and three otherwise.
                            val encoded: Array<Int> = if (ch < '\u0080') {
                                arrayOf(ch.code)
                            } else if (ch < '\u0800') {
                                arrayOf((ch.code shr 6) or 0xc0, (ch.code and 0x3f) or 0x80)
                            } else if (ch >= '\ud800' && ch < '\ue000') {
                                // a surrogate pair cut off at the end of the text is dropped
                                if (index + 1 >= raw.length) {
                                    break
                                }
                                index++
                                val codePoint = (((ch.code and 0x3ff) shl 10) or (raw[index].code and 0x3ff)) + 65536
                                arrayOf(
                                        (codePoint shr 18) or 0xf0,
                                        ((codePoint shr 12) and 0x3f) or 0x80,
                                        ((codePoint shr 6) and 0x3f) or 0x80,
                                        (codePoint and 0x3f) or 0x80
                                )
                            } else {
                                arrayOf(
                                        (ch.code shr 12) or 0xe0,
                                        ((ch.code shr 6) and 0x3f) or 0x80,
                                        (ch.code and 0x3f) or 0x80
                                )
                            }
                            // A character whose bytes would pass the limit ends encoding there, so
                            // no partial byte sequence is ever written.
                            if (encoded.size + total > 255) {
                                break
                            }
                            total += encoded.size
                            bytes += encoded
                            index++
                        }
                        // The prefix counts bytes, not characters, so "é" gives a length of 2
                        // followed by bytes 0xc3 and 0xa9.
                        field.encodeKey() + toHexByte(bytes.size) + bytes.joinToString("") { toHexByte(it) }
                    }
                    InfoField.FieldType.TYPE_HEX -> {
                        // The value is taken as already hex-encoded and appended unchanged.
                        field.encodeKey() + field.value as String
                    }
                    else -> field.encodeKey()
                }
        )
    }
}
