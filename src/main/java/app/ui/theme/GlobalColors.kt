/*
 * Defines an immutable color palette as a tree of data classes, with GlobalColors at the root
 * holding one group per color family and each group holding Compose Color values. Every
 * constructor parameter has a default, so GlobalColors() with no arguments yields the full palette
 * and builds each nested group while the call runs. Callers read a color by path, such as
 * status.error.type700. They can swap a single group through the generated copy functions and
 * leave the rest as they are.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Holds global color definitions for the application.
 */
data class GlobalColors(
    val base: BaseColors = BaseColors(),
    val brand: BrandColors = BrandColors(),
    val offWhite: OffWhiteColors = OffWhiteColors(),
    val status: StatusColors = StatusColors(),
    val gray: GrayColors = GrayColors(),
    val cryptoLime: CryptoLimeColors = CryptoLimeColors(),
    val info: InfoColors = InfoColors(),
    val forest: ForestColors = ForestColors(),
    val decorative: DecorativeColors = DecorativeColors()
) {
    /**
     * The literals use the ARGB layout that Color(Long) expects, so the leading FF byte makes
     * white and black fully opaque, while transparent reuses the Compose constant rather than a
     * literal.
     */
    data class BaseColors(
        val white: Color = Color(0xFFFFFFFF),
        val black: Color = Color(0xFF000000),
        val transparent: Color = Color.Transparent
    )

    /**
     * Both defaults build a fresh CryptoLimeColors and ForestColors from their own defaults and
     * take type600 and type900 from them. A GlobalColors given a custom cryptoLime or forest group
     * therefore keeps the default brand colors unless brand is passed as well. For example,
     * GlobalColors(cryptoLime = CryptoLimeColors(type600 = x)) still leaves brand.cryptoLime at
     * the default type600, not x.
     */
    data class BrandColors(
        val cryptoLime: Color = CryptoLimeColors().type600,
        val darkForest: Color = ForestColors().type900
    )

    /**
     * The suffix numbers are step names, not indexes, and the steps have gaps, so no field can be
     * reached by computing a number; each has to be named directly.
     */
    data class OffWhiteColors(
        val type25: Color = Color(0xFFFCFCFC),
        val type50: Color = Color(0xFFFAFAFA),
        val type75: Color = Color(0xFFFAFAFA),
        val type100: Color = Color(0xFFF2F2F2),
        val type150: Color = Color(0xFFECECEC)
    )

    /**
     * type600 is the value that BrandColors copies by default, so editing this literal also
     * changes brand.cryptoLime. type1700 sits outside the 25 to 900 run and is just another named
     * field, with no arithmetic tying it to its neighbours.
     */
    data class CryptoLimeColors(
        val type25: Color = Color(0xFFD7FEEF),
        val type50: Color = Color(0xFFBEFEE6),
        val type100: Color = Color(0xFFA9FEDE),
        val type200: Color = Color(0xFF81FDD0),
        val type300: Color = Color(0xFF68FDC4),
        val type400: Color = Color(0xFF4EFDBA),
        val type500: Color = Color(0xFF35FDB0),
        val type600: Color = Color(0xFF03FC9D),
        val type700: Color = Color(0xFF00ED92),
        val type800: Color = Color(0xFF00CC7E),
        val type900: Color = Color(0xFF00B36E),
        val type1700: Color = Color(0xFF156146)
    )

    /**
     * Its type25 through type900 literals match StatusInfoColors entry for entry, but the two
     * classes are independent types. Changing one leaves the other as it was, and a parameter of
     * one type does not accept the other. StatusInfoColors also adds a type1700 that this class
     * lacks.
     */
    data class InfoColors(
        val type25: Color = Color(0xFFF6FAFE),
        val type50: Color = Color(0xFFE7F1FE),
        val type100: Color = Color(0xFFCADFFC),
        val type200: Color = Color(0xFFB2D1FA),
        val type300: Color = Color(0xFF90BDF9),
        val type400: Color = Color(0xFF78ADF7),
        val type500: Color = Color(0xFF65A1F6),
        val type600: Color = Color(0xFF4D95F5),
        val type700: Color = Color(0xFF388AF5),
        val type800: Color = Color(0xFF217CF2),
        val type900: Color = Color(0xFF0B5AC1)
    )

    /**
     * type900 feeds BrandColors.darkForest by default, in the same way that
     * CryptoLimeColors.type600 feeds the brand lime, so the same caution applies when editing it.
     */
    data class ForestColors(
        val type25: Color = Color(0xFFF1F3F2),
        val type50: Color = Color(0xFFE7E9E9),
        val type100: Color = Color(0xFFD6DBD9),
        val type200: Color = Color(0xFFABB5B1),
        val type300: Color = Color(0xFF8F9E99),
        val type400: Color = Color(0xFF6B807A),
        val type500: Color = Color(0xFF577069),
        val type600: Color = Color(0xFF426159),
        val type700: Color = Color(0xFF2D5349),
        val type800: Color = Color(0xFF14483D),
        val type900: Color = Color(0xFF003D31),
        val type1700: Color = Color(0xFF142826)
    )

    /**
     * The scale starts at type100 with no 25 or 50 step and adds in-between steps such as 175,
     * 825, 850 and 875. Code written against another family's field names may not compile against
     * this one.
     */
    data class GrayColors(
        val type100: Color = Color(0xFFF0F2F4),
        val type150: Color = Color(0xFFE6E8EA),
        val type175: Color = Color(0xFFDCDEE0),
        val type200: Color = Color(0xFFC7C8CA),
        val type300: Color = Color(0xFFB1B4B6),
        val type400: Color = Color(0xFF939598),
        val type500: Color = Color(0xFF808285),
        val type600: Color = Color(0xFF6D6E71),
        val type700: Color = Color(0xFF58595B),
        val type800: Color = Color(0xFF414042),
        val type825: Color = Color(0xFF343739),
        val type850: Color = Color(0xFF25282A),
        val type875: Color = Color(0xFF1C1F21),
        val type900: Color = Color(0xFF0E1113)
    )

    /**
     * All ten nested families share the fields type100, type200, type300 and type400, so only
     * those four can be swapped between families without checking. Any further steps differ per
     * family; green has type750 while teal stops at type400.
     */
    data class DecorativeColors(
        val yellow: YellowColors = YellowColors(),
        val amber: AmberColors = AmberColors(),
        val pink: PinkColors = PinkColors(),
        val violet: VioletColors = VioletColors(),
        val teal: TealColors = TealColors(),
        val blue: BlueColors = BlueColors(),
        val green: GreenColors = GreenColors(),
        val rose: RoseColors = RoseColors(),
        val orange: OrangeColors = OrangeColors(),
        val red: RedColors = RedColors()
    ) {
        // Adds type750 beyond the shared four, the same extra step that OrangeColors carries.
        data class GreenColors(
            val type100: Color = Color(0xFFDAF8D8),
            val type200: Color = Color(0xFFBDEBC1),
            val type300: Color = Color(0xFFADDAA9),
            val type400: Color = Color(0xFF79B276),
            val type750: Color = Color(0xFF2F522E)
        )

        data class TealColors(
            val type100: Color = Color(0xFFDAEAEC),
            val type200: Color = Color(0xFFACDCE2),
            val type300: Color = Color(0xFF7FBAC7),
            val type400: Color = Color(0xFF73A1AB)
        )

        data class OrangeColors(
            val type100: Color = Color(0xFFFEEDE6),
            val type200: Color = Color(0xFFFFDACC),
            val type300: Color = Color(0xFFFDBBA5),
            val type400: Color = Color(0xFFFC9873),
            val type750: Color = Color(0xFF7D4203)
        )

        data class PinkColors(
            val type100: Color = Color(0xFFF9E5FF),
            val type200: Color = Color(0xFFF5D2FE),
            val type300: Color = Color(0xFFE2BEE9),
            val type400: Color = Color(0xFFD497DD)
        )

        data class VioletColors(
            val type100: Color = Color(0xFFEDEAFB),
            val type200: Color = Color(0xFFE2DDF8),
            val type300: Color = Color(0xFFCDC4EE),
            val type400: Color = Color(0xFFAD98EC)
        )

        // Blue's extra step is type800 rather than the type750 used by green and orange, so code
        // picking a dark decorative step has to name it per family.
        data class BlueColors(
            val type100: Color = Color(0xFFE1EEFE),
            val type200: Color = Color(0xFFCBE0FB),
            val type300: Color = Color(0xFFAAD0F3),
            val type400: Color = Color(0xFF7AA8E1),
            val type800: Color = Color(0xFF133053)
        )

        data class AmberColors(
            val type100: Color = Color(0xFFFFEDD6),
            val type200: Color = Color(0xFFFED6A9),
            val type300: Color = Color(0xFFFDBA72),
            val type400: Color = Color(0xFFFBA056)
        )

        data class YellowColors(
            val type100: Color = Color(0xFFFEF3C8),
            val type200: Color = Color(0xFFF7E391),
            val type300: Color = Color(0xFFF3CF59),
            val type400: Color = Color(0xFFF2BA2C)
        )

        // The widest decorative scale, with eighteen steps every 50 from type50 to type900, where
        // the other decorative families have four or five.
        data class RedColors(
            val type50: Color = Color(0xFFFAEAEA),
            val type100: Color = Color(0xFFF6D5D5),
            val type150: Color = Color(0xFFF1C0C0),
            val type200: Color = Color(0xFFE89696),
            val type250: Color = Color(0xFFE89696),
            val type300: Color = Color(0xFFE38282),
            val type350: Color = Color(0xFFDF6D6D),
            val type400: Color = Color(0xFFDA5858),
            val type450: Color = Color(0xFFD64343),
            val type500: Color = Color(0xFFD12E2E),
            val type550: Color = Color(0xFFBC2929),
            val type600: Color = Color(0xFFA72525),
            val type650: Color = Color(0xFF922020),
            val type700: Color = Color(0xFF7D1C1C),
            val type750: Color = Color(0xFF691717),
            val type800: Color = Color(0xFF541212),
            val type850: Color = Color(0xFF3F0E0E),
            val type900: Color = Color(0xFF2A0909)
        )

        // Holds only the four shared steps, so it can stand in for teal, pink, violet, amber or
        // yellow wherever just those fields are read.
        data class RoseColors(
            val type100: Color = Color(0xFFFEE6E6),
            val type200: Color = Color(0xFFFAD6D6),
            val type300: Color = Color(0xFFEFB3B3),
            val type400: Color = Color(0xFFE48686)
        )
    }

    /**
     * Nests four scales under one property, so callers pick a state first and a step second, as in
     * status.success.type800. Because the scale classes are nested members, outside code names
     * them as GlobalColors.StatusColors.ErrorColors and so on.
     */
    data class StatusColors(
        val error: ErrorColors = ErrorColors(),
        val warning: WarningColors = WarningColors(),
        val success: SuccessColors = SuccessColors(),
        val info: StatusInfoColors = StatusInfoColors()
    ) {
        /**
         * Unlike the top-level InfoColors, this scale ends with type1700, so switching a reference
         * from one class to the other can break reads of that field.
         */
        data class StatusInfoColors(
            val type25: Color = Color(0xFFF6FAFE),
            val type50: Color = Color(0xFFE7F1FE),
            val type100: Color = Color(0xFFCADFFC),
            val type200: Color = Color(0xFFB2D1FA),
            val type300: Color = Color(0xFF90BDF9),
            val type400: Color = Color(0xFF78ADF7),
            val type500: Color = Color(0xFF65A1F6),
            val type600: Color = Color(0xFF4D95F5),
            val type700: Color = Color(0xFF388AF5),
            val type800: Color = Color(0xFF217CF2),
            val type900: Color = Color(0xFF0B5AC1),
            val type1700: Color = Color(0xFF1E3B60)
        )

        /**
         * Extends past 900 with type1700 and type1850, while SuccessColors has type1700 and
         * type1800. The steps above 900 therefore do not line up across the status families.
         */
        data class ErrorColors(
            val type25: Color = Color(0xFFFFFBFA),
            val type50: Color = Color(0xFFFEF3F1),
            val type100: Color = Color(0xFFFAD3CC),
            val type200: Color = Color(0xFFF9BFB4),
            val type300: Color = Color(0xFFF6A293),
            val type400: Color = Color(0xFFF49280),
            val type500: Color = Color(0xFFF3816D),
            val type600: Color = Color(0xFFF16D55),
            val type700: Color = Color(0xFFEF5D43),
            val type800: Color = Color(0xFFED492C),
            val type900: Color = Color(0xFFD93C20),
            val type1700: Color = Color(0xFF5B2C24),
            val type1850: Color = Color(0xFF3B2523)
        )

        data class SuccessColors(
            val type25: Color = Color(0xFFF5FFFA),
            val type50: Color = Color(0xFFEBF9F2),
            val type100: Color = Color(0xFFBFE8D5),
            val type200: Color = Color(0xFFA6DEC5),
            val type300: Color = Color(0xFF80D0AC),
            val type400: Color = Color(0xFF66C79B),
            val type500: Color = Color(0xFF4CBD8A),
            val type600: Color = Color(0xFF32B379),
            val type700: Color = Color(0xFF1AA868),
            val type800: Color = Color(0xFF00A35A),
            val type900: Color = Color(0xFF049051),
            val type1700: Color = Color(0xFF144732),
            val type1800: Color = Color(0xFF183028)
        )

        /**
         * Ends at type1000 and has no step in the 1700 range, so warning has no counterpart to the
         * type1700 fields of the error, success and info scales.
         */
        data class WarningColors(
            val type25: Color = Color(0xFFFFFBF5),
            val type50: Color = Color(0xFFFFF8EB),
            val type100: Color = Color(0xFFFFEBC7),
            val type200: Color = Color(0xFFFFE6B8),
            val type300: Color = Color(0xFFFFDFA3),
            val type400: Color = Color(0xFFFFDA94),
            val type500: Color = Color(0xFFFFD280),
            val type600: Color = Color(0xFFFFCD70),
            val type700: Color = Color(0xFFFFC65C),
            val type800: Color = Color(0xFFFFC14D),
            val type900: Color = Color(0xFFFDB321),
            val type1000: Color = Color(0xFFF1A102)
        )
    }
}
