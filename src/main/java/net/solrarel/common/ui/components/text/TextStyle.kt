/*
 * Maps five named text styles to Compose text styles from the app typography. build() reads
 * AppTheme.typography, which is @Composable, so it can only run during composition.
 */
package net.solrarel.common.ui.components.text

import androidx.compose.runtime.Composable
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.genericFullscreenLayoutSubtitle
import net.solrarel.common.ui.theme.genericFullscreenLayoutSubtitleMedium
import net.solrarel.common.ui.theme.genericFullscreenLayoutTitle
import net.solrarel.common.ui.theme.whatsNewDescription
import net.solrarel.common.ui.theme.whatsNewSubtitle

/**
 * The text styles a layout item can name; build() gives the matching style of the app typography.
 */
enum class TextStyle {
    GENERIC_FULLSCREEN_LAYOUT_TITLE,
    GENERIC_FULLSCREEN_LAYOUT_SUBTITLE,
    GENERIC_FULLSCREEN_LAYOUT_SUBTITLE_MEDIUM,
    WHATS_NEW_LAYOUT_SUBTITLE,
    WHATS_NEW_LAYOUT_DESCRIPTION;

    /**
     * The enum's own name hides Compose's TextStyle, hence the fully qualified return type. The
     * when covers every constant, so a new constant added without a branch does not compile.
     */
    @Composable
    fun build(): androidx.compose.ui.text.TextStyle = when (this) {
        GENERIC_FULLSCREEN_LAYOUT_TITLE -> AppTheme.typography.genericFullscreenLayoutTitle
        GENERIC_FULLSCREEN_LAYOUT_SUBTITLE -> AppTheme.typography.genericFullscreenLayoutSubtitle
        GENERIC_FULLSCREEN_LAYOUT_SUBTITLE_MEDIUM -> AppTheme.typography.genericFullscreenLayoutSubtitleMedium
        WHATS_NEW_LAYOUT_SUBTITLE -> AppTheme.typography.whatsNewSubtitle
        WHATS_NEW_LAYOUT_DESCRIPTION -> AppTheme.typography.whatsNewDescription
    }
}
