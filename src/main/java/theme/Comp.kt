package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import net.solrarel.data.di.interceptors.AppType

/**
 * Colour roles for each UI component, grouped per component and then per state. Only public
 * members are readable from outside. Private constructor properties still take part in the
 * generated equals, hashCode, toString and copy, so two instances that differ only in a private
 * colour are not equal.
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

    data class Selector(
        val stroke: Stroke,
        val item: SelectorItem,
    ) {
        data class Stroke(
            val default: Color
        )

        data class SelectorItem(
            val text: Text,
            val bg: Bg,
        ) {
            data class Text(
                val default: Color,
                val selected: Color
            )

            data class Bg(
                val default: Color,
                val selected: Color
            )
        }
    }

    data class Button(
        val filled: Filled,
        val outlined: OutLined,
        val text: Text,
        ) {
            /**
             * Every filled variant uses base.ink for stroke, strokeDisabled and strokeFocus in
             * both modes. Label and loading also share one colour in each variant except
             * destructive and info, whose loading is base.ink.
             */
            data class Filled(
                val primary: Primary,
                private val secondary: Secondary,
                private val link: Link,
                val destructive: Destructive,
                private val info: Info,
            ) {
                /**
                 * The three stroke roles and strokeFocus are public here, while focus and loading
                 * stay private.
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
         * Every outlined variant uses base.ink as bg in both modes. The variants differ only in
         * their label, stroke and state colours.
         */
        data class OutLined(
            val primary: Primary,
            private val destructive: Destructive,
            private val info: Info,
            private val success: Success,
        ) {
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
         * link is the only text variant whose colours depend on appType; primary, destructive and
         * info depend only on isLight, and destructive and info not even on that.
         */
        data class Text(
            val primary: Primary,
            private val destructive: Destructive,
            val link: Link,
            private val info: Info,
        ) {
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

    data class Input(
        val bg: Bg,
        val stroke: Stroke,
        val text: Text,
    ) {
        /**
         * focus2 is a second focus background beside focus. In create it is what a dark-mode
         * dropdown shows when focused.
         */
        data class Bg(
            val default: Color,
            val focus: Color,
            val disabled: Color,
            private val error: Color,
            val focus2: Color,
        )

        data class Stroke(
            val default: Color,
            val focus: Color,
            val disabled: Color,
            val error: Color,
        )

        data class Text(
            val label: Color,
            private val placeholder: Color,
            val filled: Color,
            val hint: Color,
            val disabled: Color,
            val error: Color,
        )
    }

    data class Badge(
        private val weak: Weak,
        private val primary: Primary,
        private val info: Info,
        private val error: Error,
        private val success: Success,
        private val warning: Warning,
    ) {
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

    data class DropDown(
        val bg: Bg,
        val text: Text,
        val stroke: Stroke,
        val chevron: Chevron,
    ) {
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

        data class Stroke(
            val default: Color,
            val focus: Color,
            private val disabled: Color,
        )

        data class Chevron(
            val default: Color,
        )
    }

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

    data class Checkbox(
        val bg: Bg,
        val stroke: Stroke,
        private val indicator: Indicator,
    ) {
        data class Bg(
            val default: Color,
            private val focusDefault: Color,
            val checked: Color,
            val disabled: Color,
            private val focusChecked: Color,
        )

        data class Stroke(
            val default: Color,
            val checked: Color,
            private val disabled: Color,
        )

        data class Indicator(
            private val checked: Color,
            private val disabled: Color,
        )
    }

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

    data class Chart(
        private val gain: Color,
        private val gainGradient: Color,
        private val loss: Color,
        private val lossGradient: Color,
        private val labelStyle: TextStyle,
        private val markerTextStyle: TextStyle,
        private val markerBackground: Color,
    )

    data class Table(
        private val bg: Color,
    )

    data class Banner(
        val info: Info,
        val error: Error,
        private val success: Success,
        val warning: Warning,
    ) {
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

    companion object {
        /**
         * Builds every component colour group from the palette and the core tokens. At each branch
         * point isLight picks the light value or the dark one. appType affects only the text-style
         * link button. Each call constructs new instances, and no result is kept between calls.
         */
        fun create(
            global: GlobalColors,
            core: CoreTokens,
            isLight: Boolean,
            appType: AppType,
        ): Comp {

            // Holds all three button styles (filled, outlined and text). This is the value the
            // returned Comp receives as button.
            val buttonText = Button(
                filled = Button.Filled(
                    primary = Button.Filled.Primary(
                        bg = global.forest.shade900,
                        focus = when {
                            // Throughout create, each when takes its first value when isLight is
                            // true and its second otherwise. Only two themes are covered.
                            isLight -> global.forest.shade300
                            else -> global.forest.shade800
                        },
                        disabled = when {
                            isLight -> global.forest.shade300
                            else -> global.forest.shade1700
                        },
                        loading = global.cryptoLime.shade600,
                        label = global.cryptoLime.shade600,
                        labelDisabled = when {
                            isLight -> global.cryptoLime.shade300
                            else -> global.cryptoLime.shade1700
                        },
                        stroke = global.base.ink,
                        strokeDisabled = global.base.ink,
                        strokeFocus = global.base.ink,
                    ),
                    secondary = Button.Filled.Secondary(
                        bg = global.cryptoLime.shade600,
                        focus = when {
                            isLight -> global.cryptoLime.shade600
                            else -> global.cryptoLime.shade700
                        },
                        disabled = when {
                            isLight -> global.cryptoLime.shade300
                            else -> global.cryptoLime.shade1700
                        },
                        loading = global.forest.shade800,
                        label = global.forest.shade800,
                        labelDisabled = global.forest.shade1700,
                        stroke = global.base.ink,
                        strokeDisabled = global.base.ink,
                        strokeFocus = global.base.ink,
                    ),
                    link = Button.Filled.Link(
                        bg = when {
                            isLight -> core.accent.soft
                            else -> global.status.success.shade800
                        },
                        focus = global.status.success.shade900,
                        disabled = when {
                            isLight -> global.status.success.shade300
                            else -> global.status.success.shade1700
                        },
                        loading = global.base.paper,
                        label = global.base.paper,
                        labelDisabled = global.gray.shade500,
                        stroke = global.base.ink,
                        strokeDisabled = global.base.ink,
                        strokeFocus = global.base.ink,
                    ),
                    destructive = Button.Filled.Destructive(
                        bg = global.status.error.shade800,
                        focus = global.status.error.shade900,
                        disabled = when {
                            isLight -> global.status.error.shade300
                            else -> global.status.error.shade1700
                        },
                        label = global.base.paper,
                        labelDisabled = global.gray.shade500,
                        stroke = global.base.ink,
                        strokeDisabled = global.base.ink,
                        strokeFocus = global.base.ink,
                        loading = global.base.ink,
                    ),
                    info = Button.Filled.Info(
                        bg = when {
                            isLight -> core.accent.solid
                            else -> global.status.info.shade800
                        },
                        focus = global.status.info.shade900,
                        disabled = when {
                            isLight -> global.status.info.shade300
                            else -> global.status.info.shade1700
                        },
                        label = global.base.paper,
                        labelDisabled = global.gray.shade500,
                        stroke = global.base.ink,
                        strokeDisabled = global.base.ink,
                        strokeFocus = global.base.ink,
                        loading = global.base.ink,
                    ),
                ),
                outlined = Button.OutLined(
                    primary = Button.OutLined.Primary(
                        bg = global.base.ink,
                        focus = when {
                            isLight -> global.forest.shade50
                            else -> global.gray.shade825
                        },
                        disabled = when {
                            isLight -> global.gray.shade850
                            else -> global.offWhite.neutral
                        },
                        loading = when {
                            isLight -> global.forest.shade900
                            else -> global.offWhite.neutral
                        },
                        label = when {
                            isLight -> global.forest.shade900
                            else -> global.offWhite.neutral
                        },
                        labelDisabled = global.gray.shade700,
                        stroke = when {
                            isLight -> global.forest.shade900
                            else -> global.offWhite.neutral
                        },
                        strokeDisabled = global.gray.shade700,
                    ),
                    destructive = Button.OutLined.Destructive(
                        bg = global.base.ink,
                        focus = when {
                            isLight -> global.status.error.shade50
                            else -> global.status.error.shade1700
                        },
                        disabled = when {
                            isLight -> global.status.error.shade50
                            else -> global.status.error.shade1850
                        },
                        label = global.status.error.shade800,
                        labelDisabled = when {
                            isLight -> global.status.error.shade300
                            else -> global.gray.shade500
                        },
                        loading = global.status.error.shade800,
                        stroke = global.status.error.shade900,
                        strokeDisabled = when {
                            isLight -> global.status.error.shade300
                            else -> global.gray.shade500
                        },
                    ),
                    info = Button.OutLined.Info(
                        bg = global.base.ink,
                        focus = when {
                            isLight -> global.status.info.shade50
                            else -> global.status.info.shade600
                        },
                        disabled = when {
                            isLight -> global.status.info.shade50
                            else -> global.status.info.shade600
                        },
                        loading = global.status.info.shade800,
                        label = global.status.info.shade800,
                        labelDisabled = when {
                            isLight -> global.status.info.shade300
                            else -> global.status.info.shade400
                        },
                        stroke = global.status.info.shade900,
                        strokeDisabled = global.status.info.shade400,
                    ),
                    success = Button.OutLined.Success(
                        bg = global.base.ink,
                        focus = when {
                            isLight -> global.status.success.shade50
                            else -> global.status.success.shade600
                        },
                        disabled = when {
                            isLight -> global.status.success.shade50
                            else -> global.status.success.shade1800
                        },
                        loading = global.status.success.shade800,
                        label = global.status.success.shade800,
                        labelDisabled = global.gray.shade500,
                        stroke = global.status.success.shade900,
                        strokeDisabled = global.gray.shade500,
                    ),
                ),
                text = Button.Text(
                    primary = Button.Text.Primary(
                        label = when {
                            isLight -> global.forest.shade800
                            else -> global.cryptoLime.shade600
                        },
                        disabled = global.forest.shade300,
                        focus = when {
                            isLight -> global.forest.shade700
                            else -> global.cryptoLime.shade700
                        },
                        loading = when {
                            isLight -> global.forest.shade800
                            else -> global.cryptoLime.shade600
                        },
                    ),
                    destructive = Button.Text.Destructive(
                        label = global.status.error.shade800,
                        disabled = global.status.error.shade300,
                        focus = global.status.error.shade900,
                        loading = global.status.error.shade800,
                    ),
                    link = when (appType) {
                        // This when has no else branch, so it must name every AppType value. A new
                        // value stops this from compiling until it gets a branch here. It is the
                        // only place in create where appType changes the result.
                        AppType.SIMPLE -> Button.Text.Link(
                            label = global.status.success.shade800,
                            disabled = global.status.success.shade300,
                            focus = global.status.success.shade900,
                            loading = global.status.success.shade800,
                        )

                        AppType.ADVANCED -> Button.Text.Link(
                            label = global.info.shade800,
                            disabled = global.info.shade300,
                            focus = global.info.shade900,
                            loading = global.info.shade800,
                        )
                    },
                    info = Button.Text.Info(
                        label = global.status.info.shade800,
                        disabled = global.status.info.shade300,
                        focus = global.status.info.shade900,
                        loading = global.status.info.shade800,
                    ),
                ),
            )

            // Built before dropDown and checkbox, which copy values from it. In each mode default
            // and focus resolve to the same colour and only focus2 differs. Within this function
            // only dropDown reads focus2.
            val input = Input(
                bg = Input.Bg(
                    default = when {
                        isLight -> global.offWhite.neutral
                        else -> global.gray.shade875
                    },
                    focus = when {
                        isLight -> global.offWhite.neutral
                        else -> global.gray.shade875
                    },
                    focus2 = when {
                        isLight -> global.forest.shade25
                        else -> global.gray.shade850
                    },
                    disabled = when {
                        isLight -> global.offWhite.tint
                        else -> core.border.subtle
                    },
                    error = when {
                        isLight -> global.status.error.shade25
                        else -> global.status.error.shade600
                    },
                ),
                stroke = Input.Stroke(
                    default = when {
                        isLight -> core.feedback.primary
                        else -> core.feedback.secondary
                    },
                    focus = core.text.body,
                    disabled = when {
                        isLight -> core.feedback.primary
                        else -> core.feedback.secondary
                    },
                    error = when {
                        isLight -> global.status.error.shade800
                        else -> global.status.error.shade600
                    },
                ),
                text = Input.Text(
                    label = core.palette.negative,
                    placeholder = when {
                        isLight -> global.gray.shade300
                        else -> global.gray.shade800
                    },
                    filled = core.palette.muted,
                    hint = core.palette.negative,
                    disabled = when {
                        isLight -> core.palette.positive
                        else -> global.gray.shade400
                    },
                    error = when {
                        isLight -> global.status.error.shade900
                        else -> core.palette.primary
                    },
                ),
            )

            val icon = Icon(
                primary = core.text.body,
                secondary = core.text.caption,
                weak = core.palette.negative,
                disabled = core.text.heading,
                success = core.palette.surface,
                warning = core.palette.overlay,
                error = core.palette.primary,
                info = core.text.hint,
                invert = Icon.Invert(
                    primary = core.text.caption,
                    secondary = core.text.body,
                    weak = core.palette.tertiary.dark,
                    disabled = core.text.heading,
                    success = core.palette.tertiary.light,
                    warning = core.palette.tertiary.strong,
                    error = core.palette.tertiary.soft,
                    info = core.palette.tertiary.faint,
                ),
            )

            // Must stay below icon. Several badge colours read from it (icon.weak, icon.info,
            // icon.error, icon.success, icon.warning and icon.invert.primary), and a local val
            // cannot be used before its declaration, so moving this block above icon stops
            // compiling.
            val badge = Badge(
                weak = Badge.Weak(
                    bg = core.border.subtle,
                    label = core.palette.background,
                    icon = icon.weak,
                ),
                primary = Badge.Primary(
                    bg = when {
                        // In light mode the label and the icon share core.text.caption. In dark
                        // mode the icon follows icon.invert.primary, so editing Icon.Invert
                        // changes it too.
                        isLight -> core.text.body
                        else -> global.forest.shade900
                    },
                    label = when {
                        isLight -> core.text.caption
                        else -> core.palette.tertiary.solid
                    },
                    icon = when {
                        isLight -> core.text.caption
                        else -> icon.invert.primary
                    },
                ),
                info = Badge.Info(
                    bg = when {
                        isLight -> global.status.info.shade50
                        else -> global.decorative.rose.solid
                    },
                    label = core.palette.secondary,
                    icon = icon.info,
                ),
                error = Badge.Error(
                    bg = when {
                        isLight -> global.status.error.shade50
                        else -> global.decorative.violet.soft
                    },
                    label = core.palette.primary,
                    icon = icon.error,
                ),
                success = Badge.Success(
                    bg = when {
                        isLight -> global.status.success.shade50
                        else -> global.decorative.sky.solid
                    },
                    label = core.palette.surface,
                    icon = icon.success,
                ),
                warning = Badge.Warning(
                    bg = when {
                        isLight -> global.status.warning.shade50
                        else -> global.decorative.amber.bright
                    },
                    label = core.palette.overlay,
                    icon = icon.warning,
                ),
            )

            // All four banner variants pick bg, title, description, iconSmall and actionIcon the
            // same way. Only stroke, iconMedium and focus carry the variant's own colour.
            val banner = Banner(
                success = Banner.Success(
                    bg = when {
                        isLight -> global.base.paper
                        else -> core.surface.fill
                    },
                    title = when {
                        isLight -> global.gray.shade900
                        else -> global.base.paper
                    },
                    description = when {
                        isLight -> global.gray.shade900
                        else -> global.base.paper
                    },
                    stroke = global.status.success.shade900,
                    iconSmall = global.base.paper,
                    iconMedium = global.status.success.shade900,
                    focus = when {
                        isLight -> global.status.success.shade50
                        else -> global.status.success.shade800
                    },
                    actionIcon = global.gray.shade500,
                ),
                info = Banner.Info(
                    bg = when {
                        isLight -> global.base.paper
                        else -> core.surface.fill
                    },
                    title = when {
                        isLight -> global.gray.shade900
                        else -> global.base.paper
                    },
                    description = when {
                        isLight -> global.gray.shade900
                        else -> global.base.paper
                    },
                    stroke = global.info.shade800,
                    iconSmall = global.base.paper,
                    iconMedium = global.info.shade800,
                    focus = when {
                        isLight -> global.info.shade50
                        else -> global.info.shade800
                    },
                    actionIcon = global.gray.shade500,
                ),
                warning = Banner.Warning(
                    bg = when {
                        isLight -> global.base.paper
                        else -> core.surface.fill
                    },
                    title = when {
                        isLight -> global.gray.shade900
                        else -> global.base.paper
                    },
                    description = when {
                        isLight -> global.gray.shade900
                        else -> global.base.paper
                    },
                    stroke = global.status.warning.shade900,
                    iconSmall = global.base.paper,
                    iconMedium = global.status.warning.shade900,
                    focus = when {
                        isLight -> global.status.warning.shade50
                        else -> global.status.warning.shade800
                    },
                    actionIcon = global.gray.shade500,
                ),
                error = Banner.Error(
                    bg = when {
                        isLight -> global.base.paper
                        else -> core.surface.fill
                    },
                    title = when {
                        isLight -> global.gray.shade900
                        else -> global.base.paper
                    },
                    description = when {
                        isLight -> global.gray.shade900
                        else -> global.base.paper
                    },
                    stroke = global.status.error.shade800,
                    iconSmall = global.base.paper,
                    iconMedium = global.status.error.shade800,
                    focus = when {
                        isLight -> global.status.error.shade50
                        else -> global.status.error.shade800
                    },
                    actionIcon = global.gray.shade500,
                ),
            )

            // Must stay below input, which it reads throughout. Every colour except the chevron is
            // taken from the input field, so changing an input colour also restyles the dropdown.
            val dropDown = DropDown(
                bg = DropDown.Bg(
                    default = input.bg.default,
                    focus = when {
                        // Dark mode takes focus2 rather than focus. In light mode input.bg.focus
                        // resolves to the same colour as input.bg.default, so there a focused
                        // dropdown keeps its resting background.
                        isLight -> input.bg.focus
                        else -> input.bg.focus2
                    },
                    disabled = input.bg.disabled,
                ),
                text = DropDown.Text(
                    label = input.text.label,
                    filled = input.text.filled,
                    disabled = input.text.filled,
                ),
                stroke = DropDown.Stroke(
                    default = input.stroke.default,
                    focus = input.stroke.focus,
                    disabled = input.stroke.disabled,
                ),
                chevron = DropDown.Chevron(
                    default = when {
                        isLight -> global.forest.shade900
                        else -> global.status.success.shade800
                    },
                ),
            )

            // Uses only core tokens and base.paper, with no isLight branch of its own.
            val toggle = Toggle(
                bg = Toggle.Bg(
                    default = core.border.subtle,
                    checked = core.text.label,
                    disabled = core.text.heading,
                ),
                indicator = global.base.paper,
            )

            // Depends on both input and icon, so it must come after both. The default and disabled
            // background and stroke follow the input field. The checked stroke and the checked
            // indicator both use icon.success, so they always match each other.
            val checkbox = Checkbox(
                bg = Checkbox.Bg(
                    default = input.bg.default,
                    focusDefault = core.border.subtle,
                    checked = when {
                        isLight -> global.status.success.shade25
                        else -> global.status.success.shade1800
                    },
                    disabled = input.bg.disabled,
                    focusChecked = when {
                        isLight -> global.status.success.shade100
                        else -> global.status.success.shade1700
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
                        isLight -> global.status.success.shade400
                        else -> global.status.success.shade1700
                    },
                ),
            )

            // No light/dark branch here: each field resolves the same way in both modes. The two
            // gradient colours are fixed ARGB literals with their own alpha byte rather than
            // palette entries, so palette changes do not reach them.
            val chart = Chart(
                gain = global.status.success.shade800,
                gainGradient = Color(0x2600A35A),
                loss = global.status.error.shade800,
                lossGradient = Color(0x26ED492C),
                labelStyle = TextStyle(
                    color = global.gray.shade600,
                    fontSize = 12.sp,
                ),
                markerTextStyle = TextStyle(
                    color = global.gray.shade700,
                    fontSize = 12.sp,
                ),
                markerBackground = global.gray.shade100,
            )

            val slider = Slider(
                initial = core.feedback.primary,
                progress = when {
                    // Light mode fills progress with the success green; dark mode uses
                    // core.accent.soft.
                    isLight -> global.status.success.shade800
                    else -> core.accent.soft
                },
                label = core.palette.muted,
                thumb = Slider.Thumb(
                    bg = core.surface.fill,
                    focus = core.border.strong,
                ),
            )

            val table = Table(
                bg = when {
                    isLight -> global.offWhite.neutral
                    else -> core.surface.fill
                },
            )

            val selector = Selector(
                stroke = Selector.Stroke(
                    default = when {
                        isLight -> global.offWhite.tint
                        else -> global.gray.shade825
                    },
                ),
                item = Selector.SelectorItem(
                    text = Selector.SelectorItem.Text(
                        default = when {
                            // Unselected item text is a lighter gray in light mode than the
                            // selected text. Dark mode switches selected text to offWhite.neutral.
                            isLight -> global.gray.shade400
                            else -> global.gray.shade500
                        },
                        selected = when {
                            isLight -> global.gray.shade900
                            else -> global.offWhite.neutral
                        },
                    ),
                    bg = Selector.SelectorItem.Bg(
                        default = core.surface.fill,
                        selected = when {
                            // The alpha copy applies to the result of the whole when, so both the
                            // light and the dark pick are drawn at half opacity. Before the alpha
                            // change these are the same colours that stroke.default uses above.
                            isLight -> global.offWhite.tint
                            else -> global.gray.shade825
                        }.copy(alpha = 0.5f),
                    ),
                )
            )

            // Every group built above is passed in here. badge, toggle, slider, chart and table
            // are private in Comp, so they are stored and compared but not readable from outside.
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
