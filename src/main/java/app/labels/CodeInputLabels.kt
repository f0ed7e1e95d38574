/*
 * Builds numbered identifier strings from one fixed pattern, so codeInputLabel(3) gives
 * "code_3_input".
 */
package app.labels

abstract class CodeInputLabels {

    companion object {

        private const val CODE_INPUT = "code_%s_input"

        fun codeInputLabel(number: Int) = CODE_INPUT.format(number)
    }
}
