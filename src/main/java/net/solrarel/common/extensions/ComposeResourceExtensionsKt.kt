package net.solrarel.common.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

@Composable
fun @receiver:StringRes Int.toStringResource(): String = stringResource(this)

@Composable
@JvmName("stringResourceOf")
fun toStringResource(@StringRes id: Int): String = stringResource(id)

@Composable
fun @receiver:DrawableRes Int.toPainter(): Painter = painterResource(this)

@Composable
@JvmName("painterOf")
fun toPainter(@DrawableRes id: Int): Painter = painterResource(id)

/**
 * The id UI tests find the element by.
 */
fun Modifier.accessId(id: String): Modifier = testTag(id)

fun Modifier.withTestTag(tag: String): Modifier = testTag(tag)

/**
 * A null tag leaves the modifier unchanged.
 */
fun Modifier.setTestTag(tag: String?): Modifier = if (tag != null) testTag(tag) else this

/**
 * Applies modifier only when condition is true.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this

/**
 * Keeps the element's space but draws it only when isVisible is true.
 */
fun Modifier.visibleIf(isVisible: Boolean): Modifier = alpha(if (isVisible) 1f else 0f)

/**
 * While loading, covers the element with a shimmering placeholder in the given shape.
 */
@Composable
fun Modifier.shimmer(isLoading: Boolean, roundedCornerShape: Shape? = null): Modifier =
    placeholder(visible = isLoading, shape = roundedCornerShape, highlight = PlaceholderHighlight.shimmer())

@Composable
fun Modifier.loadingShimmer(isLoadingState: Boolean): Modifier = shimmer(isLoadingState)

/**
 * While loading, covers the element with a fading placeholder in the given shape.
 */
@Composable
fun Modifier.loadingPlaceholder(isLoading: Boolean, shape: Shape? = null): Modifier =
    placeholder(visible = isLoading, shape = shape, highlight = PlaceholderHighlight.fade())

/**
 * Tags the element for UI tests when a tag is given; a null tag leaves the modifier unchanged.
 */
fun Modifier.withOptionalTag(tag: String?): Modifier = setTestTag(tag)

/**
 * Decorates the element with its access id, the tag UI tests find it by; an empty or null id
 * leaves the modifier unchanged.
 */
fun Modifier.decorate(accessId: String?): Modifier = if (accessId.isNullOrEmpty()) this else testTag(accessId)
