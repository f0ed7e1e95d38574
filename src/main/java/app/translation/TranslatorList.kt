package app.translation

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution as y0_2

/**
 * Wraps a list of y0_2 translators as one value.
 */
class TranslatorList(val translators: List<y0_2>)
