/*
 * Holds a text style's colour, size, weight and family as immutable fields. The mask constructor
 * swaps in defaults for the arguments chosen by its bits, then passes the results to the plain
 * constructor.
 */
package app.ui.theme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Only color, fontSize, fontWeight and fontFamily are kept. The selection and final flag arguments
 * are accepted and dropped.
 */
public final class StyleConfig {

    public final long color;
    public final int fontSize;
    /**
     * This field can be null, because the mask constructor sets it to null whenever bit 4 is set.
     */
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;

    public StyleConfig(
            long color,
            int fontSize,
            FontWeight fontWeight,
            boolean isSelected,
            FontFamily fontFamily,
            boolean compensateForDrag,
            kotlin.jvm.internal.DefaultConstructorMarker constructorMarker
    ) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
    }

    public StyleConfig(
            long color,
            int fontSize,
            FontWeight fontWeight,
            boolean isSelected,
            FontFamily fontFamily,
            boolean showTransportLegend,
            int defaultsMask,
            kotlin.jvm.internal.DefaultConstructorMarker constructorMarker
    ) {
        // Each set bit of defaultsMask replaces one argument: 1 sets the colour to unspecified, 2
        // sets the size to 12, 4 sets the weight to null, 8 sets selection to false, 16 sets the
        // family to null, and 32 forces the last flag to false. For example, mask 46 (32+8+4+2)
        // keeps the colour and family, sets the size to 12 and clears the weight.
        this(
                (defaultsMask & 1) != 0
                        ? ThemeBuilders.getUnspecifiedColor()
                        : color,

                (defaultsMask & 2) != 0
                        ? 12
                        : fontSize,

                (defaultsMask & 4) != 0
                        ? null
                        : fontWeight,

                (defaultsMask & 8) != 0
                        ? false
                        : isSelected,

                (defaultsMask & 16) != 0
                        ? null
                        : fontFamily,
                (defaultsMask & 32) == 0 && showTransportLegend,
                null
        );
    }
}
