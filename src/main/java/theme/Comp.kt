/*
 * Defines the per-component colors of the UI theme and a single factory that fills them from
 * palette and core tokens. Comp.create takes the global palettes, the core tokens, a light/dark
 * flag and an AppType. It builds each component group as a local value and then passes all of them
 * to the Comp constructor. Most leaf colors come from a `when` that picks one token for light mode
 * and another for dark mode; the text-button link colors are the only place that branches on
 * AppType instead. Input and Icon are built first because Badge, DropDown and Checkbox copy colors
 * out of them, so changing Input or Icon also changes those groups.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.CoreTokens
import app.ui.theme.GlobalColors
import net.solrarel.data.di.interceptors.AppType

/**
 * Root holder for the component color groups. The groups declared private (badge, toggle, slider,
 * chart and table) cannot be read from outside Comp. They are still set by create, and as data
 * class properties they count toward equals, hashCode and toString, so two Comps that differ only
 * in a private group are not equal.
 */
data class Comp(
    val button: Button,
    val icon: Icon,
    val input: Input,
    private val badge: Badge,
    val dropDown: DropDown,
    private val toggle: Toggle,
    val checkbox: Checkbox,
    private val slider: Slider,
    private val chart: Chart,
    private val table: Table,
    val banner: Banner,
    val selector: Selector,
) {

    /**
     * Colors for a segmented selector: one outline color, plus text and background colors per
     * item, each with a default and a selected state.
     */
    data class Selector(
        val stroke: Stroke,
        val item: SelectorItem,
    ) {
        /**
         * Holds a single outline color. In create it uses the same light/dark choice as
         * SelectorItem.Bg.selected, but at full opacity rather than with the half alpha applied
         * there.
         */
        data class Stroke(
            val default: Color
        )

        /**
         * Keeps text and background separate, so each can switch between default and selected on
         * its own.
         */
        data class SelectorItem(
            val text: Text,
            val bg: Bg,
        ) {
            data class Text(
                val default: Color,
                val selected: Color
            )

            /**
             * In create, selected already carries alpha 0.5, while default is core.surface.default
             * unchanged.
             */
            data class Bg(
                val default: Color,
                val selected: Color
            )
        }
    }

    /**
     * Button colors grouped by style: filled, outlined and text. create builds the whole group
     * into the local buttonText and passes it to the constructor as button.
     */
    data class Button(
        val filled: Filled,
        val outlined: OutLined,
        val text: Text,
        ) {
            /**
             * Filled variants. Only primary and destructive can be read from outside. secondary,
             * link and info are private, although create still builds every one of them.
             */
            data class Filled(
                val primary: Primary,
                private val secondary: Secondary,
                private val link: Link,
                val destructive: Destructive,
                private val info: Info,
            ) {
                /**
                 * Filled primary state colors. focus and loading are private; the other fields are
                 * public. In create, bg is forest.type900 in both modes and all three stroke
                 * colors are base.black, so only focus, disabled and labelDisabled depend on
                 * isLight.
                 */
                data class Primary(
                    val bg: Color,
                    private val focus: Color,
                    val disabled: Color,
                    val label: Color,
                    val labelDisabled: Color,
                    private val loading: Color,
                    val stroke: Color,
                    val strokeDisabled: Color,
                    val strokeFocus: Color,
                )

                /**
                 * Every property is private, so no code outside Secondary can read these colors.
                 * They still count toward the equality and toString of the enclosing groups.
                 */
                data class Secondary(
                    private val bg: Color,
                    private val focus: Color,
                    private val disabled: Color,
                    private val label: Color,
                    private val labelDisabled: Color,
                    private val loading: Color,
                    private val stroke: Color,
                    private val strokeDisabled: Color,
                    private val strokeFocus: Color,
                )

                /**
                 * Has the same field set as Secondary and is likewise fully private. In create its
                 * bg comes from core.main.primary in light mode and from the success palette in
                 * dark mode.
                 */
                data class Link(
                    private val bg: Color,
                    private val focus: Color,
                    private val disabled: Color,
                    private val label: Color,
                    private val labelDisabled: Color,
                    private val loading: Color,
                    private val stroke: Color,
                    private val strokeDisabled: Color,
                    private val strokeFocus: Color,
                )

                /**
                 * Has the same public/private split as Filled.Primary: focus and loading are
                 * private, and everything else can be read.
                 */
                data class Destructive(
                    val bg: Color,
                    private val focus: Color,
                    val disabled: Color,
                    val label: Color,
                    val labelDisabled: Color,
                    private val loading: Color,
                    val stroke: Color,
                    val strokeDisabled: Color,
                    val strokeFocus: Color,
                )

                /**
                 * Fully private, like Secondary. In create its light-mode bg is
                 * core.main.secondary, and its dark-mode bg comes from the info status palette.
                 */
                data class Info(
                    private val bg: Color,
                    private val focus: Color,
                    private val disabled: Color,
                    private val label: Color,
                    private val labelDisabled: Color,
                    private val loading: Color,
                    private val stroke: Color,
                    private val strokeDisabled: Color,
                    private val strokeFocus: Color,
                )
            }

        /**
         * Outlined variants. Only primary is public; destructive, info and success are built by
         * create but stay private.
         */
        data class OutLined(
            val primary: Primary,
            private val destructive: Destructive,
            private val info: Info,
            private val success: Success,
        ) {
            /**
             * Unlike Filled.Primary, this class has no strokeFocus field. focus and loading are
             * private.
             */
            data class Primary(
                val bg: Color,
                private val focus: Color,
                val disabled: Color,
                val label: Color,
                val labelDisabled: Color,
                private val loading: Color,
                val stroke: Color,
                val strokeDisabled: Color,
            )

            /**
             * Declares loading after the stroke fields, unlike Primary. create uses named
             * arguments, so this order does not matter there, but any positional call has to
             * follow this class's own order.
             */
            data class Destructive(
                private val bg: Color,
                private val focus: Color,
                private val disabled: Color,
                private val label: Color,
                private val labelDisabled: Color,
                private val stroke: Color,
                private val strokeDisabled: Color,
                private val loading: Color,
            )

            /**
             * Uses the same field order as Destructive, with loading last, and is fully private.
             */
            data class Info(
                private val bg: Color,
                private val focus: Color,
                private val disabled: Color,
                private val label: Color,
                private val labelDisabled: Color,
                private val stroke: Color,
                private val strokeDisabled: Color,
                private val loading: Color,
            )

            /**
             * Fully private, with loading declared last like Destructive and Info.
             */
            data class Success(
                private val bg: Color,
                private val focus: Color,
                private val disabled: Color,
                private val label: Color,
                private val labelDisabled: Color,
                private val stroke: Color,
                private val strokeDisabled: Color,
                private val loading: Color,
            )
        }

        /**
         * Text-only button variants. primary and link are public; destructive and info are
         * private. link is the only color set in Comp whose source depends on AppType rather than
         * on isLight.
         */
        data class Text(
            val primary: Primary,
            private val destructive: Destructive,
            val link: Link,
            private val info: Info,
        ) {
            /**
             * Only label is public; disabled, focus and loading can be read only inside this
             * class.
             */
            data class Primary(
                val label: Color,
                private val disabled: Color,
                private val focus: Color,
                private val loading: Color,
            )

            data class Destructive(
                private val label: Color,
                private val disabled: Color,
                private val focus: Color,
                private val loading: Color,
            )

            /**
             * label and disabled are public; focus and loading stay private.
             */
            data class Link(
                val label: Color,
                val disabled: Color,
                private val focus: Color,
                private val loading: Color,
            )

            data class Info(
                private val label: Color,
                private val disabled: Color,
                private val focus: Color,
                private val loading: Color,
            )
        }
    }

    /**
     * Icon tints. create maps each one to the core.text token of the same name, except disabled,
     * which takes core.text.weaker. primary and disabled are private, so the badge and checkbox
     * code in create reads only the public tints.
     */
    data class Icon(
        private val primary: Color,
        val secondary: Color,
        val weak: Color,
        private val disabled: Color,
        val success: Color,
        val warning: Color,
        val error: Color,
        val info: Color,
        val invert: Invert,
    ) {
        /**
         * Inverted tints. create swaps primary and secondary, using core.text.secondary and
         * core.text.primary. It takes weak, success, warning, error and info from
         * core.text.invert, and keeps disabled as core.text.weaker, the same as the non-inverted
         * disabled. Only primary is public, and create reads it for the dark-mode Badge.Primary
         * icon.
         */
        data class Invert(
            val primary: Color,
            private val secondary: Color,
            private val weak: Color,
            private val disabled: Color,
            private val success: Color,
            private val warning: Color,
            private val error: Color,
            private val info: Color,
        )
    }

    /**
     * Text-field colors. DropDown and Checkbox copy many of these values in create, so editing a
     * field here also recolors those components.
     */
    data class Input(
        val bg: Bg,
        val stroke: Stroke,
        val text: Text,
    ) {
        /**
         * focus2 is a second focused background. create reads it only for DropDown's dark-mode
         * focus. error is private, so it cannot be read from outside Bg.
         */
        data class Bg(
            val default: Color,
            val focus: Color,
            val disabled: Color,
            private val error: Color,
            val focus2: Color,
        )

        /**
         * In create, default and disabled get identical branches, so a disabled field's stroke
         * matches its resting stroke. Only focus and error differ.
         */
        data class Stroke(
            val default: Color,
            val focus: Color,
            val disabled: Color,
            val error: Color,
        )

        /**
         * placeholder is private. In create, label and hint both resolve to core.text.weak.
         */
        data class Text(
            val label: Color,
            private val placeholder: Color,
            val filled: Color,
            val hint: Color,
            val disabled: Color,
            val error: Color,
        )
    }

    /**
     * Badge tones, each a bg/label/icon triple. Both the group and every field inside it are
     * private.
     */
    data class Badge(
        private val weak: Weak,
        private val primary: Primary,
        private val info: Info,
        private val error: Error,
        private val success: Success,
        private val warning: Warning,
    ) {
        /**
         * In create, icon here is Icon.weak, which is core.text.weak, and bg is
         * core.border.default in both modes.
         */
        data class Weak(
            private val bg: Color,
            private val label: Color,
            private val icon: Color,
        )

        data class Primary(
            private val bg: Color,
            private val label: Color,
            private val icon: Color,
        )

        data class Info(
            private val bg: Color,
            private val label: Color,
            private val icon: Color,
        )

        data class Error(
            private val bg: Color,
            private val label: Color,
            private val icon: Color,
        )

        data class Success(
            private val bg: Color,
            private val label: Color,
            private val icon: Color,
        )

        data class Warning(
            private val bg: Color,
            private val label: Color,
            private val icon: Color,
        )
    }

    /**
     * In create, DropDown takes every bg, text and stroke color from Input. Only chevron has
     * tokens of its own.
     */
    data class DropDown(
        val bg: Bg,
        val text: Text,
        val stroke: Stroke,
        val chevron: Chevron,
    ) {
        /**
         * focus and disabled are private. In create, focus is the one value that picks between
         * Input.Bg.focus and Input.Bg.focus2 by mode.
         */
        data class Bg(
            val default: Color,
            private val focus: Color,
            private val disabled: Color,
        )

        data class Text(
            val label: Color,
            val filled: Color,
            val disabled: Color,
        )

        /**
         * disabled is private. In create it equals Input.Stroke.disabled, which in turn equals
         * Input.Stroke.default.
         */
        data class Stroke(
            val default: Color,
            val focus: Color,
            private val disabled: Color,
        )

        data class Chevron(
            val default: Color,
        )
    }

    /**
     * Switch colors, fully private. create sets them without any isLight branch, so light and dark
     * differ only as far as the core tokens passed in differ.
     */
    data class Toggle(
        private val bg: Bg,
        private val indicator: Color,
    ) {
        data class Bg(
            private val default: Color,
            private val checked: Color,
            private val disabled: Color,
        )
    }

    /**
     * Checkbox colors. bg and stroke are public; the indicator group is private.
     */
    data class Checkbox(
        val bg: Bg,
        val stroke: Stroke,
        private val indicator: Indicator,
    ) {
        /**
         * focusDefault and focusChecked are private. In create, default and disabled are copied
         * from Input.Bg, and checked comes from the success palette.
         */
        data class Bg(
            val default: Color,
            private val focusDefault: Color,
            val checked: Color,
            val disabled: Color,
            private val focusChecked: Color,
        )

        /**
         * In create, checked is Icon.success, the same value as Indicator.checked, so the box
         * outline and the mark share one tint when checked.
         */
        data class Stroke(
            val default: Color,
            val checked: Color,
            private val disabled: Color,
        )

        /**
         * Fully private. disabled is the only value here with a light/dark branch.
         */
        data class Indicator(
            private val checked: Color,
            private val disabled: Color,
        )
    }

    /**
     * Slider colors, fully private. The thumb keeps its own bg and focus pair.
     */
    data class Slider(
        private val initial: Color,
        private val progress: Color,
        private val label: Color,
        private val thumb: Thumb,
    ) {
        data class Thumb(
            private val bg: Color,
            private val focus: Color,
        )
    }

    /**
     * Chart colors and text styles, all private. create fills them without any isLight branch, and
     * both gradient colors are fixed literals rather than palette tokens.
     */
    data class Chart(
        private val gain: Color,
        private val gainGradient: Color,
        private val loss: Color,
        private val lossGradient: Color,
        private val labelStyle: TextStyle,
        private val markerTextStyle: TextStyle,
        private val markerBackground: Color,
    )

    /**
     * Table holds a single private background color.
     */
    data class Table(
        private val bg: Color,
    )

    /**
     * Banner tones with identical field sets. success is private; info, error and warning are
     * public.
     */
    data class Banner(
        val info: Info,
        val error: Error,
        private val success: Success,
        val warning: Warning,
    ) {
        /**
         * title and description get the same values in create, and so do bg and the mode branches
         * shared by every tone. Only stroke, iconMedium and focus come from the tone's own
         * palette.
         */
        data class Info(
            val title: Color,
            val description: Color,
            val stroke: Color,
            val bg: Color,
            val iconSmall: Color,
            val iconMedium: Color,
            val focus: Color,
            val actionIcon: Color,
        )

        data class Error(
            val title: Color,
            val description: Color,
            val stroke: Color,
            val bg: Color,
            val iconSmall: Color,
            val iconMedium: Color,
            val focus: Color,
            val actionIcon: Color,
        )

        data class Success(
            private val title: Color,
            private val description: Color,
            private val stroke: Color,
            private val bg: Color,
            private val iconSmall: Color,
            private val iconMedium: Color,
            private val focus: Color,
            private val actionIcon: Color,
        )

        data class Warning(
            val title: Color,
            val description: Color,
            val stroke: Color,
            val bg: Color,
            val iconSmall: Color,
            val iconMedium: Color,
            val focus: Color,
            val actionIcon: Color,
        )
    }

    /**
     * The companion holds only create. The Comp constructor is still public, so a Comp can also be
     * assembled directly.
     */
    companion object {
        /**
         * Builds a new Comp on each call from the given inputs, with no cached state. isLight
         * selects the branch of every light/dark `when`, and appType affects only
         * Button.Text.link. Groups are built as locals in the order they are read, because later
         * groups name earlier locals. For example, dropDown reads input, so moving the input block
         * below it would not compile.
         */
        fun create(
            global: GlobalColors,
            core: CoreTokens,
            isLight: Boolean,
            appType: AppType,
        ): Comp {

            // buttonText holds the whole Button group (filled, outlined and text), not just the
            // text buttons.
            val buttonText = Button(
                filled = Button.Filled(
                    primary = Button.Filled.Primary(
                        bg = global.forest.type900,
                        focus = when {
                            // In light mode, focus and disabled both resolve to forest.type300, so
                            // the two states share a background there. In dark mode they differ
                            // (type800 versus type1700).
                            isLight -> global.forest.type300
                            else -> global.forest.type800
                        },
                        disabled = when {
                            isLight -> global.forest.type300
                            else -> global.forest.type1700
                        },
                        loading = global.cryptoLime.type600,
                        label = global.cryptoLime.type600,
                        labelDisabled = when {
                            isLight -> global.cryptoLime.type300
                            else -> global.cryptoLime.type1700
                        },
                        stroke = global.base.black,
                        strokeDisabled = global.base.black,
                        strokeFocus = global.base.black,
                    ),
                    secondary = Button.Filled.Secondary(
                        bg = global.cryptoLime.type600,
                        focus = when {
                            // In light mode, focus equals bg (cryptoLime.type600), so a focused
                            // secondary button keeps its resting background. Only dark mode shifts
                            // it to type700.
                            isLight -> global.cryptoLime.type600
                            else -> global.cryptoLime.type700
                        },
                        disabled = when {
                            isLight -> global.cryptoLime.type300
                            else -> global.cryptoLime.type1700
                        },
                        loading = global.forest.type800,
                        label = global.forest.type800,
                        labelDisabled = global.forest.type1700,
                        stroke = global.base.black,
                        strokeDisabled = global.base.black,
                        strokeFocus = global.base.black,
                    ),
                    link = Button.Filled.Link(
                        bg = when {
                            // The light-mode background comes from core.main.primary, a core
                            // token, while the dark-mode background comes from the success
                            // palette. Changing core tokens therefore affects only the light look
                            // of this button.
                            isLight -> core.main.primary
                            else -> global.status.success.type800
                        },
                        focus = global.status.success.type900,
                        disabled = when {
                            isLight -> global.status.success.type300
                            else -> global.status.success.type1700
                        },
                        loading = global.base.white,
                        label = global.base.white,
                        labelDisabled = global.gray.type500,
                        stroke = global.base.black,
                        strokeDisabled = global.base.black,
                        strokeFocus = global.base.black,
                    ),
                    destructive = Button.Filled.Destructive(
                        bg = global.status.error.type800,
                        focus = global.status.error.type900,
                        disabled = when {
                            isLight -> global.status.error.type300
                            else -> global.status.error.type1700
                        },
                        label = global.base.white,
                        labelDisabled = global.gray.type500,
                        stroke = global.base.black,
                        strokeDisabled = global.base.black,
                        strokeFocus = global.base.black,
                        loading = global.base.black,
                    ),
                    info = Button.Filled.Info(
                        bg = when {
                            // The light-mode background is core.main.secondary, the same token
                            // create gives to the checked toggle background.
                            isLight -> core.main.secondary
                            else -> global.status.info.type800
                        },
                        focus = global.status.info.type900,
                        disabled = when {
                            isLight -> global.status.info.type300
                            else -> global.status.info.type1700
                        },
                        label = global.base.white,
                        labelDisabled = global.gray.type500,
                        stroke = global.base.black,
                        strokeDisabled = global.base.black,
                        strokeFocus = global.base.black,
                        loading = global.base.black,
                    ),
                ),
                outlined = Button.OutLined(
                    primary = Button.OutLined.Primary(
                        bg = global.base.black,
                        focus = when {
                            // Outlined primary focus uses forest.type50 in light mode and
                            // gray.type825 in dark mode. gray.type825 is also used for the
                            // selector stroke in dark mode.
                            isLight -> global.forest.type50
                            else -> global.gray.type825
                        },
                        disabled = when {
                            isLight -> global.offWhite.type100
                            else -> global.gray.type850
                        },
                        loading = when {
                            isLight -> global.forest.type900
                            else -> global.offWhite.type100
                        },
                        label = when {
                            // label, loading and stroke all get the same two branches here
                            // (forest.type900 light, offWhite.type100 dark), so changing one
                            // mode's token means changing all three.
                            isLight -> global.forest.type900
                            else -> global.offWhite.type100
                        },
                        labelDisabled = global.gray.type700,
                        stroke = when {
                            isLight -> global.forest.type900
                            else -> global.offWhite.type100
                        },
                        strokeDisabled = global.gray.type700,
                    ),
                    destructive = Button.OutLined.Destructive(
                        bg = global.base.black,
                        focus = when {
                            // In light mode, focus and disabled both use error.type50. In dark
                            // mode they split into type1700 and type1850.
                            isLight -> global.status.error.type50
                            else -> global.status.error.type1700
                        },
                        disabled = when {
                            isLight -> global.status.error.type50
                            else -> global.status.error.type1850
                        },
                        label = global.status.error.type800,
                        labelDisabled = when {
                            isLight -> global.status.error.type300
                            else -> global.gray.type500
                        },
                        loading = global.status.error.type800,
                        stroke = global.status.error.type900,
                        strokeDisabled = when {
                            isLight -> global.status.error.type300
                            else -> global.gray.type500
                        },
                    ),
                    info = Button.OutLined.Info(
                        bg = global.base.black,
                        focus = when {
                            // focus and disabled have identical branches in both modes (info
                            // type50 light, type600 dark), so focused and disabled outlined info
                            // buttons share a background.
                            isLight -> global.status.info.type50
                            else -> global.status.info.type600
                        },
                        disabled = when {
                            isLight -> global.status.info.type50
                            else -> global.status.info.type600
                        },
                        loading = global.status.info.type800,
                        label = global.status.info.type800,
                        labelDisabled = when {
                            isLight -> global.status.info.type300
                            else -> global.status.info.type400
                        },
                        stroke = global.status.info.type900,
                        strokeDisabled = global.status.info.type400,
                    ),
                    success = Button.OutLined.Success(
                        bg = global.base.black,
                        focus = when {
                            isLight -> global.status.success.type50
                            else -> global.status.success.type600
                        },
                        disabled = when {
                            // In light mode, focus and disabled both use success.type50. In dark
                            // mode, disabled moves to type1800 while focus uses type600.
                            isLight -> global.status.success.type50
                            else -> global.status.success.type1800
                        },
                        loading = global.status.success.type800,
                        label = global.status.success.type800,
                        labelDisabled = global.gray.type500,
                        stroke = global.status.success.type900,
                        strokeDisabled = global.gray.type500,
                    ),
                ),
                text = Button.Text(
                    primary = Button.Text.Primary(
                        label = when {
                            // label and loading have identical branches, while disabled is
                            // forest.type300 in both modes.
                            isLight -> global.forest.type800
                            else -> global.cryptoLime.type600
                        },
                        disabled = global.forest.type300,
                        focus = when {
                            isLight -> global.forest.type700
                            else -> global.cryptoLime.type700
                        },
                        loading = when {
                            isLight -> global.forest.type800
                            else -> global.cryptoLime.type600
                        },
                    ),
                    destructive = Button.Text.Destructive(
                        label = global.status.error.type800,
                        disabled = global.status.error.type300,
                        focus = global.status.error.type900,
                        loading = global.status.error.type800,
                    ),
                    link = when (appType) {
                        // This `when` is an expression over appType with no else branch, so it has
                        // to name every AppType value; adding a value to AppType requires a branch
                        // here. SIMPLE draws all four link colors from global.status.success.
                        AppType.SIMPLE -> Button.Text.Link(
                            label = global.status.success.type800,
                            disabled = global.status.success.type300,
                            focus = global.status.success.type900,
                            loading = global.status.success.type800,
                        )

                        // ADVANCED draws from global.info, whereas the info variant below uses
                        // global.status.info. These are two separate palettes.
                        AppType.ADVANCED -> Button.Text.Link(
                            label = global.info.type800,
                            disabled = global.info.type300,
                            focus = global.info.type900,
                            loading = global.info.type800,
                        )
                    },
                    info = Button.Text.Info(
                        label = global.status.info.type800,
                        disabled = global.status.info.type300,
                        focus = global.status.info.type900,
                        loading = global.status.info.type800,
                    ),
                ),
            )

            // Built before dropDown and checkbox, which copy its values.
            val input = Input(
                bg = Input.Bg(
                    default = when {
                        // default and focus have identical branches. A focused field therefore
                        // keeps its resting background in both modes, and only the stroke, which
                        // becomes core.text.primary, marks focus.
                        isLight -> global.offWhite.type100
                        else -> global.gray.type875
                    },
                    focus = when {
                        isLight -> global.offWhite.type100
                        else -> global.gray.type875
                    },
                    focus2 = when {
                        // focus2 is read only by DropDown. Example: in dark mode,
                        // DropDown.Bg.focus becomes gray.type850, while the resting background is
                        // gray.type875.
                        isLight -> global.forest.type25
                        else -> global.gray.type850
                    },
                    disabled = when {
                        // In dark mode, the disabled background takes core.border.default, which
                        // is a border token rather than a surface token.
                        isLight -> global.offWhite.type50
                        else -> core.border.default
                    },
                    error = when {
                        isLight -> global.status.error.type25
                        else -> global.status.error.type600
                    },
                ),
                stroke = Input.Stroke(
                    default = when {
                        // Both default and disabled resolve to core.border.default in light mode
                        // and core.border.darker in dark mode. DropDown and Checkbox inherit this
                        // through their stroke colors.
                        isLight -> core.border.default
                        else -> core.border.darker
                    },
                    focus = core.text.primary,
                    disabled = when {
                        isLight -> core.border.default
                        else -> core.border.darker
                    },
                    error = when {
                        isLight -> global.status.error.type800
                        else -> global.status.error.type600
                    },
                ),
                text = Input.Text(
                    label = core.text.weak,
                    placeholder = when {
                        // Placeholder takes gray.type300 in light mode and gray.type800 in dark
                        // mode. It is the only input text color that is private.
                        isLight -> global.gray.type300
                        else -> global.gray.type800
                    },
                    filled = core.text.primary,
                    hint = core.text.weak,
                    disabled = when {
                        // In light mode, disabled text is core.text.weaker. In dark mode it is the
                        // fixed gray.type400 rather than a core token.
                        isLight -> core.text.weaker
                        else -> global.gray.type400
                    },
                    error = when {
                        // Error text uses the palette value error.type900 in light mode but the
                        // core token core.text.error in dark mode.
                        isLight -> global.status.error.type900
                        else -> core.text.error
                    },
                ),
            )

            // Has no isLight branch. Icon tints differ between modes only through the core tokens
            // passed in, and every color is a core.text or core.text.invert token.
            val icon = Icon(
                primary = core.text.primary,
                secondary = core.text.secondary,
                weak = core.text.weak,
                disabled = core.text.weaker,
                success = core.text.success,
                warning = core.text.warning,
                error = core.text.error,
                info = core.text.info,
                invert = Icon.Invert(
                    primary = core.text.secondary,
                    secondary = core.text.primary,
                    weak = core.text.invert.weak,
                    disabled = core.text.weaker,
                    success = core.text.invert.success,
                    warning = core.text.invert.warning,
                    error = core.text.invert.error,
                    info = core.text.invert.info,
                ),
            )

            // Every tone reads icon tints, so the icon value must already exist here. Changing a
            // core.text status token changes both the badge label and its icon.
            val badge = Badge(
                weak = Badge.Weak(
                    bg = core.border.default,
                    label = core.text.primary,
                    icon = icon.weak,
                ),
                primary = Badge.Primary(
                    bg = when {
                        // In light mode the label and the icon share core.text.secondary. In dark
                        // mode the icon follows icon.invert.primary, so editing Icon.Invert
                        // changes it too.
                        isLight -> core.text.primary
                        else -> global.forest.type900
                    },
                    label = when {
                        isLight -> core.text.secondary
                        else -> core.text.invert.primary
                    },
                    icon = when {
                        isLight -> core.text.secondary
                        else -> icon.invert.primary
                    },
                ),
                info = Badge.Info(
                    bg = when {
                        // In dark mode, badge backgrounds come from global.decorative palettes
                        // (rose, violet, blue, amber), while in light mode they come from the
                        // status palettes at type50.
                        isLight -> global.status.info.type50
                        else -> global.decorative.rose.type400
                    },
                    label = core.text.info,
                    icon = icon.info,
                ),
                error = Badge.Error(
                    bg = when {
                        isLight -> global.status.error.type50
                        else -> global.decorative.violet.type200
                    },
                    label = core.text.error,
                    icon = icon.error,
                ),
                success = Badge.Success(
                    bg = when {
                        isLight -> global.status.success.type50
                        else -> global.decorative.blue.type400
                    },
                    label = core.text.success,
                    icon = icon.success,
                ),
                warning = Badge.Warning(
                    bg = when {
                        isLight -> global.status.warning.type50
                        else -> global.decorative.amber.type400
                    },
                    label = core.text.warning,
                    icon = icon.warning,
                ),
            )

            // All four tones share the same bg, title and description branches and the same
            // iconSmall and actionIcon values. The arguments are named, so listing success first
            // here does not need to match the constructor order.
            val banner = Banner(
                success = Banner.Success(
                    bg = when {
                        // In light mode the background is base.white. In dark mode it is
                        // core.surface.default, which is the same value that table and selector
                        // items use in dark mode.
                        isLight -> global.base.white
                        else -> core.surface.default
                    },
                    title = when {
                        isLight -> global.gray.type900
                        else -> global.base.white
                    },
                    description = when {
                        isLight -> global.gray.type900
                        else -> global.base.white
                    },
                    stroke = global.status.success.type900,
                    iconSmall = global.base.white,
                    iconMedium = global.status.success.type900,
                    focus = when {
                        // Success focus is status.success.type50 in light mode and type800 in dark
                        // mode. In dark mode, type800 is darker than the light-mode value.
                        isLight -> global.status.success.type50
                        else -> global.status.success.type800
                    },
                    actionIcon = global.gray.type500,
                ),
                info = Banner.Info(
                    bg = when {
                        isLight -> global.base.white
                        else -> core.surface.default
                    },
                    title = when {
                        isLight -> global.gray.type900
                        else -> global.base.white
                    },
                    description = when {
                        isLight -> global.gray.type900
                        else -> global.base.white
                    },
                    stroke = global.info.type800,
                    iconSmall = global.base.white,
                    iconMedium = global.info.type800,
                    focus = when {
                        // The info tone takes stroke, iconMedium and focus from global.info, not
                        // global.status.info.
                        isLight -> global.info.type50
                        else -> global.info.type800
                    },
                    actionIcon = global.gray.type500,
                ),
                warning = Banner.Warning(
                    bg = when {
                        isLight -> global.base.white
                        else -> core.surface.default
                    },
                    title = when {
                        isLight -> global.gray.type900
                        else -> global.base.white
                    },
                    description = when {
                        isLight -> global.gray.type900
                        else -> global.base.white
                    },
                    stroke = global.status.warning.type900,
                    iconSmall = global.base.white,
                    iconMedium = global.status.warning.type900,
                    focus = when {
                        isLight -> global.status.warning.type50
                        else -> global.status.warning.type800
                    },
                    actionIcon = global.gray.type500,
                ),
                error = Banner.Error(
                    bg = when {
                        isLight -> global.base.white
                        else -> core.surface.default
                    },
                    title = when {
                        isLight -> global.gray.type900
                        else -> global.base.white
                    },
                    description = when {
                        isLight -> global.gray.type900
                        else -> global.base.white
                    },
                    stroke = global.status.error.type800,
                    iconSmall = global.base.white,
                    iconMedium = global.status.error.type800,
                    focus = when {
                        // The error tone uses type800 for stroke and iconMedium, where success and
                        // warning use type900. Its focus follows the same type50/type800 pattern
                        // as the other tones.
                        isLight -> global.status.error.type50
                        else -> global.status.error.type800
                    },
                    actionIcon = global.gray.type500,
                ),
            )

            // Reads values from input, so editing Input also recolors the dropdown.
            val dropDown = DropDown(
                bg = DropDown.Bg(
                    default = input.bg.default,
                    focus = when {
                        // Example: in light mode, focus is input.bg.focus, which is
                        // offWhite.type100, the same as default, so light focus shows no
                        // background change. In dark mode it is input.bg.focus2, which is
                        // gray.type850, a change from the resting gray.type875.
                        isLight -> input.bg.focus
                        else -> input.bg.focus2
                    },
                    disabled = input.bg.disabled,
                ),
                text = DropDown.Text(
                    label = input.text.label,
                    filled = input.text.filled,
                    disabled = input.text.disabled,
                ),
                stroke = DropDown.Stroke(
                    default = input.stroke.default,
                    focus = input.stroke.focus,
                    disabled = input.stroke.disabled,
                ),
                chevron = DropDown.Chevron(
                    default = when {
                        // The chevron is the only DropDown color with its own tokens:
                        // forest.type900 in light mode and the success palette's type800 in dark
                        // mode.
                        isLight -> global.forest.type900
                        else -> global.status.success.type800
                    },
                ),
            )

            // Built without any isLight branch. The indicator is base.white in both modes.
            val toggle = Toggle(
                bg = Toggle.Bg(
                    default = core.border.default,
                    checked = core.main.secondary,
                    disabled = core.text.weaker,
                ),
                indicator = global.base.white,
            )

            // Reads both input and icon, so it comes after both of them.
            val checkbox = Checkbox(
                bg = Checkbox.Bg(
                    default = input.bg.default,
                    focusDefault = core.border.default,
                    checked = when {
                        // The checked background is success.type25 in light mode and type1800 in
                        // dark mode. The focused-checked background uses type100 and type1700 in
                        // the same modes.
                        isLight -> global.status.success.type25
                        else -> global.status.success.type1800
                    },
                    disabled = input.bg.disabled,
                    focusChecked = when {
                        isLight -> global.status.success.type100
                        else -> global.status.success.type1700
                    },
                ),
                stroke = Checkbox.Stroke(
                    default = input.stroke.default,
                    checked = icon.success,
                    disabled = input.stroke.disabled,
                ),
                indicator = Checkbox.Indicator(
                    checked = icon.success,
                    disabled = when {
                        // In dark mode, the disabled indicator uses success.type1700, the same
                        // token as focusChecked in dark mode.
                        isLight -> global.status.success.type400
                        else -> global.status.success.type1700
                    },
                ),
            )

            // Every value is fixed regardless of isLight. gainGradient and lossGradient are ARGB
            // literals rather than palette tokens, and both text styles use 12.sp.
            val chart = Chart(
                gain = global.status.success.type800,
                gainGradient = Color(0x2600A35A),
                loss = global.status.error.type800,
                lossGradient = Color(0x26ED492C),
                labelStyle = TextStyle(
                    color = global.gray.type600,
                    fontSize = 12.sp,
                ),
                markerTextStyle = TextStyle(
                    color = global.gray.type700,
                    fontSize = 12.sp,
                ),
                markerBackground = global.gray.type100,
            )

            // initial is core.border.default, the same token as the toggle's default background
            // and the weak badge's background.
            val slider = Slider(
                initial = core.border.default,
                progress = when {
                    // Light mode fills progress with the success green; dark mode uses
                    // core.main.primary.
                    isLight -> global.status.success.type800
                    else -> core.main.primary
                },
                label = core.text.primary,
                thumb = Slider.Thumb(
                    bg = core.surface.default,
                    focus = core.border.darker,
                ),
            )

            val table = Table(
                bg = when {
                    // In dark mode the table background is core.surface.default. In light mode it
                    // is offWhite.type100, which is also the input background in light mode.
                    isLight -> global.offWhite.type100
                    else -> core.surface.default
                },
            )

            val selector = Selector(
                stroke = Selector.Stroke(
                    default = when {
                        // The stroke uses the same two branches as the item's selected background,
                        // but without the alpha change applied there.
                        isLight -> global.offWhite.type50
                        else -> global.gray.type825
                    },
                ),
                item = Selector.SelectorItem(
                    text = Selector.SelectorItem.Text(
                        default = when {
                            isLight -> global.gray.type400
                            else -> global.gray.type500
                        },
                        selected = when {
                            isLight -> global.gray.type900
                            else -> global.offWhite.type100
                        },
                    ),
                    bg = Selector.SelectorItem.Bg(
                        default = core.surface.default,
                        selected = when {
                            // copy(alpha = 0.5f) applies to whichever branch the `when` returns.
                            // For example, light mode yields offWhite.type50 at half opacity, and
                            // dark mode yields gray.type825 at half opacity.
                            isLight -> global.offWhite.type50
                            else -> global.gray.type825
                        }.copy(alpha = 0.5f),
                    ),
                )
            )

            // All arguments are named, so their order here does not have to follow the
            // constructor. The private groups are passed in just like the public ones.
            return Comp(
                button = buttonText,
                icon = icon,
                input = input,
                badge = badge,
                dropDown = dropDown,
                toggle = toggle,
                checkbox = checkbox,
                slider = slider,
                chart = chart,
                table = table,
                banner = banner,
                selector = selector
            )
        }
    }
}
