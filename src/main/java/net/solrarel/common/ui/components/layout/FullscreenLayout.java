package net.solrarel.common.ui.components.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.solrarel.common.ui.components.text.TextStyle;

public interface FullscreenLayout extends ButtonLayout {
    /**
     * Shows an image item in the layout.
     *
     * @param modifier    the modifier
     * @param drawableRes the drawable resource ID
     */
    void showImage(Modifier modifier, int drawableRes);

    /**
     * Shows an action button item in the layout.
     *
     * @param text                 the button text
     * @param secondaryText        the button secondary text
     * @param alignment            the text alignment
     * @param generalTextStyle     the general text style
     * @param onClickAction        the callback to invoke on button click
     */
    void showActionButton(String text, String secondaryText, TextAlign alignment, TextStyle generalTextStyle, Function0<Unit> onClickAction);

    /**
     * Shows a title item in the layout.
     *
     * @param modifier          the modifier
     * @param text              the text to display
     * @param secondaryText     the secondary text
     * @param textAlign         the text alignment
     * @param generalTextStyle  the general text style
     */
    void showTitle(Modifier modifier, String text, String secondaryText, TextAlign textAlign, TextStyle generalTextStyle);

    /**
     * Shows a description item in the layout.
     *
     * @param modifier         the modifier
     * @param text             the text to display
     * @param secondaryText    the secondary text
     * @param textAlign        the text alignment
     * @param generalTextStyle the general text style
     * @param padding          the description padding
     */
    void showDescription(Modifier modifier, String text, String secondaryText, TextAlign textAlign, TextStyle generalTextStyle, GenericPadding padding);

    /**
     * Default-argument helpers: each fills the arguments marked as omitted, then calls the
     * interface method.
     */
    abstract class FullscreenLayoutDefaults {
        public static void showDescription$default(
                FullscreenLayout fullscreenLayout,
                Modifier modifier,
                String text,
                String secondaryText,
                TextAlign alignment,
                TextStyle generalTextStyle,
                GenericPadding genericPadding,
                int defaultsMask,
                Object marker
        ) {
            // marker must be null; any other value throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: description-uiQMH74");
            }
            // Bits of defaultsMask, by parameter position: 1 modifier, 4 secondary text, 8 alignment, 16
            // style, 32 padding. text (bit 2) has no default. Example: defaultsMask = 36 (32 + 4) keeps the
            // given modifier, alignment and style but sends an empty secondary text and zero
            // padding. An omitted alignment arrives as null.
            fullscreenLayout.showDescription((defaultsMask & 1) != 0 ? Modifier.Companion : modifier,
                    text,
                    (defaultsMask & 4) != 0 ? "" : secondaryText,
                    (defaultsMask & 8) != 0 ? null : alignment,
                    (defaultsMask & 16) != 0 ? TextStyle.GENERIC_FULLSCREEN_LAYOUT_SUBTITLE : generalTextStyle,
                    (defaultsMask & 32) != 0 ? GenericPadding.NONE : genericPadding);
        }

        /**
         * Only the modifier has a default. Bit 1 of defaultsMask replaces it with Modifier.Companion,
         * and drawableRes is always passed through unchanged.
         */
        public static void showImage$default(FullscreenLayout fullscreenLayout, Modifier modifier, int drawableRes,
                                             int defaultsMask, Object marker) {
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: image");
            if ((defaultsMask & 1) != 0) modifier = Modifier.Companion;
            fullscreenLayout.showImage(modifier, drawableRes);
        }

        public static void showTitle$default(FullscreenLayout fullscreenLayout, Modifier modifier,
                                             String text, String secondaryText, TextAlign textAlign, TextStyle generalTextStyle, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: title-K0TwPTE");
            }
            // Same bit layout as showDescription without padding. An omitted style falls back to
            // the fullscreen title style, not the subtitle style.
            fullscreenLayout.showTitle((defaultsMask & 1) != 0 ? Modifier.Companion : modifier,
                    text,
                    (defaultsMask & 4) != 0 ? "" : secondaryText,
                    (defaultsMask & 8) != 0 ? null : textAlign,
                    (defaultsMask & 16) != 0 ? TextStyle.GENERIC_FULLSCREEN_LAYOUT_TITLE : generalTextStyle);
        }
    }
}
