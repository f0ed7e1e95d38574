/*
 * Encodes a Locale as a LocaleProps object of language and country, and rebuilds a Locale from one
 * when decoding.
 */
package app.serialization

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocaleSerializer: KSerializer<Locale> {

    /**
     * Borrows LocaleProps' descriptor so the declared schema matches the nested structure written.
     */
    override val descriptor = LocaleProps.serializer().descriptor

    override fun deserialize(decoder: Decoder): Locale {
        val decodeCollection = decoder.decodeSerializableValue(LocaleProps.serializer())
        // Only language and country survive a round trip; any variant or script is lost.
        return Locale(decodeCollection.language, decodeCollection.country)
    }

    override fun serialize(encoder: Encoder, value: Locale) {
        val language = value.language
        val country = value.country
        encoder.encodeSerializableValue(LocaleProps.serializer(), LocaleProps(language, country))
    }
}
