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
                String str,
                String str2,
                TextAlign alignment,
                TextStyle generalTextStyle,
                GenericPadding genericPadding,
                int i,
                Object obj
        ) {
            // obj must be null; any other value throws.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: description-uiQMH74");
            }
            // Bits of i, by parameter position: 1 modifier, 4 secondary text, 8 alignment, 16
            // style, 32 padding. text (bit 2) has no default. Example: i = 36 (32 + 4) keeps the
            // given modifier, alignment and style but sends an empty secondary text and zero
            // padding. An omitted alignment arrives as null.
            fullscreenLayout.showDescription((i & 1) != 0 ? Modifier.Companion : modifier,
                    str,
                    (i & 4) != 0 ? "" : str2,
                    (i & 8) != 0 ? null : alignment,
                    (i & 16) != 0 ? TextStyle.GENERIC_FULLSCREEN_LAYOUT_SUBTITLE : generalTextStyle,
                    (i & 32) != 0 ? GenericPadding.NONE : genericPadding);
        }

        /**
         * Only the modifier has a default. Bit 1 of i2 replaces it with Modifier.Companion, and the
         * drawable id i is always passed through unchanged.
         */
        public static void showImage$default(FullscreenLayout fullscreenLayout, Modifier modifier, int i,
                                             int i2, Object obj) {
            if (obj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: image");
            if ((i2 & 1) != 0) modifier = Modifier.Companion;
            fullscreenLayout.showImage(modifier, i);
        }

        public static void showTitle$default(FullscreenLayout fullscreenLayout, Modifier modifier,
                                             String str, String str2, TextAlign textAlign, TextStyle generalTextStyle, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: title-K0TwPTE");
            }
            // Same bit layout as showDescription without padding. An omitted style falls back to
            // the fullscreen title style, not the subtitle style.
            fullscreenLayout.showTitle((i & 1) != 0 ? Modifier.Companion : modifier,
                    str,
                    (i & 4) != 0 ? "" : str2,
                    (i & 8) != 0 ? null : textAlign,
                    (i & 16) != 0 ? TextStyle.GENERIC_FULLSCREEN_LAYOUT_TITLE : generalTextStyle);
        }
    }
}
