package net.solrarel.common.ui.components.layout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.solrarel.common.ui.components.button.ButtonStyle;

public interface ButtonLayout {
    List getItems();

    /**
     * Shows an interactive button in the layout.
     *
     * @param text           the button text
     * @param secondaryText  the button secondary text
     * @param style          the button style
     * @param padding        the button padding
     * @param onClickAction  the callback to invoke on button click
     */
    void showButton(
            String text,
            String secondaryText,
            ButtonStyle style,
            GenericPadding padding,
            Function0<Unit> onClickAction
    );

    /**
     * Fills in the arguments a caller left out of showButton, then forwards to it.
     */
    abstract class ButtonLayoutDefaults {
        public static void showButton$default(
                ButtonLayout buttonLayout,
                String text,
                String secondaryText,
                ButtonStyle buttonStyle,
                GenericPadding genericPadding,
                Function0 onClickAction,
                int defaultsMask,
                Object marker
        ) {
            // marker must be null; any other value throws before any defaulting happens.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: button");
            }
            // Each set bit in defaultsMask marks an omitted argument: 2 secondary text, 4 style, 8 padding.
            // Text (bit 1) and the click callback (bit 16) have no default and are always passed
            // as given.
            if ((defaultsMask & 2) != 0) {
                secondaryText = "";
            }
            if ((defaultsMask & 4) != 0) {
                buttonStyle = ButtonStyle.BUTTON_FILLED_PRIMARY_LARGE;
            }
            if ((defaultsMask & 8) != 0) {
                // An omitted padding becomes zero on all four sides.
                genericPadding = GenericPadding.NONE;
            }
            buttonLayout.showButton(text, secondaryText, buttonStyle, genericPadding, onClickAction);
        }
    }
}
