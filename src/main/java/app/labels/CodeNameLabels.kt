/*
 * Builds per-code identifier strings by inserting the code unchanged, so codeLabel("EUR") gives
 * "EUR_code_label"; any casing is left to the caller.
 */
package app.labels

abstract class CodeNameLabels {

    companion object {

        private const val CODE_LABEL = "%s_code_label"
        private const val NAME_LABEL = "%s_name_label"

        fun codeLabel(code: String) = CODE_LABEL.format(code)
        fun nameLabel(code: String) = NAME_LABEL.format(code)

        const val SEARCH_INPUT = "search_input"
    }
}
