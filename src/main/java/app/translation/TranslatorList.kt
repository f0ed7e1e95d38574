package app.translation

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

/**
 * Wraps a list of TypeSubstitution translators as one value.
 */
class TranslatorList(val translators: List<TypeSubstitution>)
