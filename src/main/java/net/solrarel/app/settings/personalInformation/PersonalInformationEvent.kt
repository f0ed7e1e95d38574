/*
 * Sealed base type for events the view model emits to its fragment.
 */
package net.solrarel.app.settings.personalInformation

internal sealed class PersonalInformationEvent
