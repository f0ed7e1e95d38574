/*
 * A serializable pair of language and country codes, the wire form LocaleSerializer uses for a
 * Locale.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixsafen.api.client.serializers.LocaleProps")
internal data class LocaleProps(val language: String, val country: String)
