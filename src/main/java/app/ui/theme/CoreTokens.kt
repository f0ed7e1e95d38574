/*
 * Describes one theme's core color palette as nested immutable data classes grouped by role, and
 * builds one from a GlobalColors token set for either light or dark mode. The companion's create
 * picks each color with an isDark branch and builds the groups in a fixed order: main, background,
 * inverted text, text, status, highlight, border, the four decorative surface groups, then
 * surface. Order matters because later groups read values already built, for example text reads
 * main's accents and highlight reads main, text and background. Most constructors are internal, so
 * code outside the module obtains instances through create.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Highlight is private, so callers cannot read it, yet as a constructor property it still takes
 * part in the generated equals, hashCode, copy and the toString below.
 */
data class CoreTokens internal constructor(
    val main: MainColors,
    val background: BackgroundColors,
    val text: TextColors,
    val status: StatusColors,
    private val highlight: Highlight,
    val border: BorderColors,
    val surface: SurfaceColors,
) {

    /**
     * Replaces the generated toString with a short "Core(...)" label and includes the private
     * highlight group, so logs show every group.
     */
    override fun toString(): String =
        "Core(main=$main, background=$background, text=$text, status=$status, " +
            "highlight=$highlight, border=$border, surface=$surface)"

    // MAIN

    data class MainColors internal constructor(
        val primary: Color,
        val secondary: Color,
        val accent1: Color,
        val accent2: Color,
        val disabled: Color,
    ) {
        /**
         * Each nested toString uses a short label rather than the class name, so output nests as
         * Core(main=Main(...), ...).
         */
        override fun toString(): String =
            "Main(primary=$primary, secondary=$secondary, accent1=$accent1, accent2=$accent2, disabled=$disabled)"
    }

    // BACKGROUND

    data class BackgroundColors internal constructor(
        val brand: Color,
        val primary: Color,
        val secondary: Color,
    ) {
        override fun toString(): String =
            "Background(brand=$brand, primary=$primary, secondary=$secondary)"
    }

    // TEXT

    data class TextColors internal constructor(
        val primary: Color,
        val secondary: Color,
        val weak: Color,
        val weaker: Color,
        val link: Color,
        val warning: Color,
        val success: Color,
        val info: Color,
        val error: Color,
        val invert: InvertTextColors,
    ) {

        /**
         * The invert group prints nested inside this string as invert=Invert(...).
         */
        override fun toString(): String =
            "Text(primary=$primary, secondary=$secondary, weak=$weak, weaker=$weaker, link=$link, " +
                "warning=$warning, success=$success, info=$info, error=$error, invert=$invert)"

        /**
         * Holds text colors for the opposite background. In create, its first four entries mirror
         * TextColors across modes: dark invert.primary is global.offWhite.type150, the light-mode
         * text.primary, and light invert.primary is global.gray.type900, the dark-mode
         * text.primary.
         */
        data class InvertTextColors internal constructor(
            val primary: Color,
            private val secondary: Color,
            val weak: Color,
            private val weaker: Color,
            private val link: Color,
            val warning: Color,
            val success: Color,
            val info: Color,
            val error: Color,
        ) {
            /**
             * Prints the private secondary, weaker and link values as well, since the class
             * exposes no getters for them.
             */
            override fun toString(): String =
                "Invert(primary=$primary, secondary=$secondary, weak=$weak, weaker=$weaker, link=$link, " +
                    "warning=$warning, success=$success, info=$info, error=$error)"
        }
    }

    // STATUS

    data class StatusColors internal constructor(
        val success: Color,
        private val successWeak: Color,
        private val error: Color,
        private val errorWeak: Color,
        val warning: Color,
        private val warningWeak: Color,
        val info: Color,
        private val infoWeak: Color,
    ) {
        /**
         * The weak variants and error are private, so this string and equality are the only ways
         * their values show outside the class.
         */
        override fun toString(): String =
            "Status(success=$success, successWeak=$successWeak, error=$error, errorWeak=$errorWeak, " +
                "warning=$warning, warningWeak=$warningWeak, info=$info, infoWeak=$infoWeak)"
    }

    // HIGHLIGHT

    data class Highlight internal constructor(
        private val main: HighlightMain,
        private val secondary: HighlightSecondary,
    ) {
        override fun toString(): String =
            "Highlight(main=$main, secondary=$secondary)"

        /**
         * Unlike the other groups, this constructor and the one below are public, so callers may
         * build these pairs directly.
         */
        data class HighlightMain(val bg: Color, val text: Color) {
            override fun toString(): String = "Main(bg=$bg, text=$text)"
        }

        data class HighlightSecondary(val bg: Color, val text: Color) {
            override fun toString(): String = "Secondary(bg=$bg, text=$text)"
        }
    }

    // BORDER

    data class BorderColors internal constructor(
        val default: Color,
        private val dark: Color,
        val darker: Color,
    ) {
        override fun toString(): String =
            "Border(default=$default, dark=$dark, darker=$darker)"
    }

    // SURFACE

    data class SurfaceColors internal constructor(
        val default: Color,
        private val inverted: Color,
        val focus: Color,
        private val decoration: Color,
        val selected: Color,
        private val orange: OrangeColors,
        private val blue: BlueColors,
        private val violet: VioletColors,
        private val green: GreenColors,
    ) {

        override fun toString(): String =
            "Surface(default=$default, inverted=$inverted, focus=$focus, decoration=$decoration, " +
                "selected=$selected, orange=$orange, blue=$blue, violet=$violet, green=$green)"

        /**
         * Both shades are private, so an OrangeColors value can only be compared, hashed or
         * printed, not read.
         */
        data class OrangeColors internal constructor(
            private val light: Color,
            private val dark: Color,
        ) {
            override fun toString(): String = "Orange(light=$light, dark=$dark)"
        }

        data class BlueColors internal constructor(
            private val light: Color,
            private val dark: Color,
        ) {
            override fun toString(): String = "Blue(light=$light, dark=$dark)"
        }

        data class VioletColors internal constructor(
            private val light: Color,
            private val dark: Color,
        ) {
            override fun toString(): String = "Violet(light=$light, dark=$dark)"
        }

        data class GreenColors internal constructor(
            private val light: Color,
            private val dark: Color,
        ) {
            override fun toString(): String = "Green(light=$light, dark=$dark)"
        }
    }

    /**
     * Exposes create as the only builder of CoreTokens, since the primary constructor is internal.
     */
    companion object {
        /**
         * Builds the core palette for one theme variant from the global color tokens.
         */
        fun create(
            global: GlobalColors,
            isDark: Boolean
        ): CoreTokens {

            // Primary and secondary swap between modes: dark gives primary darkForest and
            // secondary cryptoLime, light the reverse. The accents stay the same in both modes and
            // later groups read them.
            val main = MainColors(
                primary = if (isDark) {
                    global.brand.darkForest
                } else {
                    global.brand.cryptoLime
                },

                secondary = if (isDark) {
                    global.brand.cryptoLime
                } else {
                    global.brand.darkForest
                },

                accent1 = global.status.success.type800,

                accent2 = global.info.type600,

                disabled = if (isDark) {
                    global.gray.type175
                } else {
                    global.gray.type800
                },
            )

            // Brand stays darkForest in both modes, while primary and secondary follow isDark.
            val background = BackgroundColors(
                brand = global.brand.darkForest,

                primary = if (isDark) {
                    global.base.white
                } else {
                    global.gray.type900
                },

                secondary = if (isDark) {
                    global.offWhite.type50
                } else {
                    global.gray.type875
                },
            )

            // Built before text because TextColors takes it as its invert argument.
            val textInvert = TextColors.InvertTextColors(
                primary = if (isDark) {
                    global.offWhite.type150
                } else {
                    global.gray.type900
                },

                secondary = if (isDark) {
                    global.gray.type175
                } else {
                    global.gray.type700
                },

                weak = if (isDark) {
                    global.gray.type400
                } else {
                    global.gray.type500
                },

                weaker = if (isDark) {
                    global.gray.type600
                } else {
                    global.gray.type300
                },

                link = if (isDark) {
                    global.brand.cryptoLime
                } else {
                    global.status.success.type800
                },

                warning = global.status.warning.type900,
                success = global.status.success.type800,
                info = global.info.type600,
                error = global.status.error.type900,
            )

            // Link reuses main.accent1, which is global.status.success.type800. Because accent1
            // and accent2 are those same global tokens, success resolves to
            // global.status.success.type800 and info to global.info.type600 in either mode.
            val text = TextColors(
                primary = if (isDark) {
                    global.gray.type900
                } else {
                    global.offWhite.type150
                },

                secondary = if (isDark) {
                    global.gray.type700
                } else {
                    global.gray.type175
                },

                weak = if (isDark) {
                    global.gray.type500
                } else {
                    global.gray.type400
                },

                weaker = if (isDark) {
                    global.gray.type300
                } else {
                    global.gray.type600
                },

                link = main.accent1,

                warning = global.status.warning.type900,

                success = if (isDark) {
                    main.accent1
                } else {
                    global.status.success.type800
                },

                info = if (isDark) {
                    main.accent2
                } else {
                    global.info.type600
                },

                error = global.status.error.type900,

                invert = textInvert,
            )

            // Every status color is the same in both modes. Warning uses
            // global.status.warning.type1000, while the two text warnings use type900.
            val status = StatusColors(
                success = global.status.success.type800,
                successWeak = global.status.success.type100,

                error = global.status.error.type900,
                errorWeak = global.status.error.type100,

                warning = global.status.warning.type1000,
                warningWeak = global.status.warning.type100,

                info = global.info.type600,
                infoWeak = global.info.type900,
            )

            // Must follow main, text and background, which it reads. Tracing main.text: in dark
            // mode it is text.primary and in light mode background.primary, and both are
            // global.gray.type900. Secondary bg follows main.secondary, giving cryptoLime in dark
            // and darkForest in light, with text always darkForest.
            val highlight = Highlight(
                main = Highlight.HighlightMain(
                    bg = if (isDark) {
                        global.offWhite.type50
                    } else {
                        main.primary
                    },

                    text = if (isDark) {
                        text.primary
                    } else {
                        background.primary
                    },
                ),

                secondary = Highlight.HighlightSecondary(
                    bg = main.secondary,
                    text = global.brand.darkForest,
                ),
            )

            // Each border color is chosen per mode; in light mode darker equals the light
            // background.secondary token, global.gray.type875.
            val border = BorderColors(
                default = if (isDark) {
                    global.offWhite.type50
                } else {
                    global.gray.type825
                },

                dark = if (isDark) {
                    global.gray.type150
                } else {
                    global.gray.type850
                },

                darker = if (isDark) {
                    global.gray.type175
                } else {
                    global.gray.type875
                },
            )

            // Only the light shade depends on the mode: type100 in dark and type400 in light, with
            // dark fixed at type200.
            val orange = SurfaceColors.OrangeColors(
                light = if (isDark) {
                    global.decorative.orange.type100
                } else {
                    global.decorative.orange.type400
                },
                dark = global.decorative.orange.type200,
            )

            // In light mode both shades resolve to global.decorative.blue.type100; only dark mode
            // uses type200 for the dark shade.
            val blue = SurfaceColors.BlueColors(
                light = global.decorative.blue.type100,
                dark = if (isDark) {
                    global.decorative.blue.type200
                } else {
                    global.decorative.blue.type100
                },
            )

            // Violet and green use fixed tokens in both modes.
            val violet = SurfaceColors.VioletColors(
                light = global.decorative.violet.type100,
                dark = global.decorative.violet.type400,
            )

            val green = SurfaceColors.GreenColors(
                light = global.decorative.green.type100,
                dark = global.decorative.green.type400,
            )

            // Default and selected pick the same token in each mode (offWhite.type50 dark,
            // gray.type875 light), and inverted is always base.white.
            val surface = SurfaceColors(
                default = if (isDark) {
                    global.offWhite.type50
                } else {
                    global.gray.type875
                },

                inverted = global.base.white,

                focus = if (isDark) {
                    global.offWhite.type100
                } else {
                    global.gray.type850
                },

                decoration = if (isDark) {
                    global.offWhite.type100
                } else {
                    global.gray.type825
                },

                selected = if (isDark) {
                    global.offWhite.type50
                } else {
                    global.gray.type875
                },

                orange = orange,
                blue = blue,
                violet = violet,
                green = green,
            )

            // Passes the private highlight through the internal constructor, so it is reachable
            // only via toString and equality.
            return CoreTokens(
                main = main,
                background = background,
                text = text,
                status = status,
                highlight = highlight,
                border = border,
                surface = surface,
            )
        }
    }
}
