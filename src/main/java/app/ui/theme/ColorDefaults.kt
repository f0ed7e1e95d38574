/*
 * Status colours are type800 entries of one shared StatusColors instance; errorIconColor and
 * warningColor return error and warning; defaultIconColor is base black.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object ColorDefaults {
    private val status = GlobalColors.StatusColors()

    val warning: Color get() = status.warning.type800

    fun error(): Color = status.error.type800

    fun success(): Color = status.success.type800

    fun warning(): Color = warning

    fun errorIconColor(): Color = error()

    fun warningColor(): Color = warning

    fun defaultIconColor(): Color = GlobalColors.BaseColors().black
}
