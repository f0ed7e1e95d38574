package net.solrarel.data.gson

/**
 * Marks a field that is written to JSON even when it is null (see [NullableAdapterFactory]).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonRuntimeMarker
