package net.solrarel.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.util.LocaleDecimalSeparator
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import net.solrarel.common.ui.theme.AppTheme

/**
 * The callback is composed only for a non-empty string.
 */
@Composable
fun String.IsNotEmpty(callback: @Composable () -> Unit) {
    if (this.isNotEmpty()) {
        callback()
    }
}

@Composable
fun String?.IsNotNull(callback: @Composable (String) -> Unit) {
    this?.let {
        callback(it)
    }
}

@Composable
fun Boolean.IsTrue(callback: @Composable () -> Unit) {
    when {
        this -> {
            callback()
        }
    }
}

@Suppress("LongParameterList")
@Composable
fun String.colorizeAmountValue(
    firstColor: Color = AppTheme.colors.palette.text.primary,
    secondColor: Color = AppTheme.colors.palette.text.primary,
    thirdColor: Color = AppTheme.colors.palette.text.secondary,
    amountResult: KeyboardNumericViewModel.AmountColorizeResult?
): AnnotatedString {
    // Counts only the leading matching characters. This count is the offset added to every
    // amountResult index.
    val lettersBefore = this.takeWhile { it.isAmountPrefix() }.length
    val text = this
    return buildAnnotatedString {
        append(text)

        // Each amountResult index is shifted by lettersBefore so the ranges fall past the prefix
        // characters.
        if (amountResult != null) {
            addStyle(
                style = SpanStyle(color = firstColor),
                start = 0,
                end = lettersBefore
            )

            addStyle(
                style = SpanStyle(color = secondColor),
                start = amountResult.firstFromIdx + lettersBefore,
                end = amountResult.firstToIdx + lettersBefore
            )

            addStyle(
                style = SpanStyle(color = thirdColor),
                start = amountResult.secondFromIdx + lettersBefore,
                end = amountResult.secondToIdx + lettersBefore
            )
        } else if (text.length > 1) {
            // Without a result, only the prefix span is colored, and only when the text has more
            // than one character.
            addStyle(
                style = SpanStyle(color = firstColor),
                start = 0,
                end = lettersBefore
            )
        }
    }
}

/**
 * Adds the observer to the lifecycle while in composition and removes it when leaving.
 */
@Composable
fun ObserveLifecycle(observer: LifecycleObserver, lifecycle: Lifecycle) {
    DisposableEffect(observer, lifecycle) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * A character of the formatted amount that the plain amount string does not have: symbol, sign,
 * space or grouping separator, anything but a digit or the decimal separator.
 */
private fun Char.isAmountPrefix(): Boolean =
    !isDigit() && this != LocaleDecimalSeparator.INSTANCE.decimalSeparatorChar

/**
 * The callback is composed with the value only when the value is not null.
 */
@Composable
fun <T> IsNotNull(value: T?, callback: @Composable (T) -> Unit) {
    value?.let {
        callback(it)
    }
}

/**
 * The callback is composed only when condition is true.
 */
@JvmName("IsTrueCondition")
@Composable
fun IsTrue(condition: Boolean, callback: @Composable () -> Unit) {
    if (condition) {
        callback()
    }
}
