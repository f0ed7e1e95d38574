/*
 * Converts Date values to and from strings in a second-precision pattern with no zone, using one
 * shared formatter behind a lock.
 */
package app.serialization

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer: KSerializer<Date> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    /**
     * SimpleDateFormat is not thread-safe, so every use is synchronized; the default time zone
     * applies and milliseconds are dropped.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

    override fun deserialize(decoder: Decoder): Date {
        val stringDate = decoder.decodeString()
        // Parsing with a position returns null rather than throwing, so bad input ends in
        // NullPointerException; text after the seconds is ignored.
        return synchronized(formatter) { formatter.parse(stringDate, ParsePosition(0)) }!!
    }

    override fun serialize(encoder: Encoder, value: Date) {
        val isoDate = synchronized(formatter) { formatter.format(value) }
        encoder.encodeString(isoDate)
    }
}
