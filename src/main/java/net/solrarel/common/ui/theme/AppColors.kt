/*
 * Builds a tree of read-only colour groups from three token sources: global colours, core tokens
 * and component styles. Each nested class takes the token objects in its constructor and copies
 * chosen colours into plain fields at that moment. An AppColors therefore reflects the tokens it
 * was built with and has to be rebuilt to show new ones. Many differently named paths end at the
 * same token; core.text.primary, for instance, feeds the semantic, content, icon, keyboard,
 * palette and text groups. Banner colours are also exposed as Long values for Java readers.
 */
package net.solrarel.common.ui.theme

import theme.Comp as ComponentStyles
import androidx.compose.ui.graphics.Color
import app.ui.theme.CoreTokens
import app.ui.theme.GlobalColors

/**
 * Only global, core and comp take part in equals, hashCode and the component functions, because
 * the groups are declared in the body. copy() builds a fresh instance, so every group is
 * recomputed from the new tokens.
 */
data class AppColors(
    val global: GlobalColors,
    val core: CoreTokens,
    val comp: ComponentStyles,
) {
    // The groups below give the colour paths the screens read, all taken from core, comp and
    // global, so each text colour stays paired with the background of the same variant.

    val semantic = Semantic(core, comp)
    /**
     * Every group is built eagerly at construction, in declaration order, and none of them reads
     * another group.
     */
    val content = Content(core, comp)
    val background = Background(core, comp)
    val base = Base(core, comp)
    val border = Border(core)
    val button = Button(core)
    val components = Components(comp)
    val icon = Icon(core)
    val keyboard = Keyboard(core)
    val onCanvas = OnCanvas(core)
    val backgroundLevels = BackgroundLevels(core)
    val palette = Palette(global, core, comp)
    val surface = Surface(core)
    val text = Text(core, comp)
    val topBar = TopBar(core)

    /**
     * Maps core text tokens and the component button, icon and selector styles into the semantic
     * paths.
     */
    class Semantic(core: CoreTokens, comp: ComponentStyles) {
        val asset = Asset(core.text.secondary)
        val background = Background(core.background.brand, core.background.primary)
        val button = Button(comp.button)
        // IconDisabled wraps core.text.weaker and is passed positionally as buttonTerciaryIcon.
        val icon = Icon(
            IconDisabled(core.text.weaker),
            inverse = comp.icon.invert.primary,
            primary = core.text.primary,
        )
        val status = Status(core.status.warning)
        // Here disabled reads core.text.weaker while tertiary reads core.text.weak, so the two
        // stay distinct colours.
        val text = Text(
            disabled = core.text.weaker,
            error = core.text.error,
            inversion = core.text.invert.primary,
            primary = core.text.primary,
            secondary = core.text.secondary,
            selector = Selector(comp.selector.item.text.default),
            tertiary = core.text.weak,
            warning = core.text.warning,
        )

        class Asset(val subvalue: Color)
        class Background(val brand: Color, val primary: Color)
        class Status(val warning: Color)
        class IconDisabled(val iconDisabledLight: Color)
        class Icon(val buttonTerciaryIcon: IconDisabled, val inverse: Color, val primary: Color)
        class Selector(val title: Color)
        class Text(
            val disabled: Color,
            val error: Color,
            val inversion: Color,
            val primary: Color,
            val secondary: Color,
            val selector: Selector,
            val tertiary: Color,
            val warning: Color,
        )

        // Each run block resolves bg, label and the stroke names against that button style's own
        // properties.
        class Button(button: ComponentStyles.Button) {
            val filled = Filled(
                primary = button.filled.primary.run {
                    // The arguments are positional: bg becomes background, disabled becomes
                    // disabledContent, labelDisabled becomes disabledText, and label becomes text.
                    // Every parameter is a Color, so reordering them would swap colours without
                    // any compile error.
                    ButtonColors(bg, disabled, labelDisabled, stroke, strokeDisabled, strokeFocus, label)
                },
                destructive = button.filled.destructive.run {
                    ButtonColors(bg, disabled, labelDisabled, stroke, strokeDisabled, strokeFocus, label)
                },
            )
            val outlined = Outlined(
                button.outlined.primary.run {
                    // stroke is passed twice, so the outlined primary button's strokeFocus is the
                    // same colour as its plain stroke.
                    ButtonColors(bg, disabled, labelDisabled, stroke, strokeDisabled, stroke, label)
                },
            )

            class Filled(val primary: ButtonColors, val destructive: ButtonColors)
            class Outlined(val primary: ButtonColors)
        }

        class ButtonColors(
            val background: Color,
            val disabledContent: Color,
            val disabledText: Color,
            val stroke: Color,
            val strokeDisabled: Color,
            val strokeFocus: Color,
            val text: Color,
        )
    }

    class Content(core: CoreTokens, comp: ComponentStyles) {
        val primary = core.text.primary
        val secondary = core.text.secondary
        val neutral = Neutral(core.text.primary, core.text.secondary)
        val icon = Icon(action = core.text.link, primary = core.text.primary)
        val text = Text(Accent(Link(core.text.link)), core.text.primary, Warning(core.text.warning))
        /**
         * The hint and main.secondary both read the dropdown label colour, and three of the four
         * shadow entries read the focus stroke.
         */
        val dropdown = Field(
            hint = Hint(comp.dropDown.text.label),
            main = Main(
                primary = comp.dropDown.text.filled,
                secondary = comp.dropDown.text.label,
                tertiary = comp.dropDown.chevron.default,
                quinary = comp.dropDown.text.disabled,
            ),
            shadow = Shadow(
                primary = comp.dropDown.stroke.default,
                secondary = comp.dropDown.stroke.focus,
                tertiary = comp.dropDown.stroke.focus,
                quaternary = comp.dropDown.stroke.focus,
            ),
        )
        /**
         * main.secondary comes from core.text.success rather than from the input styles, and
         * main.tertiary repeats the filled text colour.
         */
        val textField = Field(
            hint = Hint(comp.input.text.hint),
            main = Main(
                primary = comp.input.text.filled,
                secondary = core.text.success,
                tertiary = comp.input.text.filled,
                quinary = comp.input.text.error,
            ),
            shadow = Shadow(
                primary = comp.input.stroke.default,
                secondary = comp.input.stroke.focus,
                tertiary = comp.input.stroke.disabled,
                quaternary = comp.input.stroke.focus,
            ),
        )

        class Neutral(val primary: Color, val secondary: Color)
        class Icon(val action: Color, val primary: Color)
        class Link(val primary: Color)
        class Accent(val link: Link)
        class Warning(val primary: Color)
        class Text(val accent: Accent, val primary: Color, val warning: Warning)
        class Hint(val primary: Color)
        class Main(val primary: Color, val secondary: Color, val tertiary: Color, val quinary: Color)
        class Shadow(val primary: Color, val secondary: Color, val tertiary: Color, val quaternary: Color)
        class Field(val hint: Hint, val main: Main, val shadow: Shadow)
    }

    class Background(core: CoreTokens, comp: ComponentStyles) {
        /**
         * default and main both resolve to core.background.primary.
         */
        val primary = Primary(core.background.primary, core.background.primary)
        val secondary = Secondary(core.background.secondary)
        val tertiary = Single(core.surface.default)
        /**
         * Surface reuses the primary and secondary page backgrounds rather than any core.surface
         * token.
         */
        val surface = Surface(core.background.primary, core.background.secondary)
        val field = Single(comp.input.bg.default)
        /**
         * mainForm takes its colour from the component icon styles, not from a background token.
         */
        val mainForm = Single(comp.icon.secondary)
        val accent = Single(comp.selector.item.text.selected)
        /**
         * A selected tab uses the selector item's selected background, while an unselected one
         * uses the selector's default text colour.
         */
        val tab = Tab(comp.selector.item.bg.selected, Single(comp.selector.item.text.default))

        class Primary(val default: Color, val main: Color)
        class Secondary(val large: Color)
        class Single(val primary: Color)
        class Surface(val primary: Color, val secondary: Color)
        class Tab(val selected: Color, val unselected: Single)
    }

    class Base(core: CoreTokens, comp: ComponentStyles) {
        /**
         * The link fill is fixed at Transparent and does not depend on any token, so it is the
         * same in every theme.
         */
        val button = Button(TextButton(Link(fill = Color.Transparent, content = comp.button.text.link.label)))
        /**
         * The border has only checked and unchecked entries, while the box adds a disabled colour.
         */
        val checkbox = Checkbox(
            border = CheckboxBorder(checked = comp.checkbox.stroke.checked, unchecked = comp.checkbox.stroke.default),
            box = CheckboxBox(
                checked = comp.checkbox.bg.checked,
                unchecked = comp.checkbox.bg.default,
                disabled = comp.checkbox.bg.disabled,
            ),
        )
        val icon = Icon(comp.button.text.link.label)
        val neutral = Neutral(core.text.weak)

        class Link(val fill: Color, val content: Color)
        class TextButton(val link: Link)
        class Button(val text: TextButton)
        class CheckboxBorder(val checked: Color, val unchecked: Color)
        class CheckboxBox(val checked: Color, val unchecked: Color, val disabled: Color)
        class Checkbox(val border: CheckboxBorder, val box: CheckboxBox)
        class Icon(val accent: Color)
        class Neutral(val muted: Color)
    }

    class Border(core: CoreTokens) {
        val divider = Divider(core.border.default)
        /**
         * Every entry in Border, including divider and surface, resolves to core.border.default.
         */
        val neutral = Neutral(divider = core.border.default, subtle = core.border.default)
        val surface = Divider(core.border.default)

        class Divider(val primary: Color)
        class Neutral(val divider: Color, val subtle: Color)
    }

    class Button(core: CoreTokens) {
        val disabled = Disabled(core.text.weaker)

        class Disabled(val content: Color)
    }

    /**
     * Exposes the filled primary label, the link label, the dropdown filled text and the input
     * text colours, plus the banner palettes.
     */
    class Components(comp: ComponentStyles) {
        val button = Button(
            Content(highlight = Highlight(comp.button.filled.primary.label), link = Link(comp.button.text.link.label)),
        )
        val dropdown = Dropdown(Option(Highlight(comp.dropDown.text.filled)))
        val field = Field(FieldText(primary = comp.input.text.filled, disabled = comp.input.text.disabled))
        val banner = Banner(comp.banner)

        class Highlight(val base: Color)
        class Link(val active: Color)
        class Content(val highlight: Highlight, val link: Link)
        class Button(val content: Content)
        class Option(val label: Highlight)
        class Dropdown(val option: Option)
        class FieldText(val primary: Color, val disabled: Color)
        class Field(val text: FieldText)

        /**
         * The banner palettes. BannerStyle (Java) reads them, so each colour is given as the packed
         * value of its Color (Color.value as a Long), the form Java code gets a Color in.
         */
        class Banner(banner: ComponentStyles.Banner) {
            // The three palettes are built the same way; the style's focus colour is passed
            // positionally into the highlight parameter.
            val information = banner.info.run {
                BannerColors(actionIcon, bg, description, focus, iconMedium, iconSmall, stroke, title)
            }
            val warning = banner.warning.run {
                BannerColors(actionIcon, bg, description, focus, iconMedium, iconSmall, stroke, title)
            }
            val error = banner.error.run {
                BannerColors(actionIcon, bg, description, focus, iconMedium, iconSmall, stroke, title)
            }
        }

        /**
         * The constructor parameters are not stored; only the Long fields derived from them remain
         * readable.
         */
        class BannerColors(
            actionIcon: Color,
            bg: Color,
            description: Color,
            highlight: Color,
            iconMedium: Color,
            iconSmall: Color,
            stroke: Color,
            title: Color,
        ) {
            /**
             * Color.value is a ULong, and toLong keeps the same 64 bits, so a colour with the top
             * bit set comes out as a negative Long.
             */
            val actionIconColor: Long = actionIcon.value.toLong()
            val bgColor: Long = bg.value.toLong()
            val descriptionColor: Long = description.value.toLong()
            val highlightColor: Long = highlight.value.toLong()
            val iconMediumColor: Long = iconMedium.value.toLong()
            val iconSmallColor: Long = iconSmall.value.toLong()
            val strokeColor: Long = stroke.value.toLong()
            val titleColor: Long = title.value.toLong()
        }
    }

    class Icon(core: CoreTokens) {
        val action = Action(core.text.link)
        val neutral = Neutral(core.text.primary)

        class Action(val enabled: Color)
        class Neutral(val primary: Color)
    }

    class Keyboard(core: CoreTokens) {
        val key = Key(core.text.primary)

        class Key(val content: Color)
    }

    class OnCanvas(core: CoreTokens) {
        /**
         * translucent reads core.surface.focus, while any follows the primary text colour.
         */
        val elevations = Elevations(any = core.text.primary, translucent = core.surface.focus)

        class Elevations(val any: Color, val translucent: Color)
    }

    class BackgroundLevels(core: CoreTokens) {
        val backgroundResting = Resting(core.surface.default)

        class Resting(val any: Color)
    }

    class Palette(global: GlobalColors, core: CoreTokens, comp: ComponentStyles) {
        val accent = Primary(core.text.link)
        /**
         * primary and surface both resolve to core.background.primary.
         */
        val background = Background(primary = core.background.primary, surface = core.background.primary)
        val content = Primary(core.text.primary)
        /**
         * This is the only group that reads the global base colours directly.
         */
        val neutral = Neutral(global.base.black)
        val text = Text(primary = core.text.primary, secondary = core.text.secondary, white = global.base.white)
        /**
         * Border states come from core border tokens, and selectable states come from the selector
         * item's default and selected background and text colours.
         */
        val surface = Surface(
            border = State(enabled = core.border.default, selected = core.border.darker),
            selectable = Selectable(
                background = State(
                    enabled = comp.selector.item.bg.default,
                    selected = comp.selector.item.bg.selected,
                ),
                content = State(
                    enabled = comp.selector.item.text.default,
                    selected = comp.selector.item.text.selected,
                ),
            ),
        )

        class Primary(val primary: Color)
        class Background(val primary: Color, val surface: Color)
        class Neutral(val strong: Color)
        class Text(val primary: Color, val secondary: Color, val white: Color)
        class State(val enabled: Color, val selected: Color)
        class Selectable(val background: State, val content: State)
        class Surface(val border: State, val selectable: Selectable)
    }

    class Surface(core: CoreTokens) {
        val background = Primary(core.background.primary)
        val item = Item(core.surface.selected)

        class Primary(val primary: Color)
        class Item(val selected: Color)
    }

    class Text(core: CoreTokens, comp: ComponentStyles) {
        /**
         * Reads the info banner title, the same token as components.banner.information.titleColor.
         */
        val banner = Primary(comp.banner.info.title)
        val highlight = Highlight(primary = core.text.primary, secondary = core.text.secondary)
        val neutral = Neutral(Secondary(core.text.secondary))
        val warning = Primary(core.text.warning)

        class Primary(val primary: Color)
        class Highlight(val primary: Color, val secondary: Color)
        class Secondary(val color: Color)
        class Neutral(val secondary: Secondary)
    }

    class TopBar(core: CoreTokens) {
        /**
         * Matches the colour BitstampTheme applies to the status and navigation bars.
         */
        val background = Background(core.background.primary)

        class Background(val primary: Color)
    }
}
